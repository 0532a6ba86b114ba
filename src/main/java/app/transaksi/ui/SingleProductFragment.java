/*
 * Builds an order form for a menu with one product: a destination number, a nominal and
 * nomorButton. onCreateView sets up the view much like NominalProductFragment, loads the menu
 * image with Glide and attaches ActionClickListener twice. Action 0 on the button runs the checks,
 * and action 1 on the number field's end icon reaches contactPicker. submitOrder joins the number
 * and nominal into one string and hands it, with product and operator, to the TransaksiCallback
 * host. showProduct either submits or builds the not-available alert when product is null. On
 * every resume, the text of the activity-scoped ProductViewModel replaces the number.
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

import app.dialog.InputWatcher;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.r1_2;

import app.binding.NominalSingleProdukBinding;
import app.binding.TransaksiFragmentNominalSingleProdukBinding;
import app.callbacks.TransaksiCallback;
import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;
import androidx.lifecycle.ViewModelProvider;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import app.viewmodel.ProductViewModel;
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

public class SingleProductFragment extends NomorInputFragment {
    public static final int DEFAULT_VALUE = 0;
    public String phoneNumber = "";

    public MaterialButton nomorButton;
    public ImageView operatorImage;
    /**
     * Never assigned in this class. While it is null, ActionClickListener fetches the product
     * before submitting.
     */
    public ProductModel product;
    public NominalSingleProdukBinding binding;
    public ProductViewModel viewModel;
    public OperatorModel operator;
    public TransaksiCallback callback;
    public TextInputLayout nominalInput;

    public r1_2 contactPicker;

    public AlertDialogHelper apiService;

    /**
     * Requires a non-null callback. ActionClickListener checks for one before calling; showProduct
     * does not.
     */
    public static void submitOrder(SingleProductFragment _fragment) {
        String nomor = FieldUtils.getNomor(_fragment.inputLayout);
        String nominal = _fragment.getNominalText();

        // Example: with no input_format, number "12345" and nominal "50000" give "50000@12345".
        // String.replace swaps every occurrence, and <input1> is replaced first.
        String format = _fragment.menu.getInput_format() != null ?
                _fragment.menu.getInput_format() :
                "<input2>@<input1>";

        String formatter = format
                .replace("<input1>", nomor)
                .replace("<input2>", nominal);

        _fragment.callback.onNominalSelected(formatter, _fragment.product, _fragment.operator);
    }

    /**
     * The menu's product has been fetched (ResponseHandler type 1): the order goes on with it, or
     * the user is told the product is not available.
     */
    public static void showProduct(final SingleProductFragment fragment) {
        // Builds an alert with the not-available title and message and returns without submitting.
        if (fragment.product == null) {
            new AlertDialogHelper(R.drawable.alert_image, fragment.context, fragment.getString(R.string.produk_tidak_tersedia), fragment.getString(R.string.produk_belum_tersedia));
            return;
        }
        ((Activity) fragment.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                submitOrder(fragment);
            }
        });
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = (NominalSingleProdukBinding) DataBindingUtil.inflate(
                inflater, R.layout.transaksi_fragment_nominal_single_produk, container, false);
        rootView = binding.getRoot();
        binding.setLifecycleOwner(requireActivity());
        viewModel = (ProductViewModel) new ViewModelProvider(requireActivity()).get(ProductViewModel.class);

        // Hand the view model to the binding and schedule a rebind
        TransaksiFragmentNominalSingleProdukBinding bindingImpl = (TransaksiFragmentNominalSingleProdukBinding) binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(9);
        bindingImpl.requestRebind();
        inputLayout = rootView.findViewById(R.id.input_nomor);
        nominalInput = rootView.findViewById(R.id.input_nominal);
        operatorImage = rootView.findViewById(R.id.image_operator);
        nomorButton = rootView.findViewById(R.id.nomor_transaksi_btn);
        inputLayout.getEditText().setText(phoneNumber);
        inputLayout.getEditText().setSelection(phoneNumber.length());
        // Both fields get their filters in one call, so they have to be found first.
        ActivityHelper.setupInputFilters(context, new TextInputLayout[]{inputLayout, nominalInput});
        ActivityHelper.styleButton(context, nomorButton);

        AnalyticsHelper.trackInput(menu, inputLayout);

        EditText editText = inputLayout.getEditText();
        Objects.requireNonNull(editText);
        TujuanTransaksiEditText input = (TujuanTransaksiEditText) editText;
        AnalyticsHelper.applyPhoneFilter(input);

        if (menu.getSecond_input() != null) nominalInput.setHint(menu.getSecond_input());

        nominalInput.getEditText().addTextChangedListener(new InputWatcher(
                14,
                (TextInputEditText) nominalInput.getEditText()
        ));

        if (menu.getTombol_text() != null) nomorButton.setText(menu.getTombol_text());
        Tools tools = new Tools();

        // The URL joins the base from Tools to the menu's image path. The small logo shows while
        // loading and also replaces the image if loading fails.
        com.bumptech.glide.RequestBuilder request = ((com.bumptech.glide.RequestBuilder) (
                (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(rootView)
                        .load(tools.getbase() + menu.getImgurl())
                        .placeholder(R.drawable.main_logo_light_small))
                        .error(R.drawable.main_logo_light_small)
        );

        request.into(operatorImage);

        this.apiService = (AlertDialogHelper) (
                ServiceLocator.getInstance(context).alertDialogHelper
        );

        // Action 0 runs the checks and submission in ActionClickListener.
        nomorButton.setOnClickListener(new ActionClickListener(this, 0));
        this.contactPicker = new r1_2(this, context);
        // Action 1 falls to the default branch of ActionClickListener, which uses the
        // contactPicker assigned just above.
        inputLayout.setEndIconOnClickListener(new ActionClickListener(this, 1));
        setupNomorList();

        return rootView;
    }

    // Fills the number from the picked contact
    @Override
    public final void onActivityResult(
            final int requestCode, final int resultCode, final Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results for code 22 that carry data are passed to contactPicker.
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {
            if (data != null) contactPicker.k(data, inputLayout);
        }
    }

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);

        // Verify that the host activity implements the callback interface
        if (this.context instanceof TransaksiCallback) {
            this.callback = (TransaksiCallback) this.context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("operator")) {
                // Another Parcelable stored under "operator" would throw ClassCastException here.
                // A missing key leaves operator null.
                this.operator = (OperatorModel) getArguments().getParcelable("operator");
            }

            if (getArguments().containsKey("nomor")) {
                // phoneNumber keeps "" when the key is absent.
                this.phoneNumber = getArguments().getString("nomor");
            }

            if (getArguments().containsKey("menu")) {
                this.menu = getArguments().getParcelable("menu");
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // viewModel is set in onCreateView, which runs before onResume. Any exception while
            // copying is swallowed and the current number stays.
            if (this.viewModel.text.getValue() != null ) {
                inputLayout.getEditText().setText(((String) this.viewModel.text.getValue()).toString());
                inputLayout.getEditText().setSelection(inputLayout.getEditText().getText().length());
            }

        } catch (Exception e) {
            // Keep the current number
        }
    }

    public final String getNominalText() {
        // Example: "75,000" becomes "75000" for ActionClickListener's Integer.parseInt, and an
        // empty field gives "", which fails its length check.
        return String.valueOf(nominalInput.getEditText().getText()).replace(",", "");
    }
}
