package com.google.android.gms.internal.ads;

/*
 * Stand-in for the ad SDK's internal class of this name, which is not part of the game: only the
 * members that the game calls, written from those calls.
 */
// A parsed response: its result.
public class bb {
    public final Object a;

    private bb(Object result) {
        a = result;
    }

    public static bb b(Object result, Object cacheEntry) {
        return new bb(result);
    }
}
