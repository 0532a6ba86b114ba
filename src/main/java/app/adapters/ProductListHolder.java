/*
 * Finds the views of one product list row for ProductListAdapter2 once: the shimmer frame, title,
 * description, price and its currency, promo price, promo label, points and a buy button. It
 * matches ProductGridHolder view for view, and only the number given to c_2 differs. Only the buy
 * button is clickable, and it is styled with the adapter's context first, so adapter.context must
 * be set before rows are created.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

public final class ProductListHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so that the button setup and the click listener can reach the adapter.
     */
    public final ProductListAdapter2 adapter;
    public final ShimmerFrameLayout shimmerLayout;
    public final MaterialTextView titleText;
    public final MaterialTextView descText;
    public final MaterialTextView priceText;
    public final MaterialTextView priceCurrencyText;
    public final MaterialTextView promoPriceText;
    public final MaterialTextView promoText;
    public final MaterialTextView poinText;
    public final MaterialButton buyButton;

    public ProductListHolder(ProductListAdapter2 adapter, View view) {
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
        buyButton = view.findViewById(R.id.btn_beli);

        // Reads adapter.context, which must be set before the first row is created.
        ActivityHelper.setupButton(adapter.context, buyButton);
        
        buyButton.setOnClickListener(new c_2(this, 23, adapter));
    }
}
