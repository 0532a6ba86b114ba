/*
 * Shows a destination-number input above a product list for the menu, both bound to the
 * activity-scoped ProductViewModel. onAttach keeps the context and takes the host as
 * KategoriClickListener. onCreate reads the menu argument. onCreateView builds a ProductAdapter2
 * with a MultiCallback, puts an InputWatcher on the input and a ClickDispatcher on its end icon.
 * onActivityResult passes results to the helper built in onCreateView. onResume restores the
 * shared searchText into the input.
 */
package app.transaksi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r1_2;

import app.adapters.ProductAdapter2;
import app.analytics.AnalyticsHelper;
import app.clicks.ClickDispatcher;
import app.clicks.MultiCallback;
import app.dialog.InputWatcher;
import app.binding.TujuanInputBinding;
import app.binding.TujuanSearchBinding;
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

import java.util.ArrayList;
import java.util.Objects;

public class NomorPilihProdukFragment extends NomorInputFragment
{
	public static final int defaultSection = 0;
	/** Section index of the product list. */
	public static final int UI_LIST = 0;
	/**
	 * The host activity when it implements KategoriClickListener, otherwise null.
	 */
	public KategoriClickListener transaksiActivity;
	public final String initialNomor = "";
	public r1_2 activityResultHelper;
	public ArrayList<OperatorModel> operatorList;
	public ProductAdapter2 produkAdapter;
	public ProductViewModel produkViewModel;
	public TujuanInputBinding binding;
	public RecyclerView produkRecyclerView;

	@Override
	public final void onActivityResult(int requestCode, int result_code, Intent data)
	{
		super.onActivityResult(requestCode, result_code, data);
		// -1 is Activity.RESULT_OK. Only request code 22 with non-null data reaches the helper,
		// together with the input layout.
		if (result_code == -1 && requestCode == 22 && data != null)
			activityResultHelper.k(data, inputLayout);
	}

	@Override
	public final void onAttach(Context context)
	{
		this.context = context;
		super.onAttach(context);
		Context context2 = this.context;
		this.transaksiActivity = context2 instanceof KategoriClickListener ? (KategoriClickListener) context2 : null;
	}

	@Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without a "menu" key the menu field is left unchanged, yet onCreateView reads it for the
        // input setup and the adapter.
        if (bundle != null && bundle.containsKey("menu"))
            this.menu = (KategoriMenuModel) getArguments().getParcelable("menu");
    }

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		TujuanInputBinding binding = (TujuanInputBinding) DataBindingUtil.inflate(inflater, R.layout.transaksi_fragment_nomor_pilih_produk, container, false);
		this.binding = binding;
		this.rootView = binding.getRoot();
		binding.setLifecycleOwner(requireActivity());
		// This is the same activity-scoped instance that NomorFragment obtains, so searchText
		// carries over between the two screens.
		ProductViewModel productViewModel = (ProductViewModel) new ViewModelProvider(requireActivity()).get(ProductViewModel.class);
		this.produkViewModel = productViewModel;
		// Sets the view model on the binding by hand, flags it dirty under the binding's lock and
		// requests a rebind, so the layout picks up the model.
		TujuanSearchBinding searchBinding = (TujuanSearchBinding) this.binding;
		searchBinding.mViewModel = productViewModel;
		synchronized (searchBinding)
		{
			searchBinding.mDirtyFlags |= 2L;
		}
		searchBinding.notifyPropertyChanged(9);
		searchBinding.requestRebind();
		View root = this.rootView;
		this.produkRecyclerView = (RecyclerView) root.findViewById(R.id.produk_recycler_view);
		TextInputLayout inputLayout = (TextInputLayout) root.findViewById(R.id.input_nomor);
		this.inputLayout = inputLayout;
		inputLayout.getEditText().setText(this.initialNomor);
		this.inputLayout.getEditText().setSelection(this.initialNomor.length());
		ActivityHelper.setupInputLayout(this.context, this.inputLayout);
		AnalyticsHelper.setupInput(this.menu, this.inputLayout);
		AnalyticsHelper.setupTujuanInput((TujuanTransaksiEditText) Objects.requireNonNull(this.inputLayout.getEditText()));

		Context context = this.context;
		ServiceLocator locator = ServiceLocator.getInstance(context);
		// The adapter reports back through a MultiCallback tagged 22 that points at this fragment.
		MultiCallback multiCallback = new MultiCallback(22, this);

		locator.getClass();

		this.produkAdapter = new ProductAdapter2(context, multiCallback, this.menu);

		RecyclerView recyclerView = this.produkRecyclerView;

        // defaultSection + 1 gives 1, the same value PilihHvcProdukFragment2 passes as
        // RecyclerView.VERTICAL.
        FieldUtils.setupRecyclerView(defaultSection + 0x1, recyclerView);
		this.produkRecyclerView.setAdapter(this.produkAdapter);

		// Every edit to the number goes through an InputWatcher tagged 8 and bound to this
		// fragment.
		this.inputLayout.getEditText().addTextChangedListener(new InputWatcher(8, this));

		// onActivityResult passes results to this helper, and the end icon gets its own
		// ClickDispatcher tagged 23.
		this.activityResultHelper = new r1_2(this, this.context);
		this.inputLayout.setEndIconOnClickListener(new ClickDispatcher(23, this));

		setupNomorList();
		return root;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Restores the shared search text into the input with the cursor at its end, and swallows
		// any failure. Unlike NomorFragment, there are no operators to reapply here.
		try
		{
			if (this.produkViewModel.searchText.getValue() != null)
			{
				this.inputLayout.getEditText().setText((this.produkViewModel.searchText.getValue()).toString());
				this.inputLayout.getEditText().setSelection((this.inputLayout.getEditText().getText()).length());
			}
		}
		catch (Exception e)
		{
		}
	}
}
