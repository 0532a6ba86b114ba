/*
 * Keeps a reference to a row's date label, found once when the holder is created, so adapters can
 * fill it on each bind.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

public final class DateLabelViewHolder extends RecyclerView.ViewHolder {
    public final TextView label;

    public DateLabelViewHolder(View view) {
        super(view);
        label = view.findViewById(R.id.tanggal);
    }
}
