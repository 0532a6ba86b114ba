/*
 * Holds a row's date text view, found once by id, so that binding code can set the date without
 * searching the layout again.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

public final class DateHeaderViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView dateText;

    public DateHeaderViewHolder2(View view) {
        super(view);
        dateText = view.findViewById(R.id.tanggal);
    }
}
