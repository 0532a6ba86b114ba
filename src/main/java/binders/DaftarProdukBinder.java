package binders;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.DaftarProdukActivity;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.models.responses.ProductResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

import app.alert.AlertDialogHelper;
import app.callback.DialogOptionListener;
import app.ui.tasks.UiTask;
import listener.ResponseListener;
import listeners.ItemListener;

/**
 * One listener class for three screens, told apart by kind:
 * 28 - the reply of daftarProduk for DaftarProdukActivity (the price list);
 * 29 - the owner of the downline rows of DownlineListActivity (showOptions on a row tap);
 * 30 - the edit-price dialog (DialogViews) over CetakActivity, whose host is a CetakHost.
 * activity and host are the same target under the two names its users read.
 */
public final class DaftarProdukBinder implements ResponseListener, ItemListener {

    public final int kind;
    public final Object activity;
    public final Object host;

    public DaftarProdukBinder(int kind, Object target) {
        this.kind = kind;
        this.activity = target;
        this.host = target;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (kind) {
            case 28:
                DaftarProdukActivity daftarProdukActivity = (DaftarProdukActivity) activity;
                try {
                    // Rows come grouped by operator; each new operator starts with a header row.
                    ProductResponse productResponse = new ProductResponse(response, daftarProdukActivity, 0);
                    if ((Boolean) productResponse.o) {
                        daftarProdukActivity.runOnUiThread(new UiTask(this, 1, productResponse));
                    } else {
                        new AlertDialogHelper(R.drawable.alert_image, daftarProdukActivity, daftarProdukActivity.getString(R.string.gagal_mengambil_produk), (String) productResponse.p);
                    }
                } catch (Exception e) {
                    AppUtils.logError(daftarProdukActivity, "DaftarProdukActivity DaftarProdukRequest()", e);
                    new AlertDialogHelper(R.drawable.alert_image, daftarProdukActivity, daftarProdukActivity.getString(R.string.terjadi_kesalahan), daftarProdukActivity.getString(R.string.gagal_mengambil_produk));
                }
                return;
            default:
                // The other kinds send no request.
                return;
        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError error) {
        switch (kind) {
            case 28:
                DaftarProdukActivity daftarProdukActivity = (DaftarProdukActivity) activity;
                new AlertDialogHelper(R.drawable.alert_image, daftarProdukActivity, daftarProdukActivity.getString(R.string.server_gagal), daftarProdukActivity.getString(R.string.koneksi_coba_lagi));
                return Boolean.TRUE;
            default:
                return Boolean.FALSE;
        }
    }

    /**
     * Kind 29: the options of one downline, in the order DialogOptionListener kind 0 reads them:
     * 0 edit, 1 transfer saldo, 2 switch the agent off or on.
     */
    public final void showOptions(UserModel user) {
        Activity downlineListActivity = (Activity) activity;
        CharSequence[] options = new CharSequence[]{
                downlineListActivity.getString(R.string.edit_downline),
                downlineListActivity.getString(R.string.transfer_saldo),
                user.getAktif() ? "Nonaktifkan Agen" : "Aktifkan Agen"};
        new MaterialAlertDialogBuilder(downlineListActivity)
                .setTitle(user.getNama())
                .setItems(options, new DialogOptionListener(this, user, 0))
                .show();
    }
}
