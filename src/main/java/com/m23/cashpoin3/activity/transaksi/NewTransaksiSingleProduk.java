/*
 * Handles a menu tied to one product code. onCreate opens a TransaksiNomorFragment that gets the
 * menu, its name and its product code, with this activity as its listener. onBayar sends the
 * stored product and operator through c0_2 with a CallbackHandler. onPinConfirmed submits through
 * presenter when one is set, and showResult shows a result page as a further step.
 */
package com.m23.cashpoin3.activity.transaksi;

import app.clicks.BaseTransaksiActivity;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;

import transaction.PaymentTransaction;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import host.NavigationClickListener;

import app.transaksi.ui.InquiryActionListener;
import app.transaksi.ui.TransaksiNomorListener;
import app.transaksi.ui.TransaksiNomorFragment;

import listeners.PinConfirmListener;

import auth.AuthResult;

import app.camera.CallbackAdapter;

import app.callback.CallbackHandler;

public class NewTransaksiSingleProduk extends BaseTransaksiActivity implements TransaksiNomorListener,
        PinConfirmListener, InquiryActionListener {

    public KategoriMenuModel menu;

    /**
     * The product and operator that onBayar passes to c0_2.
     */
    public ProductModel product;
    public OperatorModel operator;

    public String title;
    /**
     * onPinConfirmed ignores confirmations while this is null.
     */
    public PaymentTransaction presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_elektrik);

        ActivityHelper.setupWindow(this);

        menu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container);
        toolbar = findViewById(R.id.topAppBar);

        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(17, this));

        String nama = menu.getNama();
        final TransaksiNomorFragment thisFragment = new TransaksiNomorFragment();
        Bundle args = new Bundle();
        args.putString("title", nama);
        // The fragment gets the menu's name under "title" and its product code under "kodeproduk".
        args.putString("kodeproduk", menu.getProduk());
        args.putParcelable("menu", menu);
        thisFragment.setArguments(args);
        // The listener is set directly, so events from the number step reach this activity through
        // TransaksiNomorListener.
        thisFragment.listener = this;
        showFragmentTitleFirst(thisFragment, menu.getNama());
    }

    @Override
    public final void onBayar() {
        // Pay on the inquiry result goes through c0_2 with CallbackHandler 17.
        new c0_2(product, operator, NewTransaksiSingleProduk.this,
                new CallbackHandler(17, this)).f();
    }

    @Override
    public final void onPinConfirmed(AuthResult auth) {
        if (this.presenter == null) return;

        // The PIN submission reports to CallbackAdapter 29.
        presenter.submitTransaction(auth, new CallbackAdapter(29, this));
    }

    /**
     * "Kembali" on the inquiry result goes back one step, as the back key does.
     */
    @Override
    public final void onKembali() {
        onBackPressed();
    }

    /**
     * Shows a transaction's result page (the bill of a postpaid product) the way every step of
     * this screen is shown.
     */
    public final void showResult(androidx.fragment.app.Fragment fragment, String title) {
        showFragment(fragment, title);
    }
}
