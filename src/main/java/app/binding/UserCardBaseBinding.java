/*
 * Base for bindings that show a user card driven by an AkunViewModel. It stores the view model and
 * the LinearLayout given as contentLayout, and passes localFieldCount on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class UserCardBaseBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public viewmodel.AkunViewModel viewModel;

    public UserCardBaseBinding(Object bindingComponent,
                               View root,
                               int localFieldCount,
                               LinearLayout linearLayout2) {
        super(bindingComponent, root, localFieldCount);

        this.contentLayout = linearLayout2;
    }

    public abstract void setViewModel(viewmodel.AkunViewModel vm);

}
