/*
 * Handles the PIN entered in the biometric settings dialog. When adding, onPinConfirmed hands the
 * PIN straight to the KeyCallback. When removing, it sends the PIN to the server, and the reply
 * comes back to onResponse or onErrorResponse on this same object. Each reply calls a() on the
 * loading object and then shows the outcome in an alert.
 */
package app.callback;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.BiometricSettingsActivity;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

import androidx.appcompat.widget.c0_2;

import app.alert.AlertDialogHelper;
import app.api.ApiRequest;
import auth.AuthResult;
import listener.ResponseListener;
import listeners.PinConfirmListener;

/**
 * The PIN dialog of the biometric settings. Removing sends deleteBiometric with the PIN and, when
 * the server agrees, lets the callback forget the stored PIN; adding hands the PIN to the callback,
 * which goes on with the fingerprint prompt.
 */
public final class PinResultListener implements PinConfirmListener, ResponseListener {

    public final BiometricSettingsActivity activity;
    public final boolean deleteKey;
    public final KeyCallback callback;
    /**
     * Set in onPinConfirmed only on the deleteKey path, just before the request that reports back
     * here. Both reply methods call a() on it, so they rely on that order.
     */
    public android.support.v4.media.b_2 loading;

    public PinResultListener(BiometricSettingsActivity activity, boolean deleteKey, KeyCallback callback) {
        this.activity = activity;
        this.deleteKey = deleteKey;
        this.callback = callback;
    }

    @Override
    public final void onPinConfirmed(AuthResult result) {
        String pin = String.valueOf(result.pin);
        if (deleteKey) {
            loading = new android.support.v4.media.b_2(R.drawable.main_logo_light_small, activity, "", "");
            new ApiRequest(4, activity, activity.session, this, pin);
        } else {
            callback.onPinReady(pin);
        }
    }

    /** Reply of deleteBiometric. */
    @Override
    public final void onResponse(JSONObject response) {
        loading.a();
        try {
            c0_2 result = new c0_2(response, activity);
            if ((Boolean) result.o) {
                // The stored key is cleared before the success alert, and only when o is TRUE. A
                // refusal leaves the local key in place.
                callback.onKeyRemoved();
                new AlertDialogHelper(R.drawable.ic_check, activity, activity.getString(R.string.berhasil), (String) result.p);
            } else {
                new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.gagal), (String) result.p);
            }
        } catch (Exception e) {
            // A reply that cannot be parsed or cast ends here: it is logged and shown as a generic
            // error, and the local key is kept.
            AppUtils.logError(activity, "BiometricSettingsActivity DeleteBiometricRequest()", e);
            new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.terjadi_kesalahan), activity.getString(R.string.request_exception));
        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError error) {
        loading.a();
        new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.server_gagal), activity.getString(R.string.koneksi_coba_lagi));
        return Boolean.TRUE;
    }
}
