/*
 * Binds a ProductViewModel's nomor LiveData into the TujuanTransaksiEditText of a layout, and
 * attaches mCallback as the change listener of that field's text watcher. Setters and the LiveData
 * observer only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object lock, then writes the view. Bit 1 means the nomor value
 * changed, bit 2 a new view model, and bit 4 a full invalidation, which also attaches the watcher.
 * invalidateAll runs last in the constructor, after mCallback and editTujuan are set, so the first
 * pass finds both.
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
import app.clicks.CallbackDispatcher;
import app.viewmodel.ProductViewModel;

public final class NomorInputBinding extends PageViewModelBinding {

    /**
     * Slots 2 to 6 of the mapBindings array are filled from this table; the constructor reads slot
     * 0 as the root layout and slot 1 as the edit text.
     */
    public static final SparseIntArray sViewsWithIds;
    // view holders
    public final TujuanTransaksiEditText editTujuan;

    // listeners
    public final CallbackDispatcher mCallback;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 4 before
     * any pass reads it.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include2, 2);
        sViewsWithIds.put(R.id.materialCardView3, 3);
        sViewsWithIds.put(R.id.materialTextView, 4);
        sViewsWithIds.put(R.id.nomor_input_text, 5);
        sViewsWithIds.put(R.id.recyclerview_operator, 6);
    }

    public NomorInputBinding(View root) {
        // The superclass reserves one observed field slot, which executeBindings uses for the
        // nomor LiveData.
        super(null, root);
        mCallback = new CallbackDispatcher(15, this);
        // Seven slots, 0 to 6; the casts below throw at construction if a view in the layout has a
        // different type.
        final Object[] indents = ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds);
        final View includeView = (View) indents[2];
        final MaterialCardView materialCardView = (MaterialCardView) indents[3];
        final MaterialTextView materialTextView = (MaterialTextView) indents[4];
        final TextInputLayout nomorInputText = (TextInputLayout) indents[5];
        final RecyclerView recyclerviewOperator = (RecyclerView) indents[6];
        final ConstraintLayout constraintLayout = (ConstraintLayout) indents[0];
        // Clears the placeholder tag that mapBindings used to locate this view.
        constraintLayout.setTag(null);
        editTujuan = (TujuanTransaksiEditText) indents[1];
        editTujuan.setTag(null);
        // Lets the library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String textSString = null;
        androidx.lifecycle.LiveData liveData1 = null;
        // Snapshot and clear under the lock, so a setter on another thread either lands in this
        // pass or leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductViewModel viewModel = mViewModel;
        // Any of bits 1, 2 or 4 leads here. After the constructor the flags are 4, so the value is
        // read, the text set and the watcher attached. After setViewModel they are 2, so only the
        // registration and the text are refreshed.
        if ((dirtyFlags & 7) != 0) {

            if (viewModel != null) {
                // read viewModel.nomor
                liveData1 = viewModel.nomor;
            }
            // Moves observation slot 0 to the current LiveData. With no view model it passes null,
            // which drops any earlier registration and leaves the text null.
            updateLiveDataRegistration(0, liveData1);

            if (liveData1 != null) {
                // read the current value of viewModel.nomor
                textSString = (String) liveData1.getValue();
            }
        }
        if ((dirtyFlags & 7) != 0) {

            // The adapter skips the write when the text already matches, so echoing the value back
            // while the user types does not reset the field.
            TextViewBindingAdapter.setText(this.editTujuan, textSString);
        }
        // Only a full invalidation sets bit 4, so the watcher is attached then and left alone on
        // value or view model changes.
        if ((dirtyFlags & 4) != 0) {

            // mCallback fills the last slot, the listener the adapter notifies on each text
            // change; the three nulls leave the before, on and after handlers unset.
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
        // Slot 0 is the nomor LiveData registered in executeBindings; no other slot is ever
        // registered.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelNomor((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelNomor(androidx.lifecycle.LiveData ViewModelNomor, int fieldId) {
        // A LiveData reports a new value with fieldId 0. Returning true makes the library schedule
        // a rebind, and bit 1 alone then redoes the read and setText without reattaching the
        // watcher.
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
        // Any other variable id returns false, telling the caller this layout does not take it.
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

    /**
     * Public because callers outside this package assign the view model and then ask for the
     * rebind.
     */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
