/*
 * Shows a searchable product list. onCreate binds the toolbar, search field and RecyclerView, and
 * attaches a ProductListAdapter whose item callbacks go to CallbackAdapter(4, this). It then
 * constructs an ApiRequest whose result handler is a DaftarProdukBinder holding this activity, and
 * routes search text changes to an InputWatcher. The session and the adapter are both set before
 * the request is constructed.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;

import app.dialog.InputWatcher;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ProductListAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import androidx.appcompat.app.AppCompatActivity;
import host.NavigationClickListener;

import binders.DaftarProdukBinder;

import app.util.FieldUtils;
import app.util.ServiceLocator;

import app.alert.AlertDialogHelper;

import app.api.ApiRequest;
import app.camera.CallbackAdapter;

public class DaftarProdukActivity extends AppCompatActivity {

    public MaterialToolbar toolbar;
    public TextInputLayout searchInput;
    public RecyclerView productList;

    public ProductListAdapter productAdapter;

    public AlertDialogHelper session;

    /**
     * Calls finish() after the default back handling rather than relying on that handling alone.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar_produk);

        // Initialize

        toolbar = findViewById(R.id.topAppBar);
        searchInput = findViewById(R.id.input_cari);
        productList = findViewById(R.id.recyclerview_produk);

        // Setting

        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupToolbar(this, toolbar);
        ActivityHelper.styleInput(this, searchInput);
        // Must be fetched before the ApiRequest below, which receives it as an argument.
        session = (AlertDialogHelper) ServiceLocator.getInstance(this).session;

        // Setup

        toolbar.setTitle("Daftar Produk");
        toolbar.setNavigationOnClickListener(new NavigationClickListener(6, this));

        // Adapter
        productAdapter = new ProductListAdapter(this, new CallbackAdapter(4, this));
        // Applies the same setupList mode 1 as the other list screens, before the adapter is
        // attached.
        FieldUtils.setupList(1, productList);
        productList.setAdapter(productAdapter);
        // The request object is not stored. Its binder gets this activity and, through the public
        // fields, can reach productAdapter and productList.
        new ApiRequest(this, session, new DaftarProdukBinder(28, this), 9);

        // Every edit of the search text is reported to an InputWatcher holding this activity.
        searchInput.getEditText().addTextChangedListener(new InputWatcher(2, this));
    }
}
