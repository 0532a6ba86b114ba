/*
 * Finds the title text view once when the row view is created, so binding code can set the title
 * directly.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

/**
 * ViewHolder for the HVC section title
 */
public final class HvcTitleHolder extends RecyclerView.ViewHolder {
    /**
     * Null if the inflated layout has no view with this id.
     */
    public final TextView titleView;

    public HvcTitleHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.hvc_title);
    }
}
