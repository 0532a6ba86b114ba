/*
 * Reads the list of rewards (HadiahModel) from a server response. The superclass constructor takes
 * the JSON and the activity. Afterwards, if the inherited o is true, the data array in the
 * inherited n is converted with Gson and replaces the initial empty list.
 */
package com.m23.cashpoin3.models.responses;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.HadiahModel;
import com.m23.cashpoin3.activity.HadiahActivity;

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

public final class RewardsResponse extends c0_2 {

    public ArrayList<HadiahModel> rewards = new ArrayList<>();

    /**
     * Takes HadiahActivity rather than any Context, so only that activity type can construct this
     * response; the activity is still passed straight to super.
     */
    public RewardsResponse(JSONObject object, HadiahActivity context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(object, context);
        if ((Boolean) o) {
            // Failures here are not caught and leave the constructor as exceptions.
            JSONArray rewardsJson = ((JSONObject) n).getJSONArray("data");
            GsonConverter gsonConverter = new GsonConverter();
            TypeToken typeReflectionTokenRewards = new TypeToken<ArrayList<HadiahModel>>(){};
            rewards = (ArrayList) gsonConverter.fromJson(rewardsJson.toString(), typeReflectionTokenRewards.getType());
        }
    }
}
