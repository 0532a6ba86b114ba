package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapters.ItemListAdapter;
import app.alert.AlertDialogHelper;

/**
 * Filters an ItemListAdapter's list as the user types. Kind 0 reads the adapter from the f_2
 * state's e, and other kinds from an AlertDialogHelper's adapter.
 */
public final class InputWatcher implements TextWatcher {

    public final int kind;
    public final Object target;

    public InputWatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                com.bumptech.glide.f_2 dialogState = (com.bumptech.glide.f_2) obj;
                // While the adapter is loading, edits are skipped rather than queued. The text is
                // filtered only by a later edit.
                if (!((ItemListAdapter) dialogState.e).loading) {
                    String text = editable.toString();
                    ((ItemListAdapter) dialogState.e).filter.filter(text);
                    return;
                }
                return;
            default:
                AlertDialogHelper alertDialogHelper = (AlertDialogHelper) obj;
                if (!((ItemListAdapter) alertDialogHelper.adapter).loading) {
                    String text2 = editable.toString();
                    ((ItemListAdapter) alertDialogHelper.adapter).filter.filter(text2);
                    return;
                }
                return;
        }
    }

    /**
     * Only afterTextChanged acts.
     */
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
