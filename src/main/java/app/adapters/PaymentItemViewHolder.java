/*
 * Looks up and keeps the image, name, description, price and quantity views of a payment item row
 * once, so a binder can fill them without repeated findViewById calls. It sets no click handling
 * and holds no data of its own.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class PaymentItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final MaterialTextView itemName;
    public final MaterialTextView itemDesc;
    public final MaterialTextView itemPrice;
    public final MaterialTextView itemQuantity;

    public PaymentItemViewHolder(View itemView) {
        super(itemView);

        image = itemView.findViewById(R.id.image_item);
        itemName = itemView.findViewById(R.id.text_payment_item_name);
        itemDesc = itemView.findViewById(R.id.text_payment_item_desc);
        itemPrice = itemView.findViewById(R.id.text_payment_item_harga);
        itemQuantity = itemView.findViewById(R.id.text_payment_item_quantity);

        MaterialCardView card = itemView.findViewById(R.id.card_payment_item);
    }
}
