/*
 * Runs a Sidompul purchase from one of two starts chosen in onCreate. One start is a ready product
 * list passed in the intent and shown in PilihHvcProdukFragment. The other is a number-entry
 * fragment that leads to the same product fragment through onNomorConfirmed. bayarSidompul pays
 * for a chosen SidompulProdukModel through c0_2 with a digipos operator, and onPinConfirmed
 * submits request with the PIN result when request is set. controller holds the dialog helper
 * taken during onCreate, so it is null before onCreate runs.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.Fragment;

import app.callback.RequestCallback;
import app.clicks.BaseTransaksiActivity;
import app.clicks.ClickDispatcher;
import app.clicks.CallbackDispatcher;
import app.transaksi.ui.NomorFragment;
import app.transaksi.ui.OnNomorConfirmedListener;
import app.transaksi.ui.PilihHvcProdukFragment;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.sidompul.SidompulProdukModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import java.util.ArrayList;

import app.listeners.ProdukSelectionHost;
import listeners.PinConfirmListener;

import app.util.ServiceLocator;

import auth.AuthResult;

import transaction.PaymentTransaction;

import app.alert.AlertDialogHelper;

public class TransaksiSidompulActivity extends BaseTransaksiActivity implements OnNomorConfirmedListener, ProdukSelectionHost, PinConfirmListener {

    public static final int DEFAULT_TYPE = 0;

    public KategoriMenuModel menu;
    public PaymentTransaction request;
    public String nomor;
    /**
     * Filled in onCreate by casting ServiceLocator's dialogHelper; if that object is not an
     * AlertDialogHelper, the cast throws ClassCastException at startup.
     */
    public AlertDialogHelper controller;

    public final void bayarSidompul(SidompulProdukModel model) {
        // The operator is built fresh through OperatorModel.newDigiposOperator instead of coming
        // from stored state, and the RequestCallback keeps the chosen model.
        new c0_2(model, OperatorModel.newDigiposOperator(this), this, new RequestCallback(this, 27, model)).f();
    }

    @Override
    public final void onNomorConfirmed(String nomor, ArrayList produklist) {

        Fragment fragment = new PilihHvcProdukFragment();
        Bundle args = new Bundle();
        args.putString("nomor", nomor);
        args.putParcelable("menu", menu);
        fragment.setArguments(args);
        // The number is stored on the activity as well as in the arguments.
        this.nomor = nomor;
        showFragment(fragment, menu.getNama());
    }

    @Override
    public final void onPinConfirmed(AuthResult paymentRequest) {
        if (request != null) {
            // The null check makes a PIN result that arrives with no transaction a no-op.
            request.submitTransaction(paymentRequest, new CallbackDispatcher(7, this));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaksi_digipos);
        ActivityHelper.setupActivity(this);
        menu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container);
        toolbar = findViewById(R.id.topAppBar);
        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new ClickDispatcher(2, this));

        // Unlike most sibling activities, this one keeps a piece of the ServiceLocator result
        // instead of discarding it.
        controller = (AlertDialogHelper) ServiceLocator.getInstance(this).dialogHelper;

        Intent intent = getIntent();
        // Both extras must be present; with only one of them, the number-entry path runs.
        if (intent.hasExtra("nomor") && intent.hasExtra("products")) {
            nomor = intent.getExtras().getString("nomor");
            ArrayList list = intent.getExtras().getParcelableArrayList("products");
            Fragment fragment = new PilihHvcProdukFragment();
            Bundle args = new Bundle();
            // The list read from the "products" extra is stored under the "produks" argument key.
            args.putParcelableArrayList("produks", list);
            args.putString("nomor", nomor);
            args.putParcelable("menu", menu);
            fragment.setArguments(args);
            // On the preloaded path the title is the paket_terbaik string resource; on the other
            // path it is the menu name.
            showFragmentTitleFirst(fragment, getString(R.string.paket_terbaik));
        } else {
            NomorFragment fragment = NomorFragment.newInstance(menu, menu.getNama());
            // loadProducts is set before the fragment is shown.
            fragment.loadProducts = Boolean.TRUE;
            showFragmentTitleFirst(fragment, menu.getNama());
        }
    }
}
