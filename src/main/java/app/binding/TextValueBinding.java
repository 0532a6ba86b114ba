package app.binding;

import android.view.View;

import androidx.databinding.h_2;

public abstract class TextValueBinding extends h_2 {
    public String text;

    public TextValueBinding(Object bindingComponent, View root) {
        // 0 observed slots; text is a plain field.
        super(0, root, bindingComponent);
    }

    public abstract void setText(String value);

}
