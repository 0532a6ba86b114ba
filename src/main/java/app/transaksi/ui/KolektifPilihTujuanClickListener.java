/*
 * Handles the three buttons of KolektifPilihTujuanFragment's number list. Action 0 checks every
 * shown number and action 1 unchecks them, each keeping the adapter's full list in step. Any other
 * code confirms the checked numbers with the host activity, which is cast to NewTransaksiKolektif.
 * All three branches do nothing while the fragment has no adapter yet.
 */
package app.transaksi.ui;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import app.adapters.KolektifListAdapter;
import app.alert.AlertDialogHelper;
import app.callback.RequestCallback;
import androidx.core.content.ContextCompat;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiKolektif;
import com.m23.cashpoin3.models.objects.KolektifListNomorModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class KolektifPilihTujuanClickListener implements View.OnClickListener {

    public final KolektifPilihTujuanFragment owner;
    public final int action;
    public KolektifPilihTujuanClickListener(KolektifPilihTujuanFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                KolektifPilihTujuanFragment fragment = owner;
                KolektifListAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    // Each visible model is flagged, then its equal entry in allItems is flagged
                    // too. This keeps the full list in step with the visible one, so the check
                    // state carries across changes to what is shown.
                    Iterator<KolektifListNomorModel> it = ((ArrayList<KolektifListNomorModel>) adapter.items).iterator();
                    while (it.hasNext()) {
                        KolektifListNomorModel model = it.next();
                        model.setChecked(true);
                        // If the model cannot be found in allItems, indexOf gives -1 and the
                        // lookup throws. The catch logs the error and the loop moves on, so one
                        // missing entry does not stop the rest from being checked.
                        try {
                            ((KolektifListNomorModel) adapter.allItems.get(adapter.allItems.indexOf(model))).setChecked(true);
                        } catch (Exception e) {
                            Log.e("TransaksiKolektifPilihTujuanListAdapter", "checkAll: ", e);
                        }
                    }
                    // A single refresh after the loop redraws every row at once, rather than one
                    // notification per item.
                    adapter.notifyDataSetChanged();
                }
                break;
            case 1:
                fragment = owner;
                adapter = fragment.adapter;
                if (adapter != null) {
                    // Same walk as the check-all branch, but it clears the flag in both the
                    // visible list and allItems.
                    Iterator<KolektifListNomorModel> it2 = ((ArrayList<KolektifListNomorModel>) adapter.items).iterator();
                    while (it2.hasNext()) {
                        KolektifListNomorModel model2 = it2.next();
                        model2.setChecked(false);
                        try {
                            ((KolektifListNomorModel) adapter.allItems.get(adapter.allItems.indexOf(model2))).setChecked(false);
                        } catch (Exception e2) {
                            Log.e("TransaksiKolektifPilihTujuanListAdapter", "uncheckAll: ", e2);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                fragment = owner;
                adapter = fragment.adapter;
                if (adapter != null) {
                    // With at least one number checked, a confirmation dialog is shown. With none
                    // checked, a warning dialog asks the user to pick at least one number.
                    if (adapter.getCheckedItems().size() > 0) {
                        KolektifPilihTujuanHost host = fragment.host;
                        ArrayList<KolektifListNomorModel> items = owner.adapter.getCheckedItems();

                        NewTransaksiKolektif activity = (NewTransaksiKolektif)host;

                        // The count is stored as text before the dialog appears. For example,
                        // three checked numbers give tujuanCount "3". The dialog names the
                        // activity's current product and passes the checked list to
                        // RequestCallback with action 12.
                        activity.tujuanCount = String.valueOf(items.size());
                        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.info_image);
                        String format = String.format("Lanjutkan transaksi produk %1$s pada list yang dipilih?", activity.product.getNamaproduk());
                        new AlertDialogHelper(activity, drawable, format, "Konfirmasi",
                                new RequestCallback(activity, 12, items));
                    } else {
                        new AlertDialogHelper(owner.context, R.drawable.warning_image, R.string.tidak_ada_nomor, R.string.silahkan_pilih_minimal_1_nomor_tujuan);
                    }
                }
                break;

        }
    }
}
