/*
 * Phone number entry page of the login flow: it binds the number field and two buttons and hands
 * clicks to LoginNumberClickListener, mode 0 for login and mode 1 for the home button. The host
 * context is stored as both context and listener, and the click listener reads them when a click
 * happens. So the host must implement NomorFragmentListener, and that listener casts it further to
 * LoginActivity.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.NumberInputWatcher;

public class LoginNomorFragment extends androidx.fragment.app.Fragment {

	public Context context;
	public NomorFragmentListener listener;
	public TextInputEditText nomorInput;
	public MaterialButton loginButton, homeButton;
	public TextView otpCountText;
	// The same view as otpCountText, under the name the login result writes to.
	public TextView infoText;

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
		if (!(this.context instanceof NomorFragmentListener)) {
			// Fails on attach instead of at the first click.
			throw new RuntimeException(this.context.toString() + "Doesn't implement NomorFragmentListener");
		}
		this.listener = (NomorFragmentListener) this.context;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_login_nomor, container, false);

		this.nomorInput = v.findViewById(R.id.nomor_input_text);
		this.loginButton = v.findViewById(R.id.nomor_login_btn);
		this.homeButton = v.findViewById(R.id.button_home);
		this.otpCountText = v.findViewById(R.id.otp_count);
		this.infoText = this.otpCountText;

		ActivityHelper.applyPrimaryButtonStyle(context, loginButton);
		ActivityHelper.applySecondaryButtonStyle(context, homeButton);

		// Watches edits to the number field; the login click later strips spaces from whatever the
		// field holds.
		this.nomorInput.addTextChangedListener(new NumberInputWatcher(this.nomorInput));

		final LoginNumberClickListener listener = new LoginNumberClickListener(this, 0);
		this.loginButton.setOnClickListener(listener);

		this.homeButton.setOnClickListener(new LoginNumberClickListener(this, 1));

		return v;
	}

	@Override
	public final void onDetach() {
		super.onDetach();
		// Cleared so the activity is not held after detaching; clicks read this field fresh each
		// time.
		this.listener = null;
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

}
