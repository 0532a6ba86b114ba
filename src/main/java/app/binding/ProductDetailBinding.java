/*
 * Abstract base for product bindings: it holds the ProductViewModel and declares one observed
 * local field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProductDetailBinding extends ViewDataBinding {
    public app.viewmodel.ProductViewModel viewModel;

    public ProductDetailBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }
}
