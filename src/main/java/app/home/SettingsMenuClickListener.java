/*
 * Click handler shared by the account menu items of MainAkunFragment, with mode choosing the
 * action. Most modes only start an activity; modes 0 and 1 also pass the current user as the user
 * extra. Modes 3 and 9 first ask for confirmation in an AlertDialog whose buttons go to listeners
 * that receive this object. Modes outside 0 to 11 open GantiPinActivity.
 */
package app.home;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.BiometricSettingsActivity;
import com.m23.cashpoin3.activity.DaftarProdukActivity;
import com.m23.cashpoin3.activity.DownlineListActivity;
import com.m23.cashpoin3.activity.EditProfilActivity;
import com.m23.cashpoin3.activity.GantiPinActivity;
import com.m23.cashpoin3.activity.HadiahActivity;
import com.m23.cashpoin3.activity.HapusAkunActivity;
import com.m23.cashpoin3.activity.KomplainActivity;
import com.m23.cashpoin3.activity.PrivacyActivity;
import com.m23.cashpoin3.activity.ScanQrcodeActivity;
import com.m23.cashpoin3.activity.TopupActivity;
import com.m23.cashpoin3.models.objects.UserModel;

/**
 * Provides callback occurring as a result of interaction fragment widget
 *
 */
public final class SettingsMenuClickListener implements View.OnClickListener {

    public final MainAkunFragment fragment;
    public final int mode;

	public SettingsMenuClickListener(MainAkunFragment fragment, int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0:
				Intent intent0 = new Intent(fragment.context, HapusAkunActivity.class);
				// The user is read from the view model at click time. The cast requires it to be
				// Parcelable, and a null value is put as it is.
				intent0.putExtra("user", (Parcelable) fragment.viewModel.user.getValue());
				fragment.startActivity(intent0);
				break;
			case 1:
				Intent intent1 = new Intent(fragment.context, EditProfilActivity.class);
				intent1.putExtra("user", (Parcelable) fragment.viewModel.user.getValue());
				fragment.startActivity(intent1);
				break;
			case 2:
				fragment.startActivity(new Intent(fragment.context, BiometricSettingsActivity.class));
				break;
			case 3:
				final AlertDialog.Builder dialog1 = new AlertDialog.Builder(fragment.context);
				dialog1.setTitle("Logout");
				dialog1.setMessage("Yakin Ingin Keluar Akun?");
				// Both buttons share LogoutDialogClickListener: mode 0 handles Ya and mode 1
				// handles Tidak.
				dialog1.setNegativeButton("Tidak", new LogoutDialogClickListener(this, 1));
				dialog1.setPositiveButton("Ya", new LogoutDialogClickListener(this, 0));
				dialog1.show();
				break;
			case 4:
				fragment.startActivity(new Intent(fragment.context, DownlineListActivity.class));
				break;
			case 5:
				fragment.startActivity(new Intent(fragment.context, TopupActivity.class));
				break;
			case 6:
				fragment.startActivity(new Intent(fragment.context, ScanQrcodeActivity.class));
				break;
			case 7:
				fragment.startActivity(new Intent(fragment.context, HadiahActivity.class));
				break;
			case 8:
				fragment.startActivity(new Intent(fragment.context, KomplainActivity.class));
				break;
			case 9:
				final AlertDialog.Builder dialog2 = new AlertDialog.Builder(fragment.context);
				dialog2.setTitle(fragment.getString(R.string.konfirmasi));
				// Calls getKomisi on the current user, so this mode needs the user loaded in the
				// view model. The value is shown between the two string resources.
				dialog2.setMessage(fragment.getString(R.string.ingin_tukar_komisi) + ((UserModel) fragment.viewModel.user.getValue()).getKomisi() + fragment.getString(R.string.tukar_menjadi_saldo));
				// ConfirmDialogClickListener handles the confirm button in mode 0 and the cancel
				// button in mode 1.
				dialog2.setNegativeButton(fragment.getString(R.string.batal), new ConfirmDialogClickListener(this, 1));
				dialog2.setPositiveButton(fragment.getString(R.string.ya), new ConfirmDialogClickListener(this, 0));
				dialog2.show();
				break;

			case 10:
				fragment.startActivity(new Intent(fragment.context, DaftarProdukActivity.class));
				break;

			case 11:
				fragment.startActivity(new Intent(fragment.context, PrivacyActivity.class));
				break;

			default:
				// Reached by mode 12 and by any other unmatched mode.
				fragment.startActivity(new Intent(fragment.context, GantiPinActivity.class));
				break;
		}
	}

}
