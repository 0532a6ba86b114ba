/*
 * Lists transaction history as date header rows followed by transaction cards, reading rows from
 * the items list kept by LoadingListAdapter. A card shows shimmer placeholders while the adapter
 * is loading or when its ListItem is marked placeholder. Otherwise it shows product, destination,
 * status text, time and formatted price. Status codes become text through the map from
 * HistoryTransaksiModel.getStatusTransaksi(), read once when the adapter is made. Item count and
 * view types are not overridden here.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MultiCallback;
import app.items.ListItem;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.HistoryTransaksiModel;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.HashMap;

public final class TransactionAdapter extends LoadingListAdapter {

    /**
     * Keys are status codes as strings; an unknown code yields null, which leaves the status text
     * empty.
     */
    public final HashMap statusMap = HistoryTransaksiModel.getStatusTransaksi();

    public TransactionAdapter(Context context, MultiCallback listener) {
    	super(context, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(holder.getItemViewType()) {
            case 0 -> {
            	ListItem headerItem;
				DateHeaderViewHolder3 viewHolder0 = (DateHeaderViewHolder3) holder;
				// Header text is set only once real data is present.
				if (!loading) {
					headerItem = (ListItem) items.get(position);
					viewHolder0.dateText.setText(headerItem.label);
	            }
            }
            case 1 -> {
            	ListItem tansaksiItem;
				TransactionViewHolder2 viewHolder1 = (TransactionViewHolder2) holder;
				// A placeholder item shows shimmer even after loading ends, so pending and real
				// rows can be mixed in one list.
				if (loading || ((ListItem) items.get(position)).placeholder) {
					viewHolder1.shimmerLayout.startShimmer();
					viewHolder1.shimmerLayout.showShimmer(true);

					// Texts are cleared and shimmer backgrounds are set on product, destination
					// and price, so a reused row shows no old data; the currency label is hidden
					// but keeps its space.
					viewHolder1.productText.setText(null);
					viewHolder1.productText.setBackgroundResource(R.color.shimmerBackground);
					viewHolder1.destinationText.setText(null);
					viewHolder1.destinationText.setBackgroundResource(R.color.shimmerBackground);
					viewHolder1.statusText.setText(null);
					viewHolder1.timeText.setText(null);
					viewHolder1.priceText.setText(null);
					viewHolder1.priceText.setBackgroundResource(R.color.shimmerBackground);
					viewHolder1.priceCurrencyText.setVisibility(View.INVISIBLE);
				} else {
					tansaksiItem = (ListItem) items.get(position);
                    // The real-data branch undoes each placeholder change: the shimmer goes off,
                    // the backgrounds are removed and the currency label is visible again.
                    viewHolder1.shimmerLayout.stopShimmer();
                    viewHolder1.shimmerLayout.hideShimmer();
                    HistoryTransaksiModel tansaksiModel1 = (HistoryTransaksiModel) tansaksiItem.data;

                    viewHolder1.productText.setText(tansaksiModel1.getNamaproduk());
                    viewHolder1.productText.setBackground(null);
                    viewHolder1.destinationText.setText(tansaksiModel1.getTujuan());
                    viewHolder1.destinationText.setBackground(null);
                    // The status is passed through String.valueOf so the lookup key matches the
                    // string keys of statusMap.
                    viewHolder1.statusText.setText((CharSequence)statusMap.get(String.valueOf(tansaksiModel1.getStatus())));

                    // Status 1 is green, 2 is red and any other code uses the normal text color;
                    // setting the color on every bind stops a recycled row from keeping an earlier
                    // one.
                    if (tansaksiModel1.getStatus().equals("1")) {
                        viewHolder1.statusText.setTextColor(context.getColor(R.color.greenbackground));
                    } else if (tansaksiModel1.getStatus().equals("2")) {
                        viewHolder1.statusText.setTextColor(context.getColor(R.color.redbackground));
                    } else {
                        viewHolder1.statusText.setTextColor(context.getColor(R.color.text));
                    }
                    viewHolder1.timeText.setText(tansaksiModel1.getJam());
                    viewHolder1.priceText.setText(AppUtils.formatPrice(tansaksiModel1.getHarga()));
                    viewHolder1.priceText.setBackground(null);
                    viewHolder1.priceCurrencyText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // View types 0 and 1 pair with the header and card layouts, matching the cases in
        // onBindViewHolder.
        switch (viewType) {
            case 0 -> {
                View v0 = inflater.inflate(R.layout.list_tanggal_header, parent, false);
                viewHolder = new DateHeaderViewHolder3(v0);
            }
            case 1 -> {
                View v1 = inflater.inflate(R.layout.list_transaksi_card, parent, false);
                viewHolder = new TransactionViewHolder2(this, v1);
            }
        }
        return viewHolder;
    }
}
