/*
 * Reads an optional integer "status" from the "data" object of n into the status field, without
 * looking at o. The constructor takes the transfer screen's activity and passes it to the
 * superclass along with the reply.
 */
package com.m23.cashpoin3.models.responses;

import androidx.appcompat.widget.c0_2;

import com.m23.cashpoin3.activity.TransferSaldoActivity;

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

public final class TransferSaldoResponse extends c0_2 {

    /**
     * Stays 0 when "data" has no "status" key.
     */
    public int status;

    public TransferSaldoResponse(JSONObject response,
                                 TransferSaldoActivity activity)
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

        super(response, activity);

        // Required regardless of o: a reply without a "data" object throws JSONException from the
        // constructor.
        JSONObject data = ((JSONObject) this.n).getJSONObject("data");

        if (data.has("status")) {
            // org.json getInt also accepts a numeric string such as "2", and throws for text that
            // is not a number.
            this.status = data.getInt("status");
        }
    }
}
