/*
 * Runs a collective purchase of one product for a list of destination numbers, for the menu in the
 * "menu" extra. onCreate starts with an operator list when the menu has more than one operator,
 * and otherwise with the number step. showProductDetail stores the product and operator and opens
 * the destination picker. pay joins the chosen numbers into one string and passes it, with the
 * product and operator, to c0_2. onPinConfirmed swaps in a result fragment and submits through
 * presenter. The fields product, operator, tujuanCount and detailFragment carry state between
 * these steps.
 */
package com.m23.cashpoin3.activity.transaksi;

import app.clicks.BaseTransaksiActivity;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.Fragment;

import transaction.PaymentTransaction;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KolektifTransaksiModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import host.NavigationClickListener;

import app.transaksi.ui.KolektifListener;
import app.transaksi.ui.KolektifPilihTujuanHost;
import app.transaksi.ui.KolektifPilihTujuanFragment;
import app.transaksi.ui.KolektifResultFragment;
import app.transaksi.ui.KolektifSelectionCallback;
import app.transaksi.ui.NomorKolektifFragment;
import app.transaksi.ui.OperatorListFragment;
import app.transaksi.ui.OperatorSelectionListener;

import java.util.ArrayList;

import listeners.PinConfirmListener;

import auth.AuthResult;

import app.callback.CallbackHandler;
import app.callback.RequestCallback;

public class NewTransaksiKolektif extends BaseTransaksiActivity implements KolektifListener,
        OperatorSelectionListener, PinConfirmListener, KolektifSelectionCallback, KolektifPilihTujuanHost {

    public static final int DEFAULT_MODE = 0;
    /**
     * KOLEKTIF_TYPE has the same value as DEFAULT_MODE, 0.
     */
    public static final int KOLEKTIF_TYPE = DEFAULT_MODE;

    public KategoriMenuModel menu;
    public PaymentTransaction presenter;

    /**
     * The number of destinations, as text. pay sets it and onPinConfirmed gives it to the result
     * fragment; it stays "0" until pay runs.
     */
    public String tujuanCount = "0";

    public OperatorModel operator;
    public ProductModel product;

    /**
     * The result fragment from the last confirmation; while it is set, pay takes the product price
     * from its total.
     */
    public KolektifResultFragment detailFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_elektrik);

        ActivityHelper.setupWindow(this);

        menu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container);
        toolbar = findViewById(R.id.topAppBar);

        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(12,this));

        // With more than one operator the user picks one first, and onOperatorSelected opens the
        // number step. With one or no operator the number step opens directly and gets only the
        // menu.
        if (menu.getOperators().size() > 1) {
            OperatorListFragment fragment = OperatorListFragment.newInstance(menu);
            fragment.listener = this;
            showFragmentTitleFirst(fragment, menu.getNama());
        } else {
            Fragment fragment = new NomorKolektifFragment();
            Bundle args = new Bundle();
            args.putParcelable("menu", menu);
            fragment.setArguments(args);
            showFragmentTitleFirst(fragment, menu.getNama());
        }
    }

    @Override
    public final void onOperatorSelected(OperatorModel operator) {
        Fragment fragment = new NomorKolektifFragment();
        Bundle args = new Bundle();
        args.putParcelable("operator", operator);
        args.putParcelable("menu", menu);
        fragment.setArguments(args);
        showFragment(fragment, operator.getOperatornama());
    }

    public final void showProductDetail(String tujuan, ProductModel product, OperatorModel operator) {
        this.product = product;
        this.operator = operator;

        KolektifPilihTujuanFragment fragment = new KolektifPilihTujuanFragment();
        Bundle args = new Bundle();
        // The destination list travels as one string under "idlist".
        args.putString("idlist", tujuan);
        fragment.setArguments(args);
        showFragment(fragment, product.getNamaproduk());
    }

    @Override
    public final void pay(ArrayList list) {
        // When a result fragment exists, its total replaces the product price before the next
        // payment.
        if (detailFragment != null) this.product.setHarga(detailFragment.total);
        this.tujuanCount = String.valueOf(list.size());
        // Destination numbers are joined with the "{&23}" separator
        final StringBuilder listTujuan = new StringBuilder();
        for (KolektifTransaksiModel tr : (ArrayList<KolektifTransaksiModel>) list) {
            // The last entry gets no separator, so numbers A, B and C give "A{&23}B{&23}C".
            if (list.indexOf(tr) == (list.size() - 1)) listTujuan.append(tr.getTujuan());
            else listTujuan.append(tr.getTujuan()).append("{&23}");
        }

        // RequestCallback gets the value 10 and the joined destination string.
        new c0_2(product, operator, this, new RequestCallback(this, 10, listTujuan.toString())).f();
    }

    @Override
    public final void onPinConfirmed(AuthResult auth) {
        // A confirmation is ignored while no presenter has been set.
        if (presenter == null) return;
        presenter.isOnline = true;
        onBackPressed();
        detailFragment = null;
        // A new result fragment for tujuanCount destinations is shown before the transaction is
        // submitted, so later calls to pay read this fragment's total.
        detailFragment = KolektifResultFragment.newInstance(tujuanCount, false);
        showFragment(detailFragment, menu.getNama());
        presenter.submitTransaction(auth, new CallbackHandler(14, this));
    }
}
