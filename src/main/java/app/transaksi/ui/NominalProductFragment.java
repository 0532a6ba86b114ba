/*
 * Builds a form for a destination number and a nominal, with a list of products to pick from, on
 * top of what NomorInputFragment provides. onCreate reads the operator, number and menu arguments,
 * each only when present, and onCreateView then binds an activity-scoped ProductViewModel,
 * prefills the number, and sets up input filters and the nominal watcher. It loads products for
 * the one operator given, or for all the menu's operators when none is given. onResume copies the
 * view model's text into the number field. getNominalText strips commas before callers use the
 * value.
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

import app.dialog.InputWatcher;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r1_2;

import app.adapters.ProductAdapter;
import app.api.ApiRequest;
import app.binding.NominalProdukBinding;
import app.binding.TransaksiFragmentNominalPilihProdukBinding;
import app.callbacks.TransaksiCallback;
import app.clicks.ClickDispatcher;
import app.clicks.MultiCallback;
import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;
import androidx.lifecycle.ViewModelProvider;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import app.viewmodel.ProductViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import java.util.Objects;

public class NominalProductFragment extends NomorInputFragment {

    public static final int DEFAULT_VALUE = 0;
    public String phoneNumber = "";
    public NominalProdukBinding binding;
    public r1_2 contactPicker;

    public ProductViewModel viewModel;
    public OperatorModel operator;
    public RecyclerView productRecyclerView;
    public ProductAdapter productAdapter;
    public TransaksiCallback callback;
    public AlertDialogHelper apiService;
    public TextInputLayout nominalInput;
    public TextInputLayout searchInput;
    /**
     * Copied into the adapter's showPrice when the view is built, so it has to be set before
     * onCreateView to have any effect.
     */
    public boolean selectable = true;


    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = (NominalProdukBinding) DataBindingUtil.inflate(
                inflater, R.layout.transaksi_fragment_nominal_pilih_produk, container, false);
        rootView = binding.getRoot();
        // The binding observes LiveData for as long as the activity lives, which can outlast this
        // fragment's view.
        binding.setLifecycleOwner(requireActivity());
        // Scoping to requireActivity yields one ProductViewModel per activity, shared with any
        // other fragment in that activity that requests it.
        viewModel = (ProductViewModel) new ViewModelProvider(requireActivity()).get(ProductViewModel.class);
        // Hand the view model to the binding and schedule a rebind
        TransaksiFragmentNominalPilihProdukBinding bindingImpl = (TransaksiFragmentNominalPilihProdukBinding) binding;
        bindingImpl.viewModel = viewModel;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 4L;
        }
        bindingImpl.notifyPropertyChanged(9);
        // Assigning the field alone changes nothing on screen. Marking the binding dirty and
        // requesting a rebind makes it re-evaluate its expressions with the new view model.
        bindingImpl.requestRebind();

        productRecyclerView = rootView.findViewById(R.id.produk_recycler_view);
        inputLayout = rootView.findViewById(R.id.input_nomor);
        nominalInput = rootView.findViewById(R.id.input_nominal);
        // The argument number, which defaults to "", is shown with the cursor after its last
        // character.
        inputLayout.getEditText().setText(phoneNumber);
        inputLayout.getEditText().setSelection(phoneNumber.length());
        searchInput = rootView.findViewById(R.id.cari_input_text);
        ActivityHelper.setupInputFilters(context, new TextInputLayout[]{inputLayout, nominalInput});
        AnalyticsHelper.trackInput(menu, inputLayout);

        EditText editText = inputLayout.getEditText();
        Objects.requireNonNull(editText);
        // The number field in this layout must be a TujuanTransaksiEditText, or this cast throws
        // ClassCastException.
        TujuanTransaksiEditText input = (TujuanTransaksiEditText) editText;
        AnalyticsHelper.applyPhoneFilter(input);

        // Without second_input, the hint from the layout stays.
        if (menu.getSecond_input() != null) nominalInput.setHint(menu.getSecond_input());

        final EditText etInput = nominalInput.getEditText();
        final TextInputEditText tvInput = ((TextInputEditText) nominalInput.getEditText());

        etInput.addTextChangedListener(new InputWatcher(14, tvInput));

        apiService = (AlertDialogHelper) ServiceLocator.getInstance(context).alertDialogHelper;

        productAdapter = new ProductAdapter(
            context,
            new ProdukSelectListener(2, this),
            menu
        );
        productAdapter.showPrice = selectable;

        FieldUtils.setupLayoutManager(1, productRecyclerView);
        productRecyclerView.setAdapter(productAdapter);

        // With an operator argument, products are fetched by that operator's id and answered
        // through a MultiCallback. Otherwise the request carries every operator of the menu and
        // its result goes to a ResponseHandler.
        if (operator != null) {
            new ApiRequest(
                26,
                context,
                apiService,
                new MultiCallback(21, this),
                operator.getOperatorid()
            );
        } else {
            new ApiRequest(
                menu.getOperators(),
                context,
                apiService,
                new ResponseHandler(0, this)
            );
        }

        contactPicker = new r1_2(this, context);

        inputLayout.setEndIconOnClickListener(new ClickDispatcher(22, this));
        setupNomorList();

        return rootView;
    }

    // Fills the number from the picked contact
    @Override
    public final void onActivityResult(
            final int requestCode, final int resultCode, Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 22 that carries data is passed on;
        // cancellations and other codes go no further than super.
        if (resultCode == Activity.RESULT_OK && requestCode == 22) {

            if (data != null) {
                contactPicker.k(data, inputLayout);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        if (this.context instanceof TransaksiCallback) {
            // If the host does not implement TransaksiCallback, callback stays null.
            this.callback = (TransaksiCallback) this.context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Each key is read only when present, so a missing "nomor" leaves phoneNumber at "".
            // "menu" is still required, because onCreateView uses it with no check.
            if (getArguments().containsKey("operator"))
                operator = getArguments().getParcelable("operator");
            if (getArguments().containsKey("nomor")) {
                phoneNumber = getArguments().getString("nomor");
            }
            if (getArguments().containsKey("menu"))
                menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // When the view model holds text, it replaces the number on every resume. The catch
            // keeps the current number when the value is not a String (ClassCastException) or the
            // field has no EditText.
            if (viewModel.text.getValue() != null ) {
                inputLayout.getEditText().setText(((String) viewModel.text.getValue()).toString());
                inputLayout.getEditText().setSelection(inputLayout.getEditText().getText().length());
            }
        } catch (Exception e) {
            // Keep the current number
        }
    }

    /** The nominal typed, without separators (getNominalText). */
    public final String getNominal() {
        return getNominalText();
    }

    public final String getNominalText() {
        // Example: "1,250,000" becomes "1250000".
        return String.valueOf(nominalInput.getEditText().getText()).replace(",", "");
    }
}
