package app.binding;

import android.view.View;

/**
 * Binding of the layout-xxxhdpi variant of main_fragment_home. The app ships no such variant, so the
 * mapper never builds it; it binds nothing but the root.
 */
public final class MainFragmentHomeXxxhdpiBinding extends PlainLayoutBinding {

    public MainFragmentHomeXxxhdpiBinding(View root) {
        super(root, 1, null);
    }
}
