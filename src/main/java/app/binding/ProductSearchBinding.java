/*
 * Binds a product search layout that declares no variables. The constructor maps seven views,
 * clears the root's tag and registers itself on the root. Every later pass only clears mDirtyFlags
 * and writes nothing to a view. Because invalidateAll sets bit 2, hasPendingBindings reports true
 * from construction until the first pass has run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class ProductSearchBinding extends NomorKolektifBinding {

    /**
     * Slots 1 to 6 of the mapBindings array come from this table; slot 0 is read as the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The constructor's invalidateAll replaces this all-bits start value with 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.materialCardView3, 1);
        sViewsWithIds.put(R.id.materialTextView, 2);
        sViewsWithIds.put(R.id.spinner_kolektif, 3);
        sViewsWithIds.put(R.id.button_edit, 4);
        sViewsWithIds.put(R.id.cari_input_text, 5);
        sViewsWithIds.put(R.id.produk_recycler_view, 6);
    }

    public ProductSearchBinding(View root) {
        super(null, root);
        // The casts throw at construction if a view has another type; none of these views is
        // stored by this class.
        final Object[] indents = ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds);
        final ImageButton buttonEdit = (ImageButton) indents[4];
        final TextInputLayout cariInputText = (TextInputLayout) indents[5];
        final MaterialCardView materialCardView = (MaterialCardView) indents[1];
        final MaterialTextView materialTextView = (MaterialTextView) indents[2];
        final RecyclerView produkRecyclerView = (RecyclerView) indents[6];
        final Spinner spinnerKolektif = (Spinner) indents[3];
        final ConstraintLayout rootLayout = (ConstraintLayout) indents[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is written to the views; clearing the flags is all that ends a pending bind
        // here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed field is ever registered, so no change can ask for a rebind.
        return false;
    }

    /**
     * The layout declares no variable, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
