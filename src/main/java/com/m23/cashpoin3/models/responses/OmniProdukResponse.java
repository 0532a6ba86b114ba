/*
 * Reads OmniProdukModel entries from the "data" array of n when o is true. An absent or JSON-null
 * "data" is treated as an empty result rather than an error. Any other failure is logged to
 * CrashReporter inside a catch-all, so produkList keeps its empty initial list unless the parse
 * completes.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.omni.OmniProdukModel;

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

public final class OmniProdukResponse extends c0_2 {

    /**
     * Starts empty and is replaced only by a completed parse.
     */
    public ArrayList produkList = new ArrayList<OmniProdukModel>();

    public OmniProdukResponse(JSONObject response, Context context)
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

                // isNull is true both when "data" is absent and when it holds JSON null, e.g.
                // {"data":null} skips parsing with no exception.
                if (!((JSONObject) this.n).isNull("data")) {

                    // A "data" that is present but not an array still throws, and the catch below
                    // logs it.
                    JSONArray data = ((JSONObject) this.n).getJSONArray("data");

                    GsonConverter gson = new GsonConverter();

                    Type listType = new TypeToken<ArrayList<OmniProdukModel>>() {
                    }.getType();

                    this.produkList = (ArrayList) gson.fromJsonList(data.toString(), listType);
                }
            }
        } catch (Exception e) {

            // Also absorbs an o that is null or not a Boolean.
            CrashReporter.getInstance().logException(e);
        }
    }

}
