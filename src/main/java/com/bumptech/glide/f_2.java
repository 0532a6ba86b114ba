package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.ResellerNomorTujuanModel;

import java.util.ArrayList;

import app.dialog.DialogTask;

/**
 * State of two app dialogs built by DialogTask on the UI thread; m() posts it.
 * <ul>
 *   <li>(context, menu, lists, host): the kolektif list sheet of a menu, DialogTask 4. c context,
 *   g menu, f the KolektifListModel list, d the host (LoginPromptListener), e the ItemListAdapter,
 *   b the dialog, h..k its views.</li>
 *   <li>(context, menu, saved number, action): the edit form of a saved destination number,
 *   DialogTask 17. c context, d menu, e the ResellerNomorTujuanModel, f the result listener of the
 *   update request, b the dialog, g..k its views.</li>
 * </ul>
 */
public final class f_2 {

    public final int kind;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;
    public Object j;
    public Object k;

    public f_2(Context context, KategoriMenuModel menu, ArrayList lists, Object host) {
        this.kind = 4;
        this.c = context;
        this.g = menu;
        this.f = lists;
        this.d = host;
    }

    public f_2(Context context, KategoriMenuModel menu, ResellerNomorTujuanModel nomor, Object action) {
        this.kind = 17;
        this.c = context;
        this.d = menu;
        this.e = nomor;
        this.f = action;
    }

    /** Shows the dialog while the context is a live activity. */
    public final void m() {
        if (c instanceof Activity && !((Activity) c).isDestroyed()) {
            ((Activity) c).runOnUiThread(new DialogTask(kind, this));
        }
    }
}
