package app.api;

import listener.ResponseListener;

/**
 * Pairs a request with its listener. send builds two of these, one for the success slot and one
 * for the error slot.
 */
public final class RequestCallbackPair {
    public final BaseRequest request;
    public final ResponseListener listener;

    public RequestCallbackPair(BaseRequest baseRequest, ResponseListener responseListener) {
        this.request = baseRequest;
        this.listener = responseListener;
    }
}
