/*
 * Runs a Rita purchase from one of two starts that onCreate picks from the intent extras. One
 * start is a product list passed in the intent and shown in RitaProdukFragment. The other is a
 * number-entry fragment that loads products and, through onNomorConfirmed, pushes
 * RitaProdukFragment for the entered number. onPinConfirmed submits request with the PIN result if
 * request is set. No method in this class assigns request, so it is non-null only when set through
 * the public field.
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
import app.transaksi.ui.PilihanCallback;
import app.transaksi.ui.RitaProdukFragment;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import java.util.ArrayList;

import listeners.PinConfirmListener;

import app.util.ServiceLocator;

import auth.AuthResult;

import transaction.PaymentTransaction;

public class TransaksiRitaActivity extends BaseTransaksiActivity implements OnNomorConfirmedListener, PilihanCallback, PinConfirmListener {

    public KategoriMenuModel menu;
    public PaymentTransaction request;
    public String nomor;

    @Override
    public final void onNomorConfirmed(String nomor, ArrayList produklist) {

        Fragment fragment = new RitaProdukFragment();
        Bundle args = new Bundle();
        args.putString("nomor", nomor);
        args.putParcelable("menu", menu);
        fragment.setArguments(args);
        // The number is kept both in the fragment arguments and on the activity.
        this.nomor = nomor;
        showFragment(fragment, menu.getNama());
    }

    @Override
    public final void onPinConfirmed(AuthResult paymentRequest) {
        if (request != null) {
            // Skipped entirely while request is null.
            request.submitTransaction(paymentRequest, new CallbackHandler(28, this));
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
        toolbar.setNavigationOnClickListener(new ClickDispatcher(1, this));
        ServiceLocator.getInstance(this);
        Intent intent = getIntent();
        // Both extras are required. An intent with "nomor" but no "products" takes the
        // number-entry path instead.
        if (intent.hasExtra("nomor") && intent.hasExtra("products")) {
            nomor = intent.getExtras().getString("nomor");
            ArrayList list = intent.getExtras().getParcelableArrayList("products");
            Fragment fragment = new RitaProdukFragment();
            Bundle args = new Bundle();
            // The intent key is "products", but the fragment argument key is "produks".
            args.putParcelableArrayList("produks", list);
            args.putString("nomor", nomor);
            args.putParcelable("menu", menu);
            fragment.setArguments(args);
            // On this path the title is the number itself, not the menu name.
            showFragmentTitleFirst(fragment, nomor);
        } else {
            NomorFragment fragment = NomorFragment.newInstance(menu, menu.getNama());
            // loadProducts is set before the fragment is shown, so it is in effect on the
            // fragment's first display.
            fragment.loadProducts = Boolean.TRUE;
            showFragmentTitleFirst(fragment, menu.getNama());
        }
    }
}
