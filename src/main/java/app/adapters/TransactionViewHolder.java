/*
 * Holds the views of one history row: time, description, amount, remaining balance, two currency
 * labels and the shimmer used for placeholder rows. All of them are looked up once by id. A click
 * on the row goes to a listener built with this holder and the HistoryListAdapter, which is kept
 * in the listener field.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class TransactionViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView amountText;
    public final MaterialTextView balanceText;
    public final MaterialTextView currencyLabel1;
    public final MaterialTextView currencyLabel2;
    public final MaterialTextView descText;
    /**
     * Despite its name, this is the owning HistoryListAdapter, passed in by the adapter that
     * creates the holder.
     */
    public final HistoryListAdapter listener;
    public final ShimmerFrameLayout shimmer;
    public final MaterialTextView timeText;

    public TransactionViewHolder(HistoryListAdapter listener, View view) {
        super(view);
        this.listener = listener;
        shimmer = view.findViewById(R.id.shimmer_frame);
        timeText = view.findViewById(R.id.text_waktu);
        descText = view.findViewById(R.id.text_keterangan);
        amountText = view.findViewById(R.id.text_jumlah);
        balanceText = view.findViewById(R.id.text_sisasaldo);
        currencyLabel1 = view.findViewById(R.id.label_currency1);
        currencyLabel2 = view.findViewById(R.id.label_currency2);
        view.setOnClickListener(
                new androidx.appcompat.widget.c_2(
                    this,
                    21,
                    listener
                )
        );
    }
}
