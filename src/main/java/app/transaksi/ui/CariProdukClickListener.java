/*
 * Validates the destination number typed into a NomorProdukFragment2 and starts a payment
 * transaction for it (action 0); any other action code goes to the fragment's contactPicker. The
 * host is cast to TransaksiPpobCariProdukActivity, so this listener works only inside that
 * activity.
 */
package app.transaksi.ui;

import android.view.View;

import com.m23.cashpoin3.activity.transaksi.TransaksiPpobCariProdukActivity;

import app.callback.RequestCallback;
import app.util.FieldUtils;
import transaction.PaymentTransaction;
import auth.AuthResult;

public final class CariProdukClickListener implements View.OnClickListener {

    public final NomorProdukFragment2 host;
    public final int action;

    public CariProdukClickListener(NomorProdukFragment2 host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Proceeds when FieldUtils.textLength reports at least 4 for the input layout. A
                // reported length of 3 takes the else branch and shows the error on the layout
                // instead.
                if (host.inputLayout.getEditText().getText() == null || (FieldUtils.textLength(host.inputLayout)) >= 4) {
                    NomorProdukHost listener = host.host;
                    String nomor = String.valueOf(host.inputLayout.getEditText().getText());

                    TransaksiPpobCariProdukActivity activity = (TransaksiPpobCariProdukActivity) listener;
                    // The number is stored and the transaction built only when this static check
                    // on the activity and its current product returns true; otherwise the click
                    // does nothing.
                    if (androidx.appcompat.widget.c0_2.b(activity, activity.produk)) {
                        activity.nomor = nomor;
                        activity.request = new PaymentTransaction(nomor, activity.produk, activity.menu, null, 5, 0, 0, activity);
                        activity.request.submitTransaction(new AuthResult(3), new RequestCallback(activity, 24, nomor));
                    }
                } else {
                    host.inputLayout.setError("Nomor Tujuan minimal 4 Digit");
                }
                break;

            default:
                host.contactPicker.h();
                break;

        }
    }
}
