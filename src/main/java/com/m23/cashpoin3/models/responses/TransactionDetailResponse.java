/*
 * Reads the "data" object of the response into one HistoryTransaksiModel when o is true. The stts
 * argument picks one of two switch branches. Both branches parse, convert and report errors the
 * same way. One ends with return and the other with break, and since the switch is the last
 * statement, both leave the constructor.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.m23.cashpoin3.models.objects.HistoryTransaksiModel;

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

public final class TransactionDetailResponse extends c0_2 {
    /**
     * Stays null when o is false or when parsing throws, so callers must check it before use.
     */
    public HistoryTransaksiModel transaction;

    public TransactionDetailResponse(JSONObject response, Context context, int stts) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, context);
        // For any stts other than 1, the default branch runs. Its result is identical to the
        // branch for 1.
        switch (stts) {
            default:
                try {
                    if ((Boolean) o) {
                        JSONObject data = ((JSONObject) n).getJSONObject("data");
                        GsonConverter gson = new GsonConverter();
                        transaction = (HistoryTransaksiModel) gson.fromJson(HistoryTransaksiModel.class, data.toString());
                    }
                } catch (Exception e) {
                    // Errors are reported to CrashReporter and not rethrown, so a bad "data"
                    // object only leaves transaction null.
                    CrashReporter.getInstance().recordException(e);
                }
                return;
            case 1:
                try {
                    // Same test and conversion as the default branch.
                    if ((Boolean) o) {
                        JSONObject data = ((JSONObject) n).getJSONObject("data");
                        GsonConverter gson = new GsonConverter();
                        transaction = (HistoryTransaksiModel) gson.fromJson(HistoryTransaksiModel.class, data.toString());
                    }
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
                break;
        }
    }
}
