/*
 * Caches the views of a payment history card for HistoryListAdapter. The adapter toggles
 * shimmerFrame, the text backgrounds and priceCurrency between the loading and data states. Taps
 * are forwarded to the adapter's onItemClickListener with the row's stored position, its model and
 * the row itself.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.HistoryPaymentModel;

import app.items.ListItem;

public final class PaymentViewHolder extends RecyclerView.ViewHolder {
    public final HistoryListAdapter adapter;
    public final ShimmerFrameLayout shimmerFrame;
    public final MaterialTextView textName;
    public final MaterialTextView textMessage;
    public final MaterialTextView textStatus;
    public final MaterialTextView textTime;
    public final MaterialTextView textPrice;
    public final MaterialTextView priceCurrency;

    public PaymentViewHolder(HistoryListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        shimmerFrame = itemView.findViewById(R.id.shimmer_frame);
        textName = itemView.findViewById(R.id.text_nama);
        textMessage = itemView.findViewById(R.id.text_pesan);
        textStatus = itemView.findViewById(R.id.text_status);
        textTime = itemView.findViewById(R.id.text_waktu);
        textPrice = itemView.findViewById(R.id.text_harga);
        priceCurrency = itemView.findViewById(R.id.price_currency);

        // Taps are checked in order: no listener, no bound position, a placeholder row, then the
        // adapter still loading. Any of these drops the tap, so only rows past the shimmer state
        // reach the listener.
        itemView.setOnClickListener(view -> {
            if (adapter.onItemClickListener == null) return;

            int position = getBindingAdapterPosition();
            if (position == RecyclerView.NO_POSITION) return;
            // The HistoryPaymentModel element type rests only on getItem's unchecked cast;
            // item.data is passed on as Object without being used here.
            ListItem<HistoryPaymentModel> item = adapter.getItem(position);

            if (item.placeholder) return; // jika shimmer
            if (adapter.loading) return; // jika shimmer

            adapter.onItemClickListener.onItemClick(view, item.position, item.data, item);
        });
    }
}
