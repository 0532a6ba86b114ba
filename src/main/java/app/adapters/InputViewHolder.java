/*
 * Wraps one voucher number field for VoucherAdapter. Construction adds the field to the adapter's
 * inputs list. When the layout has an edit text, it also attaches a NumberTextWatcher, which
 * writes typed text back to the adapter, and a click handler on the end icon.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;

public final class InputViewHolder extends RecyclerView.ViewHolder {

    public final TextInputLayout inputLayout;

    public final VoucherAdapter adapter;

    public InputViewHolder(VoucherAdapter adapter, View layout) {
        super(layout);
        this.adapter = adapter;

        inputLayout = layout.findViewById(R.id.nomor_input_text);

        adapter.inputs.add(inputLayout);

        if (inputLayout.getEditText() != null) {
            inputLayout.getEditText().addTextChangedListener(new NumberTextWatcher(this));

            inputLayout.setEndIconOnClickListener(new androidx.appcompat.widget.c_2(this, 27, adapter));

        }
    }

}
