/*
 * Parses the "data" array into InboxModel entries, but only when the inherited o is true after the
 * superclass constructor has run. Every failure is sent to CrashReporter, and construction still
 * completes.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.InboxModel;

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

import crash.CrashReporter;
import json.GsonConverter;

public final class InboxResponse extends c0_2 {

    /**
     * Holds an empty list when o is false, or when any step throws before the assignment at the
     * end of the try.
     */
    public ArrayList<InboxModel> inbox;

    public InboxResponse(JSONObject response, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, context);
        this.inbox = new ArrayList<>();
        try {
            // A null o fails on unboxing with NullPointerException. That also falls into the
            // catch, leaving the inbox empty.
            if ((Boolean) o) {
                JSONArray data = ((JSONObject) n).getJSONArray("data");
                GsonConverter gson = new GsonConverter();
                Type listType = new TypeToken<ArrayList<InboxModel>>() {}.getType();
                this.inbox = (ArrayList<InboxModel>) gson.fromJson(data.toString(), listType);
            }
        }
        catch (Exception e) {
            // Reported instead of propagated, so a malformed inbox payload gives an empty inbox
            // rather than a failed construction.
            CrashReporter.getInstance().recordException(e);
        }
    }
}
