package app.callback;

import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.w_2;
import androidx.core.content.ContextCompat;
import androidx.emoji2.text.p_2;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.BiometricSettingsActivity;
import com.m23.cashpoin3.utils.AppUtils;

import java.security.GeneralSecurityException;

import app.analytics.AnalyticsHelper;

/**
 * Clicks of the biometric settings: 0 the toolbar back arrow, 1 add a fingerprint, 2 remove it.
 * Both ask for the PIN first. Adding then shows the fingerprint prompt; its cipher and the PIN go
 * to CallbackAdapter.onAuthenticated, which registers them with the server (addBiometric).
 */
public final class BiometricClickListener implements View.OnClickListener, KeyCallback {

    public final BiometricSettingsActivity activity;
    public final int kind;
    /** The PIN confirmed for the enrolment in progress. */
    public String pin;

    public BiometricClickListener(BiometricSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                activity.showPinDialog(false, this);
                return;
            default:
                activity.showPinDialog(true, this);
        }
    }

    @Override
    public final void onPinReady(String pin) {
        this.pin = pin;
        p_2 helper = new p_2(activity);
        BiometricPrompt prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), new w_2(2, this));
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.scan_sidikjari))
                .setDescription(activity.getString(R.string.gunakan_autentikasi_sidikjari))
                .setNegativeButtonText(activity.getString(R.string.gunakan_pin))
                .build();
        helper.i(prompt, info, true);
    }

    @Override
    public final void onKeyRemoved() {
        AnalyticsHelper.getPreferences(activity).edit().remove(AnalyticsHelper.getKey(activity, R.string.biometric_key)).apply();
        try {
            new p_2(activity).deleteKey();
        } catch (GeneralSecurityException | java.io.IOException e) {
            AppUtils.logError(activity, "BiometricSettingsActivity deleteBiometricKey()", e);
        }
        activity.hasBiometricKey = false;
        activity.runOnUiThread(activity::showAddFingerprintState);
    }
}
