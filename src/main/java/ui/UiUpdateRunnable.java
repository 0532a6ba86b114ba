package ui;

import app.transaksi.ui.ActionClickListener2;
import app.transaksi.ui.ResponseHandler;

import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import state.TransaksiState;

/**
 * UI step posted after a saved destination number was deleted from the saved-numbers dialog
 * (DialogOptionListener). target is the pick callback of that dialog: a ResponseHandler whose
 * target is the ActionClickListener2 of the destination field.
 * <ul>
 *   <li>1: redraws the destination field's saved-number list, which already lost the number.</li>
 * </ul>
 */
public final class UiUpdateRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public UiUpdateRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ActionClickListener2 action = (ActionClickListener2) ((ResponseHandler) target).target;
        TransaksiState field = (TransaksiState) ((app.transaksi.ui.UiUpdateRunnable) action.owner).target;
        TujuanTransaksiEditText input = (TujuanTransaksiEditText) field.tujuanInput;
        if (input.adapter != null) {
            input.adapter.notifyDataSetChanged();
        }
    }
}
