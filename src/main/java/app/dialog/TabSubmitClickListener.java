/*
 * Confirm and cancel buttons of the DialogViews input dialog over CetakActivity. Confirm reads the
 * text field and, depending on the selected tab, sets either the receipt total (tab 0) or the
 * admin fee (other tabs) on the activity reached through DaftarProdukBinder's CetakHost, then
 * rebuilds the receipt. Both kinds dismiss the dialog at the end.
 */
package app.dialog;

import android.view.View;

import com.m23.cashpoin3.activity.CetakActivity;

import cetak.CetakHost;
import binders.DaftarProdukBinder;

public final class TabSubmitClickListener implements View.OnClickListener {

    public final int kind;
    public final DialogTask target;

    public TabSubmitClickListener(DialogTask dialogTask, int i) {
        this.kind = i;
        this.target = dialogTask;
    }

    public final void onClick(View view) {
        int i = this.kind;
        DialogTask dialogTask = this.target;
        switch (i) {
            case 0:
                DialogViews dialogViews = (DialogViews) dialogTask.state;
                // With no listener, confirm only closes the dialog.
                if (dialogViews.listener != null) {
                    if (dialogViews.tabLayout.getSelectedTabPosition() == 0) {
                        DialogViews dialogViews2 = (DialogViews) dialogTask.state;
                        DaftarProdukBinder daftarProdukBinder = dialogViews2.listener;
                        String input = dialogViews2.inputField.getText().toString();
                        // An empty entry on tab 0 leaves the total and the receipt untouched.
                        if (input != null && !input.equals("")) {
                            CetakHost cetakHost = (CetakHost) daftarProdukBinder.host;
                            CetakActivity cetakActivity = cetakHost.activity;
                            cetakActivity.unusedFlag = true;
                            cetakActivity.total = input;
                            // populateReceipt runs only after total is stored, so the rebuilt
                            // receipt shows the new value.
                            cetakActivity.populateReceipt();
                        }
                    } else {
                        DialogViews dialogViews3 = (DialogViews) dialogTask.state;
                        DaftarProdukBinder daftarProdukBinder2 = dialogViews3.listener;
                        String input2 = dialogViews3.inputField.getText().toString();
                        ((CetakHost) daftarProdukBinder2.host).activity.adminFee = (input2 == null || input2.equals("")) ? "0" : input2;
                        ((CetakHost) daftarProdukBinder2.host).activity.recalculateTotal();
                        ((CetakHost) daftarProdukBinder2.host).activity.populateReceipt();
                    }
                }
                ((DialogViews) dialogTask.state).dialog.dismiss();
                return;
            default:
                DaftarProdukBinder daftarProdukBinder3 = ((DialogViews) dialogTask.state).listener;
                ((DialogViews) dialogTask.state).dialog.dismiss();
                return;
        }
    }
}
