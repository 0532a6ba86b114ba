/*
 * Runs a purchase flow inside one fragment container. If the launching intent carries both a
 * number and a product list, it opens the product list at once. Otherwise it first shows a number
 * entry screen and opens the product list once a number is confirmed. The chosen number is kept in
 * nomor and also handed to the product fragment in its arguments under "nomor", next to the menu
 * under "menu". A confirmed PIN is passed to presenter with a CallbackDispatcher tagged 0.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.content.Intent;
import android.os.Bundle;

import app.clicks.BaseTransaksiActivity;
import app.clicks.CallbackDispatcher;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.transaksi.ui.NomorFragment;
import app.transaksi.ui.OnNomorConfirmedListener;
import app.transaksi.ui.PilihHvcProdukFragment2;

import host.NavigationClickListener;

import app.listener.ProdukListener;
import listeners.PinConfirmListener;

import app.util.ServiceLocator;

import auth.AuthResult;

import transaction.PaymentTransaction;

import java.util.ArrayList;

public class TransaksiDigiposActivity extends BaseTransaksiActivity
        implements OnNomorConfirmedListener, ProdukListener, PinConfirmListener {
    public String nomor;
    public KategoriMenuModel kategoriMenu;
    public PaymentTransaction presenter;

    /**
     * Forwards the PIN result to presenter; while presenter is null the confirmation is dropped
     * and nothing is submitted.
     */
    @Override
    public final void onPinConfirmed(AuthResult request) {
        if (presenter != null) {
            presenter.submitTransaction(request, new CallbackDispatcher(0, this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_digipos);
        ActivityHelper.init(this);
        // If the "menu" extra is absent, kategoriMenu is null and the number-entry branch below
        // throws on getNama.
        kategoriMenu = getIntent().getParcelableExtra("menu");


        fragmentContainer = findViewById(R.id.fragment_container);

        toolbar = findViewById(R.id.topAppBar);
        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(18, this));
        ServiceLocator.get(this);

        Intent intent = getIntent();

        // Number entry is skipped only when both extras are present; with just one of them the
        // number screen is shown instead.
        if (intent.hasExtra("nomor") && intent.hasExtra("products")) {
            nomor = intent.getExtras().getString("nomor");

            // The list is read under "products" but passed to the fragment under "produks", so the
            // two keys must stay as they are on each side.
            ArrayList<ProductModel> produks = intent.getExtras().getParcelableArrayList("products");

            final KategoriMenuModel menu = kategoriMenu;
            final String nomorFinal = nomor;

            PilihHvcProdukFragment2 fragment = new PilihHvcProdukFragment2();
            Bundle args = new Bundle();
            args.putParcelableArrayList("produks", produks);
            args.putString("nomor", nomorFinal);
            args.putParcelable("menu", menu);
            fragment.setArguments(args);

            // The first screen of each path is shown with showFragmentTitleFirst; later steps use
            // showFragment.
            showFragmentTitleFirst(fragment, getString(R.string.paket_terbaik));

        } else {
            String title = kategoriMenu.getNama();
            NomorFragment nomorFragment = NomorFragment.newInstance(kategoriMenu, title);

            nomorFragment.enableTombol = Boolean.TRUE;

            showFragmentTitleFirst(nomorFragment, kategoriMenu.getNama());
        }

    }

    /**
     * hvcItems is not passed on. The product fragment built here gets only the number and menu,
     * unlike the launch path, which also supplies a product list.
     */
    @Override
    public final void onNomorConfirmed(String nomorTujuan, ArrayList<OperatorModel> hvcItems) {
        final KategoriMenuModel kategoriMenuFinal = kategoriMenu;
        PilihHvcProdukFragment2 fragment = new PilihHvcProdukFragment2();
        Bundle args = new Bundle();
        args.putString("nomor", nomorTujuan);
        args.putParcelable("menu", kategoriMenuFinal);
        fragment.setArguments(args);

        // Replaces any number read from the intent, so nomor always holds the latest confirmed
        // number.
        nomor = nomorTujuan;

        showFragment(fragment, kategoriMenu.getNama());
    }

}
