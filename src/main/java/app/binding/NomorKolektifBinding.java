package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of transaksi_fragment_nomor_kolektif. The layout has no variables, so nothing is
 * observed.
 */
public abstract class NomorKolektifBinding extends ViewDataBinding {

    public NomorKolektifBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

}
