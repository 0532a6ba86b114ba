/*
 * Handles two kinds of click for NomorPpobFragment. Action 0 checks the typed number and then
 * submits it to the fragment's listener; any other action launches the fragment's contactPicker.
 */
package app.transaksi.ui;

import android.view.View;
import app.util.FieldUtils;

public final class InputNomorClickListener implements View.OnClickListener {
    public final int action;
    public final NomorPpobFragment fragment;

    public InputNomorClickListener(NomorPpobFragment nomorPpobFragment, int i) {
        this.action = i;
        this.fragment = nomorPpobFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                NomorPpobFragment nomorPpobFragment = this.fragment;
                // FieldUtils.getLength must report at least 4. For example, "123" gets the error
                // and stops here, while "1234" goes on to onNomorSubmitted as a String.
                if (nomorPpobFragment.inputLayout.getEditText().getText() != null && FieldUtils.getLength(nomorPpobFragment.inputLayout) < 4) {
                    nomorPpobFragment.inputLayout.setError("Nomor minimal 4 Digit");
                    return;
                } else {
                    nomorPpobFragment.listener.onNomorSubmitted(String.valueOf(nomorPpobFragment.inputLayout.getEditText().getText()));
                    return;
                }
            default:
                NomorPpobFragment nomorPpobFragment2 = this.fragment;
                nomorPpobFragment2.contactPicker.launch();
                return;
        }
    }
}
