/*
 * Caches the date label of a header row, found once in the inflated row so each bind only sets its
 * text.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

public final class DateHeaderViewHolder3 extends RecyclerView.ViewHolder {

	public final TextView dateText;

	public DateHeaderViewHolder3(View itemView) {
        super(itemView);
        dateText = itemView.findViewById(R.id.tanggal);
    }
}
