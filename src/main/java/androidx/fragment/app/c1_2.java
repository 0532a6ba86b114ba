package androidx.fragment.app;

import app.callback.CallbackHandler;
import app.clicks.CallbackDispatcher;

import com.m23.cashpoin3.activity.transaksi.NewTransaksiKolektif;
import com.m23.cashpoin3.activity.transaksi.TransaksiVoucherActivity;
import com.m23.cashpoin3.models.objects.KolektifTransaksiModel;
import com.m23.cashpoin3.models.objects.ProductModel;

/**
 * Shows the result of one destination of a collective send on the UI thread, as a row of the
 * screen's KolektifResultFragment. kind 3: the owner is the CallbackHandler of a
 * NewTransaksiKolektif; kind 4: the CallbackDispatcher of a TransaksiVoucherActivity. Code 502
 * (the send was stopped) leaves the screen instead.
 */
public final class c1_2 implements Runnable {

    public final Object owner;
    public final int code;
    public final String idTrx;
    public final String message;
    public final String saldo;
    public final ProductModel product;
    public final int kind;

    public c1_2(Object owner, int code, String idTrx, String message, String saldo, ProductModel product, int kind) {
        this.owner = owner;
        this.code = code;
        this.idTrx = idTrx;
        this.message = message;
        this.saldo = saldo;
        this.product = product;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                NewTransaksiKolektif activity = (NewTransaksiKolektif) ((CallbackHandler) owner).target;
                if (code == 502) {
                    activity.onBackPressed();
                } else if (activity.detailFragment != null) {
                    activity.detailFragment.addItem(new KolektifTransaksiModel(idTrx, String.valueOf(code), message, saldo, product));
                }
                return;
            }
            default: {
                TransaksiVoucherActivity activity = (TransaksiVoucherActivity) ((CallbackDispatcher) owner).target;
                if (code == 502) {
                    activity.onBackPressed();
                } else if (activity.detailFragment != null) {
                    activity.detailFragment.addItem(new KolektifTransaksiModel(idTrx, String.valueOf(code), message, saldo, product));
                }
            }
        }
    }
}
