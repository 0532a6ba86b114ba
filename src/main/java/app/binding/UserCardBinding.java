/*
 * Base for user card bindings: it holds the AkunViewModel plus the balance row and the name, debt
 * and id text views that subclasses fill.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UserCardBinding extends ViewDataBinding {

    public final LinearLayout balanceLayout;
    public final TextView namaText;
    public final TextView hutangText;
    public final TextView idText;
    public viewmodel.AkunViewModel viewModel;

    public UserCardBinding(Object bindingComponent,
                           View root,
                           LinearLayout balanceLayout,
                           TextView namaText,
                           TextView hutangText,
                           TextView idText) {
        // The 1 reserves the single observed local field that a subclass such as
        // AccountMenuBinding uses for the user LiveData.
        super(bindingComponent, root, 1);

        this.balanceLayout = balanceLayout;
        this.namaText = namaText;
        this.hutangText = hutangText;
        this.idText = idText;
    }

}
