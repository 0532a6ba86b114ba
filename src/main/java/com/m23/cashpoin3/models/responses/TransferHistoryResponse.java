/*
 * Reads transfer history from the response when o is true. In that case "data" must hold a
 * "history" array and an integer "total", which are converted into HistoryTransferModel entries
 * and a count. There is no try block, so a missing key or a malformed payload throws out of the
 * constructor.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.HistoryTransferModel;

import java.lang.reflect.Type;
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

import json.GsonConverter;

public final class TransferHistoryResponse extends c0_2 {
    /**
     * An empty list when o is false; otherwise it is replaced by the converted list.
     */
    public ArrayList<HistoryTransferModel> history;
    public int total;

    public TransferHistoryResponse(JSONObject response, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, context);
        this.history = new ArrayList<>();
        if ((Boolean) o) {
            JSONObject data = ((JSONObject) n).getJSONObject("data");
            JSONArray history = data.getJSONArray("history");
            // Read before conversion and taken from the response, so it need not equal
            // history.size().
            this.total = data.getInt("total");
            GsonConverter gson = new GsonConverter();
            Type listType = new TypeToken<ArrayList<HistoryTransferModel>>() {}.getType();
            this.history = (ArrayList<HistoryTransferModel>) gson.fromJson(history.toString(), listType);
        }
    }
}
