/*
 * Handles replies to two requests and calls progress.a() before looking at any reply or error.
 * Kind 0 expects a ConfirmDialogClickListener holder and parses an EmptyResponse. It shows a
 * sand-clock alert titled penukaran_berhasil or an error alert titled penukaran_gagal, with p as
 * the text. Other kinds expect a TopupMessageActionListener holder and parse a c0_2 directly. On
 * failure they show gagal_membatalkan_tiket. Neither error path shows an alert.
 */
package app.home;

import android.support.v4.media.b_2;

import app.alert.AlertDialogHelper;
import listener.ResponseListener;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.responses.EmptyResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

public final class RedeemResponseListener implements ResponseListener {
	/**
	 * The required type of holder depends on kind; each branch casts it on every access.
	 */
	public final int kind;
	public final Object holder;
	/**
	 * Supplied by the caller; a() is invoked on both the response and the error path for every
	 * kind.
	 */
	public final b_2 progress;

	public RedeemResponseListener(Object holder, b_2 progress, int kind) {
		this.kind = kind;
		this.holder = holder;
		this.progress = progress;
	}

	@Override
	public void onResponse(JSONObject obj) {
		switch (kind) {
			case 0:
				// Called before the try, so it runs even when parsing throws.
				progress.a();
				try {
					androidx.appcompat.widget.c0_2 sellResponse = new EmptyResponse(obj, ((ConfirmDialogClickListener) holder).owner.fragment.context);
					// The alert's icon and title follow the Boolean in o, while the message text
					// is always p.
					if ((Boolean) sellResponse.o) {
						new AlertDialogHelper(R.drawable.ic_sand_clock, ((ConfirmDialogClickListener) holder).owner.fragment.context, ((ConfirmDialogClickListener) holder).owner.fragment.getString(R.string.penukaran_berhasil), (String) sellResponse.p);
					} else {
						new AlertDialogHelper(R.drawable.alert_image, ((ConfirmDialogClickListener) holder).owner.fragment.context, ((ConfirmDialogClickListener) holder).owner.fragment.getString(R.string.penukaran_gagal), (String) sellResponse.p);
					}
				} catch (Exception e) {
					AppUtils.logError(((ConfirmDialogClickListener) holder).owner.fragment.context, "MainAkunFragment RedeemKomisiRequest()", e);
					new AlertDialogHelper(R.drawable.alert_image, ((ConfirmDialogClickListener) holder).owner.fragment.context, ((ConfirmDialogClickListener) holder).owner.fragment.getString(R.string.terjadi_kesalahan), ((ConfirmDialogClickListener) holder).owner.fragment.getString(R.string.request_exception));
				}
				break;
			default:
				progress.a();
				try {
					androidx.appcompat.widget.c0_2 sellResponse = new androidx.appcompat.widget.c0_2(obj,
							((TopupMessageActionListener) holder).fragment.context);
					// On success, the alert receives MultiActionListener(2, this). Its retry
					// unwraps this listener's holder to reach the TopupMessageFragment, then
					// refetches tickets and dismisses it.
					if ((Boolean) sellResponse.o) {
						new AlertDialogHelper(
								((TopupMessageActionListener) holder).fragment.context,
								R.drawable.check_image,
								((TopupMessageActionListener) holder).fragment.getString(R.string.berhasil),
								(String) sellResponse.p,
								new MultiActionListener(2, this));
					} else {
						new AlertDialogHelper(R.drawable.alert_image,
								((TopupMessageActionListener) holder).fragment.context,
								((TopupMessageActionListener) holder).fragment.getString(R.string.gagal_membatalkan_tiket),
								(String) sellResponse.p);
					}
				} catch (Exception e) {
					// In this branch a failure is logged and an alert is shown.
					AppUtils.logError(((TopupMessageActionListener) holder).fragment.context,
							"HadiahActivity GetRewardsRequest()",
							e);
					new AlertDialogHelper(R.drawable.alert_image,
							((TopupMessageActionListener) holder).fragment.context,
							((TopupMessageActionListener) holder).fragment.getString(R.string.terjadi_kesalahan),
							((TopupMessageActionListener) holder).fragment.getString(R.string.request_exception));
				}
				break;
		}
	}

	@Override
	public Boolean onErrorResponse(VolleyError error) {
		// Both branches do the same thing, whatever kind is: call progress.a() and return false.
		switch (kind) {
			case 0:
				progress.a();
				break;
			default:
				progress.a();
				break;
		}
		return false;
	}
}
