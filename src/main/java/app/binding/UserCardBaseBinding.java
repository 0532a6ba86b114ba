package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.h_2;

/**
 * Base for layouts that choose their own observed-slot count; HomeBinding passes 1.
 */
public abstract class UserCardBaseBinding extends h_2 {
    public final LinearLayout contentLayout;
    public viewmodel.AkunViewModel viewModel;

    public UserCardBaseBinding(Object bindingComponent,
                               View root,
                               int localFieldCount,
                               LinearLayout linearLayout2) {
        super(localFieldCount, root, bindingComponent);

        // linearLayout2 is stored as contentLayout.
        this.contentLayout = linearLayout2;
    }

    public abstract void setViewModel(viewmodel.AkunViewModel vm);

}
