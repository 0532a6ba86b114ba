/*
 * Turns a response whose "data" object maps keys to arrays into DigiposProdukKategoriModel
 * entries, plus a hasData flag. The superclass constructor runs first with the raw response and
 * context. This constructor then reads the inherited o as a Boolean and n as a JSONObject. Parsing
 * runs only when o is true and "data" is present and not null. Otherwise the list stays empty and
 * hasData stays false.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.digipos.DigiposProdukKategoriModel;
import com.m23.cashpoin3.models.objects.digipos.DigiposProdukModel;

import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import json.GsonConverter;

/**
 * Builds one category per key of "data", named by the key and holding that key's array.
 */
public final class DigiposProductResponse extends c0_2 {
    /**
     * Boxed Boolean, but the constructor assigns it before the try, so it is never null after
     * construction.
     */
    public Boolean hasData;
    /**
     * Final and created empty before parsing, so it is never null. It gets one entry per key of
     * "data", in the order data.keys() yields them.
     */
    public final ArrayList<DigiposProdukKategoriModel> digiposProducts;

    public DigiposProductResponse(JSONObject response, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, context);
        hasData = false;
        digiposProducts = new ArrayList<>();
        try {
            // If o is null, unboxing throws NullPointerException, which the catch below absorbs.
            if ((Boolean) o) {
                if(!((JSONObject) n).isNull("data")){
                    JSONObject data = ((JSONObject) n).getJSONObject("data");
                    int Len = data.length();
                    // hasData counts keys, not products. For example, {"a": []} gives hasData true
                    // with no products.
                    hasData = Len > 0;
                    GsonConverter gson = new GsonConverter();
                    // The anonymous TypeToken subclass keeps the full
                    // ArrayList<DigiposProdukModel> type, so the converter builds list elements of
                    // that class.
                    Type listType = new TypeToken<ArrayList<DigiposProdukModel>>() {}.getType();
                    Iterator<String> keys = data.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // getJSONArray throws if a key's value is not an array, which stops the
                        // loop and lands in the catch. A key with an empty array still yields a
                        // category with an empty list.
                        digiposProducts.add(new DigiposProdukKategoriModel(key, (ArrayList<DigiposProdukModel>) gson.fromJson(data.getJSONArray(key).toString(), listType)));
                    }
                }
            } else
                hasData = false;
        } catch (Exception e) {
            // A failure resets hasData to false, but categories added before the failure stay in
            // digiposProducts.
            hasData = false;
        }
    }
}
