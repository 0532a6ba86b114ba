/*
 * Click handler for the downline registration form: mode 0 validates the fields and, when they
 * pass, sends the registration through ApiRequest2, and any other mode closes the host activity.
 * The object reached through fragment.listener must be a RegisterDownlineActivity. Its appState is
 * passed to the request, and a RequestCallback in mode 8 receives the reply.
 */
package app.home;

import android.app.Activity;
import android.view.View;

import app.api.ApiRequest2;
import app.callback.RequestCallback;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.RegisterDownlineActivity;
import com.m23.cashpoin3.models.objects.DistrikModel;
import com.m23.cashpoin3.models.objects.KotaModel;
import com.m23.cashpoin3.models.objects.ProvinsiModel;
import app.util.FieldUtils;

import java.util.ArrayList;

/**
 * Provides callback occurring as a result of interaction fragment widget
 *
 */
public final class RegisterDownlineClickListener implements View.OnClickListener {

    public final RegisterDownlineFragment fragment;
    public final int mode;

	public RegisterDownlineClickListener(RegisterDownlineFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				int instanceCount = RegisterDownlineFragment.instanceCount;
				ArrayList<String> errorList = new ArrayList<>();

				// Each check runs only when the field has text. Every failing field gets its own
				// error and an entry in errorList, and errors shown earlier are not cleared here.
				if (fragment.nameLayout.getEditText().getText() != null && FieldUtils.textLength(fragment.nameLayout) < 4){
					fragment.nameLayout.setError("Nama minimal 4 karakter");
					errorList.add("Nama minimal 4 karakter");
				}

				if (fragment.addressLayout.getEditText().getText() != null && FieldUtils.textLength(fragment.addressLayout) < 4){
					fragment.addressLayout.setError("Alamat minimal 4 karakter");
					errorList.add("Alamat minimal 4 karakter");
				}

				// The phone number needs at least 10 characters as counted by
				// FieldUtils.textLength, while name and address need 4.
				if (fragment.phoneLayout.getEditText().getText() != null && FieldUtils.textLength(fragment.phoneLayout) < 10){
					fragment.phoneLayout.setError("Nomor minimal 10 digit");
					errorList.add("Nomor minimal 10 digit");
				}

				Boolean isValid = Boolean.valueOf(errorList.size() == 0);

				// Nothing is sent while any error exists, and the field errors are the only
				// feedback.
				if (isValid) {
					final ProvinsiModel provinsi = (ProvinsiModel) fragment.provinceSpinner.getSelectedItem();
					final KotaModel kota = (KotaModel) fragment.citySpinner.getSelectedItem();
					final DistrikModel distrik = (DistrikModel) fragment.districtSpinner.getSelectedItem();
					final NomorListener listener = fragment.listener;
					final String fullname = String.valueOf(fragment.nameLayout.getEditText().getText());
					final String phone = String.valueOf(fragment.phoneLayout.getEditText().getText());
					final String address = String.valueOf(fragment.addressLayout.getEditText().getText());
					final String markup = String.valueOf(fragment.markupLayout.getEditText().getText());
					// An empty spinner selection is sent as "0" for that level.
					final String id_prov = (provinsi == null ? "0" : provinsi.getId());
					final String id_kota = (kota == null ? "0" : kota.getId());
					final String id_dis = (distrik == null ? "0" : distrik.getId());
					final RegisterDownlineActivity a = (RegisterDownlineActivity) listener;
					android.support.v4.media.b_2 b = new android.support.v4.media.b_2(R.drawable.main_logo_light_small, a, "", "");
					// Markup is sent as typed, with no check, and 28 is the request code given to
					// ApiRequest2.
					new ApiRequest2(phone, fullname, address, markup, id_prov, id_kota, id_dis, a, a.appState, new RequestCallback(a, 8, b),28);
				}

				break;

			default:
				((Activity) this.fragment.context).finish();
				break;
		}
	}

}
