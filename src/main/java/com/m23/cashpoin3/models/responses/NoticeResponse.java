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
 * A short reply read by kind: 1 is getOmniKode (data.kode, the payment code of an Omni package),
 * 2 is getRunningText (the home marquee text: the server message p, or data.pesan when sent), 4 is
 * a collective transaksi (data.idtrx). success is o; message is the server message p.
 */
public final class NoticeResponse extends c0_2 {

    public Boolean success;

    public String message;

    /**
     * The Omni payment code (kind 1); null for the other kinds or when the reply has none.
     */
    public String code;

    /**
     * The transaction id of a collective transaksi (kind 4); "" when the reply has none.
     */
    public String idTrx;

    public NoticeResponse(JSONObject response, Context context, int kind)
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

        this.success = (Boolean) this.o;
        this.message = (String) this.p;

        // "data" may be absent or null on failure; every value is optional here.
        JSONObject data = ((JSONObject) this.n).optJSONObject("data");

        switch (kind) {

            case 1:

                if (data != null && data.has("kode") && !data.isNull("kode")) {
                    this.code = data.getString("kode");
                }

                break;

            case 2:

                // The marquee text is the server message; a data.pesan, when sent, takes its place.
                if (data != null && data.has("pesan") && !data.isNull("pesan")) this.message = data.optString("pesan", "");

                break;

            case 4:

                this.idTrx = data != null ? data.optString("idtrx", "") : "";

                break;
        }
    }
}
