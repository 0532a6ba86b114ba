/*
 * Reads the result of a transaction reply from the "data" object of n. On success it takes the id,
 * the "pesan" text, an integer status, an optional balance, and optional nested product and
 * operator models. The "pesan" text overwrites p, and message and customerNumber are copied from p
 * at the end, so both carry "pesan" on success and the earlier p otherwise. Only the nested models
 * are guarded by a catch; the other keys throw JSONException when missing.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;

import crash.CrashReporter;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import json.GsonConverter;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionResponse extends c0_2 {

    public OperatorModel operator;
    public ProductModel product;
    public String idTrx;
    /**
     * Stays an empty string when the reply has no "saldo".
     */
    public String saldo = "";
    /**
     * 0 unless o is true, since it is only read inside the success branch.
     */
    public int status;
    /** The message shown for this reply (same as p). */
    public Object message;
    /** Text reported with the result when the finished-transaction dialog is closed (same as p). */
    public Object customerNumber;

    public TransactionResponse(JSONObject response, Context context)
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

        // Read before o is checked, so even a failure reply must carry a "data" object or the
        // constructor throws JSONException.
        JSONObject data = ((JSONObject) this.n).getJSONObject("data");

        if ((Boolean) this.o) {

            // An absent "idtrx" gives an empty string rather than null.
            this.idTrx = data.has("idtrx") ? data.getString("idtrx") : "";

            // Overwrites p so the copies at the end pick up this text; "pesan" must be present
            // when o is true.
            this.p = data.getString("pesan");

            this.status = data.getInt("status");

            if (data.has("saldo")) {
                // Read as an int and turned into text, e.g. 15000 becomes "15000"; a value that is
                // not numeric throws JSONException.
                this.saldo = String.valueOf(data.getInt("saldo"));
            }

            // This "data" is the key nested inside the outer data object, i.e. n.data.data.
            if (data.has("data")) {
                try {
                    GsonConverter gson = new GsonConverter();

                    this.product = (ProductModel) gson.fromJson(ProductModel.class,
                            data.getJSONObject("data")
                                    .getJSONObject("produk")
                                    .toString());

                    // Parsed after product, so a missing "produk" skips this too and leaves
                    // operator null.
                    this.operator = (OperatorModel) gson.fromJson(OperatorModel.class,
                            data.getJSONObject("data")
                                    .getJSONObject("operator")
                                    .toString());
                } catch (Exception e) {

                    CrashReporter.getInstance().logException(e);
                }
            }
        }
        // Runs outside the success branch so these fields are set on failure replies as well.
        this.message = this.p;
        this.customerNumber = this.p;
    }
}
