package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout without variables: its screen finds the views by id and fills them itself,
 * so a pass only clears the flags. Subclasses name the layout's views with ids.
 */
public abstract class PlainLayoutBinding extends ViewDataBinding {

    public long mDirtyFlags = -1L;

    protected PlainLayoutBinding(View root, int viewCount, @Nullable SparseIntArray viewsWithIds) {
        super(null, root, 0);
        final Object[] views = mapBindings(null, root, viewCount, null, viewsWithIds);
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
