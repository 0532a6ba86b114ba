/*
 * Caches the views of a recap row once, when the holder is built, and keeps the HistoryListAdapter
 * that created it next to them, so binding code can reach both from the holder.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

/**
 * One product line of the transaction recap (HistoryListAdapter kind 5,
 * list_rekap_transaksi_card): name, product code, count and total.
 */
public final class RekapTransaksiViewHolder extends RecyclerView.ViewHolder {
    public final HistoryListAdapter adapter;
    public final ShimmerFrameLayout shimmer;
    public final MaterialTextView namaText;
    public final MaterialTextView kodeProdukText;
    /**
     * The field names do not match their ids: totalText reads text_total, while priceText below
     * reads text_harga.
     */
    public final MaterialTextView totalText;
    public final MaterialTextView priceText;
    /**
     * The row's outer layout (layout_container), kept apart from the text views.
     */
    public final View container;

    public RekapTransaksiViewHolder(HistoryListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        shimmer = view.findViewById(R.id.shimmer_frame);
        namaText = view.findViewById(R.id.text_nama);
        kodeProdukText = view.findViewById(R.id.text_kodeproduk);
        totalText = view.findViewById(R.id.text_total);
        priceText = view.findViewById(R.id.text_harga);
        container = view.findViewById(R.id.layout_container);
    }
}
