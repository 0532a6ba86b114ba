/*
 * Lists products as a mix of header rows (view type 0) and card rows (view type 1), built from
 * ListItem entries in items2. Until setItems2 is first called, loading stays true, and the list
 * shows six card rows that only run a shimmer. setItems2 ends loading, removes those six rows, and
 * stores both the given list and a copy of it. Binding reads items2: headers show the item's
 * value, and cards show the ProductModel in data with its name, description, formatted price, code
 * and a status background. The filter is created with this adapter and shared through getFilter.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.AppUtils;

import app.camera.CallbackAdapter;
import app.filters.ItemFilter;
import app.items.ListItem;

import java.util.ArrayList;

public final class ProductListAdapter extends LoadingListAdapter implements Filterable {
    /**
     * The list that counting, view types and binding all read. The inherited items keeps the list
     * handed to setItems2, while this field holds a separate copy.
     */
    public ArrayList items2;
    public final ItemFilter filter;

    public ProductListAdapter(Context context, CallbackAdapter listener) {
        super(context, listener);
        items2 = new ArrayList<>();
        filter = new ItemFilter(this, 1);
    }

    @Override
    public int getItemCount() {
        // Six placeholder rows while loading. After that, one row per entry in items2.
        return loading ? 6 : items2.size();
    }

    @Override
    public int getItemViewType(int position) {
        // While loading, items2 is still empty, so positions 0 to 5 all get type 1 and become
        // shimmering cards. Once filled, each row's type comes from its own ListItem, for example
        // 0 for a category header.
        return items2.size() == 0? 1 : ((ListItem) items2.get(position)).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;

        // Only types 0 and 1 get a holder. Any other value leaves holder null.
        switch(viewType) {
            case 0:
                View headerView = inflater.inflate(R.layout.list_daftarproduk_header, parent, false);
                holder = new ProductHeaderViewHolder(headerView);
                break;

            case 1:
                View cardView = inflater.inflate(R.layout.list_daftarproduk_card, parent, false);
                holder = new ProductListCardViewHolder(cardView);
                break;

            default:
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = this.context;
        try {
            // The type is taken from the holder, so the cast below always matches the holder
            // onCreateViewHolder made for that type.
            int viewType = holder.getItemViewType();
            boolean loading = this.loading;

            switch (viewType) {
                case 0:
                    ProductHeaderViewHolder headerHolder = (ProductHeaderViewHolder) holder;

                    // Header text is set only after loading. While loading, every row is a card,
                    // so a header is not bound during that phase.
                    if (!loading) {
                        String headerContent = String.valueOf(((ListItem) items2.get(position)).value);
                        headerHolder.titleText.setText(headerContent);
                    }
                    break;

                case 1:
                    ProductListCardViewHolder cardHolder = (ProductListCardViewHolder) holder;
                    MaterialTextView productName = cardHolder.nameText;
                    MaterialTextView productDescription = cardHolder.descriptionText;
                    MaterialTextView productPrice = cardHolder.priceText;
                    View statusView = cardHolder.statusView;
                    ShimmerFrameLayout shimmerLayout = cardHolder.shimmer;

                    if (loading) {
                        shimmerLayout.startShimmer();
                    } else {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setShimmer(null);

                        // Each card's ListItem must carry a ProductModel in data. Any other object
                        // throws, and the catch at the end of the method ignores it.
                        Object productObj = ((ListItem) items2.get(position)).data;
                        ProductModel product = (ProductModel) productObj;

                        productName.setText(String.valueOf(product.getNamaproduk()));
                        // Clearing the backgrounds removes the placeholder look these labels have
                        // before data arrives.
                        productName.setBackground(null);

                        productDescription.setText(product.getDeskripsi());
                        productDescription.setBackground(null);

                        // The price is passed through AppUtils.formatCurrency with the context
                        // rather than shown as the raw value.
                        productPrice.setText(AppUtils.formatCurrency(context, product.getHarga()));
                        productPrice.setBackground(null);

                        cardHolder.codeText.setText(String.valueOf(product.getKodepproduk()));

                        // The status background has a fixed priority. kosong wins, then gangguan,
                        // else no background. For example, a product flagged both ways shows only
                        // kosong_list. Clearing the background in the last case keeps a recycled
                        // card from showing the previous product's status.
                        boolean emptyFlag = product.getKosong();
                        if(emptyFlag) {
                            statusView.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.kosong_list));
                        }else{
                            boolean gangguanFlag = product.getGangguan();

                            if (gangguanFlag) {
                                statusView.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.gangguan_list));
                            }else{
                                statusView.setBackground(null);
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // binding errors are ignored
        }
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    /**
     * The first call turns loading off and notifies removal of the six placeholder rows. Later
     * calls skip that step and only replace the lists.
     */
    public void setItems2(ArrayList items) {
        if(loading){
            loading = false;
            notifyItemRangeRemoved(0, 6);
        }

        this.items = items;
        // The ArrayList copy constructor gives items2 its own list, so changes made to items2 do
        // not alter the list passed in, though both hold the same item objects.
        items2 = new ArrayList<>(items);
    }

    /**
     * The name the price-list reply (UiTask 1) uses for setItems2.
     */
    public void setItems3(ArrayList items) {
        setItems2(items);
    }
}
