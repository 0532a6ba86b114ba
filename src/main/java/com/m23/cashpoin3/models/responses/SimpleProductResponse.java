/*
 * Groups the entries of the "data" object by key into SimpleProdukKategoriModel categories. Each
 * key's array is converted to SimpleProdukModel objects, each tagged with the key through
 * setKategori. Keys with empty arrays are left out. The work runs only when o is true and "data"
 * is present and not null. Exceptions are reported rather than thrown, so categories added before
 * a failure remain.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.simple.SimpleProdukKategoriModel;
import com.m23.cashpoin3.models.objects.simple.SimpleProdukModel;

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

import crash.CrashReporter;
import json.GsonConverter;

public final class SimpleProductResponse extends c0_2 {
    /**
     * Final and created before the try, so it is never null, even when parsing fails at once.
     */
    public final ArrayList<SimpleProdukKategoriModel> categories;

    public SimpleProductResponse(JSONObject response, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, context);
        categories = new ArrayList<>();
        try {
            // o is checked before n is read. If o is false or "data" is null, categories stays
            // empty.
            if ((Boolean) o && !((JSONObject) n).isNull("data")) {
                JSONObject data = ((JSONObject) n).getJSONObject("data");
                int Len = data.length();
                GsonConverter gson = new GsonConverter();
                Type listType = new TypeToken<ArrayList<SimpleProdukModel>>() {}.getType();
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getJSONArray throws if a key's value is not an array. That ends the loop and
                    // goes to the catch, so later keys are never read.
                    ArrayList<SimpleProdukModel> subItem = (ArrayList<SimpleProdukModel>) gson.fromJson(data.getJSONArray(key).toString(), listType);
                    // Only non-empty groups become categories. With {"x": [], "y": [p, q]}, the
                    // result is one category "y" with two products.
                    if (subItem.size() > 0) {
                        for (SimpleProdukModel mm : subItem) {
                            // The key is written into every product before the category is built,
                            // so each product knows its own category.
                            mm.setKategori(key);
                        }
                        categories.add(new SimpleProdukKategoriModel(key, subItem));
                    }
                }
            }
        } catch (Exception e) {
           // The exception goes both to CrashReporter and to the standard error stack trace, and
           // construction still completes.
           CrashReporter.getInstance().recordException(e);
            e.printStackTrace();
        }
    }
}
