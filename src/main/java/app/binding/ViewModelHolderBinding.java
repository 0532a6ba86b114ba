/*
 * Abstract data-binding base that holds a ProductViewModel and reserves one observed local field
 * slot through its superclass constructor.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.ProductViewModel;

public abstract class ViewModelHolderBinding extends ViewDataBinding {

    public ProductViewModel viewModel;

    public ViewModelHolderBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 1);
    }

}
