/*
 * Collects the OTP code and sends it as request 25 with the token the host keeps, putting the host
 * and a loading dialog in one ContextHolder so CallbackAdapter kind 14 gets both with the reply.
 * The host is checked once in onAttach, then cast to LoginActivity whenever its fields (inputCode,
 * inputName, session) are needed, so the fragment works only inside that activity and only between
 * onAttach and onDetach.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.api.ApiRequest2;
import app.camera.CallbackAdapter;
import app.holders.ContextHolder;
import app.util.FieldUtils;

/**
 * Login step 2: the OTP code. It is sent as loginOtp with the token of the loginNomor reply (kept
 * by the host as inputName); the reply goes to CallbackAdapter 14, which finishes the login or
 * reports a wrong code (statusText shows the tries left).
 */
public class LoginFragment extends Fragment {

    public Context context;
    public LoginContract contract;
    public TextView nomorText;
    public TextView statusText;
    public TextInputLayout otpLayout;
    public MaterialButton submitButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must implement LoginContract; failing here at attach time stops the later casts
        // from meeting an unrelated context.
        if (!(context instanceof LoginContract)) {
            throw new RuntimeException(context.toString() + "Doesn't implement LoginContract");
        }
        this.contract = (LoginContract) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_otp, container, false);
        nomorText = view.findViewById(R.id.text_nomor);
        statusText = view.findViewById(R.id.text_status);
        otpLayout = view.findViewById(R.id.input_otp);
        submitButton = view.findViewById(R.id.otp_login_btn);

        // LoginContract declares no methods, so the fields are read through the LoginActivity
        // cast; inputCode is the number shown in the prompt.
        LoginActivity activity = (LoginActivity) contract;
        nomorText.setText("Masukkan kode OTP yang dikirim ke " + activity.inputCode);
        ActivityHelper.styleInputLayout(context, otpLayout);
        ActivityHelper.applyPrimaryButtonStyle(context, submitButton);
        submitButton.setOnClickListener(v -> submitOtp());
        return view;
    }

    /**
     * Sends the typed code; an empty field only shows an error.
     */
    public void submitOtp() {
        String otp = FieldUtils.getText(otpLayout).trim();
        // The text is trimmed first, so a field of only spaces counts as empty and no request is
        // sent.
        if (otp.isEmpty()) {
            otpLayout.setError("Kode OTP tidak boleh kosong");
            return;
        }
        // Clears the error an earlier empty submit may have left.
        otpLayout.setError(null);
        LoginActivity activity = (LoginActivity) contract;
        android.support.v4.media.b_2 loader = new android.support.v4.media.b_2(R.drawable.main_logo_light_small, activity, "", "");
        // The loader travels in the holder so the reply handler can close it; inputName supplies
        // the token and otp the typed code.
        new ApiRequest2(25, activity, activity.session, new CallbackAdapter(14, new ContextHolder(activity, loader)), activity.inputName, otp);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Released so the detached fragment keeps no reference to the activity; the casts above
        // need it set again by the next onAttach.
        this.contract = null;
    }
}
