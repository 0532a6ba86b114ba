package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.m23.cashpoin3.BR;

/**
 * Base binding of the product-list layouts that show the destination number in their header text
 * (transaksi_fragment_pilih_produk and _pilih_rita_produk). Bit 1 means a new number, bit 2
 * invalidateAll.
 */
public abstract class PilihProdukBinding extends ViewDataBinding {

    public String nomor;

    public long dirtyFlags = -1L;

    private final TextView textNomor;

    /** views: 0 the root, 1 the number text (the layout's binding tags). */
    protected PilihProdukBinding(View root, Object[] views) {
        super(null, root, 0);
        ((View) views[0]).setTag(null);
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

    public void setNomor(@Nullable String nomor) {
        this.nomor = nomor;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.nomor);
        requestRebind();
    }

    /**
     * Public because the fragments assign nomor and the dirty bit themselves, then ask for the
     * rebind.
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
