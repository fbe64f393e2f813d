/*
 * Records in a static flag whether the system's active network is connected, so other code can
 * read the last answer without asking again.
 */
package app.ads.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class ConnectivityHelper {
    // Whether the active network was connected at the last check.
    static boolean connected = false;

    static boolean checkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A missing active network counts as disconnected.
        connected = network != null && network.isConnected();
        return connected;
    }
}
