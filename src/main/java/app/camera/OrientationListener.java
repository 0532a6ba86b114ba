/*
 * Watches the device orientation and, when the display rotation changes, tells the rotation
 * callback after a short delay; the last rotation seen lives in the shared HistoryLoadCallback
 * state.
 */
package app.camera;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import app.orientation.HistoryLoadCallback;
import app.rotation.RotationCallback;

public final class OrientationListener extends OrientationEventListener {
    public final HistoryLoadCallback orientationState;

    public OrientationListener(HistoryLoadCallback historyLoadCallback, Context context) {
        // The second argument is the sensor rate given to OrientationEventListener.
        super(context, 3);
        this.orientationState = historyLoadCallback;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        HistoryLoadCallback historyLoadCallback = this.orientationState;
        WindowManager windowManager = (WindowManager) historyLoadCallback.windowManager;
        RotationCallback rotationCallback = (RotationCallback) historyLoadCallback.rotationCallback;
        if (windowManager != null && rotationCallback != null) {
            int rotation = windowManager.getDefaultDisplay().getRotation();
            // Acts only on a change of display rotation, not on the degree value passed in; for
            // example, 0 then 1 posts once, and 1 again posts nothing.
            if (rotation != historyLoadCallback.lastRotation) {
                // Saved before posting, so further events with the same rotation during the 250 ms
                // wait do not post again.
                historyLoadCallback.lastRotation = rotation;
                ((PreviewHost) rotationCallback.owner).stateHandler.postDelayed(new androidx.activity.d_2(16, rotationCallback), 250L);
            }
        }
    }
}
