/*
 * Holds the views of one contact row for MixedListAdapter: the shimmer frame and the name and
 * number texts are kept as fields for binding. The constructor also wires three taps, on the whole
 * row, the edit button and the delete button, each to its own ResellerActionClickListener that
 * receives this holder and a distinct code (0, 1 or 2).
 */
package app.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.m23.cashpoin3.R;

public final class ContactViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final TextView numberText;

    public final ShimmerFrameLayout shimmer;
    public final MixedListAdapter adapter;

    public ContactViewHolder(MixedListAdapter adapter, View layout) {
        super(layout);
        this.adapter = adapter;

        shimmer = layout.findViewById(R.id.shimmer_frame);
        nameText = layout.findViewById(R.id.text_nama);
        numberText = layout.findViewById(R.id.text_nomor);

        ImageButton editButton = layout.findViewById(R.id.button_edit);
        ImageButton deleteButton = layout.findViewById(R.id.button_hapus);

        layout.setOnClickListener(new ResellerActionClickListener(this, 0));
        editButton.setOnClickListener(new ResellerActionClickListener(this, 1));
        deleteButton.setOnClickListener(new ResellerActionClickListener(this, 2));
    }

}
