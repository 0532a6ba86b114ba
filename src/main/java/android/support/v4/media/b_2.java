package android.support.v4.media;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.adapters.CheckItemAdapter;
import app.dialog.DialogTask;

/**
 * State of two app dialogs that DialogTask builds on the UI thread.
 * <ul>
 *   <li>(icon, context, title, message): the non-cancelable loading dialog, posted as DialogTask 12
 *   at once; a() closes it.</li>
 *   <li>(context, title, items): the category checklist, built by DialogTask 2 but not shown; c()
 *   shows it, updateCheckedItems refreshes its rows, e is the DismissCallback told on dismiss.</li>
 * </ul>
 * Slots: d context, b message (loading) or title (checklist), f title (loading) or CheckItemAdapter
 * (checklist), e icon (loading) or DismissCallback (checklist), g the items, c the Dialog, h/i views.
 */
public final class b_2 {

    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;

    public b_2(int iconRes, Context context, String title, String message) {
        this.d = context;
        this.e = context == null ? null : ContextCompat.getDrawable(context, iconRes);
        this.f = title;
        this.b = message;
        post(12);
    }

    public b_2(Context context, String title, ArrayList items) {
        this.d = context;
        this.b = title;
        this.g = items;
        post(2);
    }

    /**
     * Closes the loading dialog; safe to call twice and from any thread. The close is posted to the
     * UI thread after the DialogTask that shows the dialog, so it never runs before the show.
     */
    public final void a() {
        Context context = (Context) d;
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(this::dismiss);
        } else {
            dismiss();
        }
    }

    /** Shows the checklist dialog built by DialogTask 2. */
    public final void c() {
        if (c != null && d instanceof Activity && !((Activity) d).isDestroyed()) {
            ((Dialog) c).show();
        }
    }

    /** Gives the checklist the current items and redraws its rows. */
    public final void updateCheckedItems(ArrayList items) {
        this.g = items;
        if (f instanceof CheckItemAdapter) {
            ((CheckItemAdapter) f).items = items;
            ((CheckItemAdapter) f).notifyDataSetChanged();
        }
    }

    /** Same as updateCheckedItems (name used by the Rita product screen). */
    public final void show(ArrayList items) {
        updateCheckedItems(items);
    }

    private void dismiss() {
        if (c != null && ((Dialog) c).isShowing()) {
            ((Dialog) c).dismiss();
        }
    }

    private void post(int kind) {
        Context context = (Context) d;
        if (context instanceof Activity && !((Activity) context).isDestroyed()) {
            ((Activity) context).runOnUiThread(new DialogTask(kind, this));
        }
    }
}
