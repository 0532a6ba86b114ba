/*
 * Holds the texts and views of an input dialog shown over a CetakActivity, with a tab bar, a text
 * field and two buttons that TabSubmitClickListener reads. The constructor stores the texts and
 * the listener. If the activity is alive, it then posts DialogTask kind 1 to the UI thread, which
 * fills the view fields.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.m23.cashpoin3.activity.CetakActivity;

import binders.DaftarProdukBinder;

public final class DialogViews
{
    public final Context context;
    public final String message;
    public final String title;
    public DaftarProdukBinder listener;
    public Dialog dialog;
    public TabLayout tabLayout;
    public TextInputEditText inputField;
    public MaterialButton cancelButton;
    public MaterialButton confirmButton;
    public TextView titleView;
    public TextView subtitleView;
    public int state;
    /** The message text and the OK button, filled by DialogTask 1. */
    public TextView messageView;
    public MaterialButton okButton;
    /** Input type given to the field; -1 keeps the layout's. Same value as state. */
    public int inputType = -1;

    public DialogViews(CetakActivity cetak, String msg, String ttl, DaftarProdukBinder listener)
    {
        this.listener = null;
        // The -1 and null starting values are overwritten a few lines later, so every instance
        // ends with state 2 and the given listener.
        this.state = -1;
        context = cetak;
        title = ttl;
        this.listener = listener;
        message = msg;
        state = 2;
        inputType = state;
        // Without a live activity nothing is posted, and the view fields stay null.
        if (cetak != null && !cetak.isDestroyed())
        {
            cetak.runOnUiThread(new DialogTask(1, this));
        }
    }
}
