/*
 * Abstract binding base that holds a ProductViewModel for its subclasses and reserves one observed
 * field slot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProductViewModel;

public abstract class PageViewModelBinding extends ViewDataBinding {

    public ProductViewModel mViewModel;

    public PageViewModelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

}
