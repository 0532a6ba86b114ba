/*
 * Puts the destination number into this product screen's header text. The value arrives under the
 * BR.nomor id but is stored in the inherited text field by setText, which marks bit 1 and requests
 * a rebind. executeBindings then copies it into textNomor whenever either bit is set. No field is
 * observed, so onFieldChange never reports a change.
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

/**
 * Shows the destination number given through setText in the header text. Bit 1 means a new
 * number, bit 2 invalidateAll.
 */
public final class TransaksiFragmentPilihHvcProdukBinding extends TextValueBinding {

    /**
     * Slots 2 and 3 are the filter card and the recycler; they are found by id and left to the
     * screen.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_filter_kategori, 2);
        sViewsWithIds.put(R.id.produk_recycler_view, 3);
    }

    public long mDirtyFlags = -1L;

    private final TextView textNomor;

    public TransaksiFragmentPilihHvcProdukBinding(View root) {
        super(null, root);
        // Four slots: 0 is the root LinearLayout and 1 the number text.
        final Object[] views = mapBindings(null, root, 4, null, sViewsWithIds);
        ((LinearLayout) views[0]).setTag(null);
        textNomor = (TextView) views[1];
        textNomor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // The number is set under BR.nomor rather than a text id, so callers use
        // setVariable(BR.nomor, ...) or setText.
        if (BR.nomor == variableId) {
            setText((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setText(@Nullable String value) {
        this.text = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nomor);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null value clears the header text.
        String nomor = text;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(textNomor, nomor);
        }
    }
}
