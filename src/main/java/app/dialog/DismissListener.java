package app.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.m23.cashpoin3.models.common.App;

import app.alert.AlertDialogHelper;

/**
 * Dismiss listener chosen by kind. Kind 0 forwards to an optional DismissCallback. Kinds 1 and 2
 * decrement App.dialogShownCount, which stays balanced only if showing the dialog incremented it. Other
 * kinds do nothing.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final Runnable target;

    public DismissListener(Runnable runnable, int i) {
        this.kind = i;
        this.target = runnable;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        Runnable runnable = this.target;
        switch (i) {
            case 0:
                Object callback = ((android.support.v4.media.b_2) ((DialogTask) runnable).state).e;
                if ((DismissCallback) callback != null) {
                    ((DismissCallback) callback).onDismiss();
                    return;
                }
                return;
            case 1:
                ((App) ((Context) ((com.bumptech.glide.f_2) ((DialogTask) runnable).state).c).getApplicationContext()).dialogShownCount--;
                return;
            case 2:
                ((App) ((Context) ((AlertDialogHelper) ((DialogTask) runnable).state).context).getApplicationContext()).dialogShownCount--;
                return;
            default:
                return;
        }
    }
}
