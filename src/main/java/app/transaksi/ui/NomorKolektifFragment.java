/*
 * Fragment for collective transactions: a spinner shows the saved collective lists and a list
 * shows one operator's products, so the user can pick a list and then a product. onCreate reads
 * operator and menu from the arguments, and onAttach keeps the host as a KolektifListener when it
 * implements one. onCreateView wires the views, then starts loading the saved lists and the
 * operator's products. Product replies come back through OperatorResponseListener, which fills
 * produkAdapter. A product tap goes to ProdukSelectListener case 3, which reads the list currently
 * selected in the spinner.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.OperatorModel;

import app.adapters.ProductAdapter;
import app.api.ApiRequest;
import app.binding.NomorKolektifBinding;
import app.clicks.ClickDispatcher;
import app.clicks.MultiCallback;
import androidx.lifecycle.ViewModelProvider;
import app.spinner.KolektifSpinnerAdapter;
import app.alert.AlertDialogHelper;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import app.ui.tasks.UiTask;
import app.viewmodel.SettingViewModel;

import java.util.ArrayList;

public class NomorKolektifFragment extends NomorInputFragment {
    public OperatorModel operator;
    public static final int defaultValue = 0;

    public RecyclerView produkRecycler;
    public ProductAdapter produkAdapter;
    public KolektifSpinnerAdapter spinnerAdapter;
    public Spinner operatorSpinner;
    public ImageButton editButton;
    public TextInputLayout inputLayout2;
    /**
     * Saved lists that refreshList hands to the UI task; this class only reads this field.
     */
    public ArrayList kolektifItems;

    /**
     * Constant true, copied into produkAdapter.showPrice so that this screen shows prices.
     */
    public final boolean editable = true;
    /**
     * Host activity when it implements KolektifListener, otherwise null. ProdukSelectListener case
     * 3 casts it to NewTransaksiKolektif, so a non-null host must be that activity.
     */
    public KolektifListener listener;
    public AlertDialogHelper loadingDialog;

    public NomorKolektifBinding binding;

    public NomorKolektifFragment() {

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().containsKey("operator")) {
                this.operator = getArguments().getParcelable("operator");
            }

            if (getArguments().containsKey("menu")) {
                this.menu = getArguments().getParcelable("menu");
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        // context is stored before super.onAttach and is later used for requests, adapters and
        // runOnUiThread, which casts it to Activity.
        this.context = context;
        super.onAttach(context);

        if (this.context instanceof KolektifListener) {
            this.listener = (KolektifListener) this.context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (NomorKolektifBinding) DataBindingUtil.inflate(
                inflater, R.layout.transaksi_fragment_nomor_kolektif, container, false);

        this.rootView = binding.getRoot();
        // The activity, not the fragment's view, is the lifecycle owner, so bound data follows the
        // activity's lifecycle.
        binding.setLifecycleOwner(requireActivity());

        final SettingViewModel viewModel = (SettingViewModel) new ViewModelProvider(requireActivity()).get(SettingViewModel.class);

        produkRecycler = rootView.findViewById(R.id.produk_recycler_view);
        inputLayout2 = rootView.findViewById(R.id.cari_input_text);
        operatorSpinner = rootView.findViewById(R.id.spinner_kolektif);
        editButton = rootView.findViewById(R.id.button_edit);

        // Shared loading dialog from ServiceLocator, passed to each request this fragment starts.
        this.loadingDialog = (AlertDialogHelper) ServiceLocator.getInstance(this.context).loadingDialog;

        // The spinner starts with an empty list until the saved lists arrive.
        this.spinnerAdapter = new KolektifSpinnerAdapter(context, new ArrayList<KolektifListModel>());
        operatorSpinner.setAdapter(spinnerAdapter);

        // menu must already be set from the arguments, or menu.getId() inside loadKolektifList
        // throws a NullPointerException.
        loadKolektifList();

        editButton.setOnClickListener(new ClickDispatcher(24, this));
        // Kind 3 sends product taps to the collective branch of ProdukSelectListener.
        produkAdapter = new ProductAdapter(context, new ProdukSelectListener(3, this), menu);
        produkAdapter.showPrice = editable;

        FieldUtils.setupRecycler(1, produkRecycler);
        produkRecycler.setAdapter(produkAdapter);

        // With an operator from the arguments, its products are fetched directly (listener kind
        // 1). Otherwise the menu's operator list is fetched first (kind 0), and that reply picks
        // the first operator and fetches its products with request code 26.
        if (this.operator != null) {
            new ApiRequest(26, context, this.loadingDialog, new OperatorResponseListener(this, 1), this.operator.getOperatorid());
        } else {
            new ApiRequest(this.menu.getOperators(), context, this.loadingDialog, new OperatorResponseListener(this, 0));
        }

        return rootView;
    }

    public final void loadKolektifList() {
        // Asks for the saved lists of the current menu, with the menu id sent as a string. The
        // reply goes to MultiCallback with code 23 and this fragment.
        new ApiRequest(16, context, this.loadingDialog, new MultiCallback(23, this), String.valueOf(this.menu.getId()));
    }

    /** Shows kolektifItems (the saved lists as they are now) in the spinner again. */
    public final void refreshList() {
        ((Activity) context).runOnUiThread(new UiTask(this, 21, kolektifItems));
    }

}
