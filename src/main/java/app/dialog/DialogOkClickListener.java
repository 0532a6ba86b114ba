/*
 * DialogInterface click listener that dismisses the dialog it was clicked in; kinds 0, 1 and every
 * other kind do the same.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.recyclerview.widget.r1_2;

public final class DialogOkClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    /**
     * The r1_2 item is only stored as target; onClick never reads it or the clicked button index.
     */
    public DialogOkClickListener(int i, r1_2 recyclerItem) {
        this.kind = i;
        this.target = recyclerItem;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
