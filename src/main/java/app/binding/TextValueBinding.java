/*
 * Abstract base for a binding with no observed fields; it carries one text value that subclasses
 * apply through setText.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextValueBinding extends ViewDataBinding {
    public String text;

    public TextValueBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void setText(String value);

}
