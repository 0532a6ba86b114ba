/*
 * Holds the name and number labels and the shimmer of an ItemListAdapter row, and keeps that
 * adapter as owner. Construction wires the edit and delete buttons, so each holder handles its own
 * button clicks.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.m23.cashpoin3.R;

public final class TujuanViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView numberText;
    public final ShimmerFrameLayout shimmer;

    public final ItemListAdapter owner;

    public TujuanViewHolder(ItemListAdapter adapter, View view) {
        super(view);
        shimmer = view.findViewById(R.id.shimmer_frame);
        nameText = view.findViewById(R.id.text_nama);
        numberText = view.findViewById(R.id.text_nomor);
        owner = adapter;

        ImageButton updateButton = view.findViewById(R.id.button_edit);
        ImageButton removeButton = view.findViewById(R.id.button_hapus);

        // Both buttons share one listener type. Code 0 goes on the edit button and code 1 on the
        // delete button, and each listener keeps this holder so it can reach the row.
        updateButton.setOnClickListener(new TujuanClickListener(this, 0));
        removeButton.setOnClickListener(new TujuanClickListener(this, 1));
    }
}
