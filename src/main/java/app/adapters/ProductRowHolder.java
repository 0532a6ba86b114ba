/*
 * Finds the views of one product card for ProductAdapter once, including rowLayout, whose
 * background ProductAdapter switches for kosong and gangguan products. The whole item view is
 * clickable, through c_2 with this holder and the adapter, rather than a separate buy button.
 * promoText is declared as a MaterialTextView here, while ProductAdapter only uses it as a View to
 * set its visibility.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class ProductRowHolder extends RecyclerView.ViewHolder {
    public final ProductAdapter adapter;
    public final ShimmerFrameLayout shimmerLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView descText;
    public final MaterialTextView priceText;
    public final MaterialTextView priceCurrencyText;
    public final MaterialTextView promoPriceText;
    public final MaterialTextView promoText;
    public final MaterialTextView poinText;
    /**
     * Must be a RelativeLayout in the inflated layout, since the lookup result is assigned to that
     * type.
     */
    public final RelativeLayout rowLayout;

    public ProductRowHolder(ProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        shimmerLayout = view.findViewById(R.id.shimmer_frame);
        titleText = view.findViewById(R.id.produk_title);
        descText = view.findViewById(R.id.produk_desc);
        priceText = view.findViewById(R.id.produk_price);
        priceCurrencyText = view.findViewById(R.id.produk_price_currency);
        promoPriceText = view.findViewById(R.id.produk_price_promo);
        promoText = view.findViewById(R.id.text_promo);
        poinText = view.findViewById(R.id.text_poin);
        rowLayout = view.findViewById(R.id.recycler_view_item);
        
        view.setOnClickListener(new c_2(this, 15, adapter));
    }
}
