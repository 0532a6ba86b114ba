/*
 * Holds the shimmer, name and logo views of one operator row, each found once by id. The whole row
 * view is made clickable through a listener built with this holder and the OperatorAdapter, which
 * is also kept in a field.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.Tools;

public final class OperatorViewHolder extends RecyclerView.ViewHolder {
    public final OperatorAdapter adapter;
    public final ShimmerFrameLayout shimmer;
    public final TextView nameText;
    public final ImageView imageView;

    public OperatorViewHolder(OperatorAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        shimmer = view.findViewById(R.id.shimmer_frame);
        nameText = view.findViewById(R.id.text_nama);
        imageView = view.findViewById(R.id.imageview_operator);
        new Tools().getbase();
        view.setOnClickListener(
                new androidx.appcompat.widget.c_2(
                        this,
                        11,
                        adapter
                )
        );
    }
}
