/*
 * Shared callback whose behaviour depends on kind and on the runtime type of holder. As a response
 * listener, kind 0 finishes a logout. It clears the stored login key and data, unsubscribes from
 * the messaging topic, starts LoginActivity and finishes the hosting activity. Any other kind
 * parses a RekeningsResponse, then posts it to the UI thread or shows the server text. retry
 * requests topup tickets again when a host exists and always dismisses the fragment. onConfirm
 * opens BiometricSettingsActivity, and onCancel does nothing.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;
import app.api.ApiRequest2;
import app.callback.TopupTicketsCallback;
import app.dialog.DialogCallback;
import app.dialog.ErrorRetryListener;
import listener.ResponseListener;

import com.android.volley.VolleyError;
import com.google.firebase.messaging.FirebaseMessaging;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.BiometricSettingsActivity;
import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.TopupActivity;
import com.m23.cashpoin3.models.responses.RekeningsResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

/**
 * One class serves several callbacks, and each one expects a different holder type. onResponse
 * kind 0 expects a LogoutDialogClickListener, and its other kinds expect a TopupMessageFragment.
 * onTopupClosed expects a RedeemResponseListener whose holder is a TopupMessageActionListener.
 * startBiometricSettings expects a PinConfirmClickListener. Any other holder throws ClassCastException.
 */
public final class MultiActionListener implements ResponseListener, DialogCallback, ErrorRetryListener {
	/**
	 * Only 0 gets its own onResponse branch; every other value takes the RekeningsResponse path.
	 */
	public final int kind;
	public final Object holder;

	public MultiActionListener(int kind, Object holder) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public void onResponse(JSONObject obj) {
		switch (kind) {
			case 0:
				try {
					// The login key and data are cleared before LoginActivity starts, so the next
					// screen opens after the stored login is gone.
					Context context = ((LogoutDialogClickListener) holder).owner.fragment.context.getApplicationContext();
					AnalyticsHelper.saveLoginKey(context.getApplicationContext(), "");
					AnalyticsHelper.saveLoginData(context.getApplicationContext(), "", null);
					// unsubscribeFromTopic runs asynchronously; navigation continues without
					// waiting for its result.
					FirebaseMessaging.getInstance().unsubscribeFromTopic(com.m23.cashpoin3.models.common.App.MESSAGING_TOPIC);

					// LoginActivity is started through the fragment, and then the hosting activity
					// is finished. This step requires fragment.context to be an Activity.
					Intent intent = new Intent(((LogoutDialogClickListener) holder).owner.fragment.context, LoginActivity.class);
					intent.putExtra("mainactivity", false);
					((LogoutDialogClickListener) holder).owner.fragment.startActivity(intent);
					((Activity) ((LogoutDialogClickListener) holder).owner.fragment.context).finish();
				} catch (Exception e) {
					// Any failure in the steps above, including a wrong holder type, is logged
					// under the logout tag and reported with request_exception.
					AppUtils.logError(((LogoutDialogClickListener) holder).owner.fragment.context, "MainAkunFragment LogoutRequest()", e);
					new AlertDialogHelper(((LogoutDialogClickListener) holder).owner.fragment.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
				}
				break;
			default:
				try {
					// The RekeningsResponse is held through its c0_2 type, and fields o and p are
					// read from there.
					androidx.appcompat.widget.c0_2 rekeningResponse = new RekeningsResponse(obj,
							((TopupMessageFragment) holder).context);
					// o is cast to Boolean and unboxed, so a null value throws
					// NullPointerException, which the catch below handles.
					if ((Boolean) rekeningResponse.o) {
						((Activity) ((TopupMessageFragment) holder).context).runOnUiThread(
								new UiUpdateRunnable(this, rekeningResponse, 5));
					} else {
						// When o is false, the alert uses gagal_mengambil_hadiah as its title and
						// shows p as the message.
						new AlertDialogHelper(R.drawable.alert_image,
								((TopupMessageFragment) holder).context,
								((TopupMessageFragment) holder).getString(R.string.gagal_mengambil_hadiah),
								(String) rekeningResponse.p);
					}
				} catch (Exception e) {
					AppUtils.logError(((TopupMessageFragment) holder).context,
							"HadiahActivity GetRewardsRequest()", e);
					new AlertDialogHelper(R.drawable.alert_image,
							((TopupMessageFragment) holder).context,
							((TopupMessageFragment) holder).getString(R.string.terjadi_kesalahan),
							((TopupMessageFragment) holder).getString(R.string.gagal_mengambil_hadiah));
				}
				break;
		}
	}

	@Override
	public Boolean onErrorResponse(VolleyError error) {
		// Network errors cause no UI change here; the method only returns false.
		return false;
	}

	@Override
	public void retry() {
		// The fragment is reached by unwrapping two holders. If either is not the expected type,
		// ClassCastException is thrown before anything is dismissed.
		TopupMessageFragment fragment = ((TopupMessageActionListener) ((RedeemResponseListener) holder).holder).fragment;
		// With no host, no ticket request is sent, but the fragment is still dismissed below.
		if (fragment.host != null) {
			TopupActivity activity = (TopupActivity) fragment.host;
			// Request code 13 goes out with the activity's appState, and TopupTicketsCallback,
			// bound to the same activity, receives the reply.
			new ApiRequest2(activity, activity.appState, new TopupTicketsCallback(activity), 13);
		}
		fragment.dismiss();
	}

	@Override
	public void onCancel() {
	}

	/**
	 * The activity is started from the fragment's context with no extra flags or extras.
	 */
	@Override
	public void onConfirm() {
		((PinConfirmClickListener) holder).fragment.context.startActivity(new Intent(((PinConfirmClickListener) holder).fragment.context,
				BiometricSettingsActivity.class));
	}
}
