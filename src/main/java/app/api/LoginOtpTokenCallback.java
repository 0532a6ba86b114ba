/*
 * Holds what the OTP login needs after the asynchronous token lookup, then completes the request.
 * Both listener methods add the client key and a token to the shared params map, set encrypted on
 * the owning ApiRequest2 and send loginOtp.
 */
package app.api;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.alert.AlertDialogHelper;

import java.util.HashMap;

import listener.ResponseListener;

// Sends the loginOtp request once the Firebase token lookup ends; an empty token is sent on failure
public final class LoginOtpTokenCallback implements OnFailureListener, OnSuccessListener<Object> {

    public final ApiRequest2 request;
    public final HashMap params;
    public final String clientKey;
    public final AlertDialogHelper listener;
    public final ResponseListener errorListener;

    public LoginOtpTokenCallback(ApiRequest2 request, HashMap params, String clientKey, AlertDialogHelper listener, ResponseListener errorListener) {
        this.request = request;
        this.params = params;
        this.clientKey = clientKey;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onSuccess(Object result) {
        params.put("key", clientKey);
        // The task result is cast to String, so a non-String result throws ClassCastException here
        // before anything is sent.
        params.put("firebasetoken", (String) result);
        request.encrypted = true;
        request.send("loginOtp", params, listener, errorListener);
    }

    @Override
    public final void onFailure(Exception e) {
        params.put("key", clientKey);
        params.put("firebasetoken", "");
        request.encrypted = true;
        request.send("loginOtp", params, listener, errorListener);
    }
}
