/*
 * Receives the button events of the dialogs TransactionResponseListener shows and turns them into
 * ResultListener calls or a resend. onSuccess reports code 1 with the response's message, saldo,
 * idTrx, product and operator. onFailure reports code 0 with "0" for saldo and id. retry sets the
 * transaction's state to 1 and reopens the PIN dialog, so the next submitTransaction carries that
 * state. kind stores the number the creating branch passes in, from 0 to 6.
 */
package transaction;

import com.m23.cashpoin3.models.responses.TransactionResponse;

import app.dialog.DialogCallback;
import app.dialog.ErrorRetryListener;
import dialog.FailureListener;
import dialog.SuccessListener;

import app.listeners.ResultListener;

public final class TransactionDialogCallback implements FailureListener, SuccessListener, ErrorRetryListener, DialogCallback {
    public final int kind;
    public final TransactionResponseListener listener;
    public final TransactionResponse response;

    @Override
    public final void onFailure() {
        TransactionResponse transactionResponse = this.response;
        ResultListener resultListener = listener.callback;
        // Failure results carry only the message; saldo and id are the string "0", and product and
        // operator are null.
        resultListener.onResult(0, (String) transactionResponse.message, "0", "0", null, null);
    }

    @Override
    public final void retry() {
        TransactionResponseListener transactionResponseListener = this.listener;
        PaymentTransaction paymentTransaction = transactionResponseListener.transaction;
        // Must be set before the PIN dialog opens, because the PIN confirmation leads to a
        // submission that reads state.
        paymentTransaction.state = 1;
        paymentTransaction.showPinDialog();
    }

    @Override
    public final void onSuccess() {
        TransactionResponseListener transactionResponseListener = this.listener;
        TransactionResponse transactionResponse = this.response;
        ResultListener resultListener = transactionResponseListener.callback;
        resultListener.onResult(1, (String) transactionResponse.message, transactionResponse.saldo, transactionResponse.idTrx, transactionResponse.product, transactionResponse.operator);
    }

    /** OK of the duplicate-transaction question: send it again, forced. */
    @Override
    public final void onConfirm() {
        retry();
    }

    /** Batal of the duplicate-transaction question: report it as not sent. */
    @Override
    public final void onCancel() {
        onFailure();
    }

    public TransactionDialogCallback(TransactionResponseListener listener, TransactionResponse response, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.response = response;
    }
}
