/*
 * Shows a NominalProductFragment for the menu, which receives the menu in its arguments. When a
 * nominal is chosen, the number, product and operator arrive together, and product and operator go
 * into a c0_2 with a HistoryResultCallback holding the number, the product and 18. A confirmed PIN
 * goes to presenter with a CallbackHandler tagged 22, and is skipped while presenter is null.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.os.Bundle;

import androidx.appcompat.widget.c0_2;

import app.clicks.BaseTransaksiActivity;

import app.callback.CallbackHandler;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.transaksi.ui.NominalProductFragment;

import host.NavigationClickListener;

import app.callbacks.TransaksiCallback;
import listeners.PinConfirmListener;

import auth.AuthResult;

import results.HistoryResultCallback;

import transaction.PaymentTransaction;

public class TransaksiElektrikNominalActivity extends BaseTransaksiActivity
        implements TransaksiCallback, PinConfirmListener {

    public KategoriMenuModel kategoriMenu;
    public PaymentTransaction presenter;

    /**
     * The number is not stored on the activity; it travels only inside the HistoryResultCallback.
     */
    @Override
    public final void onNominalSelected(final String nomor, final ProductModel product, final OperatorModel operator) {
        new c0_2(product, operator, this, new HistoryResultCallback(this, nomor, product, 18)).f();

    }

    @Override
    public final void onPinConfirmed(AuthResult request) {

        if (this.presenter != null)
            this.presenter.submitTransaction(request, new CallbackHandler(22, this));

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the pilih-produk layout, so the container is fragment_container_item.
        setContentView(R.layout.activity_transaksi_elektrik_pilih_produk);

        ActivityHelper.init(this);

        toolbar = findViewById(R.id.topAppBar);
        // A missing "menu" extra leaves kategoriMenu null, and the title lookup below throws.
        kategoriMenu = getIntent().getParcelableExtra("menu");

        fragmentContainer = findViewById(R.id.fragment_container_item);

        ActivityHelper.setupToolbar(this, toolbar);
        toolbar.setNavigationOnClickListener(new NavigationClickListener(23, this));

        final KategoriMenuModel menuFinal = kategoriMenu;
        NominalProductFragment fragment = new NominalProductFragment();
        Bundle args = new Bundle();
        args.putParcelable("menu", menuFinal);
        fragment.setArguments(args);

        showFragmentTitleFirst(fragment, kategoriMenu.getNama());
    }
}
