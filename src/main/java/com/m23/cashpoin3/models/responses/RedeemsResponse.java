/*
 * Parses one page of redeem history together with its total count. Once the superclass constructor
 * has run and the inherited o is true, the object under data in the inherited n supplies two
 * things: the history array, converted with Gson into HistoryRedeemModel objects, and the integer
 * total.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.HistoryRedeemModel;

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

public final class RedeemsResponse extends c0_2 {

    public ArrayList<HistoryRedeemModel> redeems = new ArrayList<>();
    /**
     * Stays 0 when o is false; otherwise it is set from data.total.
     */
    public int total;

    public RedeemsResponse(JSONObject object, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(object, context);
        if ((Boolean) o) {
            JSONObject J = ((JSONObject) n).getJSONObject("data");
            JSONArray redeemsJson = J.getJSONArray("history");
            // getInt from org.json also accepts a numeric string such as "12". A missing key
            // throws JSONException out of the constructor, so no object is returned.
            total = J.getInt("total");
            GsonConverter gsonConverter = new GsonConverter();
            TypeToken typeReflectionRedeem = new TypeToken<ArrayList<HistoryRedeemModel>>(){};
            redeems = (ArrayList) gsonConverter.fromJson(redeemsJson.toString(), typeReflectionRedeem.getType());
        }
    }
}
