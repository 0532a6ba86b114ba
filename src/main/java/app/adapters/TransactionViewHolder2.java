/*
 * Caches the views of one transaction card: the shimmer frame, product, destination, status, time,
 * price and currency label. TransactionAdapter fills or blanks these on each bind. The holder
 * keeps the adapter it belongs to and, on construction, attaches to the whole row a c_2 listener
 * given this holder, the number 25 and that adapter.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class TransactionViewHolder2 extends RecyclerView.ViewHolder {

    public final ShimmerFrameLayout shimmerLayout;
    public final MaterialTextView productText;
    public final MaterialTextView destinationText;
    public final MaterialTextView statusText;
    public final MaterialTextView timeText;
    public final MaterialTextView priceText;
    public final MaterialTextView priceCurrencyText;

    public final TransactionAdapter adapter;

    public TransactionViewHolder2(TransactionAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        shimmerLayout = itemView.findViewById(R.id.shimmer_frame);
        productText = itemView.findViewById(R.id.transaksi_produk);
        destinationText = itemView.findViewById(R.id.transaksi_tujuan);
        statusText = itemView.findViewById(R.id.transaksi_status);
        timeText = itemView.findViewById(R.id.transaksi_waktu);
        priceText = itemView.findViewById(R.id.transaksi_harga);
        priceCurrencyText = itemView.findViewById(R.id.price_currency);

        // Because the listener sits on itemView, a tap anywhere on the card goes to this one
        // listener.
        itemView.setOnClickListener(new c_2(this, 25, adapter));
    }
}
