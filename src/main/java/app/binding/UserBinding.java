/*
 * Abstract base holding a UserModel, the name and id text views, and two constants that both equal
 * 0; it observes no fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.m23.cashpoin3.models.objects.UserModel;

public abstract class UserBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    // The same value under the name HapusAkunActivity reads.
    public static final int DEFAULT_CODE;
    public UserModel mUser;
    public final TextView textNama;
    public final TextView textId;

    static {
        // Both are assigned here rather than at declaration, so neither is a compile-time constant
        // inlined into other classes.
        NO_FLAGS = 0;
        DEFAULT_CODE = NO_FLAGS;
    }

    public UserBinding(Object bindingComponent, View root, TextView textNama, TextView textId) {
        super(bindingComponent, root, 0);
        this.textNama = textNama;
        this.textId = textId;
    }

}
