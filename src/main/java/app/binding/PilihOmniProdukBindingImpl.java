/*
 * Fills this product screen's header and empty-state text from two plain variables, nomor and
 * items. setNomor and setItems store the value, set a dirty bit and request a rebind.
 * executeBindings later reads and clears the flags, then updates only the views whose bits are
 * set, so several setter calls before the next frame collapse into one pass. Nothing is observed,
 * so a change inside the same list shows only after another setItems call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.m23.cashpoin3.BR;
import com.m23.cashpoin3.R;

import java.util.ArrayList;

/**
 * Shows the destination number in the header text, and the "no product" text when the loaded
 * list is empty. Bit 1 means a new number, bit 2 a new list, bit 4 invalidateAll.
 */
public final class PilihOmniProdukBindingImpl extends PilihOmniProdukBinding {

    /**
     * Maps the tab, pager and recycler ids to slots 3 to 5 so that mapBindings returns them too;
     * this class never touches them.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.produk_tab, 3);
        sViewsWithIds.put(R.id.produk_viewpager, 4);
        sViewsWithIds.put(R.id.produk_recycler_view, 5);
    }

    public long dirtyFlags = -1L;

    private final TextView textNomor;

    private final TextView textKosong;

    public PilihOmniProdukBindingImpl(View root) {
        super(null, root);
        // Six slots: 0 is the root, 1 and 2 are the two texts bound here, and 3 to 5 are the
        // id-mapped views.
        final Object[] views = mapBindings(null, root, 6, null, sViewsWithIds);
        ((LinearLayout) views[0]).setTag(null);
        textNomor = (TextView) views[1];
        textNomor.setTag(null);
        textKosong = (TextView) views[2];
        textKosong.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value of another type under this id fails the cast with ClassCastException; any other
        // id returns false.
        if (BR.nomor == variableId) {
            setNomor((String) variable);
            return true;
        }
        if (BR.items == variableId) {
            setItems((ArrayList) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setNomor(@Nullable String nomor) {
        this.nomor = nomor;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nomor);
        requestRebind();
    }

    @Override
    public void setItems(@Nullable ArrayList items) {
        this.items = items;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.items);
        requestRebind();
    }

    /**
     * Public because PilihOmniProdukFragment assigns nomor and the dirty bit itself, then asks for
     * the rebind.
     */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under one lock means a setter called during the pass
        // marks the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nomor = this.nomor;
        ArrayList items = this.items;
        int kosongVisibility = View.GONE;
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(textNomor, nomor);
        }
        // Mask 6 is a new list or invalidateAll. Until a list arrives (null) the text stays hidden.
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: an empty list gives VISIBLE, while a list of three items gives GONE, as
            // does null.
            if (items != null && items.isEmpty()) kosongVisibility = View.VISIBLE;
            textKosong.setVisibility(kosongVisibility);
        }
    }
}
