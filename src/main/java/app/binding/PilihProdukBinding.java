package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of transaksi_fragment_pilih_produk: the destination number shown
 * beside the operator logo.
 */
public abstract class PilihProdukBinding extends ViewDataBinding {

    public String nomor;

    public PilihProdukBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void setNomor(@Nullable String nomor);

}
