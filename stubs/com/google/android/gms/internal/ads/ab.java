package com.google.android.gms.internal.ads;

/*
 * Stand-in for the ad SDK's internal class of this name, which is not part of the game: only the
 * members that the game calls, written from those calls.
 */
// Hears a request's result.
public interface ab {
    void a(Object result);
}
