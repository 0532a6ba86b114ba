/*
 * Builds and sends one request per constructor, and each constructor sets encrypted to true before
 * its single call to the inherited send. Where a constructor takes requestType, one matched value
 * picks one endpoint and any other value picks the default. The transfer and purchase constructors
 * also pass one argument through ActivityHelper.encryptRsa into an auth field, and set timeout,
 * retry and maxRetries before sending.
 */
package app.api;

import app.actions.ActionRunner;

import app.analytics.AnalyticsHelper;

import android.content.Context;

import app.callback.RequestCallback;

import com.m23.cashpoin3.activity.EditDownlineActivity;
import com.m23.cashpoin3.activity.HadiahActivity;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;
import com.m23.cashpoin3.utils.Tools;

import crash.CrashReporter;

import app.alert.AlertDialogHelper;

import app.util.FieldUtils;

import java.util.HashMap;

import app.dialog.KolektifFormResponseListener;

import listener.ResponseListener;

import transaction.TransactionResponseListener;

import app.helpers.ViewInflater;

public final class TransactionRequest extends BaseRequest {

    /**
     * requestType 5 sends updateDownlineStatus with downline=transactionId and status=kodeOTP, so
     * kodeOTP 1 gives status "1". Any other value sends tiketDeposit with nominal=transactionId
     * and metode=kodeOTP.
     */
    public TransactionRequest(String transactionId, int kodeOTP, Context context, AlertDialogHelper alertDialogHelper, ResponseListener responseListener, int requestType) {
        super(context);
        switch (requestType) {
            case 5:
                HashMap<String, String> params = FieldUtils.mapOf("downline", transactionId);
                params.put("status", String.valueOf(kodeOTP));
                encrypted = true;
                send("updateDownlineStatus", params, alertDialogHelper, responseListener);
                break;
            default:
                params = FieldUtils.mapOf("nominal", transactionId);
                params.put("metode", String.valueOf(kodeOTP));
                encrypted = true;
                send("tiketDeposit", params, alertDialogHelper, responseListener);
        }
    }

    public TransactionRequest(String hadiah, HadiahActivity activity, AlertDialogHelper alertDialogHelper, RequestCallback requestCallback) {
        super(activity);
        HashMap<String, String> params = FieldUtils.mapOf("hadiah", hadiah);
        encrypted = true;
        send("tukarHadiah", params, alertDialogHelper, requestCallback);
    }

    public TransactionRequest(String downline, String markup, EditDownlineActivity activity, AlertDialogHelper alertDialogHelper, RequestCallback requestCallback) {
        super(activity);
        HashMap<String, String> params = ViewInflater.mapOf("downline", downline, "markup", markup);
        encrypted = true;
        send("updateDownline", params, alertDialogHelper, requestCallback);
    }

    /**
     * Both branches send menuid=transactionId and nama=msg. requestType 8 adds tujuanid=id, and
     * any other value adds list_id=id.
     */
    public TransactionRequest(String transactionId, String id, String msg, Context context, AlertDialogHelper alertDialogHelper, ResponseListener responseListener, int requestType) {
        super(context);
        switch (requestType) {
            case 8:
                HashMap<String, String> params = ViewInflater.mapOf("menuid", transactionId, "tujuanid", id);
                params.put("nama", msg);
                encrypted = true;
                send("updateResellerNomorTujuan", params, alertDialogHelper, responseListener);
                break;
            default:
                params = ViewInflater.mapOf("menuid", transactionId, "list_id", id);
                params.put("nama", msg);
                encrypted = true;
                send("updateKolektifList", params, alertDialogHelper, responseListener);
        }
    }

    public TransactionRequest(String nomor, String nama, String nomor_id, String list_id, Context context, AlertDialogHelper alertDialogHelper, KolektifFormResponseListener resultCallback) {
        super(context);
        // Fields are filled by position: nomor goes to nomor_id, nama to list_id, nomor_id to nama
        // and list_id to nomor.
        HashMap<String, String> params = ViewInflater.mapOf("nomor_id", nomor, "list_id", nama);
        params.put("nama", nomor_id);
        params.put("nomor", list_id);
        encrypted = true;
        send("updateKolektifListNomor", params, alertDialogHelper, resultCallback);
    }

    public TransactionRequest(String nominal, String sisaTransfer, String oldIdDownline, int metode, int idDownline, Context context, AlertDialogHelper alertDialogHelper, ActionRunner actionRunner) {
        super(context);
        // Arguments map by position: nominal goes to downline, sisaTransfer to nominal, idDownline
        // to force_transfer and metode to auth_type. oldIdDownline is the value encrypted into
        // transfer_auth.
        HashMap<String, String> params = ViewInflater.mapOf("downline", nominal, "nominal", sisaTransfer);
        params.put("force_transfer", String.valueOf(idDownline));
        params.put("auth_type", String.valueOf(metode));

        try {
            String encryptedAuth = ActivityHelper.encryptRsa(Tools.encodeToString(oldIdDownline.getBytes()), AnalyticsHelper.getEncryptionKey(context));
            params.put("transfer_auth", encryptedAuth);
        } catch (Exception e) {
            // Unlike register, an encryption failure here is recorded and reported, and
            // transferSaldo is still sent, without transfer_auth.
            CrashReporter.getInstance().recordException(e);
            AppUtils.reportError(context, "TransaksiRequest EncryptRSA()", e);
        }

        timeout = 15 * 1000;
        encrypted = true;
        // Only the transfer and purchase constructors in this class set retry to "0" and
        // maxRetries to 0.
        retry = "0";
        maxRetries = 0;
        send("transferSaldo", params, alertDialogHelper, actionRunner);
    }

    public TransactionRequest(String kodeProduk, String kode, String menuId, String pin, String nomor, int provider, String metode, int jenisTrx, int id, int tujuan, int listener, Context context, AlertDialogHelper alertDialogHelper, TransactionResponseListener responseListener) {
        super(context);
        // Several int arguments are sent as strings under other names: provider as auth_type, id
        // as tipeproduk, tujuan as forcetrx and listener as waittrx. pin is sent as tujuan, and
        // nomor is encrypted into transaksi_auth.
        HashMap<String, String> params = ViewInflater.mapOf("kodeproduk", kodeProduk, "kodeproduk2", kode);
        params.put("menuid", menuId);
        params.put("tujuan", pin);
        params.put("metode", String.valueOf(metode));
        params.put("jenistrx", String.valueOf(jenisTrx));
        params.put("tipeproduk", String.valueOf(id));
        params.put("forcetrx", String.valueOf(tujuan));
        params.put("waittrx", String.valueOf(listener));
        params.put("auth_type", String.valueOf(provider));

        try {
            String encryptedAuth = ActivityHelper.encryptRsa(Tools.encodeToString(nomor.getBytes()), AnalyticsHelper.getEncryptionKey(context));
            params.put("transaksi_auth", encryptedAuth);
        } catch (Exception e) {
            // As with the transfer, an encryption failure is recorded and reported, and transaksi
            // is still sent without transaksi_auth.
            CrashReporter.getInstance().recordException(e);
            AppUtils.reportError(context, "TransaksiRequest EncryptRSA()", e);
        }

        timeout = 60 * 1000;
        encrypted = true;
        retry = "0";
        maxRetries = 0;
        send("transaksi", params, alertDialogHelper, responseListener);
    }
}
