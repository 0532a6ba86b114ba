/*
 * Adapter for operator rows. It shows six shimmering placeholders while loading, then binds each
 * OperatorModel's name and logo from operators. Two OperatorFilter instances are created with
 * modes 0 and 1, both over this adapter, and getFilter returns the first one. allOperators is a
 * second list kept next to the shown one.
 */
package app.adapters;

import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.MultiCallback;
import app.helpers.ViewInflater;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.OperatorModel;

import java.util.ArrayList;

public final class OperatorAdapter extends RecyclerView.Adapter implements Filterable {
    public ArrayList operators;
    public ArrayList allOperators;
    public final OperatorListener callback;
    public final OperatorFilter primaryFilter;
    public final OperatorFilter secondaryFilter;
    public Boolean loading;

    /**
     * operators starts null, so it has to be assigned before loading is set to false; getItemCount
     * reads its size from then on.
     */
    public OperatorAdapter(MultiCallback itemCallback) {
        this.primaryFilter = new OperatorFilter(this, 0);
        this.secondaryFilter = new OperatorFilter(this, 1);
        callback = itemCallback;
        loading = Boolean.TRUE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OperatorViewHolder(this, ViewInflater.inflate(parent, R.layout.list_operator, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        OperatorViewHolder h3 = (OperatorViewHolder) holder;
        if (loading) {
            h3.shimmer.startShimmer();
        } else {
            h3.shimmer.stopShimmer();
            h3.shimmer.setShimmer(null);
            // Null entries are skipped, so that row keeps whatever its views showed before.
            if (operators.get(position) != null) {
                String nama = String.valueOf(((OperatorModel) operators.get(position)).getOperatornama());
                h3.nameText.setText(nama);
                h3.nameText.setBackground(null);
                h3.imageView.setBackground(null);
                // While the logo loads, and if it fails, Glide shows the small light logo instead.
                com.bumptech.glide.Glide.with(h3.itemView)
                        .load(String.valueOf(((OperatorModel) operators.get(position)).getOperatorurlimage()))
                        .placeholder(R.drawable.main_logo_light_small)
                        .error(R.drawable.main_logo_light_small)
                        .into(h3.imageView);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Six placeholder rows are counted while loading, whatever operators holds.
        return loading ? 6 : operators.size();
    }

    @Override
    public Filter getFilter() {
        // Only the mode 0 filter is returned here; the mode 1 filter is not handed out by this
        // method.
        return this.primaryFilter;
    }
}
