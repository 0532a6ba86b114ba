/*
 * Shows a number input above a list of products for a menu, optionally pre-filled with a number
 * and tied to one operator. The three factories differ only in which of "menu", "operator" and
 * "nomor" they put in the arguments. onCreate copies whichever keys are present into fields, and
 * onCreateView uses them to fill the input and to choose how ApiRequest loads the products.
 * ProductViewModel comes from the activity, so onResume can restore its liveData value into the
 * input.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r1_2;

import app.adapters.ProductAdapter;
import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;
import app.api.ApiRequest;
import app.binding.TujuanInputBinding;
import app.binding.TujuanSearchBinding;
import app.clicks.ClickDispatcher;
import app.clicks.MultiCallback;
import androidx.lifecycle.ViewModelProvider;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import app.viewmodel.ProductViewModel;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import java.util.Objects;

public class NomorProdukFragment extends NomorInputFragment {
    public static final int DEFAULT_INDEX = 0;
    public OperatorModel operator;
    /**
     * Defaults to an empty string so the setText and setSelection calls in onCreateView still work
     * when the arguments carry no "nomor" key.
     */
    public String nomor = "";
    /**
     * Copied into produkAdapter.showPrice. Nothing in this class changes it, so products are
     * listed with showPrice true, whereas ProdukSearchFragment sets it to false.
     */
    public boolean autoSelect = true;
    public RecyclerView recyclerProduk;
    public ProductViewModel viewModel;
    public TextInputLayout cariInput;
    public ProdukSelectListener2 listener;
    public ProductAdapter produkAdapter;
    public r1_2 tujuanHelper;
    public AlertDialogHelper dataManager;
    public TujuanInputBinding binding;

    public NomorProdukFragment() {

    }

    /**
     * The arguments carry only the menu, so operator stays null and onCreateView requests data
     * through menu.getOperators().
     */
    public static NomorProdukFragment newInstance(KategoriMenuModel kategoriMenuModel) {
        NomorProdukFragment nomorProdukFragment = new NomorProdukFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("menu", kategoriMenuModel);
        nomorProdukFragment.setArguments(bundle);
        return nomorProdukFragment;
    }

    /**
     * The number pre-fills the input, and the operator makes onCreateView request products by that
     * operator's id.
     */
    public static NomorProdukFragment newInstanceWithNomor(KategoriMenuModel kategoriMenuModel, OperatorModel operatorModel, String str) {
        NomorProdukFragment nomorProdukFragment = new NomorProdukFragment();
        Bundle bundle = new Bundle();
        bundle.putString("nomor", str);
        bundle.putParcelable("operator", operatorModel);
        bundle.putParcelable("menu" , kategoriMenuModel);
        nomorProdukFragment.setArguments(bundle);
        return nomorProdukFragment;
    }

    public static NomorProdukFragment newInstanceWithOperator(OperatorModel operatorModel, KategoriMenuModel kategoriMenuModel) {
        NomorProdukFragment nomorProdukFragment = new NomorProdukFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("operator", operatorModel);
        bundle.putParcelable("menu", kategoriMenuModel);
        nomorProdukFragment.setArguments(bundle);
        return nomorProdukFragment;
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only RESULT_OK for request code 22 with a non-null Intent is passed on to tujuanHelper
        // along with inputLayout.
        if (i2 == Activity.RESULT_OK && i == 22 && intent != null) {
            tujuanHelper.k(intent, inputLayout);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each key is read only when present, so missing keys leave the fields as they were:
        // operator null, nomor empty, menu unchanged.
        if (getArguments() != null) {
            if (getArguments().containsKey("operator")) {
                operator = getArguments().getParcelable("operator");
            }
            if (getArguments().containsKey("nomor")) {
                nomor = getArguments().getString("nomor");
            }
            if (getArguments().containsKey("menu"))
                menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
        // listener is assigned only when the host implements ProdukSelectListener2.
        if (this.context instanceof ProdukSelectListener2) {
            listener = (ProdukSelectListener2) this.context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = (TujuanInputBinding) DataBindingUtil.inflate(layoutInflater, R.layout.transaksi_fragment_nomor_pilih_produk, viewGroup, false);
        rootView = binding.getRoot();

        // Scoping the view model to the activity gives this fragment the same ProductViewModel
        // instance as anything else that asks the activity. That is what lets onResume read a
        // value set before this fragment resumed.
        binding.setLifecycleOwner(requireActivity());
        viewModel = (ProductViewModel) new ViewModelProvider(requireActivity()).get(ProductViewModel.class);
        // hand the view model to the layout and request a rebind
        TujuanSearchBinding tujuanSearchBinding = (TujuanSearchBinding) binding;
        tujuanSearchBinding.mViewModel = viewModel;
        synchronized (tujuanSearchBinding) {
            tujuanSearchBinding.mDirtyFlags |= 2L;
        }
        tujuanSearchBinding.notifyPropertyChanged(9);
        tujuanSearchBinding.requestRebind();

        recyclerProduk = rootView.findViewById(R.id.produk_recycler_view);
        inputLayout = rootView.findViewById(R.id.input_nomor);
        cariInput = rootView.findViewById(R.id.cari_input_text);
        // Pre-fills the input and puts the cursor after the last character. For example, nomor
        // "0812" gives selection 4, and the default "" gives 0.
        inputLayout.getEditText().setText(nomor);
        inputLayout.getEditText().setSelection(nomor.length());
        ActivityHelper.setupInput(context, inputLayout);
        AnalyticsHelper.trackScreen(menu, inputLayout);
        EditText editText = inputLayout.getEditText();
        Objects.requireNonNull(editText);
        // The cast requires the layout's edit text to be a TujuanTransaksiEditText; requireNonNull
        // throws first if there is none.
        AnalyticsHelper.setupTujuanEdit((TujuanTransaksiEditText) editText);
        dataManager = (AlertDialogHelper) ServiceLocator.get(context).dataManager;
        produkAdapter = new ProductAdapter(context, new ProdukSelectListener(4, this), menu); produkAdapter.showPrice = autoSelect;
        FieldUtils.setupLayoutManager(RecyclerView.VERTICAL, recyclerProduk);
        recyclerProduk.setAdapter(produkAdapter);

        // With an operator, products are requested by its operator id and handled by a
        // ResponseHandler. Without one, the request is built from menu.getOperators() with a
        // MultiCallback, so menu must be non-null on that path.
        if(operator!=null) {
            new ApiRequest(26, context, dataManager, new ResponseHandler(5, this), operator.getOperatorid());
        } else {
            new ApiRequest(menu.getOperators(), context, dataManager, new MultiCallback(25, this));
        }

        // onActivityResult depends on this field having been set here.
        tujuanHelper = new r1_2(this, context);
        inputLayout.setEndIconOnClickListener(new ClickDispatcher(26, this));

        setupNomorList();
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // A non-null liveData value replaces the input text, including any pre-filled nomor,
            // and moves the cursor to its end; for example, "08123" gives selection 5. Any
            // exception raised here is ignored.
            if (viewModel.liveData.getValue() != null) {
                Objects.requireNonNull(inputLayout.getEditText()).setText(((String) viewModel.liveData.getValue()).toString());
                inputLayout.getEditText().setSelection(Objects.requireNonNull(inputLayout.getEditText()).getText().length());
            }
        } catch (Exception ignored) {
        }
    }
}
