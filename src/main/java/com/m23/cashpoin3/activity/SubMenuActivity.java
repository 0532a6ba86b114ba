/*
 * Lists the items of one KategoriMenuModel, passed as the "menu" parcelable, in a RecyclerView
 * grid; the screen closes at once when the extra is missing. The toolbar shows the category name.
 * Item clicks go to the adapter's host, a CallbackAdapter bound to this activity.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MenuAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import host.NavigationClickListener;
import androidx.appcompat.app.AppCompatActivity;

import app.camera.CallbackAdapter;

public class SubMenuActivity extends AppCompatActivity {

    public MaterialToolbar toolbar;
    public RecyclerView recyclerView;
    public KategoriMenuModel menu;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategori_menu);
        
        toolbar = (MaterialToolbar) findViewById(R.id.topAppBar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_menu);
    
        if (getIntent().hasExtra("menu")) {
            menu = (KategoriMenuModel) getIntent().getExtras().getParcelable("menu");
        } else {
            finish();
            // The return is needed: without it menu stays null and getNama below throws.
            return;
        }
    
        toolbar.setTitle(menu.getNama());
        toolbar.setNavigationOnClickListener(new NavigationClickListener(10, this));
    
        ActivityHelper.setupWindow(this);
        ActivityHelper.setupToolbar(this, toolbar);

        final MenuAdapter adapter = new MenuAdapter(menu);
        // One column when descriptions are shown, otherwise three; for example, isShow_deskripsi
        // returning false gives a grid three items wide.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, menu.isShow_deskripsi() ? 1 : 3);
        
        // host is set before the adapter is attached, so it is in place before any item binds.
        adapter.host = new CallbackAdapter(21, this);
    
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
