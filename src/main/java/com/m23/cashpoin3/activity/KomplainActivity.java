/*
 * Complaint form with one message input and a send button. onCreate binds and styles them,
 * pre-fills the message from an optional "pesan" extra, and hands back navigation (code 0) and
 * sending (code 1) to KomplainClickListener, which receives this activity.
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

import app.callback.KomplainClickListener;

public class KomplainActivity extends AppCompatActivity {

    public TextInputLayout messageInput;
    public MaterialButton sendButton;

    public MaterialToolbar toolbar;

    public AlertDialogHelper session;

    public static final int DEFAULT_CODE = 0;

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
        setContentView(R.layout.activity_komplain);

        // Initialize

        toolbar = findViewById(R.id.topAppBar);
        messageInput = findViewById(R.id.input_pesan);
        sendButton = findViewById(R.id.btn_kirim);

        // setting

        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupToolbar(this, toolbar);
        ActivityHelper.styleInput(this, messageInput);
        ActivityHelper.styleButton(this, sendButton);

        // Fetched after the styling, but still before any listener is attached.
        session = (AlertDialogHelper) ServiceLocator.getInstance(this).session;

        toolbar.setTitle("Komplain");
        toolbar.setNavigationOnClickListener(new KomplainClickListener(this, 0));

        // set pesan dari intent
        if (getIntent().hasExtra("pesan")) {
            // When present, the text is placed in the input and the cursor is moved to its end.
            // For a 12-character message, setSelection(12) puts the cursor after the last
            // character.
            String message = getIntent().getExtras().getString("pesan");
            //noinspection ConstantConditions
            messageInput.getEditText().setText(message);
            //noinspection ConstantConditions
            messageInput.getEditText().setSelection(message.length());
        }

        // Sending is left entirely to the listener, which reads messageInput through this
        // activity.
        sendButton.setOnClickListener(new KomplainClickListener(this, 1));
    }
}
