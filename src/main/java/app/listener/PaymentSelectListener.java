package app.listener;

import app.dialog.DialogCallback;

/**
 * Confirm action of the payment-confirmation sheet (KolektifDialog built with a payment method):
 * the sheet's buttons report through DialogCallback, and the OK path ends in selectPaymentMethod.
 */
public interface PaymentSelectListener extends DialogCallback {

    void selectPaymentMethod();
}
