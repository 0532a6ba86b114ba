/*
 * Reads the "data" array of n into KolektifListModel objects when o is true, using GsonConverter
 * with a TypeToken list type. Unlike several similar replies, the field has no initial value, so a
 * reply where o is false leaves kolektifList null.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.KolektifListModel;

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

public final class KolektifListResponse extends c0_2 {

    /**
     * Null until a successful reply is parsed, because it is only assigned inside the o branch.
     */
    public ArrayList kolektifList;

    public KolektifListResponse(JSONObject response, Context context)
            throws InvalidAlgorithmParameterException,
            InvalidKeyException,
            KeyStoreException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            CertificateException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException,
            JSONException {

        super(response, context);

        if ((Boolean) this.o) {

            // No try/catch here: a missing or non-array "data" throws JSONException to the caller.
            JSONArray data = ((JSONObject) this.n).getJSONArray("data");

            GsonConverter gson = new GsonConverter();

            // The anonymous subclass captures ArrayList<KolektifListModel> as a runtime Type,
            // since a plain class literal would lose the element type to erasure.
            Type listType = new TypeToken<ArrayList<KolektifListModel>>() {
            }.getType();

            this.kolektifList = (ArrayList) gson.fromJsonList(data.toString(), listType);
        }
    }
}
