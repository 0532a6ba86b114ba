/*
 * Handles the receipt screen's getStruk reply and toolbar menu on behalf of the activity. A good
 * reply stores the receipt in the activity and redraws it. Every failure (refused reply, parse
 * error or network error) raises an alert built with a CallbackAdapter of kind 3 that wraps this
 * host. The toolbar menu opens the price editor or the receipt settings sheet.
 */
package app.callback;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.CetakActivity;
import com.m23.cashpoin3.models.objects.StrukModel;
import com.m23.cashpoin3.models.responses.ModelResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

import app.alert.AlertDialogHelper;
import app.camera.CallbackAdapter;
import app.dialog.DialogViews;
import app.home.StrukSettingsFragment;
import binders.DaftarProdukBinder;
import cetak.CetakHost;
import listener.ResponseListener;

/**
 * The receipt screen's helper: it takes the getStruk reply (the receipt is drawn, or a failure
 * closes the screen once acknowledged) and the toolbar menu (edit the price or the service fee,
 * receipt settings).
 */
public final class PrintFlowHost implements ResponseListener, Toolbar.OnMenuItemClickListener {

    public final CetakActivity activity;

    public PrintFlowHost(CetakActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        CetakActivity activity = this.activity;
        try {
            ModelResponse strukResponse = new ModelResponse(response, activity, 2);
            if ((Boolean) strukResponse.o) {
                // The receipt is stored before populateReceipt is posted, so the UI task finds it
                // on the activity. The edit-price menu and the printer choice both read this same
                // field.
                activity.receipt = (StrukModel) strukResponse.model;
                activity.runOnUiThread(activity::populateReceipt);
            } else {
                new AlertDialogHelper(activity, R.drawable.alert_image, activity.getString(R.string.gagal), (String) strukResponse.p, new CallbackAdapter(3, this));
            }
        } catch (Exception e) {
            AppUtils.logError(activity, "CetakActivity GetStrukRequest()", e);
            new AlertDialogHelper(activity, R.drawable.alert_image, activity.getString(R.string.terjadi_kesalahan), activity.getString(R.string.request_exception), new CallbackAdapter(3, this));
        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError error) {
        new AlertDialogHelper(activity, R.drawable.alert_image, activity.getString(R.string.server_gagal), activity.getString(R.string.koneksi_coba_lagi), new CallbackAdapter(3, this));
        return Boolean.TRUE;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // Returns true even when no receipt has arrived yet: the click is consumed, and nothing
        // opens until the getStruk reply has filled receipt.
        if (id == R.id.menu_edit_harga) {
            // Tab 0 sets the receipt total, tab 1 the service fee added to it.
            if (activity.receipt != null) {
                new DialogViews(activity, "Ubah total harga atau jasa loket pada struk", activity.getString(R.string.edit_harga), new DaftarProdukBinder(30, new CetakHost(activity)));
            }
            return true;
        }
        if (id == R.id.menu_pengaturan) {
            StrukSettingsFragment settingsFragment = new StrukSettingsFragment();
            // The settings sheet gets its own CallbackAdapter of kind 3 around this host, the same
            // kind that the failure alerts receive.
            settingsFragment.printerHost = new CallbackAdapter(3, this);
            settingsFragment.show(activity.getSupportFragmentManager(), "struk_settings");
            return true;
        }
        // Any item other than the two handled ids returns false, leaving it to other handlers of
        // the toolbar.
        return false;
    }
}
