package app.adapters;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;
import androidx.recyclerview.widget.g0_2;

import app.clicks.MultiCallback;
import app.util.ViewInflater;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.OperatorModel;

import java.util.ArrayList;

/**
 * operators must be assigned before loading is set FALSE, because a() and binding then read it.
 */
public final class OperatorAdapter extends g0_2 implements Filterable {
    public ArrayList operators;
    public ArrayList allOperators;
    public final OperatorListener callback;
    public final OperatorFilter primaryFilter;
    public final OperatorFilter secondaryFilter;
    public Boolean loading;

    /**
     * Two filters are built, with modes 0 and 1, but getFilter() only ever returns the first.
     */
    public OperatorAdapter(MultiCallback itemCallback) {
        this.primaryFilter = new OperatorFilter(this, 0);
        this.secondaryFilter = new OperatorFilter(this, 1);
        callback = itemCallback;
        loading = Boolean.TRUE;
    }

    @Override
    public f1_2 g(@NonNull RecyclerView parent, int viewType) {
        return new OperatorViewHolder(this, ViewInflater.inflate(parent, R.layout.list_operator, parent, false));
    }

    @Override
    public void f(@NonNull f1_2 holder, final int position) {
        OperatorViewHolder h3 = (OperatorViewHolder) holder;
        if (loading) {
            h3.shimmer.d();
        } else {
            h3.shimmer.e();
            h3.shimmer.b(null);
            // A null entry skips binding and leaves that row's views as they were.
            if (operators.get(position) != null) {
                String nama = String.valueOf(((OperatorModel) operators.get(position)).getOperatornama());
                h3.nameText.setText(nama);
                h3.nameText.setBackground(null);
                h3.imageView.setBackground(null);
                com.bumptech.glide.b_2.e(h3.a)
                        .n(String.valueOf(((OperatorModel) operators.get(position)).getOperatorurlimage()))
                        .i(R.drawable.main_logo_light_small)
                        .e(R.drawable.main_logo_light_small)
                        .t(h3.imageView);
            }
        }
    }

    @Override
    public int a() {
        // Six placeholder rows are shown while loading.
        return loading ? 6 : operators.size();
    }

    @Override
    public Filter getFilter() {
        return this.primaryFilter;
    }
}
