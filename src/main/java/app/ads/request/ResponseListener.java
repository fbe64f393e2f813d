/*
 * Bridges the ab callback to lg0, handing each object given to a to lg0's own c method.
 */
package app.ads.request;

import com.google.android.gms.internal.ads.ab;
import com.google.android.gms.internal.ads.lg0;

final class ResponseListener extends lg0 implements ab {

    ResponseListener(RequestClient client) {
    }

    @Override
    public final void a(Object data) {
        super.c(data);
    }
}
