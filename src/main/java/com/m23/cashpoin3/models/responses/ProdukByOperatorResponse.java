/*
 * Converts a response holding products into a list of ProductModel. When the inherited o is true
 * after the superclass constructor runs, the array under data in the inherited n is written back
 * to text and read with Gson against a captured ArrayList<ProductModel> type.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.ProductModel;

import json.GsonConverter;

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

public final class ProdukByOperatorResponse extends c0_2 {

    /**
     * Empty, not null, when o is false, since the constructor then leaves it untouched.
     */
    public ArrayList<ProductModel> produkByOperator = new ArrayList<>();

    public ProdukByOperatorResponse(JSONObject object, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(object, context);
        if ((Boolean) o) {
            // There is no try block here, so a missing or non-array data throws JSONException out
            // of the constructor.
            JSONArray J = ((JSONObject) n).getJSONArray("data");

            GsonConverter gsonConverter = new GsonConverter();
            TypeToken typeReflectionToken = new TypeToken<ArrayList<ProductModel>>() {
            };
            produkByOperator = (ArrayList) gsonConverter.fromJson(J.toString(), typeReflectionToken.getType());

        }
    }
}
