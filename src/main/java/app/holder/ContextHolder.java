package app.holder;

import android.content.Context;

import com.m23.cashpoin3.models.objects.KategoriMenuModel;

/**
 * State of the saved-destination-number dialog of a menu (DialogTask 16). The view slots are filled
 * on the UI thread when the dialog is built. menu and model are the same menu; handler and
 * responseHandler are the same pick callback (told when a number is chosen or deleted).
 */
public final class ContextHolder {

    public final Object context;
    public final Object menu;
    public final Object model;
    /** The saved numbers (ResellerNomorTujuanModel) shown in the list. */
    public Object items;
    public final Object handler;
    public final Object responseHandler;
    public Object dialog;
    public Object recycler;
    public Object titleView;
    public Object closeButton;
    public Object adapter;

    public ContextHolder(Context context, KategoriMenuModel menu, Object items, Object handler) {
        this.context = context;
        this.menu = menu;
        this.model = menu;
        this.items = items;
        this.handler = handler;
        this.responseHandler = handler;
    }
}
