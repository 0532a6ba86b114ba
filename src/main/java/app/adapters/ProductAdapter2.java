/*
 * Lists the products of one menu, grouped under operator label rows. While loading is set on the
 * LoadingListAdapter base, it shows six shimmer placeholders instead. Data enters through
 * setItems3, which ends the loading state, and rows are read from items4. Type 0 rows bind a
 * header label; type 1 rows bind a product card with price, promo, points and stock state.
 * getFilter returns one ItemFilter created with this adapter and the number 7.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.clicks.MultiCallback;
import app.filters.ItemFilter;
import app.items.ListItem;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;

public final class ProductAdapter2 extends LoadingListAdapter implements Filterable {

	public final KategoriMenuModel kategori;

	public ArrayList filteredItems;
	/**
	 * The rows shown: setItems3 fills it with a copy of the data given, while items in the base
	 * class keeps the list itself.
	 */
	public ArrayList items4 = new ArrayList<>();

	public final ItemFilter itemFilter = new ItemFilter(this, 7);

	public ProductAdapter2(Context context, MultiCallback listener, KategoriMenuModel kategori) {
		super(context, listener);

		this.kategori = kategori;
	}

	@Override
    public int getItemCount() {
        // While loading, six placeholder rows are shown whatever items4 holds.
        return loading ? 6 : items4.size();
    }

    @Override
	public int getItemViewType(int position) {
		// With items4 empty, as while loading, every position is a product card, so placeholders
		// bind as cards; otherwise each ListItem carries its own type.
		return items4.size() == 0 ? 1 : ((ListItem) items4.get(position)).viewType;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(holder.getItemViewType()) {
			case 0 -> {
				ListItem headerItem;
				OperatorLabelHolder viewHolder0 = (OperatorLabelHolder) holder;
				// Header labels are set only once real data is present.
				if (!loading) {
					headerItem = (ListItem) items4.get(position);
					viewHolder0.labelView.setText(headerItem.label);
				}
			}
			case 1 -> {
				ListItem menuItem;
				ProductViewHolder2 viewHolder1 = (ProductViewHolder2) holder;
				// A placeholder card only runs the shimmer and leaves its texts as created.
				if (loading) {
					viewHolder1.shimmerLayout.startShimmer();
				} else {
					menuItem = (ListItem) items4.get(position);
					ProductModel productModel = (ProductModel) menuItem.data;

					// Stops the placeholder animation before real data is bound, and the text
					// backgrounds are cleared below for the same reason.
					viewHolder1.shimmerLayout.stopShimmer();
					viewHolder1.shimmerLayout.setShimmer(null);

					viewHolder1.titleText.setText(String.valueOf(productModel.getNamaproduk()));
					viewHolder1.titleText.setBackground(null);
					viewHolder1.descText.setText(productModel.getDeskripsi());
					viewHolder1.descText.setBackground(null);
					viewHolder1.priceText.setText(AppUtils.formatPrice(productModel.getHarga()));
					viewHolder1.priceText.setBackground(null);
					viewHolder1.priceCurrencyText.setVisibility(View.VISIBLE);

					// For a promo product the main price shows hargapromo and the normal price
					// moves to the struck-through text; for example harga 10000 and hargapromo
					// 9000 show 9000 with 10000 crossed out.
					if (productModel.getPromo()) {
						viewHolder1.priceText.setText(AppUtils.formatPrice(productModel.getHargapromo()));
						viewHolder1.promoPriceText.setText(AppUtils.formatPrice(productModel.getHarga()));
						viewHolder1.promoPriceText.setPaintFlags(viewHolder1.promoPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						viewHolder1.promoPriceText.setVisibility(View.VISIBLE);
						viewHolder1.promoText.setVisibility(View.VISIBLE);
					} else {
						viewHolder1.promoPriceText.setVisibility(View.GONE);
						viewHolder1.promoText.setVisibility(View.GONE);
					}
					// Points show only when the menu category enables them, formatted as the
					// number followed by " Poin".
					if (kategori.isShow_points()) {
						viewHolder1.pointsText.setVisibility(View.VISIBLE);
						viewHolder1.pointsText.setText(productModel.getPoin() + " Poin");
					}
					// Out of stock takes precedence over disruption; with neither flag set, the
					// background is cleared so a reused row loses an earlier marking.
					if (productModel.getKosong()) {
						viewHolder1.itemContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.kosong_list));
					} else if (productModel.getGangguan()) {
						viewHolder1.itemContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.gangguan_list));
					} else {
						viewHolder1.itemContainer.setBackground(null);
					}
				}
			}
        }
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder viewHolder = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		switch(viewType) {
			case 0 -> {
				View v0 = inflater.inflate(R.layout.list_operator_header, parent, false);
				viewHolder = new OperatorLabelHolder(v0);
			}
			case 1 -> {
				View v1 = inflater.inflate(R.layout.list_produk_card, parent, false);
				viewHolder = new ProductViewHolder2(this, v1);
			}
		}

		return viewHolder;
	}

	@Override
	public Filter getFilter() {
		return itemFilter;
	}

	/**
	 * Replaces the data and leaves loading mode; the first call after loading tells the list that
	 * the six placeholder positions are gone before the data is swapped.
	 */
	public final void setItems3(ArrayList newData) {
		if (loading) {
			loading = false;

			// drop the six shimmer placeholder rows
			notifyItemRangeRemoved(0, 6);
		}
		items = newData;
		// The copy constructor makes items4 a separate list, so later changes to newData through
		// items do not change the rows shown.
		items4 = new ArrayList<>(newData);
	}
}
