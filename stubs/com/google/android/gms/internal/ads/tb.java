package com.google.android.gms.internal.ads;

import java.util.Map;

/*
 * Stand-in for the ad SDK's internal class of this name, which is not part of the game: only the
 * members that the game calls, written from those calls.
 */
// The cache entry of a response: its headers.
public class tb {
    public final Map<String, String> a;

    private tb(Map<String, String> headers) {
        a = headers;
    }

    public static tb b(ra response) {
        return new tb(response.c);
    }
}
