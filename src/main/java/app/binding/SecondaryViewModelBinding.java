package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProductViewModel;

/**
 * Holds a ProductViewModel; same shape as PageViewModelBinding.
 */
public abstract class SecondaryViewModelBinding extends ViewDataBinding {
    public ProductViewModel mViewModel;

    public SecondaryViewModelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }
}
