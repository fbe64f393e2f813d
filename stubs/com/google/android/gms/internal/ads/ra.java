package com.google.android.gms.internal.ads;

import java.util.Map;

/*
 * Stand-in for the ad SDK's internal class of this name, which is not part of the game: only the
 * members that the game calls, written from those calls.
 */
// A network response: status, body and headers.
public class ra {
    public final int a;
    public final byte[] b;
    public final Map<String, String> c;

    public ra(int status, byte[] body, Map<String, String> headers) {
        a = status;
        b = body;
        c = headers;
    }
}
