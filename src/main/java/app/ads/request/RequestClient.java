package app.ads.request;

final class RequestClient {

    /**
     * Sends a GET for the url and returns the listener, which then holds the response or the
     * failure.
     */
    ResponseListener get(String url) {
        ResponseListener listener = new ResponseListener(this);
        new HttpGetRequest(url, null, listener).perform();
        return listener;
    }
}
