package app.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import app.alert.AlertDialogHelper;

/**
 * The app's one Volley request queue, made on first use. Screens read the same holder under the
 * field names they were written with; every field is that one AlertDialogHelper.
 */
public final class ServiceLocator {

    private static ServiceLocator instance;

    /** The application the queue was made for. */
    private final Context application;

    public final AlertDialogHelper appState;
    public final AlertDialogHelper session;
    public final AlertDialogHelper dialogHelper;
    public final AlertDialogHelper alertHelper;
    public final AlertDialogHelper alertDialogHelper;
    public final AlertDialogHelper client;
    public final AlertDialogHelper dataManager;
    public final AlertDialogHelper loadingDialog;
    public final AlertDialogHelper helper;
    public final AlertDialogHelper dialog;

    private ServiceLocator(Context application, AlertDialogHelper queueHolder) {
        this.application = application;
        this.appState = queueHolder;
        this.session = queueHolder;
        this.dialogHelper = queueHolder;
        this.alertHelper = queueHolder;
        this.alertDialogHelper = queueHolder;
        this.client = queueHolder;
        this.dataManager = queueHolder;
        this.loadingDialog = queueHolder;
        this.helper = queueHolder;
        this.dialog = queueHolder;
    }

    public static synchronized ServiceLocator getInstance(Context context) {
        Context application = context.getApplicationContext();
        // One queue per application object: a process has one, a test host makes a new one per
        // test, and the old queue is stopped with it.
        if (instance == null || instance.application != application) {
            if (instance != null) {
                instance.helper.queue.stop();
            }
            RequestQueue queue = Volley.newRequestQueue(application);
            instance = new ServiceLocator(application, new AlertDialogHelper(queue));
        }
        return instance;
    }

    public static ServiceLocator get(Context context) {
        return getInstance(context);
    }

    public static ServiceLocator from(Context context) {
        return getInstance(context);
    }
}
