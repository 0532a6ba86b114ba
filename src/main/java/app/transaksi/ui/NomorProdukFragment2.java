/*
 * Number-entry screen for a single product, built on NomorInputFragment, whose context, menu,
 * inputLayout and rootView fields it fills. Menu, operator and product arrive as parcelables in
 * the arguments and are read in onCreate. onCreateView then inflates a data-bound layout, gives it
 * the activity-scoped ProductViewModel, styles the views and shows the product name and operator
 * logo. The submit button and the input's end icon both use CariProdukClickListener, with codes 0
 * and 1. A picked contact returns through onActivityResult request code 22, and onResume copies
 * the view model's saved number back into the input.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.r1_2;

import app.analytics.AnalyticsHelper;
import app.binding.TransaksiInputBinding;
import app.binding.ViewModelHolderBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import java.util.Objects;

import androidx.lifecycle.ViewModelProvider;
import app.viewmodel.ProductViewModel;

public class NomorProdukFragment2 extends NomorInputFragment {

    public TextView produkNama;
    public MaterialButton nomorButton;
    public ImageView operatorImage;
    public NomorProdukHost host;
    public ProductViewModel viewModel;
    public OperatorModel operator;
    public ProductModel product;
    public r1_2 contactPicker;
    public ViewModelHolderBinding binding;

    @Override
    public void onAttach(Context context) {
        // The context is set before super so it is ready for onCreateView; host stays null when
        // the activity does not implement NomorProdukHost.
        this.context = context;
        super.onAttach(context);
        if (this.context instanceof NomorProdukHost) {
            host = (NomorProdukHost) this.context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 22 and non-null data is handed to the contact
        // picker; every other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 22:
                    if (data != null) {
                        contactPicker.k(data, inputLayout);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            menu = getArguments().getParcelable("menu");
            operator = getArguments().getParcelable("operator");
            // The product is read under the key "operators" and the operator under "operator", so
            // whoever builds the arguments must use exactly these keys.
            product = getArguments().getParcelable("operators");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ViewModelHolderBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.transaksi_fragment_nomor_produk,
                container, false);
        rootView = binding.getRoot();
        // The lifecycle owner is the activity, matching the scope of the view model bound below.
        binding.setLifecycleOwner(requireActivity());
        // The view model is scoped to the activity, so every fragment of that activity asking for
        // ProductViewModel gets this same instance, and its number outlives this fragment's view.
        viewModel = (ProductViewModel) new ViewModelProvider(
                requireActivity()
        ).get(ProductViewModel.class);
        // binds the view model to the layout and schedules a rebind
        TransaksiInputBinding bindingImpl = (TransaksiInputBinding) binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(9);
        bindingImpl.requestRebind();

        inputLayout = rootView.findViewById(R.id.nomor_input_text);
        produkNama = rootView.findViewById(R.id.text_produk_nama);
        nomorButton = rootView.findViewById(R.id.nomor_transaksi_btn);
        operatorImage = rootView.findViewById(R.id.image_operator);

        ActivityHelper.applyButtonStyle(context, nomorButton);
        ActivityHelper.applyInputStyle(context, inputLayout);

        // Menu, operator and product are used below without null checks, so the arguments must
        // supply all three.
        AnalyticsHelper.applyMenuInput(menu, inputLayout);
        EditText editText = inputLayout.getEditText();
        // Fails fast with a clear exception before the cast if the input layout has no EditText.
        Objects.requireNonNull(editText);
        AnalyticsHelper.setupTujuanInput((TujuanTransaksiEditText) editText);
        // Without button text in the menu, the button keeps the text from the layout.
        if (menu.getTombol_text() != null) {
            nomorButton.setText(menu.getTombol_text());
        }

        produkNama.setText(String.valueOf(product.getNamaproduk()));

        // The placeholder and the error image are the same logo, so a slow load and a failed load
        // look alike.
        RequestBuilder request = (RequestBuilder) Glide.with(rootView).load(operator.getOperatorurlimage()).placeholder(R.drawable.main_logo_light_small);
        ((RequestBuilder) request.error(R.drawable.main_logo_light_small)).into(operatorImage);

        nomorButton.setOnClickListener(new CariProdukClickListener(NomorProdukFragment2.this, 0));

        // The contact picker is created here, and onActivityResult relies on it for request code
        // 22.
        contactPicker = new r1_2(this, context);

        inputLayout.setEndIconOnClickListener(new CariProdukClickListener(NomorProdukFragment2.this, 1));

        // Runs last, once inputLayout and the other views are assigned.
        setupNomorList();
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Any failure while restoring is swallowed and the input is left as it was.
        try {
            // restores the number held by the view model into the input
            if (viewModel.nomorTujuan.getValue() != null) {
                inputLayout.getEditText().setText(((String) viewModel.nomorTujuan.getValue()).toString());
                // Moves the cursor to the end of the restored text; for "08123" the selection is
                // set to 5.
                inputLayout.getEditText().setSelection(inputLayout.getEditText().getText().length());
            }
        } catch (Exception ignored){

        }
    }
}
