/*
 * Dismisses the dialog for every kind. Kind 0 also builds a b_2 with the small light logo and
 * empty strings, then sends ApiRequest2 with request code 27.
 */
package app.home;

import android.content.DialogInterface;
import android.support.v4.media.b_2;

import app.api.ApiRequest2;

import com.m23.cashpoin3.R;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final SettingsMenuClickListener owner;

	public ConfirmDialogClickListener(SettingsMenuClickListener owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface d, int i) {
		switch (kind) {
			case 0:
				d.dismiss();
				b_2 progress = new b_2(R.drawable.main_logo_light_small,
						owner.fragment.context,
						"",
						"");
				// The reply goes to a RedeemResponseListener of kind 0 that holds this listener,
				// so that listener can reach owner.fragment for its alerts.
				new ApiRequest2(owner.fragment.context, owner.fragment.loadingDialog,
						new RedeemResponseListener(this, progress, 0), 27);
				break;
			default:
				d.dismiss();
				break;
		}
	}
}
