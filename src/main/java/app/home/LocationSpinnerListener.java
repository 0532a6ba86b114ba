/*
 * Spinner selection listener that starts an ApiRequest for the next level of regions after a
 * province or city is chosen. It serves two screens: the downline registration fragment in modes 0
 * and 1, and the registration activity in modes 3 and 4. The mode says which spinner changed and
 * how the screen is reached through the stored callback. Modes 2 and 5, and any other value, do
 * nothing on selection.
 */
package app.home;

import android.view.View;
import android.widget.AdapterView;

import app.api.ApiRequest;
import app.callback.RegisterRegionCallback;
import app.camera.CallbackAdapter;
import app.ui.tasks.UiTask;
import com.m23.cashpoin3.activity.RegisterActivity;
import com.m23.cashpoin3.models.objects.KotaModel;
import com.m23.cashpoin3.models.objects.ProvinsiModel;

/**
 * Provides callback occurring as a result of interaction fragment widget
 *
 */
public final class LocationSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final int mode;
    /**
     * This is never run here; it is only used to reach the screen. Each case casts it to the exact
     * type its mode expects, so a mismatched pair throws ClassCastException.
     */
    public final Runnable callback;

	public LocationSpinnerListener(Runnable callback, int mode) {
		this.mode = mode;
		this.callback = callback;
	}

	/**
	 * The registration screen's spinners (UiTask 4 to 6): mode 3 province, 4 city, 5 district.
	 */
	public LocationSpinnerListener(int mode, Runnable callback) {
		// Same as the other constructor, with its arguments swapped.
		this(callback, mode);
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int pos, long id) {
		switch (mode) {
			case 0: {
				// On the downline screen the callback must be a UiUpdateRunnable whose receiver is
				// a DownlineRegionListener, which supplies the fragment and its spinners.
				ProvinsiModel provinsi = (ProvinsiModel) ((DownlineRegionListener) ((UiUpdateRunnable) this.callback).receiver).fragment.provinceSpinner.getItemAtPosition(pos);
				RegisterDownlineFragment fragment = ((DownlineRegionListener) ((UiUpdateRunnable) this.callback).receiver).fragment;
				String provinsiId = provinsi.getId();
				// Uses the same request codes as the registration cases. The reply goes to a new
				// DownlineRegionListener in mode 1, and the city change below uses mode 2.
				new ApiRequest(18, fragment.context, fragment.alertDialog, new DownlineRegionListener(fragment, 1), provinsiId);
				break;
			}

			case 1: {
				KotaModel kota = (KotaModel) ((DownlineRegionListener) ((UiUpdateRunnable) this.callback).receiver).fragment.citySpinner.getItemAtPosition(pos);
				RegisterDownlineFragment fragment = ((DownlineRegionListener) ((UiUpdateRunnable) this.callback).receiver).fragment;
				String kotaId = kota.getId();
				new ApiRequest(11, fragment.context, fragment.alertDialog, new DownlineRegionListener(fragment, 2), kotaId);

				break;
			}

			// Registration screen: a province loads its cities (CallbackAdapter's default branch,
			// then UiTask 5), a city its districts (RegisterRegionCallback 1, then UiTask 6). The
			// district is only read when the form is sent.
			case 3: {
				RegisterActivity activity = ((RegisterRegionCallback) ((UiTask) this.callback).target).activity;
				ProvinsiModel provinsi = (ProvinsiModel) activity.provinceSpinner.getItemAtPosition(pos);
				new ApiRequest(18, activity, activity.appState, new CallbackAdapter(18, activity), provinsi.getId());
				break;
			}

			case 4: {
				RegisterActivity activity = (RegisterActivity) ((CallbackAdapter) ((UiTask) this.callback).target).target;
				KotaModel kota = (KotaModel) activity.citySpinner.getItemAtPosition(pos);
				new ApiRequest(11, activity, activity.appState, new RegisterRegionCallback(activity, 1), kota.getId());
				break;
			}
		}

	}

	@Override
	public final void onNothingSelected(AdapterView parent) {

	}

}
