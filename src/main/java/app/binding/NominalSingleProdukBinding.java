package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import app.viewmodel.ProductViewModel;

/**
 * Base binding of transaksi_fragment_nominal_single_produk: the number field, two-way bound to viewModel.query, and the
 * nominal field, two-way bound to viewModel.selectedProdukText.
 */
public abstract class NominalSingleProdukBinding extends ViewDataBinding {

    public final TujuanTransaksiEditText nomorInput;
    public final TextInputEditText editText;
    public ProductViewModel viewModel;

    public NominalSingleProdukBinding(Object bindingComponent, View root, int localFieldCount,
            TujuanTransaksiEditText nomorInput, TextInputEditText editText) {
        super(bindingComponent, root, localFieldCount);
        this.nomorInput = nomorInput;
        this.editText = editText;
    }

    public abstract void setViewModel(@Nullable ProductViewModel viewModel);

}
