/*
 * Shows a NomorPilihProdukFragment for the menu and immediately requests the menu's operators
 * through ApiRequest with an ElektrikFilterCallback. loadOperatorIds is a second stage: it reads
 * activity.operators, collects each operator id in list order, and issues another ApiRequest with
 * a CallbackHandler tagged 20, reusing the same loader dialog. The static helper reads operators
 * and operatorLoader, so both must be set before it runs. A confirmed PIN is submitted with a
 * fresh ElektrikFilterCallback.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.os.Bundle;

import app.api.ApiRequest;

import app.clicks.BaseTransaksiActivity;
import app.clicks.ElektrikFilterCallback;

import app.callback.CallbackHandler;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.alert.AlertDialogHelper;

import app.transaksi.ui.NomorPilihProdukFragment;
import app.transaksi.ui.KategoriClickListener;

import host.NavigationClickListener;

import listeners.PinConfirmListener;

import app.util.ServiceLocator;

import auth.AuthResult;

import transaction.PaymentTransaction;

import java.util.ArrayList;

public class TransaksiElektrikFilterProdukActivity extends BaseTransaksiActivity
        implements KategoriClickListener, PinConfirmListener {

    /**
     * Kept in a field before the fragment is shown, so the product screen stays reachable after
     * onCreate.
     */
    public NomorPilihProdukFragment produkFragment;
    public KategoriMenuModel kategoriMenu;
    public PaymentTransaction presenter;
    public AlertDialogHelper operatorLoader;
    /**
     * Not assigned in this class. loadOperatorIds iterates it, so calling that method while this
     * is null throws NullPointerException.
     */
    public ArrayList<OperatorModel> operators;

    @Override
    public final void onPinConfirmed(AuthResult request) {

        // Skips submission while presenter is null.
        if (this.presenter != null)
            this.presenter.submitTransaction(request, new ElektrikFilterCallback(this));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_elektrik_filter_produk);

        ActivityHelper.init(this);

        toolbar = findViewById(R.id.topAppBar);
        kategoriMenu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container_item);

        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(21, this));

        ServiceLocator serviceLocator = ServiceLocator.get(this);
        // The cast requires dialogHelper to be an AlertDialogHelper; any other type throws
        // ClassCastException.
        operatorLoader = (AlertDialogHelper) serviceLocator.dialogHelper;


        final KategoriMenuModel menuFinal = kategoriMenu;
        NomorPilihProdukFragment fragment = new NomorPilihProdukFragment();
        Bundle args = new Bundle();
        args.putParcelable("menu", menuFinal);
        fragment.setArguments(args);
        this.produkFragment = fragment;
        showFragmentTitleFirst(fragment, kategoriMenu.getNama());

        // This request and PIN submission each get their own ElektrikFilterCallback bound to this
        // activity.
        new ApiRequest(kategoriMenu.getOperators(), this, operatorLoader, new ElektrikFilterCallback(this));
    }

    /**
     * Ids keep the order of operators. For example, operators with ids "X" and "Y" produce a
     * request for ["X", "Y"]. An empty operators list still sends a request with an empty id list.
     */
    public static void loadOperatorIds(TransaksiElektrikFilterProdukActivity activity) {
        ArrayList<String> ids = new ArrayList<>();

        for (OperatorModel operator : activity.operators)
            ids.add(operator.getOperatorid());

        new ApiRequest(ids, activity, activity.operatorLoader, new CallbackHandler(20, activity));

    }

}
