package app.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.m23.cashpoin3.R;

/**
 * A kolektif row, in one of two layouts:
 * <ul>
 *   <li>(owner, view): a saved kolektif list in the list sheet (ItemListAdapter mode 1,
 *   list_kolektif_list). A tap opens its numbers; the buttons rename or delete it.</li>
 *   <li>(view): a number to tick for a kolektif send (KolektifListAdapter,
 *   list_check_tujuan_kolektif); the adapter wires the clicks when it binds.</li>
 * </ul>
 * Views the layout lacks stay null.
 */
public final class KolektifViewHolder extends RecyclerView.ViewHolder {
    public final ItemListAdapter owner;
    public final ShimmerFrameLayout shimmer;
    public final TextView nameText;
    public final TextView numberText;
    public final MaterialCheckBox checkBox;

    public KolektifViewHolder(ItemListAdapter owner, View view) {
        super(view);
        this.owner = owner;
        shimmer = view.findViewById(R.id.shimmer_frame);
        nameText = view.findViewById(R.id.text_nama);
        numberText = null;
        checkBox = null;

        ImageButton editButton = view.findViewById(R.id.button_edit);
        ImageButton deleteButton = view.findViewById(R.id.button_hapus);
        view.setOnClickListener(new KolektifClickListener(this, 2));
        editButton.setOnClickListener(new KolektifClickListener(this, 3));
        deleteButton.setOnClickListener(new KolektifClickListener(this, 4));
    }

    public KolektifViewHolder(View view) {
        super(view);
        this.owner = null;
        shimmer = view.findViewById(R.id.shimmer_frame);
        nameText = view.findViewById(R.id.text_nama);
        numberText = view.findViewById(R.id.text_nomor);
        checkBox = view.findViewById(R.id.checkbox_tujuan);
    }
}
