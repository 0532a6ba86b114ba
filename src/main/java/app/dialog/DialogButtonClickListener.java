/*
 * Routes button clicks of several dialogs by kind, and each kind expects a different state object
 * inside the DialogTask passed as target. Kinds 0 and 1 open a further kolektif dialog seeded with
 * a placeholder model whose id is "-1". The other kinds act on the current dialog and dismiss it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.KolektifListNomorModel;

import app.alert.AlertDialogHelper;
import app.holder.ContextHolder;
import app.helpers.ViewInflater;

/**
 * Click listener whose action depends on kind.
 * <ul>
 *   <li>kind 0: opens a KolektifDialog for the selected menu category</li>
 *   <li>kind 1: opens a KolektifFormDialog for adding a kolektif number</li>
 *   <li>kind 2: handles the selected item and dismisses the dialog</li>
 *   <li>kind 3: dismisses the held dialog</li>
 *   <li>other kinds: calls the retry listener and dismisses the dialog</li>
 * </ul>
 */
public final class DialogButtonClickListener implements View.OnClickListener
{
    public final int kind;
    /**
     * Declared as Runnable, but every branch casts it to DialogTask, and each kind needs its own
     * state class (f_2, AlertDialogHelper or ContextHolder); a mismatch throws ClassCastException.
     */
    public final Runnable target;

    public DialogButtonClickListener(Runnable runnable, int i)
    {
        kind = i;
        target = runnable;
    }

    public final void onClick(View v)
    {
        switch (kind)
        {
            case 0:
                Context ctx = (Context) ((com.bumptech.glide.f_2) ((DialogTask) target).state).c;
                KategoriMenuModel menu = (KategoriMenuModel) ((com.bumptech.glide.f_2) ((DialogTask) target).state).g;
                // Placeholder list with id "-1", an empty name and 0. A ClickAction of kind 1
                // wrapping this listener becomes the dialog's callback. The true flag sets
                // isLoggedIn, so SubmitClickListener later sends the value with ApiRequest instead
                // of TransactionRequest.
                KolektifListModel listModel = new KolektifListModel("-1", "", 0);
                ClickAction action = new ClickAction(1, this);
                KolektifDialog dialog = new KolektifDialog(true, ctx, menu, listModel, action);
                dialog.execute();
                break;
            case 1:
                DialogTask dialogTask = (DialogTask) target;
                Context ctx2 = (Context) ((AlertDialogHelper) dialogTask.state).context;
                Object holder = ((AlertDialogHelper) dialogTask.state).holder;
                KolektifListNomorModel defaultNomor = new KolektifListNomorModel("-1", "", "");
                // The helper's listener must be the KolektifListModel the new number belongs to.
                // With isNew true, PayClickListener submits through ApiRequest using that list's
                // id.
                KolektifListModel pendingListModel = (KolektifListModel) (((AlertDialogHelper) (((DialogTask) target).state)).listener);
                ClickAction bayarAction = new ClickAction(4, this);
                KolektifFormDialog formDialog = new KolektifFormDialog(true, ctx2, defaultNomor, pendingListModel, bayarAction);
                // The context is cast to Activity, so it must be one. The form is posted to the UI
                // thread only while the activity is alive; otherwise the click does nothing.
                if (ctx2 != null)
                {
                    Activity activity = (Activity) ctx2;
                    if (!activity.isDestroyed())
                        activity.runOnUiThread(new DialogTask(9, formDialog));
                }
                break;
            case 2:
                DialogTask dialogTaskState2 = (DialogTask) target;
                ViewInflater.handleSelection(((com.bumptech.glide.f_2) (dialogTaskState2.state)).g);
                ((Dialog) (((com.bumptech.glide.f_2) (dialogTaskState2.state)).b)).dismiss();
                break;
            case 3:
                ((Dialog) ((ContextHolder) (((DialogTask) target).state)).dialog).dismiss();
                break;
            default:
                DialogTask dt2 = (DialogTask) target;
                // The retry runs before dismissal, and a null retry listener still dismisses the
                // dialog.
                ErrorRetryListener listener = (ErrorRetryListener) ((AlertDialogHelper) dt2.state).listener;
                if (listener != null)
                    listener.retry();
                ((Dialog) ((AlertDialogHelper) dt2.state).dialog).dismiss();
                break;
        }
    }
}
