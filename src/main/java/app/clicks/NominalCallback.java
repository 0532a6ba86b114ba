/*
 * Handles transaction results for NewTransaksiNominalActivity, with mode fixed at construction.
 * Mode 0 either shows TagihanFragment or closes the screen, depending on the product's
 * jenisproduk. Any other mode stores the returned product and operator on the activity and shows
 * InquiryDialogFragment.
 */
package app.clicks;

import app.listeners.ResultListener;
import app.transaksi.ui.InquiryDialogFragment;
import app.transaksi.ui.TagihanFragment;

import com.m23.cashpoin3.activity.transaksi.NewTransaksiNominalActivity;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;

public final class NominalCallback implements ResultListener {
    public final int mode;
    public final NewTransaksiNominalActivity activity;

    public NominalCallback(NewTransaksiNominalActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onResult(int resultCode, String idTrx, String saldo, String message, ProductModel product, OperatorModel operatorModel) {
        switch (this.mode) {
            case 0:
                NewTransaksiNominalActivity activity = this.activity;
                // Products with jenisproduk 3 never finish here: code 1 shows TagihanFragment, and
                // any other code, 2 included, leaves the screen open.
                if (activity.product.getJenisproduk() == 3) {
                    if (resultCode == 1) {
                        TagihanFragment tagihanFragment = TagihanFragment.newInstance(activity.nomorTujuan, idTrx, saldo, message, activity.menu.getNama(), activity.product.getKodepproduk());
                        activity.showFragment(
                                tagihanFragment,
                                activity.menu.getNama());
                    }
                } else {
                    // For other products, code 2 keeps the screen; code 0, 1 or any other finishes
                    // it.
                    if (resultCode != 2) {
                        activity.finish();
                    }
                }
                return;
            default:
                NewTransaksiNominalActivity activity2 = this.activity;
                if (resultCode == 1) {
                    // These overwrite the activity's own values, so a later mode 0 result tests
                    // jenisproduk on this product.
                    activity2.product = product;
                    activity2.operator = operatorModel;
                    InquiryDialogFragment inquiryDialogFragment = InquiryDialogFragment.newInstance(activity2.nomorTujuan, idTrx, saldo, message, activity2.menu.getNama());
                    activity2.showFragment(
                            inquiryDialogFragment,
                            activity2.menu.getNama());
                }
                return;
        }
    }
}
