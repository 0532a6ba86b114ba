/*
 * Shows one voucher input row per entry of values, inflating input_voucher_unit for each and
 * filling the row's edit text with that entry. values and items name the same list, so a change
 * made through either shows in the other and in the row count. The two listeners are stored and
 * handed to no holder here; inputs starts empty and selectedIndex starts at 0, and neither is read
 * in this class.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;
import app.clicks.CallbackDispatcher;
import app.clicks.MultiCallback;

import java.util.ArrayList;

public final class VoucherAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final CallbackDispatcher listenerA;
    public final MultiCallback listenerB;
    public final ArrayList values;
    // The same list as values, under the name VoucherUnitFragment reads.
    public final ArrayList items;
    public final ArrayList inputs = new ArrayList<>();
    public int selectedIndex = 0;

    public VoucherAdapter(ArrayList values, Context context, CallbackDispatcher listenerA, MultiCallback listenerB) {
        this.values = values;
        this.items = values;
        this.context = context;
        this.listenerA = listenerA;
        this.listenerB = listenerB;
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = app.helpers.ViewInflater.inflate(parent, R.layout.input_voucher_unit, parent, false);
        InputViewHolder inputViewHolder = new InputViewHolder(this, view);

        return inputViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InputViewHolder viewHolder = (InputViewHolder) holder;
        // Each entry must be a CharSequence; an entry of any other type fails this cast when its
        // row is bound.
        viewHolder.inputLayout.getEditText().setText((CharSequence) values.get(position));
    }
}
