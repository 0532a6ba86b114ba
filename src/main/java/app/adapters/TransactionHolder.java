/*
 * Finds the shimmer frame and the time, description and transaction id texts of one history row
 * once, for HistoryListAdapter, and makes the whole row view clickable through c_2 built with this
 * holder and that adapter.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class TransactionHolder extends RecyclerView.ViewHolder {
    /**
     * The adapter passed in at creation; it is handed to the row's click listener.
     */
    public final HistoryListAdapter adapter;
    public final ShimmerFrameLayout shimmerLayout;
    public final MaterialTextView timeText;
    public final MaterialTextView descText;
    public final MaterialTextView transactionIdText;

    public TransactionHolder(HistoryListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        shimmerLayout = view.findViewById(R.id.shimmer_frame);
        timeText = view.findViewById(R.id.text_waktu);
        descText = view.findViewById(R.id.text_keterangan);
        transactionIdText = view.findViewById(R.id.text_idtrx);
        
        view.setOnClickListener(new c_2(this, 7, adapter));
    }
}
