/*
 * Parses a page of balance history and its total from a server response. After the superclass
 * constructor runs, when the inherited o is true, the object under data in the inherited n
 * supplies two things. These are the history array, converted with Gson into HistorySaldoModel
 * objects, and the integer total. Errors are reported instead of thrown.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.HistorySaldoModel;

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

public final class SaldoHistoryResponse extends c0_2 {

    public ArrayList<HistorySaldoModel> saldoHistory = new ArrayList<>();
    public int total;

    public SaldoHistoryResponse(JSONObject object, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(object, context);
        try {
            if ((Boolean) o) {
                JSONObject J = ((JSONObject) n).getJSONObject("data");

                JSONArray saldoJson = J.getJSONArray("history");
                // Read before the list is converted, so if the conversion then fails, total keeps
                // its value while saldoHistory stays empty.
                total = J.getInt("total");
                GsonConverter gsonConverter = new GsonConverter();
                Type typeSaldoHistory = new TypeToken<ArrayList<HistorySaldoModel>>(){}.getType();
                saldoHistory = (ArrayList) gsonConverter.fromJson(saldoJson.toString(),typeSaldoHistory);

            }
        } catch (Exception e) {
            // If history or total is missing, the exception lands here, and the object keeps an
            // empty list and a total of 0.
            CrashReporter.getInstance().report(e);
        }
    }
}
