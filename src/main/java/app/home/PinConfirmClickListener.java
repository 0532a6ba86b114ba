/*
 * Click handler for PinConfirmFragment: mode 0 closes the dialog and mode 1 submits the typed PIN.
 * Any other mode starts fingerprint confirmation, or shows an alert when no fingerprint key is
 * stored.
 */
package app.home;

import android.content.Context;
import android.view.View;

import com.m23.cashpoin3.R;

import app.alert.AlertDialogHelper;
import androidx.core.content.ContextCompat;

/**
 * Provides callback occurring as a result of interaction fragment widget
 *
 */
public final class PinConfirmClickListener implements View.OnClickListener {

    public final PinConfirmFragment fragment;
    public final int mode;

	public PinConfirmClickListener(PinConfirmFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				fragment.dismiss();
				break;
			case 1:
			    var req = fragment.request;
			    // Fills the request created in onCreateView, so the view must exist first. The
			    // dialog is dismissed before the listener is called.
			    req.biometric = false;
			    req.pin = String.valueOf(fragment.pinInput.getText());
                fragment.dismiss();
                fragment.listener.onPinConfirmed(fragment.request);
                break;

			default:
				if (fragment.fingerprintAvailable){
					fragment.showFingerprintPrompt();
				} else {
					final Context context = fragment.context;
					new AlertDialogHelper(context, ContextCompat.getDrawable(context, R.drawable.alert_image), fragment.getString(R.string.kelola_sidikjari_dipengaturan), fragment.getString(R.string.sidik_jari_belum_ditambahkan), new MultiActionListener(1, this));
				}
				break;
		}
	}

}
