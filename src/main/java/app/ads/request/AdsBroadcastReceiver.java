/*
 * Reacts to each received broadcast by calling qf0.i() and then ConnectivityHelper.checkConnected
 * with the context the broadcast was delivered on.
 */
package app.ads.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.qf0;

final class AdsBroadcastReceiver extends BroadcastReceiver {
    AdsBroadcastReceiver(ReceiverHost host, ReceiverHostState hostState) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        qf0.i();
        ConnectivityHelper.checkConnected(context);
    }
}
