package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Stand-in for the ad SDK's internal class of this name, which is not part of the game: only the
 * members that the game calls, written from those calls.
 */
// The request log, on java.util.logging; bodies are logged only at FINEST.
public class qf0 {
    private static final Logger LOG = Logger.getLogger("ads.request");
    private final String tag;

    public qf0(String tag) {
        this.tag = tag;
    }

    public static boolean k() {
        return LOG.isLoggable(Level.FINEST);
    }

    public static void i() {
        LOG.fine("network state changed");
    }

    public void d(String url, String method, Map<String, String> headers, byte[] body) {
        LOG.fine(tag + " " + method + " " + url);
    }

    public void f(Map<String, String> headers, int status) {
        LOG.fine(tag + " status " + status + " headers " + headers);
    }

    public void h(byte[] body) {
        LOG.finest(tag + " body " + new String(body));
    }
}
