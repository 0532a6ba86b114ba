package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.f1_2;

import com.m23.cashpoin3.R;

public final class DateHeaderViewHolder extends f1_2 {
    public final TextView dateText;

    public DateHeaderViewHolder(View view) {
        super(view);
        dateText = view.findViewById(R.id.tanggal);
    }
}
