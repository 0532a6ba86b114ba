/*
 * Registration form for a downline. It has name, address, markup and phone inputs plus three
 * region spinners. On creation it styles the controls and sends ApiRequest with request code 28.
 * DownlineRegionListener kind 0 turns that reply into a spinner adapter. Register and cancel use
 * RegisterDownlineClickListener with modes 0 and 1. The host context must implement NomorListener;
 * onAttach throws otherwise, and onDetach clears that reference.
 */
package app.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;
import app.api.ApiRequest;
import app.util.ServiceLocator;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

public class RegisterDownlineFragment extends androidx.fragment.app.Fragment {
	/**
	 * UI
	 */
	public TextInputLayout nameLayout;
	public TextInputLayout addressLayout;
	public TextInputLayout markupLayout;
	public TextInputLayout phoneLayout;
	public Spinner provinceSpinner;
	public Spinner citySpinner;
	public Spinner districtSpinner;
	public com.google.android.material.button.MaterialButton registerButton;
	public com.google.android.material.button.MaterialButton cancelButton;

	/**
	 * Listener
	 */
	public NomorListener listener;
	/**
	 * Other
	 */
	public static final int DEFAULT_MODE = 0;
	// The same value under the name RegisterDownlineClickListener reads.
	public static final int instanceCount = DEFAULT_MODE;
	/**
	 * Holds the shared dialog rather than one created for this fragment.
	 */
	public AlertDialogHelper alertDialog;
	public Context context;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		// A host that fails this check stops the attach with a RuntimeException. The message joins
		// the context's toString and the text with no separator.
		if (context instanceof NomorListener)
			listener = (NomorListener) context;
		else
			throw new RuntimeException(context.toString()
					+ "Doesn't implement NomorFragmentListener");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_register_downline, container, false);

		nameLayout = mainView.findViewById(R.id.input_nama);
		addressLayout = mainView.findViewById(R.id.input_alamat);
		markupLayout = mainView.findViewById(R.id.input_markup);
		phoneLayout = mainView.findViewById(R.id.input_nohp);
		provinceSpinner = mainView.findViewById(R.id.input_provinsi);
		citySpinner = mainView.findViewById(R.id.input_kota);
		districtSpinner = mainView.findViewById(R.id.input_distrik);
		registerButton = mainView.findViewById(R.id.btn_daftar);
		cancelButton = mainView.findViewById(R.id.btn_batal);

		// The shared dialog from ServiceLocator is handed to the province request.
		alertDialog = (AlertDialogHelper) ServiceLocator.getInstance(context).dialog;

		ActivityHelper.styleButton(context, registerButton);
		ActivityHelper.styleInputs(context, new TextInputLayout[]{nameLayout, addressLayout, markupLayout, phoneLayout});
		cancelButton.setTextColor(Color.parseColor(AnalyticsHelper.getThemeColor(context)));

		// Runs on every onCreateView, so each time the view is recreated, the provinces are
		// fetched again.
		new ApiRequest(context, alertDialog, new DownlineRegionListener(this, 0),
				28);

		registerButton.setOnClickListener(new RegisterDownlineClickListener(this, DEFAULT_MODE));
		cancelButton.setOnClickListener(new RegisterDownlineClickListener(this, 1));

		return mainView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the host reference, so listeners reading it after detach see null.
		listener = null;
	}
}
