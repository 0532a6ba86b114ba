/*
 * Runs an inquiry-then-pay flow on the digipos layout. A number entry screen with enableTombol set
 * comes first. A confirmed number opens a PilihOmniProdukFragment that gets the number and menu in
 * its arguments. onBayar passes selectedProduct and selectedOperator into a c0_2 with an
 * OmniCallback, and onKembali steps back. A confirmed PIN also goes to presenter with an
 * OmniCallback, so both paths report to the same kind of callback.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.Fragment;

import app.clicks.BaseTransaksiActivity;
import app.clicks.OmniCallback;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.alert.AlertDialogHelper;

import app.transaksi.ui.InquiryActionListener;
import app.transaksi.ui.NomorFragment;
import app.transaksi.ui.OnNomorConfirmedListener;
import app.transaksi.ui.PilihOmniProdukFragment;

import host.NavigationClickListener;

import app.listeners.FragmentHostListener;
import listeners.PinConfirmListener;

import app.util.ServiceLocator;

import auth.AuthResult;

import transaction.PaymentTransaction;

import java.util.ArrayList;

public class TransaksiOmniActivity extends BaseTransaksiActivity
        implements OnNomorConfirmedListener, InquiryActionListener, FragmentHostListener, PinConfirmListener {

    public String nomor;
    /**
     * Not written by this class; confirmed numbers go into nomor instead.
     */
    public String nomorTujuan;
    public KategoriMenuModel kategoriMenu;
    public PaymentTransaction presenter;
    public AlertDialogHelper operatorLoader;
    /**
     * Set to the product fragment on each number confirmation.
     */
    public Fragment currentFragment;
    /**
     * selectedProduct and selectedOperator are not assigned in this class, so onBayar passes
     * whatever they hold, which is null by default.
     */
    public ProductModel selectedProduct;
    public OperatorModel selectedOperator;

    @Override
    public final void onPinConfirmed(AuthResult request) {
        if (presenter != null) {
            presenter.submitTransaction(request, new OmniCallback(this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the digipos layout, so the container id is fragment_container.
        setContentView(R.layout.activity_transaksi_digipos);
        ActivityHelper.init(this);
        kategoriMenu = getIntent().getParcelableExtra("menu");


        fragmentContainer = findViewById(R.id.fragment_container);

        toolbar = findViewById(R.id.topAppBar);
        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(26, this));

        ServiceLocator serviceLocator = ServiceLocator.get(this);

        // The cast requires dialogHelper to be an AlertDialogHelper; any other type throws
        // ClassCastException.
        operatorLoader = (AlertDialogHelper) serviceLocator.dialogHelper;


        String title = kategoriMenu.getNama();
        NomorFragment nomorFragment = NomorFragment.newInstance(kategoriMenu, title);

        nomorFragment.enableTombol = Boolean.TRUE;

        showFragmentTitleFirst(nomorFragment, kategoriMenu.getNama());


    }

    /**
     * hvcItems is not used; the fragment gets only the number and menu.
     */
    @Override
    public final void onNomorConfirmed(String nomorTujuan, ArrayList<OperatorModel> hvcItems) {
        final KategoriMenuModel kategoriMenuFinal = kategoriMenu;
        PilihOmniProdukFragment fragment = new PilihOmniProdukFragment();
        Bundle args = new Bundle();
        args.putString("nomor", nomorTujuan);
        args.putParcelable("menu", kategoriMenuFinal);
        fragment.setArguments(args);
        currentFragment = fragment;
        // Replaces any earlier number, so nomor holds the latest confirmation.
        nomor = nomorTujuan;

        showFragment(fragment, kategoriMenu.getNama());
    }

    @Override
    public final void onBayar() {
        new c0_2(selectedProduct, selectedOperator, this, new OmniCallback(this)).f();
    }


    /**
     * "Kembali" on the inquiry result goes back one step, as the back key does.
     */
    @Override
    public final void onKembali() {
        onBackPressed();
    }
}
