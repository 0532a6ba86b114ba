package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.NumberInputWatcher;

public class LoginNomorFragment extends androidx.fragment.app.s {

	public Context context;
	public NomorFragmentListener listener;
	public TextInputEditText nomorInput;
	public MaterialButton loginButton, homeButton;
	public TextView otpCountText;

	@Override
	public final void D(Context context) {
		super.D(context);
		this.context = context;
		if (!(this.context instanceof NomorFragmentListener)) {
			throw new RuntimeException(this.context.toString() + "Doesn't implement NomorFragmentListener");
		}
		this.listener = (NomorFragmentListener) this.context;
	}

	@Override
	public final View F(LayoutInflater inflater, ViewGroup container) {

		View v = inflater.inflate(R.layout.fragment_login_nomor, container, false);

		this.nomorInput = v.findViewById(R.id.nomor_input_text);
		this.loginButton = v.findViewById(R.id.nomor_login_btn);
		this.homeButton = v.findViewById(R.id.button_home);
		this.otpCountText = v.findViewById(R.id.otp_count);

		ActivityHelper.applyPrimaryButtonStyle(context, loginButton);
		ActivityHelper.applySecondaryButtonStyle(context, homeButton);

		this.nomorInput.addTextChangedListener(new NumberInputWatcher(this.nomorInput));

		final LoginNumberClickListener listener = new LoginNumberClickListener(this, 0);
		this.loginButton.setOnClickListener(listener);

		this.homeButton.setOnClickListener(new LoginNumberClickListener(this, 1));

		return v;
	}

	@Override
	public final void I() {
		O = true;
		this.listener = null;
	}

	@Override
	public final void M() {
		O = true;
	}

}
