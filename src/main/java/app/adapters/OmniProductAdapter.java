/*
 * Feeds a RecyclerView of Omni product cards, all built from one layout and one holder type. An
 * adapter built without a list is a placeholder: it reports six rows, and binding only starts each
 * row's shimmer. An adapter built with a list copies it and binds each OmniProdukModel's name,
 * formatted price and duration, clears the text backgrounds and shows the currency text and buy
 * button. The mode is final, so moving from placeholder to real data needs a new adapter instance.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.omni.OmniProdukModel;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;

import app.listeners.FragmentHostListener;
import app.helpers.ViewInflater;

public final class OmniProductAdapter extends RecyclerView.Adapter {

    public final Context context;

    public final FragmentHostListener listener;

    /**
     * Stays empty in the placeholder constructor; the list constructor replaces it with a copy.
     */
    public ArrayList<OmniProdukModel> items = new ArrayList<>();

    /**
     * true only from the list-less constructor, which makes the adapter show shimmer rows.
     */
    public final Boolean isLoading;

    public OmniProductAdapter(ArrayList<OmniProdukModel> items3, Context context, FragmentHostListener listener) {
        // A copy, so later changes to the caller's list don't change the rows shown here.
        this.items = new ArrayList<>(items3);
        this.listener = listener;
        this.context = context;
        isLoading = false;
    }

    public OmniProductAdapter(Context context, FragmentHostListener listener) {
        this.listener = listener;
        this.context = context;
        isLoading = true;
    }

    @Override
    public int getItemCount() {
        // Six shimmer rows while loading; items is empty then, so its size can't drive the count.
        return !this.isLoading ? this.items.size() : 6;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layout = ViewInflater.inflate(parent, R.layout.list_omni_produk_card, parent, false);

        return new OmniProductViewHolder(this, layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        OmniProductViewHolder productHolder = (OmniProductViewHolder) holder;

        // Any exception thrown while binding ends the bind early, is logged and clears the row's
        // product texts and buy button.
        try {
            // In loading mode, items is never read, so positions 0 to 5 can't index past the empty
            // list.
            if (isLoading) {
                productHolder.shimmer.startShimmer();
            } else {
                productHolder.shimmer.stopShimmer();

                // After stopShimmer, clearing the shimmer configuration keeps the frame from
                // drawing the effect over the real content of a recycled row.
                productHolder.shimmer.setShimmer(null);

                // position is below items.size() here, because getItemCount reported exactly that
                // size.
                OmniProdukModel produkModel = items.get(position);

                productHolder.nameText.setText(produkModel.getNama());

                productHolder.nameText.setBackground(null);

                LayoutInflater layoutInflater = LayoutInflater.from(context);

                // AppUtils.formatAmount turns the raw harga into the price text; the currency text
                // is a separate view shown next.
                productHolder.priceText.setText(AppUtils.formatAmount(produkModel.getHarga()));

                productHolder.priceText.setBackground(null);

                productHolder.pricesLayout.setBackground(null);

                productHolder.durationText.setText(produkModel.getDurasi());

                productHolder.durationText.setBackground(null);

                productHolder.currencyText.setVisibility(View.VISIBLE);

                productHolder.buyButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("OmniProductAdapter", "Failed to bind product row at " + position, e);
            productHolder.nameText.setText("");
            productHolder.priceText.setText("");
            productHolder.durationText.setText("");
            productHolder.currencyText.setVisibility(View.INVISIBLE);
            productHolder.buyButton.setVisibility(View.INVISIBLE);
            return;
        }
    }

}
