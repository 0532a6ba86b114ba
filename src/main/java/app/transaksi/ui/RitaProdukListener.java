/*
 * Serves RitaProdukFragment in three roles. As response listener, it stores the parsed products on
 * the fragment and loads them, or shows the server's message when the reply reports failure. As
 * list host, it passes a tapped product, a Digipos operator built for the activity and a request
 * callback to c0_2, then calls f(). As dismiss callback, it filters the product adapter again with
 * the chosen categories.
 */
package app.transaksi.ui;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.transaksi.TransaksiRitaActivity;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.rita.RitaProdukKategoriModel;
import com.m23.cashpoin3.models.objects.rita.RitaProdukModel;
import com.m23.cashpoin3.models.responses.RitaProdukResponse;
import com.m23.cashpoin3.utils.AppUtils;

import app.callback.RequestCallback;
import crash.CrashReporter;
import app.dialog.DismissCallback;
import app.items.ListItem;
import app.listeners.ListHost;
import listener.ResponseListener;
import app.alert.AlertDialogHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public final class RitaProdukListener implements ListHost, ResponseListener, DismissCallback {
    public final RitaProdukFragment fragment;

    public RitaProdukListener(RitaProdukFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        final RitaProdukFragment f = fragment;

        try {
            final RitaProdukResponse responses = new RitaProdukResponse(response, f.context);

            // success is unboxed from a cast, so a null value throws and ends in the generic error
            // dialog.
            if ((Boolean) responses.success) {
                f.produks = responses.ritaProduk;
                RitaProdukKategoriModel.getSection(f.produks);
                f.loadProduk();
            } else {
                new AlertDialogHelper(R.drawable.alert_image, f.context, "Gagal Mengambil Produk", (String) responses.message);
            }
        } catch (Exception ex) {
            // The exception goes to both the crash reporter and the app log before the dialog is
            // shown.
            CrashReporter.getInstance().recordException(ex);
            AppUtils.logException(f.context, "TransaksiPilihProdukSidompulFragment GetSidompulProdukRequest()", ex);
            new AlertDialogHelper(f.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
        }
    }

    @Override
    public void onItemClick(ListItem item) {
        final RitaProdukFragment f = fragment;
        // item.data must be a RitaProdukModel and f.listener a TransaksiRitaActivity, or these
        // casts throw.
        final RitaProdukModel produk = (RitaProdukModel) item.data;
        final TransaksiRitaActivity activity = (TransaksiRitaActivity) f.listener;

        new androidx.appcompat.widget.c0_2(produk, OperatorModel.newDigiposOperator(activity), activity,
                new RequestCallback(activity, 26, produk)).f();
    }

    @Override
    public void onDismiss() {
        final RitaProdukFragment f = fragment;
        final ArrayList filterKategori = f.filterItems;

        // Runs the adapter's filter built from the chosen categories with an empty text. A null
        // category list skips filtering entirely.
        if (filterKategori != null) {
            f.produkAdapter.createFilter(filterKategori).filter("");
        }
    }

    @Override
    public Boolean onErrorResponse(VolleyError error) {
        // Network errors return false and show nothing to the user.
        return false;
    }
}
