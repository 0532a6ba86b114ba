/*
 * Lists an operator's products as cards. While loading it shows six shimmering placeholder rows;
 * after that it binds each product's name, description, price, promo price, points and a kosong or
 * gangguan background. Rows are drawn from filteredItems, a separate copy of items, so narrowing
 * the shown rows leaves the full list untouched. Data arrives either through the second
 * constructor or later through setItems or setProduk, which swap both lists and clear loading on
 * the UI thread. None of these methods notifies the RecyclerView itself.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.AppUtils;
import app.filters.ItemFilter;
import app.listeners.OperatorProductListener;

import java.util.ArrayList;

public final class ProductAdapter extends RecyclerView.Adapter {
    /**
     * The full list; each data swap rebuilds filteredItems as a copy of it.
     */
    public ArrayList items;
    public ArrayList filteredItems ;
    /**
     * Built with this adapter during field initialisation, before either constructor body assigns
     * the lists.
     */
    public final ItemFilter filter = new ItemFilter(this, 6);
    public final Context context;
    /**
     * Boxed, and unboxed in getItemCount and onBindViewHolder; both constructors and updateData
     * set it, so none of them leaves it null.
     */
    public Boolean loading;
    public final OperatorProductListener listener;
    public OperatorModel operator;
    public final KategoriMenuModel menu;
    /**
     * When false, every price is blanked and the currency label hidden, but promo rows still get
     * their promo price from the second try block.
     */
    public boolean showPrice = true;
    /**
     * A template of the title's inflated layout params, copied once and shared by every row bound
     * afterwards.
     */
    private RelativeLayout.LayoutParams titleLayout;

    /**
     * Loading constructor: both lists start empty and rows are placeholders until updateData runs.
     */
    public ProductAdapter(Context context, OperatorProductListener productListener, KategoriMenuModel menu) {
        items = new ArrayList();
        filteredItems = new ArrayList();

        this.context = context;
        this.loading = true;
        this.listener = productListener;
        this.menu = menu;
    }

    /**
     * Ready constructor; the list must not be null, since it is copied at once.
     */
    public ProductAdapter(ArrayList arrayList, Context context, OperatorModel operator, OperatorProductListener productListener, KategoriMenuModel menu) {
        this.items = arrayList;
        this.filteredItems = new ArrayList(arrayList);
        this.context = context;
        this.loading = false;
        this.listener = productListener;
        this.operator = operator;
        this.menu = menu;
    }

    @Override
    public int getItemCount() {
        // While loading, the count is six placeholder rows whatever the lists hold.
        return this.loading ? 6 : this.filteredItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductRowHolder rowHolder = (ProductRowHolder) holder;

        MaterialTextView poinText = rowHolder.poinText;
        MaterialTextView priceText = rowHolder.priceText;
        View promoText = rowHolder.promoText;
        MaterialTextView promoPriceText = rowHolder.promoPriceText;
        ShimmerFrameLayout shimmerFrame = rowHolder.shimmerLayout;

        if (this.loading) {
            // Placeholder rows only start the shimmer and bind nothing else.
            shimmerFrame.startShimmer();
        } else {
            ProductModel model = (ProductModel) this.filteredItems.get(position);

            // A null element leaves the row as it was last bound, shimmer included.
            if (model != null) {
                MaterialTextView titleText = rowHolder.titleText;
                MaterialTextView descText = rowHolder.descText;

                // Any exception in this block skips the rest of it silently, so the title,
                // description and price can be left partly set while the blocks below still run.
                try {
                    shimmerFrame.stopShimmer();
                    shimmerFrame.setShimmer(null);

                    titleText.setText(String.valueOf(model.getNamaproduk()));
                    titleText.setBackground(null);
                    descText.setText(model.getDeskripsi());
                    descText.setBackground(null);

                    // Only an empty description recentres the title. A null description is not
                    // empty, and any other description restores the title's inflated layout.
                    if (titleLayout == null) {
                        // Copied before this method changes any title, so it keeps the layout's
                        // own rules; new params are built for each row so that rows never share
                        // one mutable object.
                        titleLayout = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) titleText.getLayoutParams());
                    }
                    if ("".equals(model.getDeskripsi())) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        titleText.setLayoutParams(params);
                    } else {
                        titleText.setLayoutParams(new RelativeLayout.LayoutParams(titleLayout));
                    }

                    priceText.setBackground(null);
                    // jenisproduk 3 never shows a price. With showPrice true and any other type,
                    // the formatted harga is shown with the currency label.
                    if (this.showPrice && model.getJenisproduk() != 3) {
                        priceText.setText(AppUtils.formatPrice(model.getHarga()));
                        rowHolder.priceCurrencyText.setVisibility(View.VISIBLE);
                    } else {
                        priceText.setText("");
                        // INVISIBLE rather than GONE keeps the label's space, so the row layout
                        // doesn't shift.
                        rowHolder.priceCurrencyText.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception ex) {
                    // Ignore exceptions
                }

                try {
                    // Overwrites the price set above: a promo row shows hargapromo as its price
                    // and harga struck through beside it, and this happens even when showPrice is
                    // false.
                    if (model.getPromo() && model.getJenisproduk() != 3) {
                        priceText.setText(AppUtils.formatPrice(model.getHargapromo()));
                        promoPriceText.setText(AppUtils.formatPrice(model.getHarga()));
                        // Rows without a promo hide this view instead of clearing the flag.
                        promoPriceText.setPaintFlags(promoPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        promoPriceText.setVisibility(View.VISIBLE);
                        promoText.setVisibility(View.VISIBLE);
                    } else {
                        promoPriceText.setVisibility(View.INVISIBLE);
                        promoText.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception ex) {
                    // A failure anywhere in the promo block hides both promo views.
                    promoPriceText.setVisibility(View.INVISIBLE);
                    promoText.setVisibility(View.INVISIBLE);
                }

                try {
                    // Points are only ever made visible here. When show_points is off, the view
                    // keeps whatever visibility it already had, and a null menu throws into the
                    // ignored catch.
                    if (this.menu.isShow_points()) {
                        poinText.setVisibility(View.VISIBLE);
                        poinText.setText(model.getPoin() + " Poin");
                    }
                } catch (Exception ex) {
                    // Ignore
                }

                RelativeLayout rowLayout = rowHolder.rowLayout;
                // kosong wins over gangguan; when neither is set the background is cleared, which
                // a recycled row needs.
                if (model.getKosong()) {
                    rowLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.kosong_list));
                } else if (model.getGangguan()) {
                    rowLayout.setBackground(androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.gangguan_list));
                } else {
                    rowLayout.setBackground(null);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = app.helpers.ViewInflater.inflate(parent, R.layout.list_produk_card, parent, false);
        return new ProductRowHolder(this, view);
    }

    /**
     * Swaps both lists and ends loading without a notify. The new list is copied for
     * filteredItems, so it must not be null; setItems and setProduk make sure this runs on the UI
     * thread.
     */
    public void updateData(ArrayList newData, OperatorModel newOperator) {
        this.items = newData;
        this.filteredItems = new ArrayList(newData);
        this.loading = false;
        this.operator = newOperator;
    }

    /**
     * The name the operator and product screens use for updateData.
     */
    public void setItems(ArrayList newData, OperatorModel newOperator) {
        // Behaves exactly like setProduk; both only route the swap to the UI thread.
        updateOnUiThread(newData, newOperator);
    }

    /**
     * The name the product-by-operator reply uses for updateData.
     */
    public void setProduk(ArrayList newData, OperatorModel newOperator) {
        updateOnUiThread(newData, newOperator);
    }

    /**
     * Replies call setItems/setProduk on the network thread and then queue the notify on the UI
     * thread; the rows change on the UI thread too (queued first, so just before that notify), or a
     * layout pass in between sees more rows than the list was told of.
     */
    private void updateOnUiThread(final ArrayList newData, final OperatorModel newOperator) {
        // Already on the main thread, so the swap happens at once.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            updateData(newData, newOperator);
        } else {
            // Otherwise the swap runs later, in order with the other messages on the main looper.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> updateData(newData, newOperator));
        }
    }
}
