/*
 * Caches the views of one downline card for ItemListAdapter, so binding code reaches them through
 * fields instead of repeated lookups. The markup, balance and commission values each have a
 * separate label view, so a value and its label can be set or hidden on their own; name, number,
 * shimmer frame and the card itself are kept too. The only click handler sits on the whole row and
 * receives this holder, a fixed code and the owning adapter.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class DownlineViewHolder extends RecyclerView.ViewHolder {

    public final MaterialTextView nameText;
    public final MaterialTextView numberText;

    public final MaterialTextView markupText;
    public final MaterialTextView balanceText;
    public final MaterialTextView commissionText;
    public final MaterialTextView markupLabel;
    public final MaterialTextView balanceLabel;
    public final MaterialTextView commissionLabel;

    public final ShimmerFrameLayout shimmer;

    public final MaterialCardView cardView;

    public final ItemListAdapter adapter;

    public DownlineViewHolder(ItemListAdapter adapter, View layout) {
        super(layout);
        this.adapter = adapter;

        shimmer = layout.findViewById(R.id.shimmer_frame);
        nameText = layout.findViewById(R.id.text_nama);
        numberText = layout.findViewById(R.id.text_nomor);
        markupText = layout.findViewById(R.id.text_markup);
        balanceText = layout.findViewById(R.id.text_saldo);
        commissionText = layout.findViewById(R.id.text_komisi);

        markupLabel = layout.findViewById(R.id.label_markup);
        balanceLabel = layout.findViewById(R.id.label_saldo);
        commissionLabel = layout.findViewById(R.id.label_komisi);

        cardView = layout.findViewById(R.id.card_downline);

        layout.setOnClickListener(new androidx.appcompat.widget.c_2(this, 3, adapter));
    }

}
