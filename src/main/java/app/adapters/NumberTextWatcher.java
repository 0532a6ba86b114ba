/*
 * Copies each edit in a voucher number field into VoucherAdapter's values list at the holder's
 * current position, then gives that list to the VoucherUnitFragment's view model. Only
 * onTextChanged acts; the before and after callbacks are empty.
 */
package app.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import app.payment.VoucherUnitFragment;

public final class NumberTextWatcher implements TextWatcher {

    public final InputViewHolder holder;

    public NumberTextWatcher(InputViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence string, int position, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence string, int position, int before, int after) {
        int index = holder.getBindingAdapterPosition();

        // getBindingAdapterPosition returns -1 while the holder has no adapter position, for
        // example during a removal, so the write is skipped then.
        if (index != -1) {

            VoucherAdapter adapter = holder.adapter;

            // values must already hold an entry at index, because set only replaces and throws for
            // an index past the end. The fragment then receives the same list object, so later
            // edits show there too. listenerA.target must be a VoucherUnitFragment, or the cast
            // throws.
            adapter.values.set(index, holder.inputLayout.getEditText().getText().toString());

            ((VoucherUnitFragment) adapter.listenerA.target).viewModel.items = adapter.values;

        }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
