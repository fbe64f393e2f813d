/*
 * Checks RequestClient.get against a local HTTP server. One test reads a served response back from
 * the listener; the other aims at a port with nothing listening and expects a failed listener.
 */
package app.ads.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.eb;
import com.google.android.gms.internal.ads.ra;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.ExecutionException;

import org.junit.Test;

public class RequestClientTest {

    @Test
    public void getLeavesTheResponseInTheListener() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the server's address
        // when the url is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", exchange -> {
            byte[] body = "ad body".getBytes();
            // An unusual status such as 203 shows that the listener carries the status the server
            // sent, not a default.
            exchange.sendResponseHeaders(203, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            ResponseListener listener = new RequestClient().get("http://127.0.0.1:" + server.getAddress().getPort() + "/ad");
            ra response = (ra) listener.get();
            assertEquals(203, response.a);
            assertArrayEquals("ad body".getBytes(), response.b);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void getToAClosedPortLeavesTheListenerFailed() throws Exception {
        int port;
        // The socket is closed again at once, so the port was free a moment ago and nothing
        // listens on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ResponseListener listener = new RequestClient().get("http://127.0.0.1:" + port + "/ad");
        // The listener is already failed when get returns, so the request has run to its end
        // inside get.
        assertTrue(listener.isCompletedExceptionally());
        try {
            listener.get();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof eb);
        }
    }
}
