/*
 * Builds a list of OperatorModel objects from the "data" array of n when o is true, then strips
 * null entries from it. o and p are first copied into success and message, so those are set
 * whatever the status. Nothing is caught, so a missing "data" array throws JSONException from the
 * constructor.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.OperatorModel;

import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import json.GsonConverter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OperatorsResponse extends c0_2 {

    /** Same values as o (status) and p (message), under the names callers read. */
    public Object success;
    public Object message;

    /**
     * Empty by default, so a reply with o false yields an empty list, not null.
     */
    public ArrayList operators = new ArrayList<OperatorModel>();

    public OperatorsResponse(JSONObject response, Context context)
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

        // Set before the status check, so failure replies still expose their values.
        this.success = this.o;

        this.message = this.p;

        if ((Boolean) this.o) {

            JSONArray data = ((JSONObject) this.n).getJSONArray("data");

            GsonConverter gson = new GsonConverter();

            Type listType = new TypeToken<ArrayList<OperatorModel>>() {
            }.getType();

            // The field is a raw ArrayList; only the TypeToken passed to the converter makes its
            // entries OperatorModel objects.
            this.operators = (ArrayList) gson.fromJsonList(data.toString(), listType);

            // removeAll with a singleton null removes every null element, not just the first, e.g.
            // [a, null, b, null] becomes [a, b].
            this.operators.removeAll(Collections.singleton(null));
        }
    }
}
