/*
 * Runs one object through several network replies and one payment-method choice, with kind
 * choosing the branch and the three untyped fields cast to whatever that branch needs. onResponse
 * wraps the reply, tests its o field as the success flag and shows its p text in alerts. On
 * success it passes the parsed data to the owning screen on the UI thread; on failure or an
 * exception it shows an alert. onErrorResponse only closes a loading dialog.
 * onPaymentMethodSelected builds the screen's purchase and asks for the PIN, while storePin keeps
 * the PIN encrypted for fingerprint use.
 */
package results;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.appcompat.widget.c0_2;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.BiometricSettingsActivity;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPilihOperator;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPrefixFilter;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiSingleProduk;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikFilterOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikFilterProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikNominalActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikPilihOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikPilihProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiSidompulActivity;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.objects.sidompul.SidompulProdukModel;
import com.m23.cashpoin3.models.responses.EmptyResponse;
import com.m23.cashpoin3.models.responses.RekapTransaksiResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;
import app.callback.BiometricClickListener;
import app.camera.CallbackAdapter;
import app.dialog.PaymentMethodListener;
import app.history.HistoryFragment12;
import app.ui.tasks.UiTask;
import json.GsonConverter;
import listener.ResponseListener;
import transaction.PaymentTransaction;

/**
 * One callback for several requests; kind fixes what the three slots hold.
 * <ul>
 *   <li>11: reply of addBiometric. fragment = the CallbackAdapter of the fingerprint prompt
 *   (target BiometricClickListener), startDate = the loading dialog, endDate = the Cipher the
 *   prompt unlocked. On success the PIN is stored encrypted with that cipher.</li>
 *   <li>13 to 20: purchase listener of the c0_2 payment-method step. fragment = the transaction
 *   screen, startDate = the destination number, endDate = the ProductModel. The chosen method
 *   builds the screen's PaymentTransaction and asks for the PIN.</li>
 *   <li>21: reply of getSidompulProdukDetail. fragment = TransaksiSidompulActivity, startDate =
 *   the loading dialog, endDate = the tapped SidompulProdukModel. The detailed product goes on to
 *   payment.</li>
 *   <li>22: reply of getHistoryRekapTransaksi. fragment = HistoryFragment12, startDate and endDate
 *   = the period shown; UiTask 14 fills the page.</li>
 * </ul>
 */
public final class HistoryResultCallback implements ResponseListener, PaymentMethodListener {

    /**
     * Public and final so other classes can read them: in the recap branch, UiTask 14 receives
     * this callback itself, together with the parsed result.
     */
    public final Object fragment;
    public final Object startDate;
    public final Object endDate;
    public final int kind;

    public HistoryResultCallback(Object fragment, Object startDate, Object endDate, int kind) {
        this.fragment = fragment;
        this.startDate = startDate;
        this.endDate = endDate;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Only 11 and 21 have their own branches, so every other kind falls to the default branch
        // and its reply is read as a transaction recap.
        switch (kind) {
            case 11: {
                // The settings activity is reached through the prompt adapter's target, so
                // fragment must hold a CallbackAdapter whose target is a BiometricClickListener.
                BiometricSettingsActivity activity = ((BiometricClickListener) ((CallbackAdapter) fragment).target).activity;
                ((android.support.v4.media.b_2) startDate).a();
                try {
                    EmptyResponse result = new EmptyResponse(response, activity);
                    if ((Boolean) result.o) {
                        // storePin runs before hasBiometricKey is set, so if encryption or storage
                        // throws, the catch block runs and the screen never shows the key as
                        // present.
                        storePin(activity, ((CallbackAdapter) fragment).pendingPin, (Cipher) endDate);
                        activity.hasBiometricKey = true;
                        // Posted with runOnUiThread so the view change runs on the UI thread,
                        // whichever thread delivered the reply.
                        activity.runOnUiThread(activity::showFingerprintStatusState);
                        new AlertDialogHelper(R.drawable.ic_check, activity, activity.getString(R.string.berhasil), (String) result.p);
                    } else {
                        new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.gagal), (String) result.p);
                    }
                } catch (Exception e) {
                    // Both the missing-success path and any parse or cipher exception end in an
                    // alert, so the user always gets an answer after the dialog is closed.
                    AppUtils.logError(activity, "BiometricSettingsActivity AddBiometricRequest()", e);
                    new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.terjadi_kesalahan), activity.getString(R.string.request_exception));
                }
                return;
            }
            case 21: {
                TransaksiSidompulActivity activity = (TransaksiSidompulActivity) fragment;
                ((android.support.v4.media.b_2) startDate).a();
                try {
                    c0_2 result = new c0_2(response, activity);
                    if ((Boolean) result.o) {
                        SidompulProdukModel listed = (SidompulProdukModel) endDate;
                        // getJSONObject throws if the reply has no "data" object, and the catch
                        // below then shows the generic error instead of going on to payment.
                        SidompulProdukModel detail = (SidompulProdukModel) new GsonConverter().fromJson(SidompulProdukModel.class, ((JSONObject) result.n).getJSONObject("data").toString());
                        // The list row knows its category even when the detail does not.
                        if (detail.getKategori() == null) {
                            detail.setKategori(listed.getKategori());
                        }
                        // bayarSidompul receives the detailed model, not the list row, so price
                        // and other detail fields come from this reply.
                        activity.runOnUiThread(() -> activity.bayarSidompul(detail));
                    } else {
                        new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.produk_tidak_tersedia), (String) result.p);
                    }
                } catch (Exception e) {
                    AppUtils.logError(activity, "TransaksiSidompulActivity GetSidompulProdukDetailRequest()", e);
                    new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.terjadi_kesalahan), activity.getString(R.string.request_exception));
                }
                return;
            }
            default: {
                HistoryFragment12 page = (HistoryFragment12) fragment;
                // The page's context doubles as the Activity for runOnUiThread, so it must be an
                // Activity or the cast throws and the catch below reports it.
                Context context = page.context;
                try {
                    RekapTransaksiResponse result = new RekapTransaksiResponse(response, context);
                    if ((Boolean) result.o) {
                        ((Activity) context).runOnUiThread(new UiTask(this, 14, result));
                    } else {
                        new AlertDialogHelper(R.drawable.alert_image, context, context.getString(R.string.gagal), (String) result.p);
                    }
                } catch (Exception e) {
                    AppUtils.logError(context, "RekapHistoryFragment GetHistoryRekapTransaksiRequest()", e);
                    new AlertDialogHelper(R.drawable.alert_image, context, context.getString(R.string.terjadi_kesalahan), context.getString(R.string.request_exception));
                }
            }
        }
    }

    /** Network errors only close the loading dialog of the kinds that showed one. */
    @Override
    public final Boolean onErrorResponse(VolleyError error) {
        // Only these two kinds keep a loading dialog in startDate; in the others startDate holds a
        // number or a period, so casting it would throw.
        if (kind == 11 || kind == 21) {
            ((android.support.v4.media.b_2) startDate).a();
        }
        // Boolean.FALSE is returned for every kind, with no alert shown here.
        return Boolean.FALSE;
    }

    /**
     * Payment method chosen for the product of a purchase screen (kinds 13 to 20): the screen's
     * PaymentTransaction is built with it and the PIN is asked; the screen sends the transaction
     * once the PIN is confirmed.
     */
    @Override
    public final void onPaymentMethodSelected(PaymentMethodModel paymentMethodModel) {
        // For these kinds startDate holds the destination number and endDate the chosen product,
        // as set when the payment-method step was opened.
        String nomor = (String) startDate;
        ProductModel product = (ProductModel) endDate;
        PaymentTransaction request;
        switch (kind) {
            case 13: {
                NewTransaksiPilihOperator activity = (NewTransaksiPilihOperator) fragment;
                // The chained assignment stores the new PaymentTransaction on the screen as
                // presenter and also keeps it in request, so the PIN dialog and the later send use
                // the same instance. Kinds 13 to 15 pass the screen's menu field, while 16 and
                // above pass kategoriMenu.
                request = activity.presenter = new PaymentTransaction(nomor, product, activity.menu, paymentMethodModel, 1, 0, 0, activity);
                break;
            }
            case 14: {
                NewTransaksiPrefixFilter activity = (NewTransaksiPrefixFilter) fragment;
                request = activity.presenter = new PaymentTransaction(nomor, product, activity.menu, paymentMethodModel, 1, 0, 0, activity);
                break;
            }
            case 15: {
                NewTransaksiSingleProduk activity = (NewTransaksiSingleProduk) fragment;
                request = activity.presenter = new PaymentTransaction(nomor, product, activity.menu, paymentMethodModel, 1, 0, 0, activity);
                break;
            }
            case 16: {
                TransaksiElektrikFilterOperatorActivity activity = (TransaksiElektrikFilterOperatorActivity) fragment;
                request = activity.presenter = new PaymentTransaction(nomor, product, activity.kategoriMenu, paymentMethodModel, 1, 0, 0, activity);
                break;
            }
            case 17: {
                TransaksiElektrikFilterProdukActivity activity = (TransaksiElektrikFilterProdukActivity) fragment;
                request = activity.presenter = new PaymentTransaction(nomor, product, activity.kategoriMenu, paymentMethodModel, 1, 0, 0, activity);
                break;
            }
            case 18: {
                TransaksiElektrikNominalActivity activity = (TransaksiElektrikNominalActivity) fragment;
                request = activity.presenter = new PaymentTransaction(nomor, product, activity.kategoriMenu, paymentMethodModel, 1, 0, 0, activity);
                break;
            }
            case 19: {
                TransaksiElektrikPilihOperatorActivity activity = (TransaksiElektrikPilihOperatorActivity) fragment;
                request = activity.presenter = new PaymentTransaction(nomor, product, activity.kategoriMenu, paymentMethodModel, 1, 0, 0, activity);
                break;
            }
            // Kind 20, and any kind not listed above, is treated as
            // TransaksiElektrikPilihProdukActivity.
            default: {
                TransaksiElektrikPilihProdukActivity activity = (TransaksiElektrikPilihProdukActivity) fragment;
                request = activity.presenter = new PaymentTransaction(nomor, product, activity.kategoriMenu, paymentMethodModel, 1, 0, 0, activity);
                break;
            }
        }
        // This is the one call after the switch, so every branch must assign request; none sends
        // the transaction directly.
        request.showPinDialog();
    }

    /**
     * Keeps pin for fingerprint use: encrypted with the unlocked cipher and stored as
     * Base64(iv) + ":" + Base64(ciphertext) under biometric_key (AnalyticsHelper.decryptPin reads
     * it back).
     */
    private static void storePin(Context context, String pin, Cipher cipher) throws Exception {
        // The PIN is encoded as UTF-8 before encryption, so a 4-digit PIN such as "1234" becomes 4
        // bytes of plaintext.
        byte[] encrypted = cipher.doFinal(pin.getBytes(StandardCharsets.UTF_8));
        // The IV is stored next to the ciphertext because decryption needs it. NO_WRAP keeps both
        // parts on one line, and since Base64 never produces ':', the first colon splits them
        // unambiguously.
        String stored = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP) + ":" + Base64.encodeToString(encrypted, Base64.NO_WRAP);
        SharedPreferences.Editor editor = AnalyticsHelper.getPreferences(context).edit();
        editor.putString(AnalyticsHelper.getKey(context, R.string.biometric_key), stored);
        // apply writes to disk asynchronously, but the in-memory preferences already hold the new
        // value when it returns.
        editor.apply();
    }
}
