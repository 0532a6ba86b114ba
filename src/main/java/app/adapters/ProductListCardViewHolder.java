/*
 * Looks up every view of a product row once, when the holder is built, and keeps them in final
 * fields for the adapter to fill on each bind. It sets no listeners.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

/**
 * Product row of the price list (ProductListAdapter, list_daftarproduk_card). The rows only show
 * prices, so they take no click.
 */
public final class ProductListCardViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerFrameLayout shimmer;
    public final MaterialTextView nameText;
    public final MaterialTextView descriptionText;
    public final MaterialTextView priceText;
    public final TextView codeText;
    /**
     * A plain View rather than text; findViewById returns null when the inflated layout has no
     * view_status, so code that binds the row relies on the layout having it.
     */
    public final View statusView;

    public ProductListCardViewHolder(View view) {
        super(view);
        shimmer = view.findViewById(R.id.shimmer_frame);
        nameText = view.findViewById(R.id.produk_title);
        descriptionText = view.findViewById(R.id.produk_desc);
        priceText = view.findViewById(R.id.produk_price);
        codeText = view.findViewById(R.id.produk_kode);
        statusView = view.findViewById(R.id.view_status);
    }
}
