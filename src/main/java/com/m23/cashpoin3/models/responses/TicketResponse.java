/*
 * Converts the "data" array into TiketDepositModel tickets when o is true, with a TopupActivity
 * passed as the context to the superclass constructor. There is no try block. A missing or
 * malformed "data" makes the constructor throw instead of leaving an empty list.
 */
package com.m23.cashpoin3.models.responses;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.activity.TopupActivity;
import com.m23.cashpoin3.models.objects.TiketDepositModel;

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

public final class TicketResponse extends c0_2 {
    /**
     * An empty list when o is false; otherwise it is replaced by the converted list.
     */
    public ArrayList<TiketDepositModel> tickets;

    public TicketResponse(JSONObject response, TopupActivity parent) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(response, parent);
        this.tickets = new ArrayList<>();
        // o must not be null here. A null value fails on unboxing with NullPointerException, which
        // leaves the constructor.
        if ((Boolean) o) {
            JSONArray data = ((JSONObject) n).getJSONArray("data");
            GsonConverter gson = new GsonConverter();
            // The TypeToken keeps the ArrayList<TiketDepositModel> element type, so the converter
            // builds ticket objects.
            Type listType = new TypeToken<ArrayList<TiketDepositModel>>() {}.getType();
            this.tickets = (ArrayList<TiketDepositModel>) gson.fromJson(data.toString(), listType);
        }
    }
}
