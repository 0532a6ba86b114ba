package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Base binding of transaksi_fragment_nomor_voucher, whose root is the card. The layout has no
 * variables.
 */
public abstract class SplashHolder extends ViewDataBinding {

    public final MaterialCardView rootCard;

    public SplashHolder(Object bindingComponent, View root, MaterialCardView rootCard) {
        super(bindingComponent, root, 0);
        this.rootCard = rootCard;
    }

}
