/*
 * Shows a number input above a list of operators for the menu held by NomorInputFragment. onCreate
 * takes that menu from the arguments and onAttach records the context, and onCreateView needs
 * both. It binds the layout to an activity-scoped ProductViewModel, fills an OperatorAdapter,
 * starts an ApiRequest over the menu's operators, and hooks up a text watcher and the end-icon
 * click. Because the view model belongs to the activity, onResume can copy its liveData value back
 * into the input each time the fragment resumes.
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

import app.adapters.OperatorAdapter;
import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;
import app.api.ApiRequest;
import app.binding.NomorInputBinding;
import app.binding.PageViewModelBinding;
import app.clicks.ClickDispatcher;
import app.clicks.MultiCallback;
import androidx.lifecycle.ViewModelProvider;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import app.viewmodel.ProductViewModel;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import java.util.Objects;

public class NomorOperatorFragment extends NomorInputFragment {

    public RecyclerView recyclerOperator;

    public ProductViewModel viewModel;

    public NomorSelectionListener listener;

    public OperatorAdapter produkAdapter;

    public AlertDialogHelper dataManager;

    public r1_2 tujuanHelper;

    public PageViewModelBinding binding;

    public NomorOperatorFragment() {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 22 && data != null) {
            tujuanHelper.k(data, inputLayout);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // menu must be present here, because onCreateView calls menu.getOperators() without a
            // null check.
            menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (PageViewModelBinding) DataBindingUtil.inflate(inflater, R.layout.transaksi_fragment_nomor_pilih_operator, container, false);
        rootView = binding.getRoot();

        // The activity is both the lifecycle owner and the ViewModelProvider scope. So LiveData in
        // the layout follows the activity's lifecycle, and this fragment gets the same
        // ProductViewModel instance as anything else that asks the activity for it.
        binding.setLifecycleOwner(requireActivity());
        viewModel = (ProductViewModel) new ViewModelProvider(requireActivity()).get(ProductViewModel.class);
        // hand the view model to the layout and request a rebind
        NomorInputBinding nomorInputBinding = (NomorInputBinding) binding;
        nomorInputBinding.mViewModel = viewModel;
        synchronized (nomorInputBinding) {
            nomorInputBinding.mDirtyFlags |= 2L;
        }
        nomorInputBinding.notifyPropertyChanged(9);
        nomorInputBinding.requestRebind();

        recyclerOperator = rootView.findViewById(R.id.recyclerview_operator);

        dataManager = (AlertDialogHelper) ServiceLocator.get(context).dataManager;

        inputLayout = rootView.findViewById(R.id.nomor_input_text);
        ActivityHelper.setupInput(context, inputLayout);
        AnalyticsHelper.trackScreen(menu, inputLayout);
        EditText editText = inputLayout.getEditText();
        // The edit text must exist and must be a TujuanTransaksiEditText: requireNonNull throws if
        // there is none, and the cast throws if the layout uses another widget.
        Objects.requireNonNull(editText);
        AnalyticsHelper.setupTujuanEdit((TujuanTransaksiEditText) editText);

        produkAdapter = new OperatorAdapter(new MultiCallback(24, this));

        FieldUtils.setupLayoutManager(RecyclerView.VERTICAL, recyclerOperator);
        recyclerOperator.setAdapter(produkAdapter);
        new ApiRequest(menu.getOperators(), context, dataManager, new ResponseHandler(4, this));

        inputLayout.getEditText().addTextChangedListener(new InputWatcher(10, this));

        // tujuanHelper is created only here, so onActivityResult depends on onCreateView having
        // run first.
        tujuanHelper = new r1_2(this, context);
        inputLayout.setEndIconOnClickListener(new ClickDispatcher(25, this));

        setupNomorList();

        return rootView;
    }

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        // context is set before super.onAttach so it is ready for onCreateView. listener is
        // assigned only when the host implements NomorSelectionListener.
        super.onAttach(context);
        if (this.context instanceof NomorSelectionListener) {
            listener = (NomorSelectionListener) this.context;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // A non-null liveData value replaces the typed text and moves the cursor to its end;
            // for example, "08123" puts the selection at 5. A null value leaves the input
            // untouched. Any exception raised here is swallowed so resuming continues.
            if (viewModel.liveData.getValue() != null) {
                Objects.requireNonNull(inputLayout.getEditText()).setText(((String) viewModel.liveData.getValue()).toString());
                inputLayout.getEditText().setSelection(Objects.requireNonNull(inputLayout.getEditText()).getText().length());
            }
        } catch (Exception ignored) {
        }
    }
}
