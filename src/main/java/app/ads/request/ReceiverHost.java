/*
 * Registers one receiver for connectivity-change broadcasts with a context and removes it again,
 * mirroring each step in a state object that the receiver also holds.
 */
package app.ads.request;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

final class ReceiverHost {
    final ReceiverHostState state = new ReceiverHostState();
    private final AdsBroadcastReceiver receiver = new AdsBroadcastReceiver(this, state);

    // Connectivity broadcasts reach the receiver from here until unregister.
    void register(Context context) {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        state.registered = true;
    }

    void unregister(Context context) {
        // Android's unregisterReceiver throws for a receiver that is not registered, so this must
        // follow register.
        context.unregisterReceiver(receiver);
        state.registered = false;
    }
}
