/*
 * Reads transaction history from the response when o is true. In that case "data" must hold a
 * "history" array and an integer "total", which fill history and total. Any error is reported to
 * CrashReporter and swallowed, so construction always finishes.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.HistoryTransaksiModel;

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

import crash.CrashReporter;
import json.GsonConverter;

public final class TransactionHistoryResponse extends c0_2 {
    /**
     * An empty list unless the try reaches its final assignment.
     */
    public ArrayList<HistoryTransaksiModel> history;
    /**
     * Stays 0 unless "total" is read. It comes from the response and is not derived from
     * history.size().
     */
    public int total;

    public TransactionHistoryResponse(JSONObject response, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, context);
        this.history = new ArrayList<>();
        try {
            if ((Boolean) o) {
                JSONObject data = ((JSONObject) n).getJSONObject("data");
                JSONArray history = data.getJSONArray("history");
                // total is set before the conversion runs. A converter failure can therefore leave
                // total non-zero while history stays empty.
                this.total = data.getInt("total");
                GsonConverter gson = new GsonConverter();
                Type listType = new TypeToken<ArrayList<HistoryTransaksiModel>>() {}.getType();
                this.history = (ArrayList<HistoryTransaksiModel>) gson.fromJson(history.toString(), listType);
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
        }
    }
}
