package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout-xxxhdpi variant of main_fragment_home. The app ships no such variant, so the
 * mapper never builds it; it binds nothing but the root.
 */
public final class MainFragmentHomeXxxhdpiBinding extends ViewDataBinding {

    public long mDirtyFlags = -1L;

    public MainFragmentHomeXxxhdpiBinding(View root) {
        super(null, root, 0);
        final Object[] views = mapBindings(null, root, 1, null, null);
        ((View) views[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
