/*
 * Caches the views of one redeem history row belonging to a HistoryListAdapter: the time,
 * description, amount and redeemed labels plus the shimmer placeholder. Clicks on the whole row
 * are wired to a listener when the holder is built.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class RedeemHistoryViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView timeText;
    public final MaterialTextView descriptionText;
    public final MaterialTextView amountText;
    public final MaterialTextView redeemedLabel;
    public final HistoryListAdapter owner;
    public final ShimmerFrameLayout shimmer;

    public RedeemHistoryViewHolder(HistoryListAdapter adapter, View view) {
        super(view);
        timeText = view.findViewById(R.id.text_waktu);
        shimmer = view.findViewById(R.id.shimmer_frame);
        descriptionText = view.findViewById(R.id.text_keterangan);
        amountText = view.findViewById(R.id.text_jumlah);
        redeemedLabel = view.findViewById(R.id.label_redeemed);

        owner = adapter;
        // The c_2 listener receives this holder, the code 9 and the owning adapter, giving it both
        // the row and the adapter it belongs to.
        view.setOnClickListener(new androidx.appcompat.widget.c_2(this, 9, adapter));
    }
}
