/*
 * Reads the response's "data" array into DistrikModel objects after the superclass constructor has
 * handled the response and context. It does not check o first. It tries to parse whenever n holds
 * a "data" array, and it absorbs every failure.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.DistrikModel;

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

import json.GsonConverter;

/**
 * Parses the "data" array into districts.
 */
public final class DistrictResponse extends c0_2 {
    /**
     * Starts as an empty list and is replaced only if the conversion finishes. A failure therefore
     * leaves an empty list, not a half-filled one.
     */
    public ArrayList<DistrikModel> districts;

    public DistrictResponse(JSONObject response, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, context);
        this.districts = new ArrayList<>();
        try {
            // A missing "data" key, a non-array value or a conversion error is swallowed by the
            // empty catch. The constructor still succeeds, with districts left empty.
            JSONArray data = ((JSONObject) n).getJSONArray("data");
            GsonConverter gson = new GsonConverter();
            Type listType = new TypeToken<ArrayList<DistrikModel>>() {}.getType();
            districts = (ArrayList<DistrikModel>) gson.fromJson(data.toString(), listType);
        } catch (Exception e) {
        }
    }
}
