/*
 * Full-screen dialog that asks for a PIN on an in-app keypad or, when enabled and set up, by
 * fingerprint. onCreateView builds the view and a fresh AuthResult, which the OK button later
 * fills and passes to listener. onResume checks secure preferences for a stored biometric key and,
 * if one is found, opens the fingerprint prompt at once. biometricEnabled must be set before the
 * view is created, because onCreateView uses it to decide whether the fingerprint button is wired
 * or hidden.
 */
package app.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import auth.AuthResult;
import app.analytics.AnalyticsHelper;
import app.adapters.KeyboardAdapter;
import listeners.PinConfirmListener;
import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.Executor;

public class PinConfirmFragment extends androidx.fragment.app.DialogFragment {

	public Context context;
	public PinConfirmListener listener;
	public AuthResult request;
	public androidx.emoji2.text.p_2 biometricHelper;
	public MaterialToolbar toolbar;
	public TextInputEditText pinInput;
	public RecyclerView keyboardRecyclerView;
	public MaterialButton okButton, biometricButton;
	/**
	 * Read in onCreateView and onResume; false hides the fingerprint button and skips the
	 * automatic prompt.
	 */
	public Boolean biometricEnabled = true;
	/**
	 * Set only in onResume, and keeps its previous value if reading the preference throws.
	 */
	public boolean fingerprintAvailable = false;

	@Override
	public final void onAttach(Context context) {
		this.context = context;
		super.onAttach(context);
		// A listener set before attaching is kept. Otherwise the host is used only if it
		// implements PinConfirmListener; if it doesn't, listener stays null.
		if (this.context instanceof PinConfirmListener && this.listener == null) this.listener = (PinConfirmListener) this.context;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setStyle(STYLE_NORMAL, R.style.FullScreenDialog);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_pin_confirm, container, false);
		this.toolbar = v.findViewById(R.id.topAppBar);
		this.pinInput = v.findViewById(R.id.pin_input);
		this.keyboardRecyclerView = v.findViewById(R.id.keyboard_recyclerview);
		this.okButton = v.findViewById(R.id.ok_btn);
		this.biometricButton = v.findViewById(R.id.button_use_fingerprint);

		// Keeps the system keyboard hidden; digits come from KeyboardAdapter, which writes through
		// an input connection taken from this field.
		this.pinInput.setShowSoftInputOnFocus(false);

		this.toolbar.setTitle(this.getString(R.string.pin));

		KeyboardAdapter keyboardAdapter = new KeyboardAdapter(this.context, this.keyboardRecyclerView);
		keyboardAdapter.inputConnection = this.pinInput.onCreateInputConnection(new EditorInfo());

		this.toolbar.setNavigationOnClickListener(new PinConfirmClickListener(this, 0));

		ActivityHelper.applyToolbarStyle(this.context, toolbar);
		ActivityHelper.applyPrimaryButtonStyle(this.context, okButton);
		ActivityHelper.applySecondaryButtonStyle(this.context, biometricButton);

		// A new request is created with each view, so the OK click fills one that belongs to the
		// current view.
		request = new AuthResult(3);
		okButton.setOnClickListener(new PinConfirmClickListener(this, 1));

		if (biometricEnabled){
			biometricButton.setOnClickListener(new PinConfirmClickListener(this, 2));
		} else {
			biometricButton.setVisibility(View.GONE);
		}
		return v;
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (biometricEnabled){
			try {
				final Context context = this.context;
				// A stored biometric key means fingerprint login has been set up
				fingerprintAvailable = !AnalyticsHelper.getSecurePreferences(context).getString(AnalyticsHelper.getPreferenceKey(context, R.string.biometric_key), "").equals("");
			} catch (GeneralSecurityException | IOException e) {
				e.printStackTrace();
			}
			if (fingerprintAvailable){
				// Runs on every resume, so the prompt comes back whenever the dialog is shown
				// again while a key is stored.
				showFingerprintPrompt();
			}
		}
	}

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.applyWindowStyle(dialog.getWindow(), this.context);
		return dialog;
	}

	public final void showFingerprintPrompt(){
		// Created on first use and reused for later prompts.
		if (this.biometricHelper == null) {
			this.biometricHelper = new androidx.emoji2.text.p_2(context);
		}
		// The prompt is built and shown only when this check on the helper returns true; otherwise
		// the call does nothing.
		if (this.biometricHelper.b()) {
			androidx.emoji2.text.p_2 helper = this.biometricHelper;
			String title = this.context.getString(R.string.scan_sidikjari);
			String description = this.requireContext().getString(R.string.gunakan_autentikasi_sidikjari);
			String negativeText = this.context.getString(R.string.gunakan_pin);
			androidx.biometric.w_2 callback = new androidx.biometric.w_2(1, this);
			Context helperContext = helper.l;
			// Prompt callbacks run on the main thread
			Executor executor;
			// From API 28 the context's main executor is used; earlier levels get an executor that
			// wraps a Handler on the helper context's main looper.
			if (Build.VERSION.SDK_INT >= 28) {
				executor = ContextCompat.getMainExecutor(helperContext);
			} else {
				Handler handler = new Handler(helperContext.getMainLooper());
				executor = ExecutorCompat.create(handler);
			}
			androidx.biometric.BiometricPrompt prompt = new androidx.biometric.BiometricPrompt(this, executor, callback);
			androidx.biometric.BiometricPrompt.PromptInfo.Builder promptInfo = new androidx.biometric.BiometricPrompt.PromptInfo.Builder();
			promptInfo.setTitle(title);
			promptInfo.setDescription(description);
			// BiometricPrompt's builder rejects a PromptInfo without negative button text unless
			// device credentials are allowed, so this line is required.
			promptInfo.setNegativeButtonText(negativeText);
			helper.i(prompt, promptInfo.build(), false);
		}
	}

}
