package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.r1_2;

import com.android.volley.RequestQueue;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.KolektifListNomorModel;

import app.alert.AlertDialogHelper;
import app.callback.DialogOptionListener;
import app.dialog.ClickAction;
import app.dialog.DialogOkClickListener;
import app.dialog.DialogTask;
import app.dialog.KolektifDialog;
import app.transaksi.ui.ResponseHandler;

/**
 * Clicks of kolektif rows (KolektifViewHolder).
 * <ul>
 *   <li>0: the checkbox of a number to send to: its ticked state is stored on the number.</li>
 *   <li>1: the rest of that row: the checkbox is toggled and stored.</li>
 *   <li>2: a saved list in the list sheet: the sheet of its numbers opens (DialogTask 8).</li>
 *   <li>3: the edit button of a saved list: the rename form opens.</li>
 *   <li>4: the delete button of a saved list: a confirmation, then deleteKolektifList.</li>
 * </ul>
 * Kinds 2 to 4 reach the sheet through the adapter's listener, the r1_2 whose n is the sheet's
 * DialogTask (state com.bumptech.glide.f_2) and whose m is the request queue holder.
 */
public final class KolektifClickListener implements View.OnClickListener {

    public final KolektifListAdapter adapter;
    public final KolektifListNomorModel nomor;
    public final KolektifViewHolder holder;
    public final int kind;

    public KolektifClickListener(KolektifListAdapter adapter, KolektifListNomorModel nomor, KolektifViewHolder holder, int kind) {
        this.adapter = adapter;
        this.nomor = nomor;
        this.holder = holder;
        this.kind = kind;
    }

    public KolektifClickListener(KolektifViewHolder holder, int kind) {
        this(null, null, holder, kind);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                nomor.setChecked(holder.checkBox.isChecked());
                return;
            case 1:
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                nomor.setChecked(holder.checkBox.isChecked());
                return;
            default:
        }
        int position = holder.getBindingAdapterPosition();
        ItemListAdapter list = holder.owner;
        if (position == -1 || list.loading) {
            return;
        }
        KolektifListModel kolektif = (KolektifListModel) list.items.get(position);
        r1_2 sheetListener = (r1_2) list.listener;
        com.bumptech.glide.f_2 sheet = (com.bumptech.glide.f_2) ((DialogTask) sheetListener.n).state;
        Context context = (Context) sheet.c;
        switch (kind) {
            case 2: {
                // State of the number sheet: model and listener are the list, extra reports the new
                // number count back to the kolektif screen.
                AlertDialogHelper numbers = new AlertDialogHelper((RequestQueue) null);
                numbers.context = context;
                numbers.model = kolektif;
                numbers.listener = kolektif;
                numbers.holder = sheetListener;
                numbers.extra = new ResponseHandler(3, sheet.d);
                ((Activity) context).runOnUiThread(new DialogTask(8, numbers));
                return;
            }
            case 3:
                new KolektifDialog(false, context, (KategoriMenuModel) sheet.g, kolektif, new ClickAction(13, sheetListener)).execute();
                return;
            default:
                new MaterialAlertDialogBuilder(context)
                        .setTitle("Hapus")
                        .setMessage("Yakin Ingin Menghapus List " + kolektif.getNama())
                        .setNegativeButton("Tidak", new DialogOkClickListener(0, sheetListener))
                        .setPositiveButton("Ya", new DialogOptionListener(sheetListener, kolektif, 2))
                        .show();
        }
    }
}
