/*
 * Copies o and p into success and message, then, only when o is true, parses the "nomor" array
 * inside the "data" object of n into KolektifListNomorModel objects. kolektifNomorList stays null
 * on failure replies. On success, missing keys throw JSONException since nothing is caught.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.KolektifListNomorModel;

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

public final class UpdateKolektifNomorListResponse extends c0_2 {

    /** Same values as o (status) and p (message), under the names callers read. */
    public Object success;
    public Object message;

    /**
     * Null unless o was true and data.nomor parsed.
     */
    public ArrayList kolektifNomorList;

    public UpdateKolektifNomorListResponse(JSONObject response, Context context)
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

        // Done before the branch so both values are exposed even when no list is parsed.
        this.success = this.o;

        this.message = this.p;

        if ((Boolean) this.o) {

            JSONObject data = ((JSONObject) this.n).getJSONObject("data");

            // One level deeper than KolektifNomorListResponse, which reads its array directly
            // under "data".
            JSONArray nomor = data.getJSONArray("nomor");

            GsonConverter gson = new GsonConverter();

            // Same element type as KolektifNomorListResponse, so both replies produce lists of
            // KolektifListNomorModel.
            Type listType = new TypeToken<ArrayList<KolektifListNomorModel>>() {
            }.getType();

            this.kolektifNomorList = (ArrayList) gson.fromJsonList(nomor.toString(), listType);
        }
    }
}
