package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MultiCallback;
import app.transaksi.ui.KolektifResultFragment;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.HistoryTransaksiModel;
import com.m23.cashpoin3.models.objects.KolektifTransaksiModel;

import java.util.ArrayList;

/**
 * Rows of the collective result page (KolektifTransaksiModel): destination, status and message.
 * When the results are bills to pay (isPaid), each successful row carries a checkbox, and the
 * page's total follows the ticked rows.
 */
public final class TransaksiActionHandler extends RecyclerView.Adapter<SelectableTransactionViewHolder> {

    public final boolean isPaid;
    public final Context context;
    /** MultiCallback of the KolektifResultFragment showing the rows (its target). */
    public final MultiCallback listener;
    /** Every row, in arrival order. */
    public ArrayList items = new ArrayList();
    /** The rows shown. */
    public ArrayList filteredItems = new ArrayList();
    /** Cleared whenever the rows change. */
    public boolean allChecked;

    public TransaksiActionHandler(boolean isPaid, Context context, MultiCallback listener) {
        this.isPaid = isPaid;
        this.context = context;
        this.listener = listener;
    }

    /** The ticked rows of all rows. */
    public final ArrayList<KolektifTransaksiModel> getCheckedItems() {
        ArrayList<KolektifTransaksiModel> checked = new ArrayList<>();
        for (Object item : items) {
            if (((KolektifTransaksiModel) item).isChecked()) {
                checked.add((KolektifTransaksiModel) item);
            }
        }
        return checked;
    }

    /**
     * A tap on the checkbox (which has already changed) or on the row (which flips the box) sets
     * the row ticked or not, and the page total is worked out again from the ticked rows.
     */
    public static void handleItemClick(TransaksiActionHandler adapter, SelectableTransactionViewHolder holder, KolektifTransaksiModel model, String source) {
        if (!holder.checkBox.isEnabled()) {
            return;
        }
        if (!"checkBox".equals(source)) {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
        }
        model.setChecked(holder.checkBox.isChecked());
        int index = adapter.items.indexOf(model);
        if (index >= 0) {
            ((KolektifTransaksiModel) adapter.items.get(index)).setChecked(model.isChecked());
        }
        adapter.allChecked = false;
        KolektifResultFragment fragment = (KolektifResultFragment) adapter.listener.target;
        fragment.total = 0;
        for (KolektifTransaksiModel checked : adapter.getCheckedItems()) {
            if (checked.getProductModel() != null) {
                fragment.total += checked.getProductModel().getHarga();
            }
        }
        KolektifResultFragment.updateTotalText(fragment);
    }

    @NonNull
    @Override
    public SelectableTransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_kolektif_transaksi_card, parent, false);
        return new SelectableTransactionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SelectableTransactionViewHolder holder, int position) {
        KolektifTransaksiModel model = (KolektifTransaksiModel) filteredItems.get(position);
        holder.shimmerLayout.stopShimmer();
        holder.shimmerLayout.setShimmer(null);
        holder.destinationText.setText(model.getTujuan());
        Object status = HistoryTransaksiModel.getStatusTransaksi().get(String.valueOf(model.getStatus()));
        holder.statusText.setText(status != null ? String.valueOf(status) : String.valueOf(model.getStatus()));
        holder.messageText.setText(model.getPesan());
        if (isPaid) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Only bills found can be paid.
            holder.checkBox.setEnabled("1".equals(model.getStatus()));
            holder.checkBox.setChecked(model.isChecked());
            holder.checkBox.setOnClickListener(new DeclaredOnClickListener(this, holder, model, "checkBox", 0));
            holder.itemContainer.setOnClickListener(new DeclaredOnClickListener(this, holder, model, "itemContainer", 1));
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.itemContainer.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }
}
