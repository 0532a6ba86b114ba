/*
 * Copies the text of one voucher range input into the fragment's ProductViewModel on each change,
 * kind 0 to startValue and any other kind to endValue.
 */
package app.payment;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.FieldUtils;

public final class VoucherRangeTextWatcher implements TextWatcher {
    public final int kind;
    public final VoucherRangeFragment fragment;

    public VoucherRangeTextWatcher(VoucherRangeFragment owner, int kind) {
        this.kind = kind;
        this.fragment = owner;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
                // Reads from the fragment's input rather than the charSequence argument; viewModel
                // is already set because onCreateView fetches it before adding the watcher.
                this.fragment.viewModel.startValue = FieldUtils.getTextValue(this.fragment.startInput);
                return;
            default:
                this.fragment.viewModel.endValue = FieldUtils.getTextValue(this.fragment.endInput);
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {}
}
