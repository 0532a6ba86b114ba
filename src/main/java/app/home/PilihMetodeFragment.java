/*
 * Shows the phone number from the arguments and three styled buttons, each passing its own fixed
 * index to the host's showStep, which does the rest. The host is taken from the attaching context
 * in onAttach and released in onDetach, so the buttons can reach it only while the fragment is
 * attached.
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
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

/**
 * Login step 1: how the OTP code is sent to the number of step 0 (argument "nomor"). A choice asks
 * the host to send loginNomor with that method index (0 SMS, 1 WhatsApp, 2 phone call).
 */
public class PilihMetodeFragment extends Fragment {

    public Context context;
    public StepHost host;
    public String nomor;
    public TextView nomorText;
    public MaterialButton smsButton, whatsappButton, callButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must implement StepHost, since every button click calls it; a wrong host fails
        // at attach time instead of on the first click.
        if (!(context instanceof StepHost)) {
            throw new RuntimeException(context.toString() + "Doesn't implement StepHost");
        }
        this.host = (StepHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments nomor stays null, and string concatenation then puts the text "null"
        // in the prompt.
        if (getArguments() != null) {
            nomor = getArguments().getString("nomor");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pilih_metode, container, false);
        nomorText = view.findViewById(R.id.text_nomor);
        smsButton = view.findViewById(R.id.button_metode_sms);
        whatsappButton = view.findViewById(R.id.button_metode_whatsapp);
        callButton = view.findViewById(R.id.button_metode_telepon);

        nomorText.setText("Kode OTP akan dikirim ke " + nomor + " melalui:");
        ActivityHelper.applyPrimaryButtonStyle(context, smsButton);
        ActivityHelper.applyPrimaryButtonStyle(context, whatsappButton);
        ActivityHelper.applyPrimaryButtonStyle(context, callButton);

        // The indices follow the button order: SMS 0, WhatsApp 1, phone call 2.
        smsButton.setOnClickListener(v -> host.showStep(0));
        whatsappButton.setOnClickListener(v -> host.showStep(1));
        callButton.setOnClickListener(v -> host.showStep(2));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped so the detached fragment no longer holds the activity.
        this.host = null;
    }
}
