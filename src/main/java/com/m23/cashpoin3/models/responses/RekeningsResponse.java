/*
 * Loads a list of RekeningModel entries from a server response. The superclass constructor
 * consumes the JSON and context. The constructor then creates an empty list and, only when the
 * inherited o is true, replaces it with the Gson conversion of the data array in the inherited n.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.RekeningModel;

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

public final class RekeningsResponse extends c0_2 {

    public ArrayList<RekeningModel> rekenings;

    public RekeningsResponse(JSONObject object, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(object, context);
        // Assigned after super, so the field is an empty list rather than null when o is false.
        rekenings = new ArrayList<>();
        if ((Boolean) o) {
            // A missing or non-array data throws JSONException to the caller.
            JSONArray J = ((JSONObject) n).getJSONArray("data");
            GsonConverter gsonConverter = new GsonConverter();
            TypeToken typeReflectionToken = new TypeToken<ArrayList<RekeningModel>>() {};
            rekenings = (ArrayList) gsonConverter.fromJson(J.toString(), typeReflectionToken.getType());
        }
    }
}
