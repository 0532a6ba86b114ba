/*
 * Parses the "list" array inside the "data" object of n into KolektifListModel objects, without
 * checking o first. The field is final and there is no catch, so a reply lacking "data" or "list"
 * throws JSONException and no object is produced.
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

public final class UpdateKolektifListResponse extends c0_2 {

    /**
     * Final and assigned once in the constructor; the reference cannot be swapped later, though
     * the list contents can change.
     */
    public final ArrayList list;

    public UpdateKolektifListResponse(JSONObject response,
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

        // Read unconditionally, unlike the replies that test o first, so failure replies must
        // still contain data.list.
        JSONObject data = ((JSONObject) this.n).getJSONObject("data");

        JSONArray list = data.getJSONArray("list");

        GsonConverter gson = new GsonConverter();

        // The TypeToken keeps KolektifListModel as the element type at runtime.
        Type listType = new TypeToken<ArrayList<KolektifListModel>>() {
        }.getType();

        this.list = (ArrayList) gson.fromJsonList(list.toString(), listType);
    }
}
