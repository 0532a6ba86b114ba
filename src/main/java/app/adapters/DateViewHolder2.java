package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.f1_2;

import com.m23.cashpoin3.R;

/**
 * Holds only the view with id tanggal. Nothing here is clickable.
 */
public final class DateViewHolder2 extends f1_2 {
    public final TextView dateText;

    public DateViewHolder2(View view) {
        super(view);
        dateText = view.findViewById(R.id.tanggal);
    }
}
