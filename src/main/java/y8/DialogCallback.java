package y8;

import androidx.appcompat.widget.s;

/**
 * Dialogs of a runtime-permission request. Primary: the user refused before, so the reason is
 * shown before asking again. Secondary: the permission is refused for good, so only the app's
 * settings page can grant it.
 */
public interface DialogCallback {

    void onPrimaryDialogAction(s request, int requestCode);

    void onSecondaryDialogAction(s request, int requestCode);
}
