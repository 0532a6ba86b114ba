/*
 * Parses the "data" object of n into one of several Parcelable models chosen by the caller's
 * modelId. 1 gives ProductModel, 2 StrukModel, 3 UserModel, 4 the nested "transaksi" object as
 * PaymentModel, and any other value a PaymentDetailModel with a method-specific nested detail.
 * Case 3 also changes shared App state: it stores the user on success, and on failure clears it,
 * resets the analytics user id and leaves the messaging topic. Only the default branch catches
 * exceptions; in cases 1 to 4 a missing key throws JSONException from the constructor.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;
import android.os.Parcelable;

import app.analytics.AnalyticsHelper;

import androidx.appcompat.widget.c0_2;

import com.google.firebase.messaging.FirebaseMessaging;
import com.m23.cashpoin3.models.common.App;
import com.m23.cashpoin3.models.objects.PaymentDetailModel;
import com.m23.cashpoin3.models.objects.PaymentModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.objects.StrukModel;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.models.objects.paymentdetails.BaseDetailModel;
import com.m23.cashpoin3.models.objects.paymentdetails.MandiriDetailModel;
import com.m23.cashpoin3.models.objects.paymentdetails.PermataDetailModel;
import com.m23.cashpoin3.models.objects.paymentdetails.QrisDetailModel;
import com.m23.cashpoin3.models.objects.paymentdetails.StandardBankDetailModel;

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

public final class ModelResponse extends c0_2 {

    /**
     * Its runtime type depends on modelId, e.g. ProductModel for 1 or UserModel for 3; null when o
     * is false in cases 1, 2 and 4.
     */
    public Parcelable model;

    public ModelResponse(JSONObject response, Context context, int modelId)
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

        // modelId selects which model the "data" object is parsed into
        switch (modelId) {

            // Each case tests o itself, so with o false cases 1, 2 and 4 leave model null.
            case 1:

                if ((Boolean) this.o) {

                    JSONObject data = ((JSONObject) this.n).getJSONObject("data");

                    this.model = (ProductModel) new GsonConverter().fromJson(ProductModel.class, data.toString());
                }

                break;

            case 2:

                if ((Boolean) this.o) {

                    JSONObject data = ((JSONObject) this.n).getJSONObject("data");

                    this.model = (StrukModel) new GsonConverter().fromJson(StrukModel.class, data.toString());
                }

                break;

            case 3:

                if ((Boolean) this.o) {

                    // If o is null, the unboxing above throws before any App state is touched.
                    UserModel user = (UserModel) new GsonConverter().fromJson(
                            UserModel.class,
                            ((JSONObject) this.n).getJSONObject("data").toString());

                    // The same UserModel instance is also written to App.user on the application
                    // context below, so the parsed user is visible beyond this reply object.
                    this.model = user;

                    ((App) context.getApplicationContext()).user = user;

                } else {

                    // On failure the user is cleared from App as well, the analytics user id is
                    // replaced with an empty value, and the device unsubscribes from
                    // App.MESSAGING_TOPIC.
                    this.model = null;

                    ((App) context.getApplicationContext()).user = null;

                    AnalyticsHelper.setUserId(context.getApplicationContext(), "");

                    FirebaseMessaging messaging = FirebaseMessaging.getInstance();

                    // unsubscribeFromTopic returns a Task that is not awaited here, so the
                    // constructor can finish before the unsubscribe completes.
                    messaging.unsubscribeFromTopic(App.MESSAGING_TOPIC);
                }

                break;

            case 4:

                // Reads "data" then "transaksi" only when o is true, so a failure response
                // needs neither object.
                JSONObject data;

                if ((Boolean) this.o) {

                    data = ((JSONObject) this.n).getJSONObject("data").getJSONObject("transaksi");

                    this.model = (PaymentModel) new GsonConverter().fromJson(PaymentModel.class, data.toString());
                }

                break;

            // Handles any modelId other than 1 to 4, e.g. 0 or 5. The data variable declared under
            // case 4 is in scope for the whole switch block, and this branch assigns it before
            // reading it; moving that declaration into case 4's if would stop this compiling.
            default:

                try {

                    if ((Boolean) this.o) {

                        // Selects data.detail; the method-specific fields are later read from a
                        // further "detail" object nested inside it, i.e. data.detail.detail.
                        data = ((JSONObject) this.n).getJSONObject("data").getJSONObject("detail");

                        GsonConverter gson = new GsonConverter();

                        // model is set before the nested detail is attached. An exception in the
                        // inner switch therefore still leaves model pointing at a
                        // PaymentDetailModel with no nested detail.
                        PaymentDetailModel detail = (PaymentDetailModel) gson.fromJson(PaymentDetailModel.class, data.toString());

                        this.model = detail;

                        // The method id is compared as a string, e.g. "4" picks
                        // MandiriDetailModel. Ids other than "1" to "6" match no case and leave
                        // the nested detail unset. A null id throws NullPointerException, which
                        // the catch below logs.
                        switch (detail.getMethod().getId()) {

                            // Ids 1, 2 and 3 share the StandardBankDetailModel layout.
                            case "1":
                            case "2":
                            case "3":

                                detail.setDetail((BaseDetailModel) gson.fromJson(StandardBankDetailModel.class, data.getJSONObject("detail").toString()));

                                break;

                            case "4":

                                detail.setDetail((BaseDetailModel) gson.fromJson(MandiriDetailModel.class, data.getJSONObject("detail").toString()));

                                break;

                            case "5":

                                detail.setDetail((BaseDetailModel) gson.fromJson(PermataDetailModel.class, data.getJSONObject("detail").toString()));

                                break;

                            case "6":

                                detail.setDetail((BaseDetailModel) gson.fromJson(QrisDetailModel.class, data.getJSONObject("detail").toString()));

                                break;
                        }
                    }

                } catch (Exception e) {

                    // Only the default branch is wrapped, so its errors are logged and the object
                    // still constructs, unlike cases 1 to 4.
                    CrashReporter.getInstance().logException(e);
                }
        }
    }
}
