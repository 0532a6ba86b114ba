/*
 * Caches the views of one selectable transaction row: the shimmer frame, destination, status,
 * message, container and a checkbox. The checkbox text and button tint are set once here from the
 * color string AnalyticsHelper.getColorHex returns for the row's context, so binding does not need
 * to set them again. DeclaredOnClickListener takes this holder as the target it passes to the
 * transaction handler.
 */
package app.adapters;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class SelectableTransactionViewHolder extends RecyclerView.ViewHolder {

    public final ShimmerFrameLayout shimmerLayout;
    public final MaterialTextView destinationText;
    public final MaterialTextView statusText;
    public final MaterialTextView messageText;
    public final RelativeLayout itemContainer;
    public final MaterialCheckBox checkBox;

    public SelectableTransactionViewHolder(View itemView) {
        super(itemView);

        shimmerLayout = itemView.findViewById(R.id.shimmer_frame);
        destinationText = itemView.findViewById(R.id.transaksi_tujuan);
        statusText = itemView.findViewById(R.id.transaksi_status);
        messageText = itemView.findViewById(R.id.transaksi_pesan);
        checkBox = itemView.findViewById(R.id.checkbox_tujuan);
		itemContainer = itemView.findViewById(R.id.recycler_view_item);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would fail holder creation; the same string is used for both text and tint.
        checkBox.setTextColor(Color.parseColor(AnalyticsHelper.getColorHex(itemView.getContext())));
        checkBox.setButtonTintList(ColorStateList.valueOf(Color.parseColor(AnalyticsHelper.getColorHex(itemView.getContext()))));
    }
}
