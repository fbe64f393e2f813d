package com.google.android.gms.internal.ads;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the ad SDK's internal class of this name, which is not part of the game: only the
 * members that the game calls, written from those calls.
 */
// A request: perform() fetches the url, hands the response to n() and the parsed result to w().
public abstract class va {
    private final int method;
    private final String url;
    private final za errorListener;

    // Method 0 is GET, any other POST.
    public va(int method, String url, za errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    protected abstract bb n(ra response);

    protected abstract void w(Object result);

    public final void perform() {
        ra response;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method == 0 ? "GET" : "POST");
            int status = connection.getResponseCode();
            InputStream stream = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] body = stream == null ? new byte[0] : stream.readAllBytes();
            Map<String, String> headers = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    headers.put(header.getKey(), String.join(",", header.getValue()));
                }
            }
            connection.disconnect();
            response = new ra(status, body, headers);
        } catch (IOException e) {
            errorListener.a(new eb(e));
            return;
        }
        w(n(response).a);
    }
}
