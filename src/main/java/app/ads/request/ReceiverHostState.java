package app.ads.request;

final class ReceiverHostState {
    // Whether the host's receiver is registered with a context.
    boolean registered = false;
}
