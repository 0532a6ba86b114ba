/*
 * Holds a header row's title label, found once by id at creation, so the adapter can set the title
 * text directly.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import com.m23.cashpoin3.R;

public final class HeaderTitleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView titleText;

    public HeaderTitleViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.hvc_title);
    }
}
