package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of transaksi_fragment_pilih_rita_produk: the destination number shown
 * above the product lists.
 */
public abstract class TransaksiFragmentPilihRitaProdukBinding extends ViewDataBinding {

    public String nomor;

    public TransaksiFragmentPilihRitaProdukBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void setNomor(@Nullable String nomor);

}
