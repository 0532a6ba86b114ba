/*
 * Caches the views of one product card in a ProductListAdapter2: the title, currency, normal and
 * promo prices, promo and poin labels, the chip group, the buy button and the shimmer.
 * Construction also styles the buy button and wires its click, so a new holder is ready to bind
 * without further setup.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

public final class ProductCardViewHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView titleText;
    public final MaterialTextView currencyText;
    public final MaterialTextView priceText;
    public final MaterialTextView promoText;
    public final MaterialTextView promoPriceText;
    public final MaterialTextView poinText;
    public final MaterialButton buyButton;
    public final ChipGroup chipGroup;
    public final ProductListAdapter2 owner;
    public final ShimmerFrameLayout shimmer;

    public ProductCardViewHolder(ProductListAdapter2 adapter, View view) {
        super(view);
        shimmer = view.findViewById(R.id.shimmer_frame);
        titleText = view.findViewById(R.id.produk_title);
        chipGroup = view.findViewById(R.id.produk_chips_container);
        priceText = view.findViewById(R.id.produk_price);
        currencyText = view.findViewById(R.id.produk_price_currency);
        promoPriceText = view.findViewById(R.id.produk_price_promo);
        promoText = view.findViewById(R.id.text_promo);
        poinText = view.findViewById(R.id.text_poin);
        buyButton = view.findViewById(R.id.btn_beli);
        // owner must be set before the next line, because styleButton reads the context from it.
        owner = adapter;

        // The button is styled once per holder rather than on each bind, so recycled cards keep
        // this look.
        ActivityHelper.styleButton(owner.context, buyButton);

        // Only the buy button receives the click listener, not the whole card. The c_2 listener
        // gets this holder, the code 2 and the adapter.
        buyButton.setOnClickListener(new androidx.appcompat.widget.c_2(this, 2, adapter));
    }
}
