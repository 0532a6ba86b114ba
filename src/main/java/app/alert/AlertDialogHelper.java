package app.alert;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import app.dialog.DialogCallback;
import app.dialog.DialogTask;
import app.dialog.ErrorRetryListener;
import transaction.TransactionDialogCallback;

/**
 * Two roles under one name. The instance ServiceLocator hands out holds the app's Volley queue,
 * and a(Request) adds a request to it. Every other constructor builds the state of an alert and
 * shows it at once through DialogTask (kind 18: simple alert with one button, kind 0: confirmation
 * with two buttons, kind 19: finished-transaction dialog). The fields are the slots DialogTask and
 * the button listeners fill and read.
 */
public final class AlertDialogHelper {

    /** The app's request queue (queue role only). */
    public final RequestQueue queue;

    public Object context;
    public Object anchor;
    public Object dialog;
    public Object textView;
    public Object mainView;
    public Object actionView;
    public Object secondaryView;
    /** Message text (dialog_pesan). */
    public Object value;
    /** Title text (dialog_title). */
    public Object data;
    /** Icon drawable (dialog_logo). */
    public Object extra;
    public Object listener;
    public Object holder;
    public Object model;
    public Object adapter;

    /** Queue role: the holder of the app's single request queue. */
    public AlertDialogHelper(RequestQueue queue) {
        this.queue = queue;
    }

    /** Simple alert with one OK button. */
    public AlertDialogHelper(int iconRes, Context context, String title, String message) {
        this(context, iconRes, title, message, (ErrorRetryListener) null);
    }

    /** Simple alert with title and message from string resources. */
    public AlertDialogHelper(Context context, int iconRes, int titleRes, int messageRes) {
        this(context, iconRes, context.getString(titleRes), context.getString(messageRes), (ErrorRetryListener) null);
    }

    /** Simple alert whose OK button calls onOk.retry() before closing. */
    public AlertDialogHelper(Context context, int iconRes, String title, String message, ErrorRetryListener onOk) {
        this.queue = null;
        this.context = context;
        this.anchor = context;
        this.data = title;
        this.value = message;
        this.extra = context == null ? null : ContextCompat.getDrawable(context, iconRes);
        this.listener = onOk;
        show(18);
    }

    /** Finished-transaction dialog: OK checks the status again, the other button reports it. */
    public AlertDialogHelper(Context context, int iconRes, String title, String message, TransactionDialogCallback callback) {
        this.queue = null;
        this.context = context;
        this.data = title;
        this.value = message;
        this.extra = context == null ? null : ContextCompat.getDrawable(context, iconRes);
        this.listener = callback;
        show(19);
    }

    /** Confirmation with two buttons that report to callback. Message comes before title here. */
    public AlertDialogHelper(Context context, Drawable icon, String message, String title, DialogCallback callback) {
        this.queue = null;
        this.context = context;
        this.value = message;
        this.data = title;
        this.extra = icon;
        this.listener = callback;
        show(0);
    }

    /** Queue role: adds request to the app's queue. */
    public final void a(Request request) {
        queue.add(request);
    }

    /** Posts the dialog to the UI thread while the context is a live activity. */
    private void show(int kind) {
        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
            ((Activity) context).runOnUiThread(new DialogTask(kind, this));
        }
    }
}
