package app.picker;

import android.app.Activity;
import android.content.Context;

import app.clicks.CallbackDispatcher;
import app.dialog.DialogTask;

/**
 * Opens the date-range picker of a history list at once (DialogTask kind 13). The range picked goes
 * to listener (the CallbackDispatcher of that list), which loads the history of those dates.
 */
public final class ActionRunner {

    public final Object context;
    public final Object title;
    /** The range preselected in the picker (androidx.core.util.Pair of Long); null for none. */
    public Object range;
    /** The MaterialDatePicker, once built. */
    public Object fragment;
    public final Object listener;

    public ActionRunner(Context context, CallbackDispatcher listener) {
        this.context = context;
        this.title = "Pilih Rentang Tanggal";
        this.listener = listener;
        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
            ((Activity) context).runOnUiThread(new DialogTask(13, this));
        }
    }
}
