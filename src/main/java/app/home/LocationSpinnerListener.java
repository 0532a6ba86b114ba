package app.home;

import android.view.View;
import android.widget.AdapterView;

import app.api.ApiRequest;
import com.m23.cashpoin3.models.objects.KotaModel;
import com.m23.cashpoin3.models.objects.ProvinsiModel;

/**
 * Provides callback occurring as a result of interaction fragment widget
 *
 */
public final class LocationSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final int mode;
    public final Runnable callback;

	public LocationSpinnerListener(Runnable callback, int mode) {
		this.mode = mode;
		this.callback = callback;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int pos, long id) {
		switch (mode) {
			case 0: {
				ProvinsiModel provinsi = (ProvinsiModel) ((FilterHolder) ((UiUpdateRunnable) this.callback).receiver).fragment.provinceSpinner.getItemAtPosition(pos);
				RegisterDownlineFragment fragment = ((FilterHolder) ((UiUpdateRunnable) this.callback).receiver).fragment;
				String provinsiId = provinsi.getId();
				new ApiRequest(18, fragment.context, fragment.alertDialog, new FilterHolder(fragment, 1), provinsiId);
				break;
			}

			case 1: {
				KotaModel kota = (KotaModel) ((FilterHolder) ((UiUpdateRunnable) this.callback).receiver).fragment.citySpinner.getItemAtPosition(pos);
				RegisterDownlineFragment fragment = ((FilterHolder) ((UiUpdateRunnable) this.callback).receiver).fragment;
				String kotaId = kota.getId();
				new ApiRequest(11, fragment.context, fragment.alertDialog, new FilterHolder(fragment, 2), kotaId);

				break;
			}
		}

	}

	@Override
	public final void onNothingSelected(AdapterView parent) {

	}

}
