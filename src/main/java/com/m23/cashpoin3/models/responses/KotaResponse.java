/*
 * Turns the "data" array of n into KotaModel objects when o is true, via GsonConverter and a
 * TypeToken list type. The whole parse sits in a catch-all that logs to CrashReporter. A bad
 * payload therefore leaves kotaList as the empty list it starts with, instead of failing the
 * constructor.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.KotaModel;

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

public final class KotaResponse extends c0_2 {

    /**
     * Starts empty and is only replaced by a completed parse.
     */
    public ArrayList kotaList = new ArrayList<KotaModel>();

    public KotaResponse(JSONObject response, Context context)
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

                JSONArray data = ((JSONObject) this.n).getJSONArray("data");

                GsonConverter gson = new GsonConverter();

                Type listType = new TypeToken<ArrayList<KotaModel>>() {
                }.getType();

                // Assigned only after fromJsonList returns, so an exception inside it keeps the
                // earlier empty list.
                this.kotaList = (ArrayList) gson.fromJsonList(data.toString(), listType);
            }
        } catch (Exception e) {
            // Catches everything from the block, including a null o that fails to unbox or a
            // "data" value that is not an array.
            CrashReporter.getInstance().logException(e);
        }
    }
}
