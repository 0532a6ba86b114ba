package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.f1_2;

import com.m23.cashpoin3.R;

/**
 * ViewHolder for the HVC section title
 */
public final class HvcTitleHolder extends f1_2 {
    public final TextView titleView;

    public HvcTitleHolder(View itemView) {
        super(itemView);
        // Only the title view is held, and no click listener is attached.
        titleView = itemView.findViewById(R.id.hvc_title);
    }
}
