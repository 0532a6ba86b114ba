/*
 * Caches the views of one Omni product card for OmniProductAdapter, whose onBindViewHolder fills
 * the stored text fields and toggles the currency text and buy button. The constructor styles the
 * buy button with the adapter's context, so that context must already be set, and it already is,
 * because the adapter assigns it in its constructor. It then attaches the buy button's click
 * handler, which receives this holder, a fixed code and the adapter.
 */
package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

public final class OmniProductViewHolder extends RecyclerView.ViewHolder {

    public final MaterialTextView nameText;
    public final MaterialTextView priceText;
    public final MaterialTextView currencyText;
    public final MaterialTextView durationText;

    public final MaterialButton buyButton;

    /**
     * The adapter clears this layout's background once real data is bound.
     */
    public final LinearLayout pricesLayout;

    /**
     * Started while the adapter is loading, stopped and cleared once a product is bound.
     */
    public final ShimmerFrameLayout shimmer;
    public final OmniProductAdapter adapter;

    public OmniProductViewHolder(OmniProductAdapter adapter, View layout) {
        super(layout);
        this.adapter = adapter;

        shimmer = layout.findViewById(R.id.shimmer_frame);
        nameText = layout.findViewById(R.id.produk_title);
        durationText = layout.findViewById(R.id.text_durasi);

        priceText = layout.findViewById(R.id.produk_price);
        currencyText = layout.findViewById(R.id.produk_price_currency);
        MaterialTextView promoPriceText = layout.findViewById(R.id.produk_price_promo);
        MaterialTextView promoText = layout.findViewById(R.id.text_promo);
        MaterialTextView poinText = layout.findViewById(R.id.text_poin);
        buyButton = layout.findViewById(R.id.btn_beli);

        pricesLayout = layout.findViewById(R.id.linearLayout_prices);

        ActivityHelper.styleButton(adapter.context, buyButton);

        buyButton.setOnClickListener(new androidx.appcompat.widget.c_2(this, 10, adapter));
    }

}
