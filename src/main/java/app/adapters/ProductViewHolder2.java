/*
 * Caches the views of one product card: the shimmer frame, name, description, price and currency
 * label, the struck-through normal price, the promo tag and the points. It also keeps the
 * container whose background ProductAdapter2 sets to mark out-of-stock or disrupted products. It
 * holds its adapter and, on construction, attaches to the whole row a c_2 listener given this
 * holder, the number 16 and that adapter.
 */
package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class ProductViewHolder2 extends RecyclerView.ViewHolder {

	public final ShimmerFrameLayout shimmerLayout;
	public final MaterialTextView titleText;
	public final MaterialTextView descText;
	public final MaterialTextView priceText;
	public final MaterialTextView priceCurrencyText;
	public final MaterialTextView promoPriceText;
	public final MaterialTextView promoText;
	public final MaterialTextView pointsText;
	public final RelativeLayout itemContainer;

	public final ProductAdapter2 adapter;

	public ProductViewHolder2(final ProductAdapter2 adapter, View itemView) {
        super(itemView);

		this.adapter = adapter;

		shimmerLayout = itemView.findViewById(R.id.shimmer_frame);
		titleText = itemView.findViewById(R.id.produk_title);
		descText = itemView.findViewById(R.id.produk_desc);
		priceText = itemView.findViewById(R.id.produk_price);
		priceCurrencyText = itemView.findViewById(R.id.produk_price_currency);
		promoPriceText = itemView.findViewById(R.id.produk_price_promo);
		promoText = itemView.findViewById(R.id.text_promo);
		pointsText = itemView.findViewById(R.id.text_poin);
		itemContainer = itemView.findViewById(R.id.recycler_view_item);

		// The listener is on the row itself, so a tap anywhere on the card reaches it.
		itemView.setOnClickListener(new c_2(this, 16, adapter));
    }
}
