/*
 * Starts a payment for NewTransaksiPrefixInput when a payment method is chosen, and shows
 * InquiryDialogFragment on a code 1 result. Both paths write fields on the activity: first
 * presenter, then product, operator and currentFragment.
 */
package app.clicks;

import app.dialog.PaymentMethodListener;
import app.listeners.ResultListener;
import app.transaksi.ui.InquiryDialogFragment;

import com.m23.cashpoin3.activity.transaksi.NewTransaksiPrefixInput;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;

import transaction.PaymentTransaction;

public final class PrefixPaymentCallback implements ResultListener, PaymentMethodListener {
    public final NewTransaksiPrefixInput input;

    public PrefixPaymentCallback(NewTransaksiPrefixInput input) {
        this.input = input;
    }

    @Override
    public final void onPaymentMethodSelected(PaymentMethodModel paymentMethodModel) {
        NewTransaksiPrefixInput input = this.input;
        // Replaces any earlier presenter. The PIN dialog comes from PaymentTransaction itself,
        // with the success dialog turned off.
        input.presenter = new PaymentTransaction(input.nomorTujuan, input.product, input.menu, paymentMethodModel, 6, 0, 1, input);
        PaymentTransaction paymentTransaction = input.presenter;
        paymentTransaction.showSuccessDialog = Boolean.FALSE;
        paymentTransaction.showPinDialog();
    }

    // RESULT LISTENER IMPLEMENTATION
    @Override
    public final void onResult(int type, String msg, String id, String saldo, ProductModel productModel, OperatorModel operatorModel) {
        // Only code 1 acts; any other code leaves the activity's fields untouched.
        if (type == 1) {
            NewTransaksiPrefixInput input = this.input;
            // These overwrite the activity's values, so a later PrefixInputCallback result on the
            // same activity tests jenisproduk on this product.
            input.product = productModel;
            input.operator = operatorModel;
            InquiryDialogFragment inquiryDialogFragment = InquiryDialogFragment.newInstance(input.nomorTujuan, msg, id, saldo, input.menu.getNama());
            // Set before showFragment posts the change, so it names the new fragment even before
            // the commit takes effect.
            input.currentFragment = inquiryDialogFragment;
            input.showFragment(inquiryDialogFragment, input.menu.getNama());
        }
    }
}
