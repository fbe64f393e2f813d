/*
 * Sends a GET request through va, routing errors to ErrorForwarder and successful results to an
 * lg0 listener. The constructor registers the URL and method with a qf0 helper. n wraps the raw ra
 * response using tb.b, and w reports fields c and a to the helper before delivering the response.
 */
package app.ads.request;

import com.google.android.gms.internal.ads.bb;
import com.google.android.gms.internal.ads.lg0;
import com.google.android.gms.internal.ads.qf0;
import com.google.android.gms.internal.ads.ra;
import com.google.android.gms.internal.ads.tb;
import com.google.android.gms.internal.ads.va;

import java.util.Map;

public final class HttpGetRequest extends va {
    private final lg0 listener;
    private final qf0 requestHelper;

    public HttpGetRequest(String url, Map map, lg0 listener) {
        super(0, url, new ErrorForwarder(listener));
        this.listener = listener;
        this.requestHelper = new qf0(null);

        this.requestHelper.d(url, "GET", null, null);
    }

    @Override
    protected final bb n(ra networkResponse) {
        return bb.b(networkResponse, tb.b(networkResponse));
    }

    @Override
    protected final void w(Object response) {
        ra networkResponse = (ra) response;
        this.requestHelper.f(networkResponse.c, networkResponse.a);
        byte[] data = networkResponse.b;
        // The body is only passed on when the helper reports it is enabled
        if (qf0.k() && data != null) {
            this.requestHelper.h(data);
        }
        // The listener runs after the helper calls, whether or not the body was passed on.
        this.listener.c(networkResponse);
    }
}
