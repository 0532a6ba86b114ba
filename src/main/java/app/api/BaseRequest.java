/*
 * Common base for server calls: subclasses set the mutable fields and then call send. send wraps
 * the command and its parameters into a JSON body, encrypts it when asked, attaches a retry policy
 * and hands the resulting AuthJsonRequest on. Field values are read once, while send runs, so
 * changes made afterwards do not affect that request.
 */
package app.api;

import android.content.Context;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;
import com.m23.cashpoin3.utils.Tools;

import crash.CrashReporter;

import listener.ResponseListener;

import app.alert.AlertDialogHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    public final Context context;

    /**
     * When true, send replaces the whole body with an encrypted envelope.
     */
    public Boolean encrypted = false;
    public String retry = "1";

    /**
     * Per-attempt timeout and number of extra attempts; both feed the DefaultRetryPolicy built in
     * send.
     */
    public int timeout = 2500; // miliseconds
    public int maxRetries = 1;

    public BaseRequest(Context context) {
        this.context = context;
    }

    // Metode untuk mengirim permintaan POST ke API
    public final void send(String command, HashMap<String, String> params, AlertDialogHelper queue, ResponseListener callback) {
        Context ctx = this.context;

        // Mendapatkan URL dasar dari metode 'getbase'
        Tools tools = new Tools();
        String baseUrl = tools.getbase();

        // Membuat objek JSON untuk data yang akan dikirim
        JSONObject jsonData = new JSONObject();

        // Memasukkan parameter ke dalam objek JSON
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                // org.json drops a key whose value is null, so a null parameter is left out of
                // data rather than sent.
                jsonData.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                CrashReporter.getInstance().recordException(e);
            }
        }

        // Membuat objek JSON untuk request yang akan dikirim ke server
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("command", command);
            jsonRequest.put("data", jsonData);
        } catch (JSONException e) {
            CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }

        // The complete object {"command": ..., "data": {...}} is serialized, encrypted with the
        // key from ActivityHelper.getEncryptionKey, and sent as the single field r1.
        if (encrypted) {
            String jsonStrEnc = "";
            try {
                byte[] keyData = ActivityHelper.getEncryptionKey(ctx);
                jsonStrEnc = ActivityHelper.encrypt(jsonRequest.toString(), keyData);
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(e);
                AppUtils.logError(ctx, "BaseRequest Kesahalan Saat Autentikasi()", e);
                new AlertDialogHelper(R.drawable.alert_image, ctx, "Terjadi Kesalahan", "Kesahalan Saat Autentikasi");
                if (callback != null) callback.onErrorResponse(new com.android.volley.VolleyError(e));
                // On encryption failure the user sees an alert and the callback gets the error,
                // and no AuthJsonRequest is built or passed on.
                return;
            }

            jsonRequest = new JSONObject();
            try {
                jsonRequest.put("r1", jsonStrEnc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Membuat objek permintaan JSON
        AuthJsonRequest jsonRequestObj = new AuthJsonRequest(
                this,
                baseUrl.toString(),  // URL endpoint
                jsonRequest,         // Data JSON yang akan dikirim
                callback,            // Callback untuk menangani respons
                new RequestCallbackPair(this, callback),
                new RequestCallbackPair(this, callback)
        );

        // With the defaults of 2500 ms and one retry at backoff multiplier 1, the first try waits
        // 2500 ms and the retry waits 5000 ms.
        jsonRequestObj.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(timeout, maxRetries, com.android.volley.DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Menambahkan permintaan ke antrian
        queue.a(jsonRequestObj);

    }
}
