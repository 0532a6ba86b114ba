/*
 * Shows a number entry screen for the menu and then starts an ApiRequest for the menu's operators,
 * using the shared dialog helper and a CallbackHandler tagged 18. When a number is confirmed, the
 * menu type chooses the next screen. Type 1 opens a product list for the first operator, titled
 * with that operator's name. Type 2 opens a multi-product screen titled with the number. A picked
 * product and its operator go into a c0_2 with a RequestCallback tagged 19, and a confirmed PIN
 * goes to presenter with a CallbackDispatcher tagged 1.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.Fragment;

import app.api.ApiRequest;

import app.clicks.BaseTransaksiActivity;
import app.clicks.CallbackDispatcher;

import app.callback.CallbackHandler;
import app.callback.RequestCallback;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.alert.AlertDialogHelper;

import app.transaksi.ui.MultiProductFragment;
import app.transaksi.ui.NomorFragment;
import app.transaksi.ui.OnNomorConfirmedListener;
import app.transaksi.ui.PilihProdukFragment;

import host.NavigationClickListener;

import app.listeners.OperatorProductListener;
import listeners.PinConfirmListener;

import app.util.ServiceLocator;

import auth.AuthResult;

import transaction.PaymentTransaction;

import java.util.ArrayList;

public class TransaksiElektrikActivity extends BaseTransaksiActivity
        implements OnNomorConfirmedListener, OperatorProductListener, PinConfirmListener {

    public KategoriMenuModel kategoriMenu;
    public PaymentTransaction presenter;
    public AlertDialogHelper operatorLoader;
    /**
     * Holds the fragment last built in onNomorConfirmed and is never cleared there.
     */
    public Fragment currentFragment;
    public NomorFragment operatorFragment;
    public String nomor;

    @Override
    public final void onNomorConfirmed(String nomorTujuan, ArrayList<OperatorModel> items) {
        String title = "";

        nomor = nomorTujuan;

        // For a type other than 1 or 2 no new fragment is built. On a first such call nothing is
        // shown; after an earlier call, the previously built fragment is shown again with an empty
        // title.
        switch (kategoriMenu.getType()) {
            case 1:
                // Type 1 uses only the first operator, so an empty items list throws
                // IndexOutOfBoundsException here.
                title = items.get(0).getOperatornama();

                currentFragment = PilihProdukFragment.newInstance(kategoriMenu, items.get(0), nomor);
                break;
            case 2:
                title = nomor;
                // Type 2 hands the whole operator list to the screen, with the number as its
                // title.
                currentFragment = MultiProductFragment.newInstance(kategoriMenu, nomor, items);
                break;
        }

        if (currentFragment != null) {
            showFragment(currentFragment, title);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_elektrik);
        ActivityHelper.init(this);
        kategoriMenu = getIntent().getParcelableExtra("menu");


        fragmentContainer = findViewById(R.id.fragment_container);

        toolbar = findViewById(R.id.topAppBar);
        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(19, this));

        String title = kategoriMenu.getNama();

        operatorFragment = NomorFragment.newInstance(kategoriMenu, title);
        showFragmentTitleFirst(operatorFragment, kategoriMenu.getNama());

        ServiceLocator serviceLocator = ServiceLocator.get(this);
        // The cast requires dialogHelper to be an AlertDialogHelper; any other type throws
        // ClassCastException.
        operatorLoader = (AlertDialogHelper) serviceLocator.dialogHelper;

        // Issued after the number fragment is shown. The request object is not stored, and its
        // outcome is handled through the CallbackHandler.
        new ApiRequest(kategoriMenu.getOperators(), this, operatorLoader, new CallbackHandler(18, this));
    }

    @Override
    public final void onPinConfirmed(AuthResult request) {
        if (presenter != null) {
            presenter.submitTransaction(request, new CallbackDispatcher(1, this));
        }
    }


    /**
     * The RequestCallback also receives the selected product, so the callback can refer to it
     * later.
     */
    @Override
    public final void onProdukSelected(ProductModel product, OperatorModel operator) {
        new c0_2(product, operator, TransaksiElektrikActivity.this, new RequestCallback(TransaksiElektrikActivity.this, 19, product)).f();
    }
}
