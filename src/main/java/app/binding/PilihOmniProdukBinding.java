package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;

/**
 * Base binding of transaksi_fragment_pilih_omni_produk: the destination number and the
 * loaded product categories; an empty list shows the "no product" text.
 */
public abstract class PilihOmniProdukBinding extends ViewDataBinding {

    public String nomor;
    public ArrayList items;

    public PilihOmniProdukBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void setNomor(@Nullable String nomor);

    public abstract void setItems(@Nullable ArrayList items);

}
