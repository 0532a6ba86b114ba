/*
 * Holds the data and views of the kolektif dialogs in two modes. Kind 0 names a kolektif list for
 * a menu category; kind 1 shows confirmation rows for payment. The constructors only store data,
 * and execute posts DialogTask 5 or 11 to the UI thread. The view fields start null and are later
 * read by SubmitClickListener, DialogButtonListener and KolektifResponseListener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KolektifListModel;

import java.util.ArrayList;

import app.listener.PaymentSelectListener;

public final class KolektifDialog
{
    public final int kind;
    public final Context context;
    public final Object model;
    /**
     * Typed Object because it holds a ClickAction (kind 0), a PaymentSelectListener or a
     * DialogCallback. Each reader casts it to the type it expects: KolektifResponseListener to
     * ClickAction, DialogButtonListener to DialogCallback.
     */
    public Object callback;
    public Dialog dialog;
    public View rootView;
    public MaterialButton confirmButton;
    public MaterialButton cancelButton;
    public TextView titleView;
    /**
     * Chooses the submit path in SubmitClickListener. True sends ApiRequest kind 2 with the
     * category id; false sends TransactionRequest kind 7, which also carries the list's id. Kind 0
     * takes it from z, the PaymentSelectListener constructor sets it true, and the DialogCallback
     * constructor leaves it false.
     */
    public boolean isLoggedIn;
    /**
     * A KategoriMenuModel in kind 0; SubmitClickListener reads its id for both requests.
     */
    public Object category;
    /** The same value as model: the KolektifListModel (kind 0) or the confirmation rows (kind 1). */
    public final Object data;
    /** Kind 0: a new list (the isLoggedIn flag). Kind 1 leaves it false, so the sheet keeps its payment wording. */
    public boolean isNew;
    /** OK button; the name input (kind 0) or total text (kind 1); the rows list (kind 1). */
    public MaterialButton okButton;
    public View valueView;
    public View recycler;

    public KolektifDialog(boolean z, Context context, KategoriMenuModel category, KolektifListModel listModel, ClickAction listener)
    {
        this.kind = 0;
        this.callback = null;
        this.isLoggedIn = false;
        this.context = context;
        this.callback = listener;
        this.model = listModel;
        this.category = category;
        this.isLoggedIn = z;
        this.data = listModel;
        this.isNew = z;
    }

    public KolektifDialog(Context context, ArrayList items, PaymentSelectListener listener)
    {
        this.kind = 1;
        this.callback = null;
        this.isLoggedIn = false;
        this.context = context;
        this.callback = listener;
        this.model = items;
        this.isLoggedIn = true;
        this.data = items;
    }

    public KolektifDialog(Context context, ArrayList items, DialogCallback listener)
    {
        this.kind = 1;
        this.callback = null;
        this.isLoggedIn = false;
        this.context = context;
        this.callback = listener;
        this.model = items;
        this.data = items;
    }

    /**
     * Does nothing without a context or once the activity is destroyed. The context must be an
     * Activity for the cast to succeed.
     */
    public final void execute()
    {
        switch (kind)
        {
            case 0:
                if (context != null)
                {
                    Activity activity = (Activity) context;
                    if (!activity.isDestroyed())
                    {
                        activity.runOnUiThread(new DialogTask(5, this));
                    }
                }
                break;
            default:
                if (context != null)
                {
                    Activity activity = (Activity) context;
                    if (!activity.isDestroyed())
                    {
                        activity.runOnUiThread(new DialogTask(11, this));
                    }
                }
                break;
        }
    }
}
