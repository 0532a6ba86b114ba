/*
 * Shows a settings screen with two cards whose visibility depends on whether a non-empty value is
 * stored under the biometric_key preference, and opens a PIN confirmation dialog on request.
 * onCreate reads that stored value first. Only when biometricManager.b() returns true does it call
 * one of the two show methods; otherwise both cards stay hidden. The show methods swap the cards'
 * visibility and attach BiometricClickListener instances the first time only. showPinDialog passes
 * its arguments into a PinResultListener on a fresh PinConfirmFragment.
 */
package com.m23.cashpoin3.activity;

import app.helpers.ViewInflater;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.emoji2.text.p_2;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.MaterialToolbar;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.home.PinConfirmFragment;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.security.GeneralSecurityException;

import app.util.ServiceLocator;

import com.google.android.material.card.MaterialCardView;

import app.alert.AlertDialogHelper;

import app.callback.BiometricClickListener;
import app.callback.KeyCallback;
import app.callback.PinResultListener;

import app.analytics.AnalyticsHelper;

import com.m23.cashpoin3.utils.AppUtils;

public class BiometricSettingsActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public AlertDialogHelper session;

    public MaterialCardView fingerprintStatusCard;
    public MaterialCardView fingerprintAddCard;
    public ImageView deleteButton;

    public MaterialToolbar toolbar;
    /**
     * Boxed flag that starts false and stays false if the preference read throws, so a failed read
     * leads to the add-card state rather than the status state.
     */
    public Boolean hasBiometricKey = false;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biometric_settings);

        // Initialize

        toolbar = findViewById(R.id.topAppBar);

        fingerprintStatusCard = findViewById(R.id.card_fingerprint_status);
        fingerprintAddCard = findViewById(R.id.card_fingerprint_add);
        deleteButton = findViewById(R.id.imagebutton_delete);

        // Taken from the shared ServiceLocator instance and cast, so it must be set before any
        // listener built with this activity reads it.
        session = (AlertDialogHelper) ServiceLocator.getInstance(this).session;

        // Setup

        // listener tombol kembali
        toolbar.setNavigationOnClickListener(new BiometricClickListener(this, 0));
        toolbar.setTitle(getString(R.string.kelola_sidikjari));

        // Setting
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupToolbar(this, toolbar);

        // Check biometric key
        try {
            // The preference key is itself resolved through AnalyticsHelper.getKey from a string
            // resource. Any non-empty stored value counts as present; a missing entry returns the
            // default "" and so gives false.
            hasBiometricKey = !AnalyticsHelper.getPrefs(this).getString(AnalyticsHelper.getKey(this, R.string.biometric_key), "").equals("");
        } catch (GeneralSecurityException | IOException e) {
            // Security and I/O failures from the preference lookup are logged and swallowed,
            // leaving hasBiometricKey unchanged and letting onCreate continue.
            AppUtils.logError(this,"BiometricSettingsActivity isBioMetric()", e);
        }

        // Visibility card
        p_2 biometricManager = new p_2(this);
        // When b() is false, neither show method runs, so no add or delete listener is ever
        // attached during this creation.
        if (biometricManager.b()) {
            if (hasBiometricKey) showFingerprintStatusState();
            else showAddFingerprintState();
        } else {
            fingerprintStatusCard.setVisibility(View.GONE);
            fingerprintAddCard.setVisibility(View.GONE);
        }
    }

    public final void showFingerprintStatusState() {
        fingerprintAddCard.setVisibility(View.GONE);
        fingerprintStatusCard.setVisibility(View.VISIBLE);

        // The guard keeps repeated calls from stacking or replacing the delete handler; its code 2
        // differs from the back (0) and add (1) listeners.
        if (!deleteButton.hasOnClickListeners()) {
            // Listener delete biometric button
            deleteButton.setOnClickListener(new BiometricClickListener(this, 2));
        }
    }

    public final void showAddFingerprintState() {
        fingerprintStatusCard.setVisibility(View.GONE);
        fingerprintAddCard.setVisibility(View.VISIBLE);

        // Same one-time attachment as the delete button, so switching states back and forth reuses
        // the first listener.
        if (!fingerprintAddCard.hasOnClickListeners()) {
            // Listener add biometric button
            fingerprintAddCard.setOnClickListener(new BiometricClickListener(this, 1));
        }
    }

    /**
     * A new fragment is made on each call, so biometricEnabled and listener must be set on it
     * before show. deleteKey and callback are only forwarded to PinResultListener; any handling of
     * the PIN result happens there.
     */
    public final void showPinDialog(boolean deleteKey, KeyCallback callback) {
        PinConfirmFragment pinConfirmFragment = new PinConfirmFragment();
        pinConfirmFragment.biometricEnabled = false;
        pinConfirmFragment.listener = new PinResultListener(this, deleteKey, callback);
        FragmentManager pinFragmentManager = getSupportFragmentManager();
        // The same manager is passed twice to ViewInflater.beginTransaction. The returned
        // transaction is given an open transition and handed to show together with the tag "pin".
        FragmentTransaction addFragment = ViewInflater.beginTransaction(pinFragmentManager, pinFragmentManager);
        addFragment.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        pinConfirmFragment.show(addFragment, "pin");
    }
}
