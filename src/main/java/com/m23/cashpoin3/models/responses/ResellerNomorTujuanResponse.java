/*
 * Turns a server response into a list of ResellerNomorTujuanModel entries. After the superclass
 * constructor has run, the constructor checks the inherited o. When o is true, it converts the
 * data array of the inherited n with Gson, using a captured generic list type.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.ResellerNomorTujuanModel;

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

public final class ResellerNomorTujuanResponse extends c0_2 {

    /**
     * Left null when o is false, unlike the lists that start empty in the other response classes
     * here; check it before use.
     */
    public ArrayList<ResellerNomorTujuanModel> resellerNomorTujuan;

    public ResellerNomorTujuanResponse(JSONObject object, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(object, context);
        if ((Boolean) o) {
            // Nothing is caught here, so JSON errors propagate and the object is never built.
            JSONArray J = ((JSONObject) n).getJSONArray("data");
            GsonConverter gsonConverter = new GsonConverter();
            TypeToken typeReflectionToken = new TypeToken<ArrayList<ResellerNomorTujuanModel>>() {};
            resellerNomorTujuan = (ArrayList) gsonConverter.fromJson(J.toString(), typeReflectionToken.getType());
        }
    }

}
