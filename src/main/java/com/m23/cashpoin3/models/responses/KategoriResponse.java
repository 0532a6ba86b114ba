/*
 * Turns a reply into a list of KategoriModel objects. After the superclass constructor runs, the
 * array under "data" of n is read only when o is true. That array is turned back into text and
 * handed to GsonConverter with a list type. On any other status the list stays empty rather than
 * null.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.KategoriModel;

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

public final class KategoriResponse extends c0_2 {

    /**
     * Starts as an empty list so callers can iterate it when o is false; a successful parse
     * replaces it rather than filling it.
     */
    public ArrayList kategoriList = new ArrayList<KategoriModel>();

    public KategoriResponse(JSONObject response, Context context)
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

        // Unboxing o throws NullPointerException if it is null, and the cast throws
        // ClassCastException if it holds anything but a Boolean.
        if ((Boolean) this.o) {

            JSONArray data = ((JSONObject) this.n).getJSONArray("data");

            GsonConverter gson = new GsonConverter();

            // The anonymous TypeToken subclass keeps ArrayList<KategoriModel> as a runtime Type,
            // which a plain class literal would lose to erasure.
            Type listType = new TypeToken<ArrayList<KategoriModel>>() {
            }.getType();

            // A missing or non-array "data" key throws JSONException out of the constructor, since
            // nothing here catches it.
            this.kategoriList = (ArrayList) gson.fromJsonList(data.toString(), listType);
        }
    }

}
