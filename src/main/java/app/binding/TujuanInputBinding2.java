/*
 * Binds the destination-entry field, a TujuanTransaksiEditText, to a ProductViewModel's tujuan
 * LiveData and attaches a text-change callback to it. A LiveData change sets bit 1, a new view
 * model sets bit 2 and invalidateAll sets bit 4, each followed by a rebind request.
 * executeBindings re-registers and reads tujuan whenever any of the three bits is set, but
 * attaches the watcher only on a pass that includes bit 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.clicks.CallbackDispatcher;
import app.viewmodel.ProductViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

public final class TujuanInputBinding2 extends SecondaryViewModelBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the ids of untagged views to slots 3 to 7; slots 0 to 2 hold the tagged root,
        // layout and edit text.
        sViewsWithIds.put(R.id.include2, 3);
        sViewsWithIds.put(R.id.materialCardView2, 4);
        sViewsWithIds.put(R.id.image_operator, 5);
        sViewsWithIds.put(R.id.nomor_input_text, 6);
        sViewsWithIds.put(R.id.nomor_transaksi_btn, 7);
    }

    /**
     * This dispatcher is passed as the last argument of setTextWatcher, the listener that the
     * library notifies when the text changes.
     */
    public final CallbackDispatcher mCallback = new CallbackDispatcher(16, this);

    public long mDirtyFlags = -1L;

    public final TujuanTransaksiEditText binding;

    public TujuanInputBinding2(View rootView) {
        super(null, rootView);
        // 8 slots, one more than the highest index 7 in sViewsWithIds.
        Object[] objects = ViewDataBinding.mapBindings(null, rootView, 8, null, sViewsWithIds);

        ImageView imageOperator = (ImageView) objects[5];

        View include2 = (View) objects[3];

        MaterialCardView materialCardView2 = (MaterialCardView) objects[4];
        TextInputLayout nomorInputText = (TextInputLayout) objects[6];

        MaterialButton nomorTransaksiBtn = (MaterialButton) objects[7];

        ConstraintLayout rootMain = (ConstraintLayout) objects[0];
        rootMain.setTag(null);
        LinearLayout mRoot = (LinearLayout) objects[1];
        mRoot.setTag(null);

        binding = (TujuanTransaksiEditText) objects[2];
        binding.setTag(null);

        // Stores this binding on the root view under the dataBinding id.
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only bit that installs the text watcher, and the constructor's call
            // sets it, so the watcher is attached on the first pass.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local id 0, the tujuan registration, is handled; only its fieldId 0 sets bit 1.
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.LiveData tujuanLiveData = (androidx.lifecycle.LiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the lock keeps any bit set during the pass for the next
            // one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProductViewModel productViewModel = mViewModel;

        long dirtyFlags2 = dirtyFlags & 7L;
        String str = null;

        if (dirtyFlags2 != 0L) {
            androidx.lifecycle.LiveData mutableLiveData =
                    productViewModel != null ? productViewModel.tujuan : null;

            // Registering again each time lets a new view model's tujuan replace the old observer;
            // a null LiveData leaves nothing observed.
            updateLiveDataRegistration(0, mutableLiveData);

            if (mutableLiveData != null) {
                str = (String) mutableLiveData.getValue();
            }
        }

        if (dirtyFlags2 != 0L) {
            // The adapter's setText leaves the field unchanged when its text already matches, so
            // pushing the same value back does not reset the field's content.
            TextViewBindingAdapter.setText(binding, str);
        }
        if ((dirtyFlags & 4L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(binding, null, null, null, mCallback);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.m23.cashpoin3.BR.viewModel == variableId) {
            setViewModel((ProductViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 2 marks a new view model; the next pass registers its tujuan LiveData.
     */
    public void setViewModel(ProductViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Notifies listeners of the viewModel property, then schedules a pass that observes the
        // new model's tujuan.
        notifyPropertyChanged(com.m23.cashpoin3.BR.viewModel);
        requestRebind();
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
