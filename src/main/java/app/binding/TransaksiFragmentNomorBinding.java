/*
 * Keeps the destination-number field in step with the view model's query LiveData. setViewModel
 * stores the model and marks it dirty. executeBindings then points slot 0 at the model's query,
 * copies its current value into the field and, on the first pass after invalidateAll, attaches the
 * watcher that writes typed text back. Later query changes reach onFieldChange, which sets bit 1
 * and so starts another pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.m23.cashpoin3.BR;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import app.clicks.MultiCallback;
import app.viewmodel.ProductViewModel;

/**
 * Binds viewModel.query to nomorInput both ways (MultiCallback kind 3 writes the typed text back).
 * Bit 1 means the query value changed, bit 2 a new view model, bit 4 invalidateAll.
 */
public final class TransaksiFragmentNomorBinding extends TransaksiNomorBinding {

    /**
     * Maps the remaining ids to slots 2 to 5 for mapBindings; only slot 1, the number field, is
     * bound.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_nomor, 2);
        sViewsWithIds.put(R.id.operators_container, 3);
        sViewsWithIds.put(R.id.include2, 4);
        sViewsWithIds.put(R.id.nomor_transaksi_btn, 5);
    }

    public long mDirtyFlags = -1L;

    /**
     * Field initializers run right after super returns, so this is set before the constructor's
     * invalidateAll schedules the first pass that attaches it.
     */
    private final MultiCallback nomorInputTextChanged = new MultiCallback(3, this);

    public TransaksiFragmentNomorBinding(View root) {
        // The views are mapped before super is called because the base constructor takes the
        // number field from slot 1.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private TransaksiFragmentNomorBinding(View root, Object[] views) {
        // One observed slot: 0 is viewModel.query.
        super(null, root, 1, (TujuanTransaksiEditText) views[1]);
        ((LinearLayout) views[0]).setTag(null);
        nomorInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ProductViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ProductViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Public because NomorFragment assigns mViewModel and the dirty bit itself, then asks for the
     * rebind.
     */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductViewModel viewModel = mViewModel;
        LiveData viewModelQuery = null;
        String query = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) viewModelQuery = viewModel.query;
            // Swaps the LiveData observed in slot 0 to this query; with no view model the slot is
            // cleared and the field gets null.
            updateLiveDataRegistration(0, viewModelQuery);
            if (viewModelQuery != null) query = (String) viewModelQuery.getValue();
            // TextViewBindingAdapter.setText leaves the field untouched when its text already
            // matches, so the value the watcher just wrote back does not reset the cursor or start
            // a loop.
            TextViewBindingAdapter.setText(nomorInput, query);
        }
        // The listener is attached once, after invalidateAll, so the first text comes from the
        // view model before any change is written back.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(nomorInput, null, null, null, nomorInputTextChanged);
        }
    }
}
