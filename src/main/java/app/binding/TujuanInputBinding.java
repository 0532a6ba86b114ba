/*
 * Abstract binding base holding the TujuanTransaksiEditText and a ProductViewModel for a subclass,
 * with one observed field slot reserved for the view model's LiveData.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import app.viewmodel.ProductViewModel;

public abstract class TujuanInputBinding extends ViewDataBinding {

    public final TujuanTransaksiEditText editTujuan;
    public ProductViewModel mViewModel;

    public TujuanInputBinding(Object bindingComponent, View root, TujuanTransaksiEditText editTujuan) {
        super(bindingComponent, root, 1);
        this.editTujuan = editTujuan;
    }

}
