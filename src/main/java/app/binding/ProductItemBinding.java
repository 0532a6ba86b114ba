/*
 * Binds a product screen's destination number field to a ProductViewModel in both directions. The
 * constructor maps fifteen view slots, keeps the TujuanTransaksiEditText in slot 2, and schedules
 * a first pass. Each pass registers the view model's tujuan LiveData again and copies its value
 * into the field. On a full invalidation the pass also attaches searchCallback as the field's text
 * change listener. A tujuan change sets bit 0x1, a new view model sets 0x2 and invalidateAll sets
 * 0x4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

public final class ProductItemBinding extends ProductDetailBinding {

    /**
     * Slots 3 to 14 hold views found by id. Slots 0 to 2 are the tagged root, container and input
     * field.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray view = new SparseIntArray();
        VIEW_IDS = view;

        view.put(R.id.include2, 3);
        view.put(R.id.shimmer_frame, 4);
        view.put(R.id.materialCardView, 5);
        view.put(R.id.text_produk_nama, 6);
        view.put(R.id.text_produk_deskripsi, 7);
        view.put(R.id.text_produk_harga_promo, 8);
        view.put(R.id.text_produk_harga, 9);
        view.put(R.id.text_promo, 10);
        view.put(R.id.image_produk, 11);
        view.put(R.id.materialCardView2, 12);
        view.put(R.id.nomor_input_text, 13);
        view.put(R.id.nomor_transaksi_btn, 14);
    }

    public final TujuanTransaksiEditText nomorInput;
    /**
     * Passed to the input field as its attribute-changed listener in executeBindings, so it is
     * called on each text edit.
     */
    public final app.clicks.CallbackDispatcher searchCallback = new app.clicks.CallbackDispatcher(17, this);

    public long mDirtyFlags = -1L;

    public ProductItemBinding(View root) {
        // Here the superclass is built before the views are mapped, so the views array stays local
        // to this constructor.
        super(null, root);

        final Object[] views = mapBindings(null,
                root,
                15,
                null,
                VIEW_IDS
        );

        ImageView imageProduk = (ImageView) views[11];
        View include2 = (View) views[3];
        MaterialCardView materialCardView = (MaterialCardView) views[5];
        MaterialCardView materialCardView2 = (MaterialCardView) views[12];
        TextInputLayout nomorInputText = (TextInputLayout) views[13];
        MaterialButton nomorTransaksiBtn = (MaterialButton) views[14];
        ShimmerFrameLayout shimmerFrame = (ShimmerFrameLayout) views[4];
        TextView textProdukDeskripsi = (TextView) views[7];
        TextView textProdukHarga = (TextView) views[9];
        TextView textProdukHargaPromo = (TextView) views[8];
        TextView textProdukNama = (TextView) views[6];
        TextView textPromo = (TextView) views[10];

        ((ConstraintLayout) views[0]).setTag(null);
        ((LinearLayout) views[1]).setTag(null);
        // Only the input field is kept. The other locals just check each view's type through the
        // cast.
        nomorInput = (TujuanTransaksiEditText) views[2];
        nomorInput.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 alone also triggers the one-time listener install in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Public because TransaksiNomorFragment assigns viewModel and the dirty bit itself, then asks
     * for the rebind.
     */
    @Override
    public final void requestRebind() {
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        // Local field 0 is the tujuan LiveData registered in executeBindings.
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

        // Taking the snapshot and clearing the flags under the lock means edits arriving mid-pass
        // set new bits and are not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        LiveData viewModelTujuan = null;
        app.viewmodel.ProductViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) viewModelTujuan = viewModel.tujuan;
            // Follows the current view model's tujuan LiveData. When there is no view model, null
            // is registered in slot 0.
            updateLiveDataRegistration(0, viewModelTujuan);
            // Without a view model, a LiveData or a value, null is written to the field.
            if (viewModelTujuan != null) viewModelTujuanValue = (String) viewModelTujuan.getValue();
        }

        // TextViewBindingAdapter.setText skips the write when the field already shows the same
        // text. Echoing back what the user just typed therefore leaves the field alone.
        if ((dirtyFlags & 0x7L) != 0) androidx.databinding.adapters.TextViewBindingAdapter.setText(nomorInput, viewModelTujuanValue);
        // Only a full invalidation (0x4) installs the listener. It is attached once per
        // invalidateAll rather than on every value or view model change.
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
        // Only the viewModel variable is accepted; any other id returns false.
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
}
