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

import androidx.appcompat.widget.b3_2;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.c_2;
import androidx.recyclerview.widget.r1_2;

import app.bindings.NominalSingleProdukBinding;
import app.binding.TransaksiFragmentNominalSingleProdukBinding;
import app.callbacks.TransaksiCallback;
import app.dialogs.AlertDialogHelper;
import app.helpers.AnalyticsHelper;
import app.lifecycle.ModelProvider;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import app.viewmodels.ProductViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.Tools;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import java.util.Objects;

/**
 * Screen for a single product: number and nominal fields, an operator image, and a submit button.
 */
public class SingleProductFragment extends NomorInputFragment {
    public static final int DEFAULT_VALUE = 0;
    public String phoneNumber = "";

    public MaterialButton nomorButton;
    public ImageView operatorImage;
    public ProductModel product;
    public NominalSingleProdukBinding binding;
    public ProductViewModel viewModel;
    public OperatorModel operator;
    public TransaksiCallback callback;
    public TextInputLayout nominalInput;

    public r1_2 contactPicker;

    public AlertDialogHelper apiService;

    /**
     * Builds the order string from the menu's input_format. With the default format, nomor
     * "08123456789" and nominal "50000" give "50000@08123456789". Callers must make sure callback
     * is not null.
     */
    public static void submitOrder(SingleProductFragment _fragment) {
        String nomor = FieldUtils.getNomor(_fragment.inputLayout);
        String nominal = _fragment.getNominalText();

        String format = _fragment.menu.getInput_format() != null ?
                _fragment.menu.getInput_format() :
                "<input2>@<input1>";

        // String.replace substitutes every occurrence, so each placeholder may appear more than
        // once in the format.
        String formatter = format
                .replace("<input1>", nomor)
                .replace("<input2>", nominal);

        _fragment.callback.onSubmit(formatter, _fragment.product, _fragment.operator);
    }

    @Override
    public final View F(final LayoutInflater inflater, final ViewGroup container) {
        DataBinderMapperImpl mapper = c_2.a;
        binding = (NominalSingleProdukBinding) c_2.a(
                inflater.inflate(R.layout.transaksi_fragment_nominal_single_produk, container, false),
                R.layout.transaksi_fragment_nominal_single_produk);
        rootView = binding.I;
        binding.G(U());
        viewModel = (ProductViewModel) new ModelProvider(U()).get(ProductViewModel.class);

        // Hand the view model to the binding and schedule a rebind
        TransaksiFragmentNominalSingleProdukBinding bindingImpl = (TransaksiFragmentNominalSingleProdukBinding) binding;
        bindingImpl.viewModel = viewModel;
        // The flag is OR-ed in while holding the binding's monitor, so a concurrent update to
        // dirtyFlags is not lost.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.n(9);
        bindingImpl.F();
        inputLayout = rootView.findViewById(R.id.input_nomor);
        nominalInput = rootView.findViewById(R.id.input_nominal);
        operatorImage = rootView.findViewById(R.id.image_operator);
        nomorButton = rootView.findViewById(R.id.nomor_transaksi_btn);
        inputLayout.getEditText().setText(phoneNumber);
        inputLayout.getEditText().setSelection(phoneNumber.length());
        ActivityHelper.setupInputFilters(context, new TextInputLayout[]{inputLayout, nominalInput});
        ActivityHelper.styleButton(context, nomorButton);

        AnalyticsHelper.trackInput(menu, inputLayout);

        EditText editText = inputLayout.getEditText();
        Objects.requireNonNull(editText);
        TujuanTransaksiEditText input = (TujuanTransaksiEditText) editText;
        AnalyticsHelper.applyPhoneFilter(input);

        if (menu.getSecond_input() != null) nominalInput.setHint(menu.getSecond_input());

        nominalInput.getEditText().addTextChangedListener(new b3_2(
                14,
                (TextInputEditText) nominalInput.getEditText()
        ));

        // Without tombol_text, the button keeps its text from the layout.
        if (menu.getTombol_text() != null) nomorButton.setText(menu.getTombol_text());
        Tools tools = new Tools();

        // The image URL is the base from Tools joined directly with the menu's imgurl, with no
        // separator added.
        com.bumptech.glide.h_2 request = ((com.bumptech.glide.h_2) (
                (com.bumptech.glide.h_2) com.bumptech.glide.b_2.e(rootView)
                        .n(tools.getbase() + menu.getImgurl())
                        .i(R.drawable.main_logo_light_small))
                        .e(R.drawable.main_logo_light_small)
        );

        request.t(operatorImage);

        this.apiService = (AlertDialogHelper) (
                ServiceLocator.getInstance(context).alertDialogHelper
        );

        // Action 0 validates and submits. Action 1 opens the contact picker.
        nomorButton.setOnClickListener(new ActionClickListener(this, 0));
        this.contactPicker = new r1_2(this, context);
        inputLayout.setEndIconOnClickListener(new ActionClickListener(this, 1));
        setupNomorList();

        return rootView;
    }

    // Fills the number from the picked contact
    @Override
    public final void C(
            final int requestCode, final int resultCode, final Intent data
    ) {
        super.C(requestCode, resultCode, data);

        // Only an OK result for request 22 with non-null data fills the number.
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {
            if (data != null) contactPicker.k(data, inputLayout);
        }
    }

    @Override
    public final void D(Context context) {
        this.context = context;
        super.D(context);

        // Verify that the host activity implements the callback interface
        if (this.context instanceof TransaksiCallback) {
            this.callback = (TransaksiCallback) this.context;
        }
    }

    @Override
    public final void E(Bundle savedInstanceState) {
        super.E(savedInstanceState);
        if (this.r != null) {
            // Keys are read only if present, so phoneNumber keeps "" and operator stays null when
            // they are omitted.
            if (this.r.containsKey("operator")) {
                this.operator = (OperatorModel) this.r.getParcelable("operator");
            }

            if (this.r.containsKey("nomor")) {
                this.phoneNumber = this.r.getString("nomor");
            }

            if (this.r.containsKey("menu")) {
                this.menu = this.r.getParcelable("menu");
            }
        }
    }

    @Override
    public final void M() {
        O = true;

        try {
            // A number held in the view model replaces what is typed. Any exception keeps the
            // current text.
            if (this.viewModel.text.d() != null ) {
                inputLayout.getEditText().setText(((String) this.viewModel.text.d()).toString());
                inputLayout.getEditText().setSelection(inputLayout.getEditText().getText().length());
            }

        } catch (Exception e) {
            // Keep the current number
        }
    }

    /**
     * Strips commas: "250,000" becomes "250000". A null text becomes the string "null".
     */
    public final String getNominalText() {
        return String.valueOf(nominalInput.getEditText().getText()).replace(",", "");
    }
}
