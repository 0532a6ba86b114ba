/*
 * Holds what a camera needs: the session, the frame callback and the main-thread handler, all set
 * in the constructor, plus a worker handler and thread, crop rectangle, previewing flag and a lock
 * object that start unset or false.
 */
package app.camera;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;

import app.device.CameraSession;
import app.handlers.MessageCallback;
import app.analytics.AnalyticsHelper;

public final class CameraController {
    public static final int FLAG_NONE = 0;
    public Handler handler;
    public HandlerThread handlerThread;
    public StreamFactory callback;
    public final CameraSession camera;
    public Rect cropRect;
    public boolean previewing = false;
    /**
     * The same final object for the instance's whole life, so code that locks on it always locks
     * on one monitor.
     */
    public final Object cameraLock = new Object();
    public final Handler mainHandler;
    public final MessageCallback autoFocusCallback = new MessageCallback(6, this);
    public final CallbackAdapter previewCallback = new CallbackAdapter(0, this);

    public CameraController(CameraSession cameraSession, StreamFactory callback, Handler handler) {
        // Called before any field is assigned.
        AnalyticsHelper.checkThread();
        this.camera = cameraSession;
        this.callback = callback;
        this.mainHandler = handler;
    }

}
