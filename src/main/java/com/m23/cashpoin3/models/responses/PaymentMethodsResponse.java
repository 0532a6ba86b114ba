/*
 * Builds the list of payment method categories from a server response. After the superclass
 * constructor has taken the JSON and context, the array under data in the inherited n is turned
 * into PaymentMethodKategoriModel objects, but only when the inherited o is true.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.PaymentMethodKategoriModel;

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

public final class PaymentMethodsResponse extends c0_2 {

        /**
         * Has no initializer, so it stays null when o is false; callers must check it before
         * iterating.
         */
        public ArrayList<PaymentMethodKategoriModel> paymentMethods;

        public PaymentMethodsResponse(JSONObject object, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
            super(object, context);
            if ((Boolean) o) {
                // Here data must be an array. If it is missing or of another type, the
                // JSONException leaves the constructor and no object is created.
                JSONArray J = ((JSONObject) n).getJSONArray("data");

                GsonConverter gsonConverter = new GsonConverter();
                TypeToken typeReflectionToken = new TypeToken<ArrayList<PaymentMethodKategoriModel>>(){};
                paymentMethods = (ArrayList) gsonConverter.fromJson(J.toString(), typeReflectionToken.getType());
            }
        }
    }
