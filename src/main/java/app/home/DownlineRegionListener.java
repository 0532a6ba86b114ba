/*
 * Turns region lookup replies into spinner adapters for a RegisterDownlineFragment and hands them
 * to the UI thread. kind picks the parser: 0 reads a ProvinsiResponse, 1 a KotaResponse, and any
 * other value a DistrictResponse. Each branch builds an ArrayAdapter over the parsed list and
 * posts a UiUpdateRunnable with code 2, 3 or 4. A parse failure is logged under a tag naming the
 * request and shown as an alert. A network error has no effect beyond returning false.
 */
package app.home;

import android.app.Activity;
import android.widget.ArrayAdapter;

import app.alert.AlertDialogHelper;
import listener.ResponseListener;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.responses.DistrictResponse;
import com.m23.cashpoin3.models.responses.KotaResponse;
import com.m23.cashpoin3.models.responses.ProvinsiResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

public final class DownlineRegionListener implements ResponseListener {
	/**
	 * Fixed at construction, so one instance parses only one kind of reply; a new listener is
	 * needed for each lookup.
	 */
	public final int kind;
	public final RegisterDownlineFragment fragment;

	public DownlineRegionListener(RegisterDownlineFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject obj) {
		switch (kind) {
			case 0:
				try {
					ProvinsiResponse provinsiResponse = new ProvinsiResponse(obj, fragment.context);
					// A null list ends the branch quietly: no adapter is posted and no alert is
					// shown.
					if(provinsiResponse.provinsi != null ) {
						ArrayAdapter adapter = new ArrayAdapter<>(fragment.context,
								R.layout.spinner_item, provinsiResponse.provinsi);
						// The adapter is built on the calling thread, and only the runnable
						// touches views. runOnUiThread needs fragment.context to be an Activity; a
						// failed cast is caught below like a parse error.
						adapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						((Activity) fragment.context).runOnUiThread(new UiUpdateRunnable(this, adapter, 2));
					}
				} catch (Exception e) {
					// The catch covers the response constructor, adapter creation and the Activity
					// cast alike.
					AppUtils.logError(fragment.context, "RegisterDownlineFragment GetProvinsiRequest()", e);
					new AlertDialogHelper(fragment.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.gagal_mengambil_provinsi);
				}
				break;
			case 1:
				try {
					KotaResponse kotaResponse = new KotaResponse(obj, fragment.context);
					if(kotaResponse.kotaList != null ) {
						ArrayAdapter adapter = new ArrayAdapter<>(fragment.context, R.layout.spinner_item, kotaResponse.kotaList);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						((Activity) fragment.context).runOnUiThread(new UiUpdateRunnable(this, adapter, 3));
					}
				} catch (Exception e) {
					AppUtils.logError(fragment.context, "RegisterDownlineFragment GetKotaRequest()", e);
					new AlertDialogHelper(fragment.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.gagal_mengambil_kota);
				}
				break;
			// Any kind other than 0 or 1 lands here and is parsed as a district reply.
			default:
				try {
					DistrictResponse districResponse = new DistrictResponse(obj, fragment.context);
					if(districResponse.districts != null ) {
						ArrayAdapter adapter = new ArrayAdapter<>(fragment.context, R.layout.spinner_item, districResponse.districts);
						adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						((Activity) fragment.context).runOnUiThread(new UiUpdateRunnable(this, adapter, 4));
					}
				} catch (Exception e) {
					AppUtils.logError(fragment.context, "RegisterDownlineFragment GetDistrikRequest()", e);
					new AlertDialogHelper(fragment.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.gagal_mengambil_distrik);
				}
				break;
		}
	}

	@Override
	public Boolean onErrorResponse(VolleyError error) {
		// No alert and no UI change; the method only returns false.
		return false;
	}
}
