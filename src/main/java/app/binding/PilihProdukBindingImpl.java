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
 * Shows the destination number in the header text. Bit 1 means a new number, bit 2
 * invalidateAll.
 */
public final class PilihProdukBindingImpl extends PilihProdukBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.operator_logo, 2);
        sViewsWithIds.put(R.id.hvc_card, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.cari_input_text, 5);
        sViewsWithIds.put(R.id.produk_recycler_view, 6);
    }

    public long dirtyFlags = -1L;

    private final TextView textNomor;

    public PilihProdukBindingImpl(View root) {
        super(null, root);
        final Object[] views = mapBindings(null, root, 7, null, sViewsWithIds);
        ((LinearLayout) views[0]).setTag(null);
        textNomor = (TextView) views[1];
        textNomor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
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
        if (BR.nomor == variableId) {
            setNomor((String) variable);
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

    /**
     * Public because PilihProdukFragment assigns nomor and the dirty bit itself, then asks for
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nomor = this.nomor;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(textNomor, nomor);
        }
    }
}
