package app.callback;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.s;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.m23.cashpoin3.activity.CetakActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Buttons of the receipt screen: 0 print, 1 share, 2 the toolbar back arrow. Print and share
 * first make sure of their runtime permissions (request code 20 Bluetooth, 21 storage); the result
 * reaches the activity's PermissionCallback and DialogCallback methods. This listener is also the
 * request that those dialogs may run again.
 */
public final class ActionClickListener implements View.OnClickListener, s {

    public static final int REQUEST_BLUETOOTH = 20;
    public static final int REQUEST_STORAGE = 21;

    public final CetakActivity activity;
    public final int kind;
    public ActivityResultLauncher<String[]> launcher;
    private boolean explained;

    public ActionClickListener(CetakActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        explained = false;
        switch (kind) {
            case 0:
                request(REQUEST_BLUETOOTH);
                return;
            case 1:
                request(REQUEST_STORAGE);
                return;
            default:
                activity.finish();
        }
    }

    /**
     * Bluetooth needs BLUETOOTH_CONNECT from API 31; sharing writes to the public Pictures folder,
     * which needs WRITE_EXTERNAL_STORAGE only below API 29.
     */
    public static String[] permissionsFor(int requestCode) {
        if (requestCode == REQUEST_BLUETOOTH && Build.VERSION.SDK_INT >= 31) {
            return new String[]{Manifest.permission.BLUETOOTH_CONNECT};
        }
        if (requestCode == REQUEST_STORAGE && Build.VERSION.SDK_INT < 29) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[0];
    }

    @Override
    public final void request(int requestCode) {
        ArrayList<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissionsFor(requestCode)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (missing.isEmpty()) {
            activity.onPermissionGranted(requestCode);
            return;
        }
        // Refused once already: say why the permission is needed before asking again.
        if (explain && !explained) {
            explained = true;
            activity.onPrimaryDialogAction(this, requestCode);
            return;
        }
        launcher = activity.getActivityResultRegistry().register("cetak_permission_" + requestCode,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> onResult(requestCode, result));
        launcher.launch(missing.toArray(new String[0]));
    }

    /**
     * All granted: go on. Refused with "don't ask again" (no rationale left to show): only the
     * settings page can grant it. Otherwise: refused this time.
     */
    public final void onResult(int requestCode, Map<String, Boolean> result) {
        if (launcher != null) {
            launcher.unregister();
            launcher = null;
        }
        boolean granted = true;
        boolean blocked = false;
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!Boolean.TRUE.equals(entry.getValue())) {
                granted = false;
                blocked |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, entry.getKey());
            }
        }
        if (granted) {
            activity.onPermissionGranted(requestCode);
        } else if (blocked) {
            activity.onSecondaryDialogAction(this, requestCode);
        } else {
            activity.onPermissionDenied(requestCode);
        }
    }
}
