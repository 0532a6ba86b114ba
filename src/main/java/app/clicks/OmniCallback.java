/*
 * Starts a payment for TransaksiOmniActivity once a payment method is picked, and shows
 * TagihanFragment for the transaction result.
 */
package app.clicks;

import app.dialog.PaymentMethodListener;
import app.listeners.ResultListener;
import app.transaksi.ui.TagihanFragment;

import com.m23.cashpoin3.activity.transaksi.TransaksiOmniActivity;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;

import transaction.PaymentTransaction;

public final class OmniCallback implements ResultListener, PaymentMethodListener {
    public final TransaksiOmniActivity activity;

    public OmniCallback(TransaksiOmniActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPaymentMethodSelected(PaymentMethodModel paymentMethodModel) {
        TransaksiOmniActivity activity = this.activity;
        // The product is passed as the string form of kategoriMenu.getProduk(). The new
        // PaymentTransaction replaces any earlier presenter and then shows its own PIN dialog,
        // with the success dialog turned off.
        activity.presenter = new PaymentTransaction(activity.nomorTujuan, String.valueOf(activity.kategoriMenu.getProduk()), activity.kategoriMenu, paymentMethodModel, 6, 24, 1, activity);
        PaymentTransaction paymentTransaction = activity.presenter;
        paymentTransaction.showSuccessDialog = Boolean.FALSE;
        paymentTransaction.showPinDialog();
    }

    // RESULT LISTENER IMPLEMENTATION
    @Override
    public final void onResult(int i, String str, String str2, String str3, ProductModel productModel, OperatorModel operatorModel) {
        TransaksiOmniActivity activity = this.activity;
        // Every result code, 2 included, opens TagihanFragment. It reads activity.nomor, not the
        // nomorTujuan the payment was built with.
        activity.showFragment(TagihanFragment.newInstance(activity.nomor, str, str2, str3, activity.kategoriMenu.getNama(), activity.kategoriMenu.getProduk()), activity.kategoriMenu.getNama());
    }
}
