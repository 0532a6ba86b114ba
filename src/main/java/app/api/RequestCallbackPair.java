package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import listener.ResponseListener;

import org.json.JSONObject;

/**
 * Pairs a request with its listener. send builds two of these, one for the success slot and one
 * for the error slot.
 */
public final class RequestCallbackPair implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final BaseRequest request;
    public final ResponseListener listener;

    public RequestCallbackPair(BaseRequest baseRequest, ResponseListener responseListener) {
        this.request = baseRequest;
        this.listener = responseListener;
    }

    /**
     * Success slot: nothing left to do, the listener already got the reply in
     * AuthJsonRequest.parseNetworkResponse.
     */
    @Override
    public final void onResponse(JSONObject response) {
    }

    /** Error slot: hands the Volley error to the listener. */
    @Override
    public final void onErrorResponse(VolleyError error) {
        if (listener != null) {
            listener.onErrorResponse(error);
        }
    }
}
