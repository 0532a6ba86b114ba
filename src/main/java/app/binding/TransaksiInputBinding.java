/*
 * Binds a transaction input screen's destination number field to the ProductViewModel it inherits,
 * in both directions. Ten slots are mapped, with the TujuanTransaksiEditText in slot 2. A tujuan
 * LiveData change sets bit 0x1, a new view model sets 0x2 and invalidateAll sets 0x4. Each pass
 * registers tujuan again and copies its value into the field. On a full invalidation the pass also
 * attaches searchCallback as the field's text change listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

public final class TransaksiInputBinding extends ViewModelHolderBinding {

    /**
     * Slots 3 to 9 hold views found by id. Slots 0 to 2 are the tagged root, container and input
     * field, which is why mapBindings is sized 10.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray view = new SparseIntArray();
        VIEW_IDS = view;

        view.put(R.id.include2, 3);
        view.put(R.id.materialCardView3, 4);
        view.put(R.id.text_produk_nama, 5);
        view.put(R.id.image_operator, 6);
        view.put(R.id.materialCardView2, 7);
        view.put(R.id.nomor_input_text, 8);
        view.put(R.id.nomor_transaksi_btn, 9);
    }

    public final TujuanTransaksiEditText nomorInput;
    /**
     * Passed as the field's attribute-changed listener, so it runs on each text edit once
     * executeBindings has installed it.
     */
    public final app.clicks.MultiCallback searchCallback = new app.clicks.MultiCallback(6, this);

    public long mDirtyFlags = -1L;

    public TransaksiInputBinding(View root) {
        // The superclass is built before mapping, so the views array stays local to this
        // constructor.
        super(null, root);

        final Object[] views = mapBindings(null,
                root,
                10,
                null,
                VIEW_IDS
        );

        ImageView imageOperator = (ImageView) views[6];
        View include2 = (View) views[3];
        MaterialCardView materialCardView2 = (MaterialCardView) views[7];
        MaterialCardView materialCardView3 = (MaterialCardView) views[4];
        TextInputLayout nomorInputText = (TextInputLayout) views[8];
        MaterialButton nomorTransaksiBtn = (MaterialButton) views[9];
        TextView textProdukNama = (TextView) views[5];

        ((ConstraintLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        nomorInput = (TujuanTransaksiEditText) views[2];
        nomorInput.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 default with 0x4, so the first pass binds the text and installs the
        // listener.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        // Only local field 0 is observed: the tujuan LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTujuan(
                        (LiveData) object,
                        fieldId
                );
            }
        }
        return false;
    }

    private boolean onChangeViewModelTujuan(LiveData viewModelTujuan, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            // Bit 0x1 makes the next pass copy the new tujuan value into the field.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String viewModelTujuanValue = null;

        // Flags are copied and cleared together under the lock, so a change made during the pass
        // schedules another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        LiveData viewModelTujuan = null;
        app.viewmodel.ProductViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) viewModelTujuan = viewModel.tujuan;
            // Slot 0 follows the current view model's tujuan LiveData. When there is no view
            // model, null is registered.
            updateLiveDataRegistration(0, viewModelTujuan);
            if (viewModelTujuan != null) viewModelTujuanValue = (String) viewModelTujuan.getValue();
        }

        if ((dirtyFlags & 0x7L) != 0) androidx.databinding.adapters.TextViewBindingAdapter.setText(nomorInput, viewModelTujuanValue);
        // The listener is installed only on a full invalidation (0x4), not on every tujuan or view
        // model change.
        if ((dirtyFlags & 0x4L) != 0) androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(nomorInput, null, null, null, searchCallback);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.m23.cashpoin3.BR.viewModel == variableId) {
            setViewModel((app.viewmodel.ProductViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 marks a new view model; the next pass registers its tujuan LiveData.
     */
    public void setViewModel(app.viewmodel.ProductViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.m23.cashpoin3.BR.viewModel);
        requestRebind();
    }

    /**
     * Widened to public so that code outside the binding can schedule a pass.
     */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
