/*
 * Holds the views of one reward row for MixedListAdapter (shimmer frame, name, points, image and
 * exchange button), looking each up by id once in the constructor. The exchange button gets a
 * click listener built from this holder, the code 4 and the adapter. A Tools instance is created
 * and its getbase is called during construction, and neither the instance nor any result is kept.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.Tools;

public final class RewardViewHolder extends RecyclerView.ViewHolder {
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView nameText;
    public final TextView poinText;
    public final ImageView imageView;
    public final MaterialButton exchangeButton;
    /**
     * Owning adapter, handed to the exchange button's listener together with this holder.
     */
    public final MixedListAdapter adapter;


    public RewardViewHolder(MixedListAdapter adapter, @NonNull View view) {
        super(view);
        this.adapter = adapter;
        this.shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_frame);
        this.nameText = (TextView) view.findViewById(R.id.text_nama);
        this.poinText = (TextView) view.findViewById(R.id.text_poin);
        this.imageView = (ImageView) view.findViewById(R.id.imageview_hadiah);
        this.exchangeButton = (MaterialButton) view.findViewById(R.id.btn_tukar);

        Tools cp = new Tools();
        cp.getbase();

        exchangeButton.setOnClickListener(new c_2(this, 4, adapter));

    }
}
