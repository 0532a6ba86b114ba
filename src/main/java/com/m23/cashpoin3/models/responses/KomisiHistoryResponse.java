/*
 * Reads a commission history page. When o is true, the "data" object of n supplies a "history"
 * array parsed into HistoryKomisiModel objects and an integer "total". Every parsing step runs
 * inside a catch-all that logs to CrashReporter. Malformed replies therefore do not throw from the
 * parsing, and instead leave whatever fields were set so far.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.HistoryKomisiModel;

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

import json.GsonConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KomisiHistoryResponse extends c0_2 {

    /**
     * Empty by default so a failed or unparsable reply still yields a list.
     */
    public ArrayList history = new ArrayList<HistoryKomisiModel>();
    /**
     * 0 unless the reply carried "total"; it is not checked against the size of history.
     */
    public int total;

    public KomisiHistoryResponse(JSONObject response, Context context)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            KeyStoreException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            CertificateException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException, JSONException {

        super(response, context);

        try {
            if ((Boolean) this.o) {

                JSONObject data = ((JSONObject) this.n).getJSONObject("data");

                // Read before "total", so if "history" is missing the exception skips both and
                // total stays 0. If only "total" is missing, history also stays empty because the
                // list is parsed afterward.
                JSONArray history = data.getJSONArray("history");

                // For example, data {"history":[...],"total":42} gives total 42 even if the list
                // then fails to parse and stays empty.
                this.total = data.getInt("total");


                GsonConverter gson = new GsonConverter();

                Type listType = new TypeToken<ArrayList<HistoryKomisiModel>>() {
                }.getType();

                this.history = (ArrayList) gson.fromJsonList(history.toString(), listType);
            }
        } catch (Exception e) {
            // Also catches a null or non-Boolean o, so such replies just keep the defaults.
            CrashReporter.getInstance().logException(e);
        }
    }
}
