/*
 * Dialog fragment for editing the stored print settings. onCreateView fills the inputs from shared
 * preferences. Store name and address come through AnalyticsHelper helpers, admin and footer
 * default to empty, and both checkboxes default to checked. It then styles everything and attaches
 * StrukSettingsClickListener with kind 0 on the toolbar navigation and kind 1 on save.
 * closeAndRefresh dismisses the dialog and asks the CetakActivity, reached through printerHost, to
 * rebuild its receipt.
 */
package app.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import app.analytics.AnalyticsHelper;
import app.callback.PrintFlowHost;
import app.camera.CallbackAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.CetakActivity;
import com.m23.cashpoin3.utils.ActivityHelper;

import java.util.Objects;

public class StrukSettingsFragment extends androidx.fragment.app.DialogFragment {
	/**
	 * Data
	 */
	public CallbackAdapter printerHost;
	/**
	 * View
	 */
	public MaterialToolbar toolbar;
	public TextInputLayout tokoLayout, addressLayout, adminLayout, footerLayout;
	public CheckBox qrCodeCheckBox, bigTokenCheckBox;
	public MaterialButton saveButton;
	/**
	 * Other
	 */
	public Context context;

	@Override
	public void onAttach(Context context) {
		// Stored before super.onAttach, and needed by onCreateView to read preferences and
		// resource strings.
		this.context = context;
		super.onAttach(context);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.fragment_struk_settings, container, false);

		toolbar = mainView.findViewById(R.id.topAppBar);
		tokoLayout = mainView.findViewById(R.id.input_toko);
		addressLayout = mainView.findViewById(R.id.input_alamat);
		adminLayout = mainView.findViewById(R.id.input_admin);
		footerLayout = mainView.findViewById(R.id.input_footer);
		qrCodeCheckBox = mainView.findViewById(R.id.checkbox_qrcode);
		bigTokenCheckBox = mainView.findViewById(R.id.checkbox_token_besar);
		saveButton = mainView.findViewById(R.id.btn_simpan);

		// requireNonNull guards only the first layout. The later getEditText calls throw
		// NullPointerException if a layout has no EditText.
		Objects.requireNonNull(tokoLayout.getEditText()).requestFocus();
		tokoLayout.getEditText().setText(AnalyticsHelper.getStoreName(context));
		addressLayout.getEditText().setText(AnalyticsHelper.getAddress(context));
		adminLayout.getEditText().setText(AnalyticsHelper.getPreferences(context).getString(context.getString(R.string.admin_key), ""));
		footerLayout.getEditText().setText(AnalyticsHelper.getPreferences(context).getString(context.getString(R.string.footer_key), ""));
		// Both checkboxes default to checked when their key has never been written.
		qrCodeCheckBox.setChecked(AnalyticsHelper.getPreferences(context).getBoolean(context.getString(R.string.qrcode_key), true));
		bigTokenCheckBox.setChecked(AnalyticsHelper.getPreferences(context).getBoolean(context.getString(R.string.tokenbesar_key), true));

		toolbar.setTitle(getString(R.string.pengaturan_struk));
		toolbar.setNavigationOnClickListener(new StrukSettingsClickListener(this, 0));
		ActivityHelper.styleToolbar(context, toolbar);
		ActivityHelper.styleButton(context, saveButton);
		ActivityHelper.styleInput(context, tokoLayout);
		ActivityHelper.styleInput(context, addressLayout);
		ActivityHelper.styleInput(context, adminLayout);
		ActivityHelper.styleInput(context, footerLayout);
		ActivityHelper.styleCheckBox(context, qrCodeCheckBox);
		ActivityHelper.styleCheckBox(context, bigTokenCheckBox);

		saveButton.setOnClickListener(new StrukSettingsClickListener(this, 1));

		return mainView;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// The no-title feature must be requested before content is set. It is requested right
		// after super.onCreateDialog, before the fragment installs its view.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	/**
	 * Dismisses first, then refreshes the printing activity through printerHost.
	 */
	public void closeAndRefresh() {
		dismiss();
		CetakActivity activity = ((PrintFlowHost) printerHost.target).activity;
		// With no receipt loaded, the dialog is only dismissed and nothing is recomputed.
		if (activity.receipt != null) {
			// When unusedFlag is false, the cached values are reset before repopulating. For
			// example, previousAdminFee "2500" becomes "0", total becomes null and firstLoad
			// becomes true. When unusedFlag is true, they are kept.
			if (!activity.unusedFlag) {
				activity.total = null;
				activity.firstLoad = true;
				activity.previousAdminFee = "0";
			}
			activity.populateReceipt();
		}
	}
}
