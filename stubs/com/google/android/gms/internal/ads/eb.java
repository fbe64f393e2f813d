package com.google.android.gms.internal.ads;

/*
 * Stand-in for the ad SDK's internal class of this name, which is not part of the game: only the
 * members that the game calls, written from those calls.
 */
// A request's failure.
public class eb extends Exception {
    public eb(Throwable cause) {
        super(cause);
    }
}
