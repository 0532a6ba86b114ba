package state;

import android.app.Activity;
import android.content.Context;
import android.support.v4.media.b_2;
import android.util.Log;
import android.widget.ImageButton;

import androidx.appcompat.widget.c0_2;

import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;
import app.api.BaseRequest;
import app.clicks.CallbackDispatcher;
import app.helpers.ViewInflater;
import app.listeners.ResultListener;
import app.transaksi.ui.UiUpdateRunnable;
import app.util.ServiceLocator;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.responses.ResellerNomorTujuanResponse;
import com.m23.cashpoin3.models.responses.TransactionResponse;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;
import com.m23.cashpoin3.utils.Tools;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import crash.CrashReporter;

import java.util.ArrayList;
import java.util.HashMap;

import listener.ResponseListener;

import org.json.JSONArray;
import org.json.JSONObject;

import transaction.PaymentTransaction;
import transaction.TransactionResponseListener;

/**
 * Three uses under one name; kind tells them apart.
 * <ul>
 *   <li>0: the collective transaksi (kolektif, voucher list or range): sent at once, encrypted, to
 *   the destinations joined with "{&23}". Each destination's result goes to the
 *   TransactionResponseListener's handleKolektifResponse as a reply of its own.</li>
 *   <li>22: listener of the status check (getTransaksi) of an earlier transaksi: shows the status
 *   found and, on OK, hands it to the ResultListener.</li>
 *   <li>1: the destination field of a menu and its saved numbers (getResellerNomorTujuan): listener
 *   of that request and the state the saved-numbers button works on.</li>
 * </ul>
 * The fields are read as Object and cast by the callers, under the names they use.
 */
public final class TransaksiState extends BaseRequest implements ResponseListener {

    public final int kind;

    /** Kind 0: the TransactionResponseListener; kind 22: the ResultListener. */
    public final Object listener;
    /** Kind 22: the TransactionResponse shown last (the one checked, then the one found). */
    public Object response;
    /** Kind 22: the transaction checked and its loading dialog. */
    public final Object transaction;
    public final Object loadingDialog;

    /** Kind 1: the menu whose saved numbers are listed. */
    public final Object menu;
    /** Kind 1: the destination field (TujuanTransaksiEditText), under every name callers use. */
    public final Object target;
    public final Object editText;
    public final Object tujuanInput;
    public final Object tujuanEditText;
    /** Kind 1: the saved-numbers button; kind 0: the context (for the authentication alert). */
    public final Object source;
    public final Object clearButton;

    /** Kind 0: sends the collective transaksi; same parameters as TransactionRequest's transaksi. */
    public TransaksiState(String productCode, String customerId, String categoryId, String menuCode, String pin, int bio, String paymentMethodId, int status, int type, int state, int mode, Context context, TransactionResponseListener responseListener) {
        super(context);
        this.kind = 0;
        this.listener = responseListener;
        this.transaction = responseListener.transaction;
        this.loadingDialog = responseListener.loadingDialog;
        this.menu = null;
        this.target = this.editText = this.tujuanInput = this.tujuanEditText = null;
        this.source = context;
        this.clearButton = null;
        HashMap<String, String> params = ViewInflater.mapOf("kodeproduk", productCode, "kodeproduk2", customerId);
        params.put("menuid", categoryId);
        params.put("tujuan", menuCode);
        params.put("metode", String.valueOf(paymentMethodId));
        params.put("jenistrx", String.valueOf(status));
        params.put("tipeproduk", String.valueOf(type));
        params.put("forcetrx", String.valueOf(state));
        params.put("waittrx", String.valueOf(mode));
        params.put("auth_type", String.valueOf(bio));
        // An inquiry (jenistrx 5) carries no PIN; any other transaksi is not sent without it.
        if (pin != null) {
            try {
                params.put("transaksi_auth", ActivityHelper.encryptRsa(Tools.encodeToString(pin.getBytes()), AnalyticsHelper.getEncryptionKey(context)));
            } catch (Exception e) {
                CrashReporter.getInstance().recordException(e);
                AppUtils.reportError(context, "KolektifRequest EncryptRSA()", e);
                ((b_2) loadingDialog).a();
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new UiUpdateRunnable(9, this));
                }
                return;
            }
        }
        timeout = 60 * 1000;
        encrypted = true;
        retry = "0";
        maxRetries = 0;
        send("transaksi", params, (AlertDialogHelper) ServiceLocator.get(context).dialogHelper, this);
    }

    /** Kind 22: listener of the status check of response's transaksi. */
    public TransaksiState(PaymentTransaction transaction, b_2 loadingDialog, ResultListener resultListener, TransactionResponse response, int kind) {
        super(transaction.context);
        this.kind = kind;
        this.listener = resultListener;
        this.response = response;
        this.transaction = transaction;
        this.loadingDialog = loadingDialog;
        this.menu = null;
        this.target = this.editText = this.tujuanInput = this.tujuanEditText = null;
        this.source = this.clearButton = null;
    }

    /** Kind 1: the saved numbers of menu for input; button opens them once they are loaded. */
    public TransaksiState(Context context, KategoriMenuModel menu, TujuanTransaksiEditText input, ImageButton button) {
        super(context);
        this.kind = 1;
        this.listener = null;
        this.transaction = null;
        this.loadingDialog = null;
        this.menu = menu;
        this.target = this.editText = this.tujuanInput = this.tujuanEditText = input;
        this.source = this.clearButton = button;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (kind) {
            case 0: {
                // The rows go to the result screen, which is put up on the main thread just before
                // the request is sent: they are handed on there, after it.
                if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
                    new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            onResponse(response);
                        }
                    });
                    return;
                }
                TransactionResponseListener responseListener = (TransactionResponseListener) listener;
                JSONArray rows = null;
                int code = 0;
                try {
                    c0_2 reply = new c0_2(response, context);
                    JSONObject data = ((JSONObject) reply.n).optJSONObject("data");
                    code = reply.m;
                    if ((Boolean) reply.o && data != null) {
                        rows = data.optJSONArray("hasil");
                    }
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                }
                // More than one destination: the reply lists each one's result under "hasil".
                if (rows == null) {
                    responseListener.handleKolektifResponse(response);
                    return;
                }
                for (int i = 0; i < rows.length(); i++) {
                    try {
                        JSONObject row = rows.getJSONObject(i);
                        JSONObject one = new JSONObject();
                        one.put("status", true);
                        one.put("code", code);
                        one.put("message", row.optString("pesan", ""));
                        one.put("data", row);
                        responseListener.handleKolektifResponse(one);
                    } catch (Exception e) {
                        CrashReporter.getInstance().recordException(e);
                    }
                }
                return;
            }
            case 1: {
                final TujuanTransaksiEditText input = (TujuanTransaksiEditText) target;
                final ArrayList saved = new ArrayList();
                try {
                    ResellerNomorTujuanResponse reply = new ResellerNomorTujuanResponse(response, context);
                    if ((Boolean) reply.o && reply.resellerNomorTujuan != null) {
                        saved.addAll(reply.resellerNomorTujuan);
                    }
                } catch (Exception e) {
                    Log.d("TujuanTransaksiEditText", "getResellerNomorTujuan " + e);
                }
                if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                    // The list is replaced on the UI thread, where the list under the field reads it.
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            input.tujuanList.clear();
                            input.tujuanList.addAll(saved);
                            input.showTujuanList();
                        }
                    });
                    // The button opens the numbers only when there are some.
                    if (!saved.isEmpty() && source != null) {
                        ((Activity) context).runOnUiThread(new UiUpdateRunnable(10, this));
                    }
                }
                return;
            }
            default: {
                ((b_2) loadingDialog).a();
                try {
                    TransactionResponse checked = new TransactionResponse(response, context);
                    if (!(Boolean) checked.o) {
                        new AlertDialogHelper(R.drawable.alert_image, context, "Transaksi Gagal", (String) checked.p);
                        return;
                    }
                    this.response = checked;
                    int icon = R.drawable.ic_sand_clock;
                    String title;
                    switch (checked.status) {
                        case 0:
                            title = "Belum Proses";
                            break;
                        case 1:
                            icon = R.drawable.ic_check;
                            title = "Transaksi Berhasil";
                            break;
                        case 2:
                        case 3:
                            icon = R.drawable.alert_image;
                            title = "Transaksi Gagal";
                            break;
                        case 5:
                            title = "Sedang Diproses";
                            break;
                        case 8:
                            title = "Pending";
                            break;
                        case 23:
                            title = "Transaksi Diproses";
                            break;
                        default:
                            icon = R.drawable.alert_image;
                            title = "Status Unknown: " + checked.status;
                    }
                    // OK passes the status found to the ResultListener (CallbackDispatcher kind 11).
                    new AlertDialogHelper(context, icon, title, (String) checked.p, new CallbackDispatcher(11, this));
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    AppUtils.logError(context, "TransaksiController CheckStatusRequest()", e);
                    new AlertDialogHelper(context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                }
            }
        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError error) {
        switch (kind) {
            case 0:
                return ((TransactionResponseListener) listener).onErrorResponse(error);
            case 1: {
                final TujuanTransaksiEditText input = (TujuanTransaksiEditText) target;
                if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            input.showTujuanList();
                        }
                    });
                }
                return Boolean.FALSE;
            }
            default:
                ((b_2) loadingDialog).a();
                new AlertDialogHelper(R.drawable.alert_image, context, "Gagal Memproses", "Gagal Mengecek Status Transaksi, Coba Beberapa Saat Lagi");
                return Boolean.FALSE;
        }
    }
}
