/*
 * Caches the views of a bank account row once, when the holder is built. It also keeps the
 * RekeningListAdapter that made the row and a server base address read once for the holder.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.Tools;

/**
 * One bank account of the deposit instructions (RekeningListAdapter, list_rekening_card).
 * baseUrl is the server address the bank logo path is joined to.
 */
public final class RekeningViewHolder extends RecyclerView.ViewHolder {
    public final RekeningListAdapter adapter;
    public final ShimmerFrameLayout shimmer;
    public final View container;
    public final TextView nameText;
    public final TextView numberText;
    public final TextView bankText;
    public final ImageView logoImage;
    public final String baseUrl;

    public RekeningViewHolder(RekeningListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        shimmer = view.findViewById(R.id.shimmer_frame);
        container = view.findViewById(R.id.layout_container);
        nameText = view.findViewById(R.id.text_nama);
        numberText = view.findViewById(R.id.text_nomor);
        bankText = view.findViewById(R.id.text_bank);
        logoImage = view.findViewById(R.id.image_bank);
        // A new Tools is made for each holder and the address is read here, once, rather than on
        // every bind; every bind of this holder reuses the same string.
        baseUrl = new Tools().getbase();
    }
}
