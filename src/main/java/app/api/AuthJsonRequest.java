/*
 * Volley JSON request carrying the server call built by BaseRequest.send. It adds authentication
 * headers derived from the stored token and turns the raw reply into a JSONObject. The reply is
 * pushed to the ResponseListener directly from parseNetworkResponse, which Volley runs off the
 * main thread, so RequestCallbackPair's success slot has nothing left to do and only its error
 * slot forwards failures.
 */
package app.api;

import android.app.Activity;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.Tools;

import app.transaksi.ui.UiUpdateRunnable;

import app.analytics.AnalyticsHelper;

import crash.CrashReporter;

import listener.ResponseListener;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AuthJsonRequest extends com.android.volley.toolbox.JsonObjectRequest {
    /**
     * Supplies the context and the retry marker that getHeaders reads.
     */
    public final BaseRequest requestData;
    public final ResponseListener callback;

    public AuthJsonRequest(
            BaseRequest requestData,
            String url,
            JSONObject jsonRequest,
            ResponseListener callback,
            RequestCallbackPair okListener,
            RequestCallbackPair errListener
    ) {
        super(url, jsonRequest, okListener, errListener);
        // Every command is a POST to the same URL, so Volley would give them all one cache key: never cache.
        setShouldCache(false);
        this.requestData = requestData;
        this.callback = callback;
    }

    // Header otentikasi: token terenkripsi dan penanda retry
    @Override
    public final Map getHeaders() throws AuthFailureError {
        BaseRequest baseReq = this.requestData;

        try {
            String token = AnalyticsHelper.getAuthToken(baseReq.context);
            String encryptedToken = "";

            // With a null or empty stored token, encryptedToken stays empty and the header is
            // still sent. Otherwise the token is encrypted with the UTF-8 bytes of the key from
            // Tools.getKey.
            if (token != null && !token.equals("") && !token.isEmpty()) {
                if (!token.replace(" ", "").equals(" ")) {
                    Tools tools = new Tools();
                    String key = tools.getKey();
                    byte[] key24 = key.getBytes(StandardCharsets.UTF_8);

                    encryptedToken = ActivityHelper.encrypt(token, key24);
                }
            }

            HashMap map = new HashMap();
            map.put("auth-23", encryptedToken);
            // retry23 carries the BaseRequest retry field, which is "1" unless a caller changes it
            // before send.
            map.put("retry23", baseReq.retry);
            return map;
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            ((Activity) baseReq.context).runOnUiThread(new UiUpdateRunnable(8, this));
            throw new AuthFailureError();
        }
    }

    // Mengubah respons jaringan menjadi JSON beserta header-nya
    @Override
    public final Response parseNetworkResponse(NetworkResponse response) {
        try {
            byte[] rawData = response.data;
            Map headersMap = response.headers;
            String charset = HttpHeaderParser.parseCharset(headersMap, "utf-8");
            String responseString = new String(rawData, charset);
            JSONObject parsedJson = new JSONObject(responseString);
            if (headersMap != null) {
                // Response headers are merged into the body under the key headers, so a body field
                // of that name is overwritten.
                parsedJson.put("headers", new JSONObject(headersMap));
            }
            if (callback != null) {
                // The listener gets the parsed reply here. If the body is not JSON, or the
                // listener itself throws, the catch returns a ParseError, which Volley passes to
                // RequestCallbackPair.onErrorResponse.
                callback.onResponse(parsedJson);
            }
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            return Response.success(parsedJson, cacheEntry);
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            ParseError parseError = new ParseError(e);
            return Response.error(parseError);
        }
    }
}
