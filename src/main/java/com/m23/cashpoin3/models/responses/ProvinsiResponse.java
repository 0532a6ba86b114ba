/*
 * Reads the province list from a server response. The superclass constructor handles the JSON and
 * context first. Then, if the inherited o is true, the array under data in the inherited n becomes
 * ProvinsiModel objects via Gson. Parsing errors never leave the constructor.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.ProvinsiModel;

import json.GsonConverter;
import crash.CrashReporter;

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

public final class ProvinsiResponse extends c0_2 {
    /**
     * Keeps its initial empty list whenever o is false or an exception occurs before the
     * assignment.
     */
    public ArrayList<ProvinsiModel> provinsi = new ArrayList<>();

    public ProvinsiResponse(JSONObject object, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(object, context);
        try {
            if ((Boolean) o) {
                JSONArray J = ((JSONObject) n).getJSONArray("data");
                GsonConverter gsonConverter = new GsonConverter();
                Type typeTokenProvinsi = new TypeToken<ArrayList<ProvinsiModel>>(){}.getType();
                provinsi = (ArrayList) gsonConverter.fromJson(J. toString(), typeTokenProvinsi);
            }
        } catch (Exception e) {
            // Any exception, including a ClassCastException from the casts of o or n, goes to the
            // crash reporter and is swallowed, so the caller gets an object with an empty list.
            CrashReporter.getInstance().report(e);
        }
    }
}
