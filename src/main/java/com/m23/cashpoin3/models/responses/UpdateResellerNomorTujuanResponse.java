/*
 * Produces a list of ResellerNomorTujuanModel entries from the "nomor" array in the "data" object
 * of n when o is true, and an empty list otherwise. The early return assigns the final field on
 * the failure path. Java's definite-assignment rule requires this before the constructor can
 * finish.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.ResellerNomorTujuanModel;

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

/**
 * Parses NomorTujuanModel entries from "data" then "nomor" when o is true.
 */
public final class UpdateResellerNomorTujuanResponse extends c0_2 {

    /**
     * Set on both paths: a fresh empty list on failure, the parsed result on success.
     */
    public final ArrayList nomorTujuanList;

    public UpdateResellerNomorTujuanResponse(JSONObject response,
                                             Context context)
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

        // Unboxing o for the negation throws NullPointerException if o is null.
        if (!(Boolean) this.o) {
            // Assigning before the return satisfies the final-field rule; without it the class
            // would not compile.
            this.nomorTujuanList = new ArrayList();
            return;
        }

        // Runs only when o is true; a missing "data" object or "nomor" array throws JSONException
        // from the constructor.
        JSONObject data = ((JSONObject) this.n).getJSONObject("data");

        JSONArray nomor = data.getJSONArray("nomor");

        GsonConverter gson = new GsonConverter();

        // The element type is ResellerNomorTujuanModel, carried at runtime by the TypeToken.
        Type listType = new TypeToken<ArrayList<ResellerNomorTujuanModel>>() {
        }.getType();

        // Only reached on success; this is the second of the two assignments to the final field.
        this.nomorTujuanList = (ArrayList) gson.fromJsonList(nomor.toString(), listType);
    }
}
