/*
 * Runs a simple purchase from one of two starts that onCreate chooses from the intent extras. One
 * start is a preloaded product list shown in PilihSimpleProdukFragment. The other is a
 * number-entry fragment that loads products and, through onNomorConfirmed, pushes the same product
 * fragment. onPinConfirmed submits request with the PIN result only when request is set. No method
 * in this class assigns request, so it is non-null only when set through the public field.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.callback.CallbackHandler;
import app.clicks.BaseTransaksiActivity;
import app.clicks.ClickDispatcher;
import app.transaksi.ui.NomorFragment;
import app.transaksi.ui.OnNomorConfirmedListener;
import app.transaksi.ui.PilihSimpleProdukFragment;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import java.util.ArrayList;

import app.listeners.SimpleSelectionHost;
import listeners.PinConfirmListener;

import app.util.ServiceLocator;

import auth.AuthResult;

import transaction.PaymentTransaction;

public class TransaksiSimpleActivity extends BaseTransaksiActivity implements OnNomorConfirmedListener, SimpleSelectionHost, PinConfirmListener {

    public KategoriMenuModel menu;
    public PaymentTransaction request;
    public String nomor;

    @Override
    public final void onNomorConfirmed(String nomor, ArrayList produklist) {

        Fragment fragment = new PilihSimpleProdukFragment();
        Bundle args = new Bundle();
        args.putString("nomor", nomor);
        args.putParcelable("menu", menu);
        fragment.setArguments(args);
        // The number is kept on the activity as well as in the fragment arguments.
        this.nomor = nomor;
        showFragment(fragment, menu.getNama());
    }

    @Override
    public final void onPinConfirmed(AuthResult paymentRequest) {
        if (request != null) {
            // Does nothing while request is null.
            request.submitTransaction(paymentRequest, new CallbackHandler(29, this));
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
        toolbar.setNavigationOnClickListener(new ClickDispatcher(3, this));
        ServiceLocator.getInstance(this);
        Intent intent = getIntent();
        // Both "nomor" and "products" are needed. An intent with only "nomor" shows the
        // number-entry fragment instead.
        if (intent.hasExtra("nomor") && intent.hasExtra("products")) {
            nomor = intent.getExtras().getString("nomor");
            ArrayList list = intent.getExtras().getParcelableArrayList("products");
            Fragment fragment = new PilihSimpleProdukFragment();
            Bundle args = new Bundle();
            // The list read from "products" is handed on under the key "produks".
            args.putParcelableArrayList("produks", list);
            args.putString("nomor", nomor);
            args.putParcelable("menu", menu);
            fragment.setArguments(args);
            // This path is titled with the paket_terbaik string resource, not the menu name.
            showFragmentTitleFirst(fragment, getString(R.string.paket_terbaik));
        } else {
            NomorFragment fragment = NomorFragment.newInstance(menu, menu.getNama());
            // loadProducts is turned on before the fragment is first shown.
            fragment.loadProducts = Boolean.TRUE;
            showFragmentTitleFirst(fragment, menu.getNama());
        }
    }
}
