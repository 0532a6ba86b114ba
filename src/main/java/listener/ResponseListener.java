package listener;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Listener of one server command. AuthJsonRequest calls onResponse with the parsed reply on the
 * network thread, so implementers post their UI work to the main thread. RequestCallbackPair
 * hands Volley errors to onErrorResponse; TRUE means the error was handled.
 */
public interface ResponseListener {

    void onResponse(JSONObject response);

    Boolean onErrorResponse(VolleyError error);
}
