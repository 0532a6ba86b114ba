/*
 * Shows a destination-number input with the logos of the allowed operators, and confirms the
 * number to the host activity through NomorClickListener. onAttach stores the context and takes
 * the host as OnNomorConfirmedListener. onCreate reads the menu put in the arguments by
 * newInstance. onCreateView binds the layout to the activity-scoped ProductViewModel and wires up
 * the button and the end icon. setOperators installs a fresh OperatorTextWatcher and redraws the
 * logos. onResume repeats that and restores the number kept in the view model's searchText, so the
 * screen survives recreation of its view.
 */
package app.transaksi.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.r1_2;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.OperatorTextWatcher;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;
import app.analytics.AnalyticsHelper;
import app.binding.TransaksiFragmentNomorBinding;
import app.binding.TransaksiNomorBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.lifecycle.ViewModelProvider;
import app.util.ServiceLocator;
import app.viewmodel.ProductViewModel;

import java.util.ArrayList;
import java.util.Objects;

public class NomorFragment extends NomorInputFragment
{
	public MaterialButton transaksiButton;
	/**
	 * Setting this flag, like either of the two below, makes the confirm click skip operator
	 * matching. None of the three may be null, because that click unboxes them.
	 */
	public Boolean isTombolEnabled = false;
	/** Set by the screens that load products for any number (Rita, Simple, Sidompul); same effect. */
	public Boolean loadProducts = false;
	/** Set by the screens whose number needs no operator (Omni, Digipos); same effect. */
	public Boolean enableTombol = false;
	public LinearLayout operatorsContainer;
	/**
	 * Null when the hosting context does not implement the interface; confirm clicks then do
	 * nothing.
	 */
	public OnNomorConfirmedListener nomorListener;
	public r1_2 activityResultHelper;
	public ProductViewModel produkViewModel;
	public OperatorTextWatcher operatorTextWatcher;
	public TransaksiNomorBinding binding;
	/**
	 * Operators for the current menu, kept so onResume can reinstall the watcher and the logos.
	 * Null until setOperators is called.
	 */
	public ArrayList operators;

	/**
	 * The menu stored here is read back in onCreate and used by onCreateView for the button text
	 * and the input setup.
	 */
	public static NomorFragment newInstance(KategoriMenuModel menu, String title)
	{
		NomorFragment fragment = new NomorFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putParcelable("menu", menu);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final void onActivityResult(int requestCode, int result_code, Intent data)
	{
		super.onActivityResult(requestCode, result_code, data);
		// -1 is Activity.RESULT_OK. Only request code 22 with non-null data is handed to the
		// helper, together with the input layout.
		if (result_code == -1 && requestCode == 22 && data != null)
			activityResultHelper.k(data, inputLayout);
	}

	@Override
	public final void onAttach(Context context)
	{
		// The context is kept for later view and Glide work. The host becomes the confirm listener
		// only if it implements OnNomorConfirmedListener.
		this.context = context;
		super.onAttach(context);
		Context context2 = this.context;
		nomorListener = context2 instanceof OnNomorConfirmedListener ? (OnNomorConfirmedListener) context2 : null;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			bundle.getString("title");
			menu = (KategoriMenuModel) getArguments().getParcelable("menu");
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		TransaksiNomorBinding binding = (TransaksiNomorBinding) DataBindingUtil.inflate(inflater, R.layout.transaksi_fragment_nomor, container, false);
		this.binding = binding;
		this.rootView = binding.getRoot();
		binding.setLifecycleOwner(requireActivity());
		// The ViewModel is scoped to the activity, so every fragment of that activity asking for
		// ProductViewModel gets the same instance and shares its searchText.
		ProductViewModel productViewModel = (ProductViewModel) new ViewModelProvider(requireActivity()).get(ProductViewModel.class);
		this.produkViewModel = productViewModel;
		TransaksiFragmentNomorBinding transaksiFragmentNomorBinding = (TransaksiFragmentNomorBinding) this.binding;
		// Sets the view model on the binding directly, marks it dirty under the binding's lock and
		// requests a rebind, so the layout re-evaluates its expressions with the new model.
		transaksiFragmentNomorBinding.mViewModel = productViewModel;
		synchronized (transaksiFragmentNomorBinding)
		{
			transaksiFragmentNomorBinding.mDirtyFlags |= 2L;
		}
		transaksiFragmentNomorBinding.notifyPropertyChanged(9);
		transaksiFragmentNomorBinding.requestRebind();
		View root = this.rootView;
		this.inputLayout = (TextInputLayout) root.findViewById(R.id.input_nomor);
		this.operatorsContainer = (LinearLayout) root.findViewById(R.id.operators_container);
		MaterialButton button = (MaterialButton) root.findViewById(R.id.nomor_transaksi_btn);
		this.transaksiButton = button;
		ServiceLocator.getInstance(this.context).getClass();
		ActivityHelper.setupButton(this.context, button);
		ActivityHelper.setupInputLayout(this.context, this.inputLayout);
		AnalyticsHelper.setupInput(this.menu, this.inputLayout);
		AnalyticsHelper.setupTujuanInput((TujuanTransaksiEditText) Objects.requireNonNull(this.inputLayout.getEditText()));
		// The menu's button text replaces the layout's text only when it is present.
		if (this.menu.getTombol_text() != null)
			this.transaksiButton.setText(this.menu.getTombol_text());
		// In NomorClickListener, id 0 is the confirm action and id 1 is the end-icon action.
		this.transaksiButton.setOnClickListener(new NomorClickListener(this, 0));

		this.activityResultHelper = new r1_2(this, this.context);
		this.inputLayout.setEndIconOnClickListener(new NomorClickListener(this, 1));

		setupNomorList();
		return root;
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// After the view is recreated, the container and the edit text are new objects, so any
		// operators set earlier are applied again.
		ArrayList arrayList = this.operators;
		if (arrayList != null)
			setOperators(arrayList);
		// Restores the number held in the shared view model and puts the cursor at its end. Any
		// failure here is ignored and leaves the field as it was.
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

	public final void setOperators(ArrayList operators)
	{
		this.operators = operators;
		TextInputEditText editText = (TextInputEditText) this.inputLayout.getEditText();
		// The old watcher is removed first, so repeated calls never stack watchers on the same
		// field.
		if (this.operatorTextWatcher != null)
			editText.removeTextChangedListener(this.operatorTextWatcher);
		this.operatorTextWatcher = new OperatorTextWatcher(this.operators, new ResponseHandler(2, this));
		this.inputLayout.getEditText().addTextChangedListener(this.operatorTextWatcher);
		showOperatorImages(operators);
	}

	public final void showOperatorImages(ArrayList operators)
	{
		// The logos are rebuilt from scratch on every call, each 75 by 75 pixels.
		this.operatorsContainer.removeAllViews();
		ArrayList urls = new ArrayList();
		for (OperatorModel operator : (ArrayList<OperatorModel>) operators)
		{
			// The loop stops at the first null operator or missing url, so later operators get no
			// logo. For example, [A, null, B] shows only A's logo.
			if ((operator == null) || (operator.getOperatorurlimage() == null) || (operator.getOperatorurlimage().equals("null")))
				break;

			// each operator logo is shown only once
			if (urls.contains(operator.getOperatorurlimage()))
				continue;

			ImageView imageView = new ImageView(this.context);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(75, 75));
			urls.add(operator.getOperatorurlimage());
			// If Glide fails, that logo is skipped without adding its view, but its url already
			// counts as shown.
			try
			{
				((RequestBuilder) Glide.with(operatorsContainer)
						.load(operator.getOperatorurlimage())
						.diskCacheStrategy(DiskCacheStrategy.ALL))
						.into(imageView);

				this.operatorsContainer.addView(imageView);
			}
			catch (Exception e)
			{
			}
		}
	}
}
