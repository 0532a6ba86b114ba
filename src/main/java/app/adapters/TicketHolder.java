/*
 * Finds the shimmer frame and the nominal, time and status texts of one ticket row once, for
 * MixedListAdapter, and makes the whole row view clickable through c_2 built with this holder and
 * that adapter.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class TicketHolder extends RecyclerView.ViewHolder {
    /**
     * Typed as the MixedListAdapter rather than a listener interface; it is handed to the row's
     * click listener.
     */
    public final MixedListAdapter listener;
    public final ShimmerFrameLayout shimmerLayout;
    public final MaterialTextView nominalText;
    public final MaterialTextView timeText;
    public final MaterialTextView statusText;

    public TicketHolder(MixedListAdapter listener, View view) {
        super(view);
        this.listener = listener;
        shimmerLayout = view.findViewById(R.id.shimmer_frame);
        nominalText = view.findViewById(R.id.tiket_nominal);
        timeText = view.findViewById(R.id.tiket_waktu);
        statusText = view.findViewById(R.id.tiket_status);
        
        view.setOnClickListener(new c_2(this, 24, listener));
    }
}
