/*
 * Runs one runtime-permission request from a fragment. request checks every permission: when all
 * are held it calls onGranted.bindRoot at once. Otherwise it adds a headless ResultFragment to the
 * fragment's child manager, which takes the system dialog's answer and passes it to onResult.
 * onGranted is used without a null check, so it must be set before request; onDenied may stay
 * null.
 */
package permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.s;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.viewstate.ViewStateListener;

import listeners.MessageListener;

/**
 * A runtime-permission request made from a fragment. Set permissions, onGranted and onDenied, then
 * call request(code). Granted: onGranted.bindRoot(code). Refused: onGranted.onPermissionDenied(code),
 * or, when it is refused for good, onDenied.showMessage (the settings page). When the user refused
 * before, onDenied.showAlert explains why it is needed while it is asked again.
 */
public final class PermissionRequest implements s {

    private static final String TAG = "permission_request";

    public final Fragment fragment;
    /**
     * With the empty default, request counts everything as granted and calls bindRoot straight
     * away.
     */
    public String[] permissions = new String[0];
    public ViewStateListener onGranted;
    public MessageListener onDenied;

    public PermissionRequest(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void request(int requestCode) {
        Context context = fragment.requireContext();
        boolean granted = true;
        // True when any missing permission was refused before; the explanation is then shown while
        // the system dialog is requested anyway.
        boolean rationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= fragment.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (granted) {
            onGranted.bindRoot(requestCode);
            return;
        }
        if (rationale && onDenied != null) {
            onDenied.showAlert(this, requestCode);
        }
        ResultFragment resultFragment = new ResultFragment();
        resultFragment.request = this;
        resultFragment.requestCode = requestCode;
        // commitNow attaches the fragment synchronously, so the requestPermissions call on the
        // next line runs on a fragment that already has a host.
        fragment.getChildFragmentManager().beginTransaction().add(resultFragment, TAG).commitNow();
        resultFragment.requestPermissions(permissions, requestCode);
    }

    final void onResult(int requestCode, int[] grantResults) {
        // An empty result, as when the dialog is interrupted, counts as refused; {GRANTED, DENIED}
        // also gives false.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            onGranted.bindRoot(requestCode);
            return;
        }
        // After a refusal, no rationale for any permission is taken as refused for good.
        boolean askAgain = false;
        for (String permission : permissions) {
            askAgain |= fragment.shouldShowRequestPermissionRationale(permission);
        }
        if (!askAgain && onDenied != null) {
            onDenied.showMessage(this, requestCode);
        } else {
            // Also reached when onDenied is null.
            onGranted.onPermissionDenied(requestCode);
        }
    }

    /** Receives the answer of the system permission dialog for its PermissionRequest. */
    public static final class ResultFragment extends Fragment {

        PermissionRequest request;
        int requestCode;

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
            PermissionRequest pending = request;
            if (pending == null || code != requestCode) {
                return;
            }
            // Cleared first so a repeated callback does nothing; commitAllowingStateLoss avoids a
            // throw if state was already saved.
            request = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            pending.onResult(code, grantResults);
        }
    }
}
