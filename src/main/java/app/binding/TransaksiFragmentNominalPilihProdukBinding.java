package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.m23.cashpoin3.BR;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import app.clicks.CallbackDispatcher;
import app.clicks.MultiCallback;
import app.viewmodel.ProductViewModel;

/**
 * Binds viewModel.query to nomorInput and viewModel.selectedProdukText to editText, both ways
 * (MultiCallback kind 4 and CallbackDispatcher kind 13 write the typed text back). Bit 1 means
 * the query value changed, bit 2 the selectedProdukText value, bit 4 a new view model, bit 8
 * invalidateAll.
 */
public final class TransaksiFragmentNominalPilihProdukBinding extends NominalProdukBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_nomor, 3);
        sViewsWithIds.put(R.id.include2, 4);
        sViewsWithIds.put(R.id.input_nominal, 5);
        sViewsWithIds.put(R.id.cari_input_text, 6);
        sViewsWithIds.put(R.id.produk_recycler_view, 7);
    }

    public long dirtyFlags = -1L;

    private final MultiCallback nomorInputTextChanged = new MultiCallback(4, this);

    private final CallbackDispatcher editTextTextChanged = new CallbackDispatcher(13, this);

    public TransaksiFragmentNominalPilihProdukBinding(View root) {
        this(root, mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private TransaksiFragmentNominalPilihProdukBinding(View root, Object[] views) {
        // Two observed slots: 0 is viewModel.query, 1 is viewModel.selectedProdukText.
        super(null, root, 2, (TujuanTransaksiEditText) views[1], (TextInputEditText) views[2]);
        ((LinearLayout) views[0]).setTag(null);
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

    @Override
    public void setViewModel(@Nullable ProductViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    /**
     * Public because NominalProductFragment assigns viewModel and the dirty bit itself, then asks for
     * the rebind.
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
