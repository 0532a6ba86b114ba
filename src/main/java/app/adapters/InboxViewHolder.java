/*
 * Holds the time, description and id texts and the shimmer frame of an inbox card, and turns taps
 * on the card into onItemClick calls on the owning HistoryListAdapter.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.InboxModel;

import app.items.ListItem;

public final class InboxViewHolder extends RecyclerView.ViewHolder {
    public final HistoryListAdapter adapter;
    public final ShimmerFrameLayout shimmerFrame;
    public final MaterialTextView textTime;
    public final MaterialTextView textDesc;
    public final MaterialTextView textIdTrx;

    public InboxViewHolder(HistoryListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        shimmerFrame = itemView.findViewById(R.id.shimmer_frame);
        textTime = itemView.findViewById(R.id.text_waktu);
        textDesc = itemView.findViewById(R.id.text_keterangan);
        textIdTrx = itemView.findViewById(R.id.text_idtrx);

        // The listener is read at tap time, so replacing adapter.onItemClickListener after this
        // holder exists still takes effect. NO_POSITION, returned for example after the row was
        // removed, drops the tap.
        itemView.setOnClickListener(view -> {
            if (adapter.onItemClickListener == null) return;

            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            ListItem<InboxModel> item = adapter.getItem(position);

            // item.position is the position stored on the row, passed instead of the adapter
            // position read above.
            adapter.onItemClickListener.onItemClick(view, item.position, item.data, item);
        });
    }
}
