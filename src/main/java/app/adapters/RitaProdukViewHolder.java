/*
 * Holds the shimmer, title, description and chip views of one product row, found once by id, and
 * makes the whole row clickable. The click goes to an ItemClickListener built with this holder,
 * the RitaProdukListener and the category model given at creation. The model is fixed for this
 * holder's lifetime, so every bind reports that same model on click.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.rita.RitaProdukKategoriModel;

import app.transaksi.ui.RitaProdukListener;

public final class RitaProdukViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerFrameLayout shimmer;
    public final MaterialTextView title;
    public final MaterialTextView desc;
    public final Chip chip;

    public RitaProdukViewHolder(View view, RitaProdukListener listener, RitaProdukKategoriModel model) {
        super(view);
        shimmer = view.findViewById(R.id.shimmer_frame);
        title = view.findViewById(R.id.produk_title);
        desc = view.findViewById(R.id.produk_desc);
        chip = view.findViewById(R.id.chip);
        view.setOnClickListener(new ItemClickListener(this, listener, model,0));
    }
}
