/*
 * Shows a list loaded through ApiRequest2. onCreate sets up the toolbar and a RecyclerView with a
 * MixedListAdapter whose item events go to CallbackHandler(4, this). It then constructs
 * ApiRequest2 with CallbackAdapter(11, this) as the result handler.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedListAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import androidx.appcompat.app.AppCompatActivity;
import host.NavigationClickListener;

import app.api.ApiRequest2;

import app.util.FieldUtils;
import app.util.ServiceLocator;

import app.alert.AlertDialogHelper;

import app.camera.CallbackAdapter;

import app.callback.CallbackHandler;

public class HadiahActivity extends AppCompatActivity {

    public MaterialToolbar toolbar;
    public RecyclerView rewardList;

    public AlertDialogHelper session;
    /**
     * Public so that callback objects given this activity can reach the adapter.
     */
    public MixedListAdapter rewardAdapter;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadiah);

        // Initialize

        toolbar = findViewById(R.id.topAppBar);
        rewardList = findViewById(R.id.recyclerview_hadiah);

        // Must be set before the ApiRequest2 construction below, which receives it.
        session = (AlertDialogHelper) ServiceLocator.getInstance(this).session;

        // Setup

        toolbar.setTitle(getString(R.string.tukar_poin));
        toolbar.setNavigationOnClickListener(new NavigationClickListener(7, this));

        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupToolbar(this, toolbar);
        // adapter
        rewardAdapter = new MixedListAdapter(this, new CallbackHandler(4, this));
        FieldUtils.setupList(1, rewardList);
        rewardList.setAdapter(rewardAdapter);
        // There is no onResume reload here, so the list is requested once per creation of the
        // activity.
        new ApiRequest2(this, session, new CallbackAdapter(11, this), 3);
    }
}
