/*
 * Adapts the za error callback to an lg0 listener: each eb passed to a goes unchanged to the
 * listener's f method.
 */
package app.ads.request;

import com.google.android.gms.internal.ads.eb;
import com.google.android.gms.internal.ads.lg0;
import com.google.android.gms.internal.ads.za;

final class ErrorForwarder implements za {
    final lg0 listener;

    ErrorForwarder(lg0 l) {
        listener = l;
    }

    @Override
    public final void a(eb error) {
        listener.f(error);
    }
}
