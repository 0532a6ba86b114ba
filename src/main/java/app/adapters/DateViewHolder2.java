package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

/**
 * Holds only the view with id tanggal. Nothing here is clickable.
 */
public final class DateViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView dateText;
    // The same view under the name the saldo list binds.
    public final TextView label;

    public DateViewHolder2(View view) {
        super(view);
        dateText = view.findViewById(R.id.tanggal);
        label = dateText;
    }
}
