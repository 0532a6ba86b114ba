package listeners;

import androidx.appcompat.widget.s;

/**
 * Dialogs of a refused runtime-permission request: showAlert when it may be asked again (why it is
 * needed), showMessage when it is refused for good (the app's settings page).
 */
public interface MessageListener {

    void showAlert(s request, int requestCode);

    void showMessage(s request, int requestCode);
}
