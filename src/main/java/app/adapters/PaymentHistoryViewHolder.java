/*
 * Caches the views of one payment history row belonging to a HistoryListAdapter: the time, name,
 * idrs, amount and currency labels plus the shimmer placeholder. The adapter then binds them
 * without looking up views again.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class PaymentHistoryViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView timeText;
    public final MaterialTextView nameText;
    public final MaterialTextView idrsText;
    public final MaterialTextView amountText;
    public final MaterialTextView currencyLabel;
    public final HistoryListAdapter owner;
    public final ShimmerFrameLayout shimmer;

    public PaymentHistoryViewHolder(HistoryListAdapter adapter, View view) {
        super(view);
        timeText = view.findViewById(R.id.text_waktu);
        shimmer = view.findViewById(R.id.shimmer_frame);
        nameText = view.findViewById(R.id.text_nama);
        idrsText = view.findViewById(R.id.text_idrs);
        amountText = view.findViewById(R.id.text_jumlah);
        currencyLabel = view.findViewById(R.id.label_currency);

        owner = adapter;
        // The whole row is clickable. The c_2 listener receives this holder, the code 26 and the
        // owning adapter, giving it both the row and the adapter it belongs to.
        view.setOnClickListener(new androidx.appcompat.widget.c_2(this, 26, adapter));
    }
}
