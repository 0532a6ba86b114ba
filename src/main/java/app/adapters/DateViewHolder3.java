/*
 * Caches the date label of a row, looked up once when the holder is built, so binding only has to
 * set its text.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

public final class DateViewHolder3 extends RecyclerView.ViewHolder {

	public final TextView dateText;

	public DateViewHolder3(View itemView) {
        super(itemView);
        dateText = itemView.findViewById(R.id.tanggal);
    }
}
