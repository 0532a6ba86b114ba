/*
 * Turns a server response into a list of payment history entries. The superclass constructor runs
 * first with the raw JSON and context. Then, only when the inherited o is true, the array under
 * data.history in the inherited n is converted with Gson into HistoryPaymentModel objects. Any
 * failure in that step is reported and swallowed, so construction still succeeds.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.HistoryPaymentModel;

import json.GsonConverter;
import crash.CrashReporter;

import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentHistoryResponse extends c0_2 {

    /**
     * Starts empty, so callers get an empty list rather than null when o is false or parsing
     * fails.
     */
    public ArrayList<HistoryPaymentModel> paymentHistory = new ArrayList<>();

    public PaymentHistoryResponse(JSONObject object, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(object, context);
        try {
            if ((Boolean) o) {
                JSONObject J = ((JSONObject) n).getJSONObject("data");
                JSONArray J2 = J.getJSONArray("history");

                GsonConverter gsonConverter = new GsonConverter();
                // The anonymous TypeToken subclass keeps the generic element type at runtime,
                // which erasure would drop from a plain class literal.
                Type typePaymentHistory = new TypeToken<ArrayList<HistoryPaymentModel>>(){}.getType();
                paymentHistory = (ArrayList) gsonConverter.fromJson(J2.toString(), typePaymentHistory);

            }
        } catch (Exception e) {
            CrashReporter.getInstance().report(e);
        }
    }
}
