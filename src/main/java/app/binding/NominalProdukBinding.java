package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.m23.cashpoin3.BR;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import app.clicks.CallbackDispatcher;
import app.clicks.MultiCallback;
import app.viewmodel.ProductViewModel;

/**
 * Base binding of the open-nominal layouts (transaksi_fragment_nominal_pilih_produk and _single_produk):
 * binds viewModel.query to nomorInput and viewModel.selectedProdukText to editText, both ways (the
 * MultiCallback and CallbackDispatcher kinds a layout gives write the typed text back). Bit 1 means
 * the query value changed, bit 2 the selectedProdukText value, bit 4 a new view model, bit 8
 * invalidateAll.
 */
public abstract class NominalProdukBinding extends ViewDataBinding {

    public final TujuanTransaksiEditText nomorInput;
    public final TextInputEditText editText;
    public ProductViewModel viewModel;

    public long dirtyFlags = -1L;

    private final MultiCallback nomorInputTextChanged;

    private final CallbackDispatcher editTextTextChanged;

    /** views: 0 the root, 1 the number field, 2 the nominal field (the layout's binding tags). */
    protected NominalProdukBinding(View root, Object[] views, int nomorKind, int nominalKind) {
        // Two observed slots: 0 is viewModel.query, 1 is viewModel.selectedProdukText.
        super(null, root, 2);
        this.nomorInput = (TujuanTransaksiEditText) views[1];
        this.editText = (TextInputEditText) views[2];
        nomorInputTextChanged = new MultiCallback(nomorKind, this);
        editTextTextChanged = new CallbackDispatcher(nominalKind, this);
        ((View) views[0]).setTag(null);
        nomorInput.setTag(null);
        editText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((ProductViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ProductViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Public because the fragments assign viewModel and the dirty bit themselves, then ask for the
     * rebind.
     */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all) return false;
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            case 1:
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductViewModel viewModel = this.viewModel;
        LiveData viewModelQuery = null;
        LiveData viewModelSelectedProdukText = null;
        String query = null;
        String selectedProdukText = null;

        // Mask 0xD is query, view model and invalidateAll; 0xE is selectedProdukText, view model
        // and invalidateAll.
        if ((dirtyFlags & 0xDL) != 0) {
            if (viewModel != null) viewModelQuery = viewModel.query;
            updateLiveDataRegistration(0, viewModelQuery);
            if (viewModelQuery != null) query = (String) viewModelQuery.getValue();
            TextViewBindingAdapter.setText(nomorInput, query);
        }
        if ((dirtyFlags & 0xEL) != 0) {
            if (viewModel != null) viewModelSelectedProdukText = viewModel.selectedProdukText;
            updateLiveDataRegistration(1, viewModelSelectedProdukText);
            if (viewModelSelectedProdukText != null) {
                selectedProdukText = (String) viewModelSelectedProdukText.getValue();
            }
            TextViewBindingAdapter.setText(editText, selectedProdukText);
        }
        // The listeners are attached once, after invalidateAll, so the first texts come from the
        // view model before any change is written back.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(nomorInput, null, null, null, nomorInputTextChanged);
            TextViewBindingAdapter.setTextWatcher(editText, null, null, null, editTextTextChanged);
        }
    }
}
