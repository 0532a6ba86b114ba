/*
 * Builds the settings reply on top of the base response class: once the super constructor has run,
 * it copies the success flag into two fields and picks the two optional colour strings out of the
 * data object.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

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

/**
 * The getSettings reply: the theme colours of the app as "#RRGGBB" texts, data.primarycolor and
 * data.secondarycolor. success and status are both o. kind 0 is the only reply read this way.
 */
public final class SettingsResponse extends c0_2 {

    public Boolean success;

    public Boolean status;

    /**
     * Null when the reply carries no colour.
     */
    public String primaryColor;

    public String secondaryColor;

    public SettingsResponse(JSONObject response, Context context, int kind)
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

        // The cast throws ClassCastException for a value that is not a Boolean; a null passes
        // through and leaves both success and status null.
        this.success = (Boolean) this.o;
        this.status = this.success;

        // optJSONObject gives null when data is missing, JSON null or not an object, which leaves
        // both colours null.
        JSONObject data = ((JSONObject) this.n).optJSONObject("data");

        if (data != null) {

            // The has and isNull checks keep a JSON null from becoming the text "null"; getString
            // still turns a number into its text.
            if (data.has("primarycolor") && !data.isNull("primarycolor")) {
                this.primaryColor = data.getString("primarycolor");
            }

            if (data.has("secondarycolor") && !data.isNull("secondarycolor")) {
                this.secondaryColor = data.getString("secondarycolor");
            }
        }
    }
}
