package com.google.android.gms.internal.ads;

import java.util.concurrent.CompletableFuture;

/*
 * Stand-in for the ad SDK's internal class of this name, which is not part of the game: only the
 * members that the game calls, written from those calls.
 */
// A settable future: c() sets the value, f() the failure.
public class lg0 extends CompletableFuture<Object> {
    public void c(Object value) {
        complete(value);
    }

    public void f(eb error) {
        completeExceptionally(error);
    }
}
