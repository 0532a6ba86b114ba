/*
 * Handles the two buttons of a transaction confirmation alert whose DialogTask state is an
 * AlertDialogHelper holding a TransactionDialogCallback as its listener. Kind 0 passes the
 * transaction response on to PIN verification through PaymentTransaction.verifyPin. Any other kind
 * reports the response fields straight to the waiting callback. Either way the alert is dismissed
 * afterwards, also when no listener was set.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import com.m23.cashpoin3.models.responses.TransactionResponse;

import app.alert.AlertDialogHelper;
import transaction.PaymentTransaction;
import transaction.TransactionDialogCallback;
import transaction.TransactionResponseListener;

public final class ConfirmClickListener implements View.OnClickListener {

    /**
     * Selects the branch of onClick: 0 leads to PIN verification, and any other value leads to the
     * direct result.
     */
    public final int kind;
    /**
     * Its state must be an AlertDialogHelper, because both branches cast it without a check;
     * another state type throws ClassCastException on click.
     */
    public final DialogTask target;

    public ConfirmClickListener(DialogTask dialogTask, int i) {
        this.kind = i;
        this.target = dialogTask;
    }

    public final void onClick(View view) {
        int i = this.kind;
        DialogTask dialogTask = this.target;
        switch (i) {
            case 0:
                // The listener is cast to TransactionDialogCallback, which bundles the response,
                // its own kind, and a TransactionResponseListener carrying the pending transaction
                // and its callback.
                TransactionDialogCallback kolektifListener = (TransactionDialogCallback) ((AlertDialogHelper) dialogTask.state).listener;
                if (kolektifListener != null) {
                    TransactionDialogCallback transactionDialogCallback = (TransactionDialogCallback) kolektifListener;
                    int i2 = transactionDialogCallback.kind;
                    TransactionResponse transactionResponse = transactionDialogCallback.response;
                    TransactionResponseListener transactionResponseListener = transactionDialogCallback.listener;
                    // Every case, default included, makes the same verifyPin call, so the
                    // callback's kind does not change what happens here.
                    switch (i2) {
                        case 1:
                            PaymentTransaction.verifyPin(transactionResponseListener.transaction, transactionResponse, transactionResponseListener.callback);
                            break;
                        case 2:
                            PaymentTransaction.verifyPin(transactionResponseListener.transaction, transactionResponse, transactionResponseListener.callback);
                            break;
                        case 3:
                            PaymentTransaction.verifyPin(transactionResponseListener.transaction, transactionResponse, transactionResponseListener.callback);
                            break;
                        case 4:
                            PaymentTransaction.verifyPin(transactionResponseListener.transaction, transactionResponse, transactionResponseListener.callback);
                            break;
                        default:
                            PaymentTransaction.verifyPin(transactionResponseListener.transaction, transactionResponse, transactionResponseListener.callback);
                            break;
                    }
                }
                ((Dialog) ((AlertDialogHelper) dialogTask.state).dialog).dismiss();
                return;
            default:
                TransactionDialogCallback kolektifListener2 = (TransactionDialogCallback) ((AlertDialogHelper) dialogTask.state).listener;
                if (kolektifListener2 != null) {
                    TransactionDialogCallback transactionDialogCallback2 = (TransactionDialogCallback) kolektifListener2;
                    int i3 = transactionDialogCallback2.kind;
                    TransactionResponse transactionResponse2 = transactionDialogCallback2.response;
                    TransactionResponseListener transactionResponseListener2 = transactionDialogCallback2.listener;
                    // As in kind 0, every case makes the same call: the callback gets the status,
                    // the customer number cast to String, saldo, idTrx, product and operator, in
                    // that order.
                    switch (i3) {
                        case 1:
                            transactionResponseListener2.callback.onResult(transactionResponse2.status, (String) transactionResponse2.customerNumber, transactionResponse2.saldo, transactionResponse2.idTrx, transactionResponse2.product, transactionResponse2.operator);
                            break;
                        case 2:
                            transactionResponseListener2.callback.onResult(transactionResponse2.status, (String) transactionResponse2.customerNumber, transactionResponse2.saldo, transactionResponse2.idTrx, transactionResponse2.product, transactionResponse2.operator);
                            break;
                        case 3:
                            transactionResponseListener2.callback.onResult(transactionResponse2.status, (String) transactionResponse2.customerNumber, transactionResponse2.saldo, transactionResponse2.idTrx, transactionResponse2.product, transactionResponse2.operator);
                            break;
                        case 4:
                            transactionResponseListener2.callback.onResult(transactionResponse2.status, (String) transactionResponse2.customerNumber, transactionResponse2.saldo, transactionResponse2.idTrx, transactionResponse2.product, transactionResponse2.operator);
                            break;
                        default:
                            transactionResponseListener2.callback.onResult(transactionResponse2.status, (String) transactionResponse2.customerNumber, transactionResponse2.saldo, transactionResponse2.idTrx, transactionResponse2.product, transactionResponse2.operator);
                            break;
                    }
                }
                ((Dialog) ((AlertDialogHelper) dialogTask.state).dialog).dismiss();
                return;
        }
    }
}
