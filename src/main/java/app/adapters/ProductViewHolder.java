/*
 * Holds the views of one product row for ProductListAdapter2: a shimmer frame, title, description,
 * price, currency and points texts, and a buy button. The constructor looks each view up by id
 * once and styles the buy button through ActivityHelper using the adapter's context. It then
 * attaches a click listener built from this holder, the code 20 and the adapter. The two promo
 * views are looked up into locals only.
 */
package app.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerFrameLayout shimmerLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView descText;
    public final MaterialTextView priceText;
    public final MaterialTextView priceCurrencyText;
    public final MaterialTextView poinText;
    public final MaterialButton buyButton;
    public final ProductListAdapter2 adapter;


    public ProductViewHolder(ProductListAdapter2 adapter, @NonNull View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.shimmerLayout = (ShimmerFrameLayout) itemView.findViewById(R.id.shimmer_frame);
        this.titleText = (MaterialTextView) itemView.findViewById(R.id.produk_title);
        this.descText = (MaterialTextView) itemView.findViewById(R.id.produk_desc);
        this.priceText = (MaterialTextView) itemView.findViewById(R.id.produk_price);
        this.priceCurrencyText = (MaterialTextView) itemView.findViewById(R.id.produk_price_currency);
        MaterialTextView pricePromoText = (MaterialTextView) itemView.findViewById(R.id.produk_price_promo);
        MaterialTextView itemText = (MaterialTextView) itemView.findViewById(R.id.text_promo);
        poinText = (MaterialTextView) itemView.findViewById(R.id.text_poin);
        MaterialButton bt = (MaterialButton) itemView.findViewById(R.id.btn_beli);
        this.buyButton = bt;
        // Reads adapter.context, so the adapter must hold its context before it creates holders.
        ActivityHelper.styleButton(adapter.context, bt);

        bt.setOnClickListener(new c_2(this, 20, adapter));
    }
}
