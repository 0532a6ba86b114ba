/*
 * Handles StrukSettingsFragment's two buttons. Kind 0, the toolbar navigation, closes without
 * saving. Any other kind, the save button, writes the four text inputs and two checkboxes to
 * shared preferences, each under its string-resource key, and then closes.
 */
package app.home;

import android.content.SharedPreferences;
import android.view.View;

import app.analytics.AnalyticsHelper;
import app.util.FieldUtils;

import com.m23.cashpoin3.R;

public final class StrukSettingsClickListener implements View.OnClickListener {
	public final int kind;
	public final StrukSettingsFragment fragment;

	public StrukSettingsClickListener(StrukSettingsFragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 0:
				fragment.closeAndRefresh();
				break;
			default:
				// Each value gets its own editor and apply call. apply updates the in-memory
				// preferences at once and writes to disk in the background, so all six values are
				// visible before closeAndRefresh runs.
				String toko = FieldUtils.getText(fragment.tokoLayout);
				SharedPreferences.Editor editor = AnalyticsHelper.getPreferences(fragment.context).edit();
				editor.putString(fragment.context.getString(R.string.toko_key), toko);
				editor.apply();
				String alamat = FieldUtils.getText(fragment.addressLayout);
				editor = AnalyticsHelper.getPreferences(fragment.context).edit();
				editor.putString(fragment.context.getString(R.string.alamat_key), alamat);
				editor.apply();
				String admin = FieldUtils.getText(fragment.adminLayout);
				editor = AnalyticsHelper.getPreferences(fragment.context).edit();
				editor.putString(fragment.context.getString(R.string.admin_key), admin);
				editor.apply();
				String footer = FieldUtils.getText(fragment.footerLayout);
				editor = AnalyticsHelper.getPreferences(fragment.context).edit();
				editor.putString(fragment.context.getString(R.string.footer_key), footer);
				editor.apply();
				// isChecked returns a primitive that is boxed here and unboxed again by
				// putBoolean.
				Boolean qrcode = fragment.qrCodeCheckBox.isChecked();
				editor = AnalyticsHelper.getPreferences(fragment.context).edit();
				editor.putBoolean(fragment.context.getString(R.string.qrcode_key), qrcode);
				editor.apply();
				Boolean tokenbesar = fragment.bigTokenCheckBox.isChecked();
				editor = AnalyticsHelper.getPreferences(fragment.context).edit();
				editor.putBoolean(fragment.context.getString(R.string.tokenbesar_key), tokenbesar);
				editor.apply();

				// Runs only after all six writes, so the refresh happens after the new settings
				// are in preferences.
				fragment.closeAndRefresh();
				break;
		}
	}
}
