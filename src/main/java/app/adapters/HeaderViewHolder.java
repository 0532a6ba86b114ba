/*
 * Holds the single title view of a section header row; ProductListAdapter2 binds it for kind 1
 * headers.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;

    public HeaderViewHolder(View layout) {
        super(layout);

        titleText = layout.findViewById(R.id.hvc_title);
    }

}
