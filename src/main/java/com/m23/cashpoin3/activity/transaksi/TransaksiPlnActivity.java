/*
 * Shows the menu as two swipeable tabs instead of a single fragment container, and extends
 * AppCompatActivity directly rather than the shared transaction base. A PlnTokenFragment and a
 * PlnTagihanFragment each get the menu under "menu" and are added to a TabPagerAdapter in that
 * order. setupWithViewPager then builds the tabs, so the icon code that follows expects exactly
 * those two positions to exist.
 */
package com.m23.cashpoin3.activity.transaksi;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapters.TabPagerAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.transaksi.ui.PlnTagihanFragment;
import app.transaksi.ui.PlnTokenFragment;

import androidx.appcompat.app.AppCompatActivity;
import host.NavigationClickListener;

import java.util.Objects;

import androidx.core.content.ContextCompat;

public class TransaksiPlnActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public KategoriMenuModel kategoriMenu;
    public MaterialToolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transaksi_pln);

        tabLayout = findViewById(R.id.tab_pln);
        viewPager = findViewById(R.id.viewpager_pln);
        toolbar = findViewById(R.id.topAppBar);

        ActivityHelper.init(this);
        ActivityHelper.setupToolbar(this, toolbar);
        ActivityHelper.setupTabs(this, tabLayout);

        kategoriMenu = getIntent().getParcelableExtra("menu");
        // Throws if the "menu" extra is missing, because the title is read from kategoriMenu.
        toolbar.setTitle(kategoriMenu.getNama());
        toolbar.setNavigationOnClickListener(new NavigationClickListener(27, this));

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        final KategoriMenuModel menuFinal = kategoriMenu;
        final Fragment token = new PlnTokenFragment();
        Bundle args = new Bundle();
        args.putParcelable("menu", menuFinal);
        token.setArguments(args);
        // Order of addFragment sets the tab positions: token is 0 and tagihan is 1, which the icon
        // code below relies on.
        tabPagerAdapter.addFragment(token, this.getResources().getString(R.string.token));

        final KategoriMenuModel menuFinal2 = kategoriMenu;
        final Fragment tagihan = new PlnTagihanFragment();
        Bundle args2 = new Bundle();
        args2.putParcelable("menu", menuFinal2);
        tagihan.setArguments(args2);
        tabPagerAdapter.addFragment(tagihan, this.getResources().getString(R.string.tagihan));

        // ViewPager treats any limit below 1 as 1, so the neighbouring page is still kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(tabPagerAdapter);
        // Tabs exist only after this call, so the getTabAt lookups below must come after it.
        tabLayout.setupWithViewPager(viewPager);


        TabLayout.Tab tab = tabLayout.getTabAt(0);
        // Throws NullPointerException if the adapter produced no tab at position 0.
        Objects.requireNonNull(tab);
        // The tab's context is taken from its parent view, which must be set for the drawable
        // lookup to work.
        View tabParent = tab.parent;
        if (tabParent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab.setIcon(ContextCompat.getDrawable(tabParent.getContext(), R.drawable.ic_credit_card));


        TabLayout.Tab tab2 = tabLayout.getTabAt(1);
        // Same check for position 1; it fails if only one page was added.
        Objects.requireNonNull(tab2);
        View tabParent2 = tab2.parent;
        if (tabParent2 == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab2.setIcon(ContextCompat.getDrawable(tabParent2.getContext(), R.drawable.ic_calculation));
    }


}
