package androidx.appcompat.widget;

import android.content.Context;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.analytics.AnalyticsHelper;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every server reply: {"status", "code", "message", "data"}, sent either plain or as
 * {"r1": encrypted reply}. An encrypted reply is opened with the session key named by c(), or with
 * the static key when c() gives null. The slots are typed Object, as callers cast them.
 */
public class c0_2 {

    /** status (Boolean) */
    public Object o;
    /** message (String) */
    public Object p;
    /** code */
    public int m;
    /** The (decrypted) reply, a JSONObject; it holds "data". */
    public Object n;
    /** The context the reply was read with. */
    public Context context;

    public c0_2() {
    }

    public c0_2(JSONObject response, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        this.context = context;
        JSONObject reply = response;
        if (response.has("r1")) {
            byte[] key = ActivityHelper.getEncryptionKey(context, c());
            reply = new JSONObject(ActivityHelper.decrypt(response.getString("r1"), key));
        }
        this.n = reply;
        this.o = reply.getBoolean("status");
        this.p = reply.optString("message", "");
        this.m = reply.optInt("code", 0);
    }

    /** The stored session key (authkey of loginOtp) the reply was encrypted with; null if none. */
    public String c() {
        String authKey = AnalyticsHelper.getPreferences(context).getString(AnalyticsHelper.getKey(context, R.string.authkey_key), "");
        return authKey.isEmpty() ? null : authKey;
    }
}
