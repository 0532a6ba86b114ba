/*
 * Handles the logout dialog buttons. Kind 0 sends ApiRequest2 with request code 26 and routes the
 * reply to a MultiActionListener of kind 0 that holds this listener; it does not dismiss the
 * dialog itself. Other kinds only dismiss.
 */
package app.home;

import android.content.DialogInterface;

import app.api.ApiRequest2;

public final class LogoutDialogClickListener implements DialogInterface.OnClickListener {
	public final int kind;
	public final SettingsMenuClickListener owner;

	public LogoutDialogClickListener(SettingsMenuClickListener owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface d, int i) {
		switch (kind) {
			case 0:
				new ApiRequest2(owner.fragment.context, owner.fragment.loadingDialog, new MultiActionListener(0, this), 26);
				break;
			default:
				d.dismiss();
				break;
		}
	}
}
