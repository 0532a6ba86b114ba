package androidx.biometric;

import com.m23.cashpoin3.R;

import javax.crypto.Cipher;

import app.alert.AlertDialogHelper;
import app.callback.BiometricClickListener;
import app.camera.CallbackAdapter;
import app.home.PinConfirmFragment;

/**
 * Result of a fingerprint prompt (the app's class; R8 left it under this package and name).
 * kind 1: PinConfirmFragment, which confirms with the stored PIN instead of a typed one.
 * kind 2: enrolment from the biometric settings (BiometricClickListener), which registers the
 * fingerprint with the server and then stores the PIN with the unlocked cipher.
 */
public final class w_2 extends BiometricPrompt.AuthenticationCallback {

    public final int kind;
    public final Object target;

    public w_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        Cipher cipher = result.getCryptoObject() == null ? null : result.getCryptoObject().getCipher();
        switch (kind) {
            case 1:
                PinConfirmFragment fragment = (PinConfirmFragment) target;
                fragment.request.biometric = true;
                fragment.request.cipher = cipher;
                fragment.dismiss();
                fragment.listener.onPinConfirmed(fragment.request);
                return;
            default:
                BiometricClickListener clickListener = (BiometricClickListener) target;
                new CallbackAdapter(1, clickListener).onAuthenticated(clickListener.pin, cipher);
        }
    }

    /** Cancelling (negative button, back) is no error; anything else is shown, except in the PIN dialog, which stays open for a typed PIN. */
    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        if (kind == 1 || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED
                || errorCode == BiometricPrompt.ERROR_CANCELED) {
            return;
        }
        BiometricClickListener clickListener = (BiometricClickListener) target;
        new AlertDialogHelper(R.drawable.alert_image, clickListener.activity, clickListener.activity.getString(R.string.scan_sidikjari), String.valueOf(errString));
    }
}
