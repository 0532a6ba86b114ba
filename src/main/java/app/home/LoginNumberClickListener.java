/*
 * Click handler for the number login page: mode 0 submits the typed number and moves on to
 * PilihMetodeFragment, and any other mode leaves the login screen.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.helpers.ViewInflater;
import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.MainActivity;

/**
 * Provides callback occurring as a result of interaction fragment widget
 *
 */
public final class LoginNumberClickListener implements View.OnClickListener {

    public final LoginNomorFragment fragment;
    public final int mode;

	public LoginNumberClickListener(LoginNomorFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				// An empty field makes the button do nothing, while a field of only spaces passes
				// this check and stores an empty number.
				if(!String.valueOf(fragment.nomorInput.getText()).equals("")) {
					NomorFragmentListener listener = this.fragment.listener;
					String nomor = String.valueOf(this.fragment.nomorInput.getText());
					LoginActivity activity = (LoginActivity) listener;
					// Store the number without spaces and open the method choice screen
					String cleanNomor = activity.inputCode = nomor.replace(" ", "");
					PilihMetodeFragment metodeFragment = new PilihMetodeFragment();
					Bundle bundle = new Bundle();
					bundle.putString("nomor", cleanNomor);
					metodeFragment.setArguments(bundle);
					activity.pageFragment = metodeFragment;
					FragmentManager fragmentManager = activity.getSupportFragmentManager();
					androidx.fragment.app.FragmentTransaction transaction = ViewInflater.createTransaction(fragmentManager, fragmentManager);
					transaction.replace(activity.fragmentContainer.getId(), activity.pageFragment);
					// The back stack entry lets Back return to the number page; stepIndex then
					// counts one step forward.
					transaction.addToBackStack("pilih_metode");
					transaction.commit();
					activity.stepIndex++;
				}
				break;
			default:
				final LoginActivity a = (LoginActivity) this.fragment.listener;
				// MainActivity is started with a null user extra only when login did not come from
				// it; the login activity finishes either way.
				if (!a.fromMainActivity){
					a.startActivity(new Intent(a, MainActivity.class).putExtra("user", (Parcelable) null));
				}
				a.finish();
				break;
		}
	}

}
