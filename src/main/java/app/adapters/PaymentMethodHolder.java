/*
 * Finds the views of one payment-method card once: the shimmer frame, the method image, and the
 * name and description texts. It uses the same view ids as PaymentMethodGridHolder, and only the
 * number given to c_2 differs. The card must exist in the layout, because a click listener is set
 * on it without a null check.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class PaymentMethodHolder extends RecyclerView.ViewHolder {
    /**
     * Typed as the MixedListAdapter rather than a listener interface; it is handed to the card's
     * click listener.
     */
    public final MixedListAdapter listener;
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageView imageView;
    public final MaterialTextView nameText;
    public final MaterialTextView descText;

    public PaymentMethodHolder(MixedListAdapter listener, View view) {
        super(view);
        this.listener = listener;
        shimmerLayout = view.findViewById(R.id.shimmer_frame);
        imageView = view.findViewById(R.id.image_method);
        nameText = view.findViewById(R.id.text_payment_method_name);
        descText = view.findViewById(R.id.text_payment_item_desc);
        
        MaterialCardView card = view.findViewById(R.id.card_payment_method);
        card.setOnClickListener(new c_2(this, 13, listener));
    }
}
