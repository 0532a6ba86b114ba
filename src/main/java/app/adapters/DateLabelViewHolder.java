package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.f1_2;

import com.m23.cashpoin3.R;

/**
 * Holds only the view with id tanggal. Nothing here is clickable.
 */
public final class DateLabelViewHolder extends f1_2 {
    public final TextView label;

    public DateLabelViewHolder(View view) {
        super(view);
        label = view.findViewById(R.id.tanggal);
    }
}
