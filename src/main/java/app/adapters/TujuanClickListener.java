package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.r1_2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.KolektifListNomorModel;

import app.alert.AlertDialogHelper;
import app.callback.DialogOptionListener;
import app.dialog.ClickAction;
import app.dialog.DialogOkClickListener;
import app.dialog.DialogTask;
import app.dialog.KolektifFormDialog;

/**
 * Edit (0) and delete (1) buttons of a number in the number sheet of a kolektif list
 * (ItemListAdapter mode 2, DialogTask 8). The adapter's listener is the sheet's r1_2: n is the
 * sheet's DialogTask (state AlertDialogHelper, model the list), m the request queue holder.
 */
public final class TujuanClickListener implements View.OnClickListener {

    public final TujuanViewHolder holder;
    public final int action;

    public TujuanClickListener(TujuanViewHolder holder, int action) {
        this.holder = holder;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        ItemListAdapter list = holder.owner;
        if (position == -1 || list.loading) {
            return;
        }
        KolektifListNomorModel nomor = (KolektifListNomorModel) list.items.get(position);
        r1_2 sheetListener = (r1_2) list.listener;
        AlertDialogHelper sheet = (AlertDialogHelper) ((DialogTask) sheetListener.n).state;
        Context context = (Context) sheet.context;
        if (action == 0) {
            // The form opens filled with this number; the saved list comes back to ClickAction 5.
            KolektifFormDialog form = new KolektifFormDialog(false, context, nomor, (KolektifListModel) sheet.model, new ClickAction(5, sheetListener));
            ((Activity) context).runOnUiThread(new DialogTask(9, form));
        } else {
            new MaterialAlertDialogBuilder(context)
                    .setTitle("Hapus")
                    .setMessage("Yakin Ingin Menghapus Nomor " + nomor.getNama())
                    .setNegativeButton("Tidak", new DialogOkClickListener(1, sheetListener))
                    .setPositiveButton("Ya", new DialogOptionListener(sheetListener, nomor, 3))
                    .show();
        }
    }
}
