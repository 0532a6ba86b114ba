/*
 * Forwards a click from InquiryDialogFragment to the listener stored on that fragment, choosing
 * the callback by the action code given at construction.
 */
package app.transaksi.ui;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final InquiryDialogFragment fragment;

    public ButtonClickListener(InquiryDialogFragment inquiryDialogFragment, int i) {
        this.action = i;
        this.fragment = inquiryDialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 calls onBayar; every other code, such as the 1 given for kembaliButton, calls
        // onKembali.
        switch (this.action) {
            case 0:
                this.fragment.listener.onBayar();
                return;
            default:
                this.fragment.listener.onKembali();
                return;
        }
    }
}
