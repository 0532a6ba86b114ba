/*
 * Edit form for a UserModel passed as the "user" intent extra. onCreate fills the name, phone and
 * markup inputs from that model, focuses the markup input, and attaches EditDownlineClickListener
 * to the toolbar navigation (code 0) and to the update button (code 1). The listener receives this
 * activity, so it can read user and the inputs through the public fields.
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

import app.callback.EditDownlineClickListener;

public class EditDownlineActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Read from the "user" parcelable extra; its getters supply the initial text of all three
     * inputs.
     */
    public UserModel user;

    public TextInputLayout nameInput;
    public TextInputLayout markupInput;
    public TextInputLayout phoneInput;
    public MaterialButton updateButton;

    public MaterialToolbar toolbar;

    public AlertDialogHelper session;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_downline);

        // Initialize

        nameInput = findViewById(R.id.input_nama);
        markupInput = findViewById(R.id.input_markup);
        // This field is filled from user.getId(), so the model's id is what appears as the phone
        // value.
        phoneInput = findViewById(R.id.input_nohp);
        updateButton = findViewById(R.id.btn_update);
        toolbar = findViewById(R.id.topAppBar);

        session = (AlertDialogHelper) ServiceLocator.getInstance(this).session;

        // Setup

        if(getIntent().hasExtra("user"))
            user = getIntent().getParcelableExtra("user");
        else
            finish();

        // Setting
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupToolbar(this, toolbar);
        // Styling is applied after the views are found and before their text is set.
        ActivityHelper.styleInputs(this, new TextInputLayout[]{nameInput, markupInput, phoneInput});
        ActivityHelper.styleButton(this, updateButton);

        // set data
        //noinspection ConstantConditions
        nameInput.getEditText().setText(user.getNama());
        //noinspection ConstantConditions
        phoneInput.getEditText().setText(user.getId());
        //noinspection ConstantConditions
        markupInput.getEditText().setText(user.getMarkup());
        // Focus is requested only after all three texts are set.
        markupInput.getEditText().requestFocus();

        toolbar.setTitle(R.string.edit_downline);

        toolbar.setNavigationOnClickListener(new EditDownlineClickListener(this, 0));
        // Update handling lives in the listener; this class performs no validation or request
        // itself.
        updateButton.setOnClickListener(new EditDownlineClickListener(this, 1));
    }
}
