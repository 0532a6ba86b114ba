/*
 * Shows the menus of one KategoriModel, passed as the "kategori" extra, in a five-column grid.
 * Without that extra the activity finishes and returns at once, so none of the later setup runs.
 * Otherwise the toolbar title comes from the category, and a KategoriMenuAdapter with show-more
 * disabled sends item events to CallbackAdapter(13, this).
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.KategoriMenuAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import host.NavigationClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.camera.CallbackAdapter;

public class KategoriMenuActivity extends AppCompatActivity {

    public KategoriModel category;

    public MaterialToolbar toolbar;
    public RecyclerView menuList;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategori_menu);

        // Initialize

        toolbar = findViewById(R.id.topAppBar);
        menuList = findViewById(R.id.recyclerview_menu);

        // Setup

        if (getIntent().hasExtra("kategori")) category = getIntent().getExtras().getParcelable("kategori");
        else { finish(); return; } // Keluar dari activity karena data kategori tidak disertakan

        // Safe to dereference only because the missing-extra branch returns before this point.
        toolbar.setTitle(category.getTitle());

        toolbar.setNavigationOnClickListener(new NavigationClickListener(8, this));

        // Setting
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupToolbar(this, toolbar);

        KategoriMenuAdapter kategoriMenuAdapter = new KategoriMenuAdapter(category);
        // Five items per row; for example, 12 menus lay out as rows of 5, 5 and 2.
        GridLayoutManager gridLayoutPrabayar = new GridLayoutManager(this, 5);
        // showMoreEnabled and listener are set before the adapter is attached to the list.
        kategoriMenuAdapter.showMoreEnabled = false;
        kategoriMenuAdapter.listener = new CallbackAdapter(13, this);

        menuList.setLayoutManager(gridLayoutPrabayar);
        menuList.setAdapter(kategoriMenuAdapter);
    }
}
