/*
 * Reads login results from the response. When o is true, it takes the auth strings, the registered
 * flag and an optional user object from "data". Otherwise it reads only a retry count. On the true
 * path, missing required keys throw JSONException out of the constructor. A bad user object or a
 * bad retry count is absorbed instead.
 */
package com.m23.cashpoin3.models.responses;

import androidx.appcompat.widget.c0_2;

import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.models.objects.UserModel;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

import crash.CrashReporter;
import json.GsonConverter;

public final class LoginResponse extends c0_2 {
    /**
     * Stays null unless the true path reaches the "registered" key.
     */
    public Boolean registered;
    public String auth;
    public String authKey;
    public UserModel user;
    /**
     * Set only when o is false; it stays 0 on the true path.
     */
    public int tryCount;

    public LoginResponse(JSONObject response, LoginActivity activity) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, activity);
        if ((Boolean) o) {
            JSONObject data = ((JSONObject) n).getJSONObject("data");
            // The "hp" value is read and discarded, so its absence still makes the constructor
            // throw before auth is set.
            data.getString("hp");
            auth = data.getString("auth");
            authKey = data.getString("authkey");
            registered = data.getBoolean("registered");
            // user stays null when "user" is absent or when its conversion fails. Callers must
            // null-check it even after a successful login path.
            if(data.has("user")) {
                try {
                    GsonConverter gson = new GsonConverter();
                    this.user = (UserModel) gson.fromJson(UserModel.class, data.getJSONObject("user").toString());
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
            }
        }
        else {
            try {
                JSONObject data = ((JSONObject) n).getJSONObject("data");
                // Any failure here, including a missing "data" object or "try" key, sets tryCount
                // to 0.
                tryCount = data.getInt("try");
            } catch (Exception e) {
                tryCount = 0;
            }
        }
    }

    /**
     * This override always returns null for a LoginResponse.
     */
    @Override
    public final String c() {
        return null;
    }
}
