/*
 * Holds the number label and shimmer of a MixedListAdapter row and keeps that adapter as owner.
 * Clicks anywhere on the row go to a c_2 listener built from this holder, the code 19 and the
 * adapter.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.m23.cashpoin3.R;

public final class NomorViewHolder extends RecyclerView.ViewHolder {
    public final TextView numberText;
    public final MixedListAdapter owner;
    public final ShimmerFrameLayout shimmer;

    public NomorViewHolder(MixedListAdapter adapter, View view) {
        super(view);
        shimmer = view.findViewById(R.id.shimmer_frame);
        numberText = view.findViewById(R.id.text_nomor);
        owner = adapter;
        view.setOnClickListener(new androidx.appcompat.widget.c_2(this, 19, adapter));
    }
}
