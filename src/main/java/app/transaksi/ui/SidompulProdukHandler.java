/*
 * Serves PilihHvcProdukFragment as both list click handler and dismiss callback. A dismiss hands
 * the fragment's checkItems to its produkAdapter. An item click either loads details for a model
 * that has a product code, or passes the model straight to bayarSidompul on the host
 * TransaksiSidompulActivity.
 */
package app.transaksi.ui;

import android.support.v4.media.b_2;
import app.api.ApiRequest2;
import app.dialog.DismissCallback;
import results.HistoryResultCallback;
import app.items.ListItem;
import app.listeners.ProdukSelectionHost;
import app.listeners.ListHost;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.transaksi.TransaksiSidompulActivity;
import com.m23.cashpoin3.models.objects.sidompul.SidompulProdukModel;

import java.util.ArrayList;

public final class SidompulProdukHandler implements ListHost, DismissCallback {
    public final PilihHvcProdukFragment fragment;

    public SidompulProdukHandler(PilihHvcProdukFragment pilihHvcProdukFragment) {
        this.fragment = pilihHvcProdukFragment;
    }

    @Override // app.dialog.DismissCallback
    public final void onDismiss() {
        ArrayList arrayList = this.fragment.checkItems;
        // With no checkItems the adapter is left as it is.
        if (arrayList != null) {
            this.fragment.produkAdapter.setPendingList(arrayList).filter("");
        }
    }

    @Override // app.list.ListHost
    public final void onItemClick(ListItem listItem) {
        ProdukSelectionHost listActionHost = this.fragment.listener;
        SidompulProdukModel sidompulProdukModel = (SidompulProdukModel) listItem.data;
        // The fragment's listener must be a TransaksiSidompulActivity and the item's data must be
        // a SidompulProdukModel, otherwise the casts throw.
        TransaksiSidompulActivity transaksiSidompulActivity = (TransaksiSidompulActivity) listActionHost;
        transaksiSidompulActivity.getClass();
        if (sidompulProdukModel.getKodeproduk() != null) {
            // The loading dialog is created first and then handed, along with the activity and the
            // model, to the HistoryResultCallback that receives the ApiRequest2 outcome.
            b_2 loadingDialog = new b_2(R.drawable.ic_sand_clock, transaksiSidompulActivity, "Mengambil Produk", "Mohon Tunggu, Sedang Mengambil Detail Produk...");
            new ApiRequest2(sidompulProdukModel.getKodeproduk(), transaksiSidompulActivity.menu.getType(), transaksiSidompulActivity.menu.getId(), transaksiSidompulActivity, transaksiSidompulActivity.controller, new HistoryResultCallback(transaksiSidompulActivity, loadingDialog, sidompulProdukModel, 21));
        } else {
            transaksiSidompulActivity.bayarSidompul(sidompulProdukModel);
        }
    }
}
