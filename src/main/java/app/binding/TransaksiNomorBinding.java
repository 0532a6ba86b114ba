/*
 * Holds the number field and the view model used by TransaksiFragmentNomorBinding, which supplies
 * both and does all the binding. localFieldCount sets how many observed slots the subclass may
 * register; TransaksiFragmentNomorBinding passes 1.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import app.viewmodel.ProductViewModel;

/**
 * Base binding of transaksi_fragment_nomor: the number field, two-way bound to viewModel.query.
 */
public abstract class TransaksiNomorBinding extends ViewDataBinding {

    public final TujuanTransaksiEditText nomorInput;
    public ProductViewModel mViewModel;

    public TransaksiNomorBinding(Object bindingComponent, View root, int localFieldCount,
                                 TujuanTransaksiEditText nomorInput) {
        super(bindingComponent, root, localFieldCount);
        this.nomorInput = nomorInput;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable ProductViewModel viewModel);

}
