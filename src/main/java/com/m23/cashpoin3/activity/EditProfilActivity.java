/*
 * Profile edit form. onCreate reads a UserModel from the "user" extra, binds four text inputs and
 * a save button, styles them, and copies the model's name, email, address and alias into the
 * inputs. Back navigation and saving are handled by EditProfilClickListener with codes 0 and 1.
 * The listener receives this activity, so it reads user and the inputs through the public fields.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ServiceLocator;

import app.alert.AlertDialogHelper;

import app.callback.EditProfilClickListener;

public class EditProfilActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    public UserModel user;
    public AlertDialogHelper session;

    public TextInputLayout nameInput;
    public TextInputLayout addressInput;
    public TextInputLayout emailInput;
    /**
     * Pre-filled from user.getAlias() rather than from a separately named referral value.
     */
    public TextInputLayout referralInput;
    public MaterialButton saveButton;

    public MaterialToolbar toolbar;

    /**
     * Ends the activity explicitly after the default back behaviour.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profil);

        // Mendapatkan object UserModel
        if (getIntent().hasExtra("user")) user = getIntent().getExtras().getParcelable("user");
        else finish();

        // Initialize

        toolbar = findViewById(R.id.topAppBar);

        // The views are looked up only after setContentView has installed activity_edit_profil;
        // before that, findViewById would return null.
        nameInput = findViewById(R.id.input_nama);
        emailInput = findViewById(R.id.input_email);
        addressInput = findViewById(R.id.input_alamat);
        referralInput = findViewById(R.id.input_referral);
        saveButton = findViewById(R.id.btn_simpanprofil);

        // Taken from the ServiceLocator instance for use by the click listeners that receive this
        // activity.
        session = (AlertDialogHelper) ServiceLocator.getInstance(this).session;

        // Setup

        // On back button click listener
        toolbar.setNavigationOnClickListener(new EditProfilClickListener(this, 0));
        toolbar.setTitle(getString(R.string.edit_profil));

        // Setting
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupToolbar(this, toolbar);
        ActivityHelper.styleButton(this, saveButton);
        // The four inputs are styled in one call by passing them as an array.
        ActivityHelper.styleInputs(this, new TextInputLayout[]{nameInput, emailInput, addressInput, referralInput});

        // Set data pengguna
        //noinspection ConstantConditions
        nameInput.getEditText().setText(user.getNama());
        //noinspection ConstantConditions
        emailInput.getEditText().setText(user.getEmail());
        //noinspection ConstantConditions
        addressInput.getEditText().setText(user.getAlamat());
        //noinspection ConstantConditions
        referralInput.getEditText().setText(user.getAlias());

        // On save button click
        saveButton.setOnClickListener(new EditProfilClickListener(this, 1));
    }
}
