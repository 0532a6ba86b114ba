package app.binding;

import android.view.View;

import androidx.databinding.h_2;

public abstract class ProductDetailBinding extends h_2 {
    public viewmodel.ProductViewModel viewModel;

    public ProductDetailBinding(Object bindingComponent, View root) {
        // One observed slot; ProductItemBinding uses it as slot 0 for viewModel.tujuan.
        super(1, root, bindingComponent);
    }
}
