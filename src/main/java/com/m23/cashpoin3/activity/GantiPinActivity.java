/*
 * Presents three PIN inputs (old, new and confirmation) and a change button. onCreate only binds
 * and styles them and attaches GantiPinClickListener to the toolbar navigation (code 0) and the
 * button (code 1). This class makes no comparison of the new and confirmation values and sends no
 * request.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ServiceLocator;

import app.alert.AlertDialogHelper;

import app.callback.GantiPinClickListener;

public class GantiPinActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    public TextInputLayout oldPinInput;
    public TextInputLayout newPinInput;
    public TextInputLayout confirmPinInput;
    public MaterialButton changePinButton;

    public MaterialToolbar toolbar;

    /**
     * Set in onCreate from the ServiceLocator so that the listener, which receives this activity,
     * can use it.
     */
    public AlertDialogHelper session;

    /**
     * Adds an explicit finish() after the default back handling.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ganti_pin);

        // Initialize

        toolbar = findViewById(R.id.topAppBar);

        oldPinInput = findViewById(R.id.input_pinlama);
        newPinInput = findViewById(R.id.input_pinbaru);
        confirmPinInput = findViewById(R.id.input_pinbarukonfirmasi);
        changePinButton = findViewById(R.id.btn_gantipin);

        // Fetched before the listeners are attached, so it is already set by the time any click is
        // delivered.
        session = (AlertDialogHelper) ServiceLocator.getInstance(this).session;

        // Setup

        // on back btn click listener
        toolbar.setNavigationOnClickListener(new GantiPinClickListener(this, 0));
        toolbar.setTitle(getString(R.string.ganti_pin));

        // Setting

        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupToolbar(this, toolbar);
        ActivityHelper.styleButton(this, changePinButton);
        // All three PIN fields get the same styling through one array call.
        ActivityHelper.styleInputs(this, new TextInputLayout[]{oldPinInput, newPinInput, confirmPinInput});

        // on change pin click listener
        changePinButton.setOnClickListener(new GantiPinClickListener(this, 1));
    }

}
