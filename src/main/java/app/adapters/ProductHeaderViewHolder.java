/*
 * Keeps the header row's title view, looked up once when the holder is built, so each bind only
 * has to set its text.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

/**
 * Operator header row of the price list (ProductListAdapter, list_daftarproduk_header).
 */
public final class ProductHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;

    public ProductHeaderViewHolder(View view) {
        super(view);
        titleText = view.findViewById(R.id.text_title);
    }
}
