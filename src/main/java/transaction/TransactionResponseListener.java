/*
 * Handles the JSON reply to a PaymentTransaction submission. onResponse calls a() on the loading
 * dialog and wraps the reply in c0_2. When that wrapper's o flag is true, it takes one of three
 * routes: reply code 19 offers a resend; with no payment method, or one whose id is "-1", it shows
 * a dialog chosen by the transaction status, each wired to a TransactionDialogCallback; any other
 * method opens PaymentDetailActivity and finishes the current activity. handleKolektifResponse
 * parses a NoticeResponse and mostly reports straight to the ResultListener. Exceptions in either
 * method are logged and reported to CrashReporter. TransactionDialogCallback reads the transaction
 * and callback fields.
 */
package transaction;

import app.alert.AlertDialogHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.media.b_2;

import androidx.appcompat.widget.c0_2;
import androidx.recyclerview.widget.r1_2;

import app.clicks.CallbackDispatcher;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.PaymentDetailActivity;
import com.m23.cashpoin3.models.objects.PaymentModel;
import com.m23.cashpoin3.models.responses.ModelResponse;
import com.m23.cashpoin3.models.responses.NoticeResponse;
import com.m23.cashpoin3.models.responses.TransactionResponse;
import com.m23.cashpoin3.utils.AppUtils;


import crash.CrashReporter;

import app.dialog.ErrorRetryListener;

import androidx.core.content.ContextCompat;

import listener.ResponseListener;
import app.listeners.ResultListener;

import org.json.JSONObject;

public final class TransactionResponseListener implements ResponseListener {
    public final PaymentTransaction transaction;

    @Override
    public final void onResponse(JSONObject response) {
        // Local copies of the loading dialog and transaction used by the branches below.
        b_2 loadingDialog = this.loadingDialog;
        PaymentTransaction paymentTransaction = this.transaction;
        try {
            loadingDialog.a();
            c0_2 baseResponse = new c0_2(response, transaction.context);
            // A false o flag skips all routes and shows the p text in a failure dialog.
            if ((Boolean) baseResponse.o) {
                int code = baseResponse.m;
                Context context = transaction.context;
                // 19: duplicate transaction, offer to resend it
                if (code == 19) {
                    try {
                        // The dialog shows the reply message under the transaksi_double string,
                        // with kind 0.
                        TransactionResponse transactionResponse = new TransactionResponse(response, context);
                        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.info_image);

                        String string = context.getString(R.string.transaksi_double);
                        Object message = transactionResponse.message;
                        AlertDialogHelper alertDialogHelper =
                                new AlertDialogHelper(context, drawable, (String) message, string, new TransactionDialogCallback(this, transactionResponse, 0));
                    } catch (Exception e) {
                        CrashReporter.getInstance().report(e);
                        AppUtils.logError(context, "TransaksiController resendTransaksiDialog()", e);
                    }
                } else if (paymentTransaction.paymentMethod == null || paymentTransaction.paymentMethod.getId().equals("-1")) {
                    TransactionResponse transactionResponse2 = new TransactionResponse(response, context);
                    int i = transactionResponse2.status;
                    // default sits among the cases but only matches unlisted statuses. For
                    // example, status 4 shows "Status Unknown: 4" with a kind-6 callback offering
                    // retry.
                    switch (i) {
                        case 0:
                            AlertDialogHelper alertDialogHelper2 =
                                    new AlertDialogHelper(transaction.context, R.drawable.ic_sand_clock, "Belum Proses", (String) transactionResponse2.message, new TransactionDialogCallback(this, transactionResponse2, 1));
                            break;
                        case 1:
                            TransactionDialogCallback transactionDialogCallback2 = new TransactionDialogCallback(this, transactionResponse2, 2);
                            // With status 5 or showSuccessDialog false, the result is reported
                            // directly with code i, which is 1 here, and no success dialog is
                            // shown.
                            if (paymentTransaction.status == 5 || !paymentTransaction.showSuccessDialog.booleanValue()) {
                                this.callback.onResult(i, (String) transactionResponse2.message, transactionResponse2.saldo, transactionResponse2.idTrx, transactionResponse2.product, transactionResponse2.operator);
                                break;
                            } else {
                                AlertDialogHelper alertDialogHelper3 =
                                        new AlertDialogHelper(transaction.context, R.drawable.ic_check, "Transaksi Berhasil", (String) transactionResponse2.message, transactionDialogCallback2);
                                break;
                            }
                        // Statuses 2 and 3 share one failure dialog built without a callback
                        // object.
                        case 2:
                        case 3:
                            AlertDialogHelper alertDialogHelper4 =
                                    new AlertDialogHelper(R.drawable.alert_image, context, "Transaksi Gagal", (String) transactionResponse2.message);
                            break;
                        default:
                            AlertDialogHelper alertDialogHelper5 =
                                    new AlertDialogHelper(transaction.context, R.drawable.alert_image, "Status Unknown: " + i, (String) transactionResponse2.message, (ErrorRetryListener) new TransactionDialogCallback(this, transactionResponse2, 6));
                            break;
                        // Statuses 5, 8 and 23 each show a processing-style dialog, with callback
                        // kinds 3, 4 and 5 respectively.
                        case 5:
                            AlertDialogHelper alertDialogHelper6 =
                                    new AlertDialogHelper(transaction.context, R.drawable.ic_sand_clock, "Sedang Diproses", "Transaksi Berhasil Terkirim Dan Sedang Dalam Proses", new TransactionDialogCallback(this, transactionResponse2, 3));
                            break;
                        case 8:
                            AlertDialogHelper alertDialogHelper7 =
                                    new AlertDialogHelper(transaction.context, R.drawable.ic_sand_clock, "Pending", "Transaksi Pending", new TransactionDialogCallback(this, transactionResponse2, 4));
                            break;
                        case 23:
                            AlertDialogHelper alertDialogHelper8 =
                                    new AlertDialogHelper(transaction.context, R.drawable.ic_sand_clock, "Transaksi Diproses", (String) transactionResponse2.message, new TransactionDialogCallback(this, transactionResponse2, 5));
                            break;
                    }
                } else {
                    // The reply is parsed with ModelResponse variant 4, whose model must be a
                    // PaymentModel; its id becomes the "paymentid" extra.
                    ModelResponse SaldoResponse = new ModelResponse(response, context, 4);
                    Intent intent = new Intent(context, PaymentDetailActivity.class);
                    intent.putExtra("paymentid", String.valueOf(((PaymentModel) SaldoResponse.model).getId()));
                    context.startActivity(intent);
                    // context must be an Activity here. The current screen is finished once the
                    // detail screen starts, and the ResultListener is not called on this route.
                    Activity activity = (Activity) context;
                    activity.finish();

                }
            } else {
                // The failure dialog pairs the p text with an r1_2 built with 2 and the c0_2
                // wrapper.
                AlertDialogHelper alertDialogHelper9 =
                        new AlertDialogHelper(transaction.context, R.drawable.alert_image, "Transaksi Gagal", (String) baseResponse.p, new r1_2(this, 2, baseResponse));
            }
            return;
        } catch (Exception exception) {
            this.loadingDialog.a();
            AppUtils.logError(transaction.context, "TransaksiController TransaksiRequest()", exception);
            exception.printStackTrace();
            CrashReporter.getInstance().report(exception);
            AlertDialogHelper alertDialogHelper10 =
                    new AlertDialogHelper(transaction.context, R.drawable.alert_image, "Gagal Memproses", "Gagal Mengirim Transaksi, Coba Beberapa Saat Lagi", new CallbackDispatcher(12, this));
        }
    }

    /**
     * Parses the reply as a NoticeResponse variant 4 instead of c0_2. It shows a dialog only when
     * the reply fails with m equal to 502; every other outcome goes straight to the
     * ResultListener.
     */
    public final void handleKolektifResponse(JSONObject response) {
        b_2 loadingDialog = this.loadingDialog;
        PaymentTransaction paymentTransaction = this.transaction;
        try {

            loadingDialog.a();
            NoticeResponse kolektifResponse = new NoticeResponse(response, paymentTransaction.context, 4);
            if (!(Boolean) kolektifResponse.success) {
                // For a failure with any m other than 502, code 2 is reported with the reply
                // message, saldo "0" and the reply's idTrx. For 502, a failure dialog with an r1_2
                // built with 1 is shown instead.
                if (kolektifResponse.m != 502) {

                    Object message = kolektifResponse.message;
                    ResultListener resultListener = this.callback;
                    resultListener.onResult(2, (String) message, "0", kolektifResponse.idTrx, null, null);
                } else {
                    AlertDialogHelper alertDialogHelper =
                            new AlertDialogHelper(paymentTransaction.context, R.drawable.alert_image, "Transaksi Gagal", (String) kolektifResponse.message, new r1_2(this, 1, kolektifResponse));
                }
                return;
            }
            // On success, the same JSON is parsed again as a TransactionResponse for status,
            // message, saldo, product and operator, but the id reported comes from the
            // NoticeResponse.
            TransactionResponse transactionResponse = new TransactionResponse(response, paymentTransaction.context);

            String str2 = kolektifResponse.idTrx;
            ResultListener resultListener2 = this.callback;
            resultListener2.onResult(transactionResponse.status, (String) transactionResponse.message, transactionResponse.saldo, str2, transactionResponse.product, transactionResponse.operator);
        } catch (Exception exception) {
            CrashReporter.getInstance().report(exception);
            this.loadingDialog.a();
            AppUtils.logError(paymentTransaction.context, "TransaksiController KolektifRequest()", exception);
            exception.printStackTrace();
            // A parse failure is reported as code 2 with a fixed message, saldo "0" and a null id.
            this.callback.onResult(2, "Gagal Mengirim Transaksi, Coba Beberapa Saat Lagi", "0", null, null, null);

        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError volleyError) {
        // Only calls a() on the loading dialog and returns false; no result is passed to the
        // ResultListener.
        this.loadingDialog.a();
        return Boolean.valueOf(false);
    }

    /**
     * The loading dialog created by PaymentTransaction; a() is called on it at the start of each
     * response handler and in each catch block.
     */
    public final b_2 loadingDialog;

    /**
     * The caller's listener; TransactionDialogCallback also calls it for success and failure.
     */
    public final ResultListener callback;

    public TransactionResponseListener(PaymentTransaction paymentTransaction, b_2 loadingDialog, ResultListener resultListener) {
        this.transaction = paymentTransaction;
        this.loadingDialog = loadingDialog;
        this.callback = resultListener;

    }

}
