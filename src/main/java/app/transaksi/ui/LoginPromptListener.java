package app.transaksi.ui;

import android.content.Context;
import android.content.Intent;

import app.clicks.ClickDispatcher;
import app.dialog.DialogCallback;

import com.m23.cashpoin3.activity.LoginActivity;

import java.util.ArrayList;

/**
 * The "Belum Masuk" prompt shown to a guest: confirming opens the login screen. Made by the
 * collective-list button (ClickDispatcher on a NomorKolektifFragment), it is also told of the
 * edited saved lists, which go back into that fragment's spinner.
 */
public final class LoginPromptListener implements DialogCallback {

    /** The ClickDispatcher whose target is the NomorKolektifFragment; null for a plain prompt. */
    public final ClickDispatcher callback;
    /** This listener, as the dialogs of the list reach it. */
    public final LoginPromptListener holder;
    public final NomorKolektifFragment fragment;
    public final Context context;

    public LoginPromptListener(ClickDispatcher dispatcher) {
        this.callback = dispatcher;
        this.holder = this;
        this.fragment = (NomorKolektifFragment) dispatcher.target;
        this.context = fragment.context;
    }

    /** A plain login prompt on context (a purchase tried without login). */
    public LoginPromptListener(Context context) {
        this.callback = null;
        this.holder = this;
        this.fragment = null;
        this.context = context;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /** The saved lists after an edit: shown in the fragment's spinner. */
    public final void updateList(ArrayList list) {
        fragment.kolektifItems = list;
        fragment.refreshList();
    }
}
