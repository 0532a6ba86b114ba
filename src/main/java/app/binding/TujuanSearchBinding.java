/*
 * Shows a ProductViewModel's nomor LiveData in the inherited edit text, and wires mCallback, a
 * MultiCallback, as the listener of its text watcher. Setters and the LiveData observer only mark
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the
 * lock, then updates the edit text. Bit 1 is a new nomor value, bit 2 a new view model, and bit 4
 * a full invalidation, the only case that attaches the watcher. The edit text must reach the
 * superclass constructor, so the mapping happens in the this() call.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.clicks.MultiCallback;
import app.viewmodel.ProductViewModel;

public final class TujuanSearchBinding extends TujuanInputBinding {

    /**
     * Slots 2 to 7 come from this table; slot 0 is read as the root layout and slot 1 as the edit
     * text.
     */
    public static final SparseIntArray sViewsWithIds;
    // listeners
    public final MultiCallback mCallback;
    /**
     * Overwritten with 4 by the constructor's invalidateAll before any pass reads it.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include2, 2);
        sViewsWithIds.put(R.id.materialCardView3, 3);
        sViewsWithIds.put(R.id.materialTextView, 4);
        sViewsWithIds.put(R.id.input_nomor, 5);
        sViewsWithIds.put(R.id.cari_input_text, 6);
        sViewsWithIds.put(R.id.produk_recycler_view, 7);
    }

    public TujuanSearchBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private TujuanSearchBinding(View root, Object[] indents) {
        // Slot 1 must hold the edit text, or the cast throws at construction.
        super(null, root, (TujuanTransaksiEditText) indents[1]);
        // Created before invalidateAll, so the first pass has a listener to attach.
        mCallback = new MultiCallback(7, this);
        final TextInputLayout cariInputText = (TextInputLayout) indents[6];
        final View includeView = (View) indents[2];
        final TextInputLayout inputNomor = (TextInputLayout) indents[5];
        final MaterialCardView materialCardView = (MaterialCardView) indents[3];
        final MaterialTextView materialTextView = (MaterialTextView) indents[4];
        final RecyclerView produkRecyclerView = (RecyclerView) indents[7];
        final ConstraintLayout constraintLayout = (ConstraintLayout) indents[0];
        constraintLayout.setTag(null);
        // Clears the placeholder tag that mapBindings used to locate this view.
        editTujuan.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String textSString = null;
        androidx.lifecycle.LiveData liveData1 = null;
        // Snapshot and clear together, so a setter on another thread is either seen now or keeps
        // its bit pending.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductViewModel viewModel = mViewModel;
        // Any of bits 1, 2 or 4 leads here. For example, a nomor change leaves the flags at 1: the
        // value is reread and set, and re-registering the same LiveData changes nothing.
        if ((dirtyFlags & 7) != 0) {

            if (viewModel != null) {
                // read viewModel.nomor
                liveData1 = viewModel.nomor;
            }
            // A null view model gives a null LiveData, which unregisters slot 0 and leaves the
            // text null.
            updateLiveDataRegistration(0, liveData1);

            if (liveData1 != null) {
                // read the current value of viewModel.nomor
                textSString = (String) liveData1.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {

            TextViewBindingAdapter.setText(this.editTujuan, textSString);
        }
        // Reached only after invalidateAll, since no setter or observer sets bit 4.
        if ((dirtyFlags & 4) != 0) {

            // mCallback is the inverse binding listener the adapter calls on each text change; no
            // before, on or after handler is set.
            TextViewBindingAdapter.setTextWatcher(this.editTujuan, null, null, null, mCallback);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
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
        // Slot 0 is the only registration, made in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNomor((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNomor(androidx.lifecycle.LiveData ViewModelNomor, int fieldId) {
        // fieldId 0 is how a LiveData reports a new value. Returning true lets the library
        // schedule the rebind that bit 1 asks for.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model id is accepted; any other id returns false and changes nothing.
        if (com.m23.cashpoin3.BR.viewModel == variableId) {
            setViewModel((ProductViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 2 marks a new view model; the next pass registers its nomor LiveData.
     */
    public void setViewModel(ProductViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(com.m23.cashpoin3.BR.viewModel);
        requestRebind();
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
