/*
 * Holds a date row's label, found once by id when the row view is created, so binding can set its
 * text directly.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

public final class DateViewHolder extends RecyclerView.ViewHolder {
    public final TextView dateText;

    public DateViewHolder(View view) {
        super(view);
        dateText = view.findViewById(R.id.tanggal);
    }
}
