package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.m23.cashpoin3.R;

/**
 * Binding of transaksi_fragment_kolektif_pilih_tujuan. The layout has no variables:
 * KolektifPilihTujuanFragment finds its views by id and fills them itself, so a pass only clears the flags.
 */
public final class TransaksiFragmentKolektifPilihTujuanBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cari_input_text, 1);
        sViewsWithIds.put(R.id.recyclerview_transaksi, 2);
        sViewsWithIds.put(R.id.button_hapuscentang, 3);
        sViewsWithIds.put(R.id.button_centangsemua, 4);
        sViewsWithIds.put(R.id.button_bayartagihan, 5);
    }

    public long mDirtyFlags = -1L;

    public TransaksiFragmentKolektifPilihTujuanBinding(View root) {
        super(null, root, 0);
        final Object[] views = mapBindings(null, root, 6, null, sViewsWithIds);
        ((LinearLayout) views[0]).setTag(null);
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
