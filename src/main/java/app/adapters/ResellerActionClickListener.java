/*
 * Handles button clicks in a ContactViewHolder row, acting on the ResellerNomorTujuanModel at that
 * row's position in its MixedListAdapter. Every branch first reads the holder's current binding
 * position and the adapter's listener, and does nothing if the row is unbound or no listener is
 * set. The listener's n field leads to a DialogTask whose ContextHolder state supplies the
 * context, menu, target edit text and dialog that the branches use. One branch puts the number
 * into the edit text and closes the dialog; another opens an f_2 built from the contact; the last
 * asks for confirmation before deleting.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.r1_2;

import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.ResellerNomorTujuanModel;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import app.callback.DialogOptionListener;
import app.dialog.ClickAction;
import app.dialog.DialogOkClickListener;
import app.dialog.DialogTask;
import app.transaksi.ui.ActionClickListener2;
import app.transaksi.ui.ResponseHandler;
import app.transaksi.ui.UiUpdateRunnable;
import app.holder.ContextHolder;
import state.TransaksiState;

public final class ResellerActionClickListener implements View.OnClickListener {
    /**
     * Chosen once at construction and fixed, so one instance always runs the same branch.
     */
    public final int action;
    public final ContactViewHolder owner;

    public ResellerActionClickListener(ContactViewHolder adapter, int flag) {
        action = flag;
        owner = adapter;
    }

    @Override
    public void onClick(View view) {
        int flag = action;
        int position;
        ContactViewHolder adapter = owner;
        // 0: use the number, 1: edit it, otherwise: ask before deleting it
        switch (flag) {
            case 0: {
                // -1 is RecyclerView's NO_POSITION, returned when the holder is no longer bound,
                // for example during a removal. The click is then ignored.
                position = adapter.getBindingAdapterPosition();

                if(position!=-1){
                    MixedListAdapter listAdapter = adapter.adapter;
                    r1_2 adapter2 = (r1_2)listAdapter.listener;

                    if(adapter2!=null){
                        // The number is read from the adapter's items list at the same position
                        // the holder reports, so items must still match what is shown.
                        String nomorKontak = ((ResellerNomorTujuanModel)listAdapter.items.get(position)).getNomor();
                        DialogTask dialog = (DialogTask) adapter2.n;
                        ActionClickListener2 action = (ActionClickListener2)
                                ((ResponseHandler)((ContextHolder)dialog.state).responseHandler).target;
                        ((TujuanTransaksiEditText)((TransaksiState)((UiUpdateRunnable)action.owner).target).tujuanEditText).setText(nomorKontak);
                        ((TujuanTransaksiEditText)((TransaksiState)((UiUpdateRunnable)action.owner).target).tujuanEditText).setSelection(nomorKontak.length());
                        ((Dialog)((ContextHolder)dialog.state).dialog).dismiss();
                    }
                }
                break;
            }
            case 1: {
                position = adapter.getBindingAdapterPosition();

                if(position!=-1){
                    MixedListAdapter listAdapter = adapter.adapter;
                    r1_2 adapter2 = (r1_2)listAdapter.listener;

                    if(adapter2!=null){
                        Object nomor = listAdapter.items.get(position);
                        ResellerNomorTujuanModel nomorContact = (ResellerNomorTujuanModel) nomor;
                        ContextHolder state = (ContextHolder)((DialogTask)adapter2.n).state;
                        Context context = (Context) state.context;
                        KategoriMenuModel menu = (KategoriMenuModel) state.menu;
                        // The ClickAction is given the listener and the code 11, and f_2 receives
                        // it with the context, menu and chosen contact.
                        ClickAction dialogListener = new ClickAction(11, adapter2);

                        com.bumptech.glide.f_2 updateDialog = new com.bumptech.glide.f_2(context, menu, nomorContact, dialogListener);
                        updateDialog.m();
                    }
                }
                break;
            }
            default: {
                position = adapter.getBindingAdapterPosition();

                if(position!=-1){
                    MixedListAdapter listAdapter = adapter.adapter;
                    r1_2 adapter2 = (r1_2)listAdapter.listener;

                    if(adapter2!=null){
                        Object nomor = listAdapter.items.get(position);
                        ResellerNomorTujuanModel nomorContact = (ResellerNomorTujuanModel) nomor;
                        Context context = (Context)((ContextHolder)((DialogTask)adapter2.n).state).context;

                        // The confirmation names the contact, not the number. "Tidak" gets a
                        // DialogOkClickListener with code 2. "Ya" gets a DialogOptionListener
                        // holding the listener, the contact and code 4, so no deletion happens
                        // until the user confirms.
                        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(context);
                        builder.setTitle("Hapus");
                        builder.setMessage("Yakin Ingin Menghapus Nomor " + nomorContact.getNama());
                        builder.setNegativeButton("Tidak", new DialogOkClickListener(2, adapter2));
                        DialogOptionListener positiveClick = new DialogOptionListener(adapter2, nomorContact, 4);
                        builder.setPositiveButton("Ya", positiveClick);
                        builder.show();
                    }
                }
            }
        }
    }
}
