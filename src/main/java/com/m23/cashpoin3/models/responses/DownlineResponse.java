/*
 * Converts the response's "data" array into a list of UserModel entries. A DownlineListActivity is
 * passed as the context to the superclass constructor. After that constructor runs, the inherited
 * n is read as a JSONObject. Failures are logged rather than thrown.
 */
package com.m23.cashpoin3.models.responses;

import android.util.Log;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.activity.DownlineListActivity;
import com.m23.cashpoin3.models.objects.UserModel;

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

public final class DownlineResponse extends c0_2 {

    /**
     * Initialised to an empty list before parsing. Callers get an empty list rather than null when
     * "data" is absent or malformed.
     */
    public ArrayList<UserModel> downlines;

    public DownlineResponse(JSONObject response, DownlineListActivity parent) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, parent);
        this.downlines = new ArrayList<>();
        try {
            // o is not checked here. Any failure leaves downlines as the empty list, and the error
            // is logged.
            JSONArray data = ((JSONObject) n).getJSONArray("data");
            GsonConverter gson = new GsonConverter();
            // The TypeToken keeps the ArrayList<UserModel> element type, so the converter produces
            // UserModel entries instead of untyped values.
            Type listType = new TypeToken<ArrayList<UserModel>>() {}.getType();
            downlines = (ArrayList<UserModel>) gson.fromJson(data.toString(), listType);
        } catch (Exception e) {
            // Logged at error level with the class name as tag. The exception is not rethrown, so
            // construction still completes.
            Log.e("DownlineResponse", "Failed to parse downlines", e);
        }
    }
}
