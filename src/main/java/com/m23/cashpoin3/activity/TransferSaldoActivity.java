/*
 * Lets the user send an amount to the account passed in the "user" extra. onCreate binds the
 * views, shows that account's name and id, and gives each control a ClickAction with its own
 * number. getNominal reads the typed amount back without commas. When a confirmation arrives
 * through onPinConfirmed, transfer works out the PIN and hands destination, amount and PIN to a
 * TransactionRequest, together with the shared API client and an ActionRunner that holds the
 * progress dialog.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;
import android.support.v4.media.b_2;
import android.widget.TextView;

import app.dialog.InputWatcher;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import listeners.PinConfirmListener;

import app.api.TransactionRequest;

import auth.AuthResult;

import callback.ClickAction;

import app.actions.ActionRunner;

import app.analytics.AnalyticsHelper;

import app.util.ServiceLocator;

import app.alert.AlertDialogHelper;

public class TransferSaldoActivity extends AppCompatActivity implements PinConfirmListener {

    /**
     * The mode value 0; onPinConfirmed passes the literal 0, which is the same value.
     */
    public static final int DEFAULT_MODE = 0;

    public TextInputLayout inputNominal;
    public MaterialCardView card50k, card100k,card200k,card500k,card1000k,card3000k;
    public MaterialButton btnTransfer;
    public MaterialToolbar toolbar;
    public TextView labelNama, labelSaldo;

    /**
     * Read from the "user" intent extra; its id is the transfer destination, and its name and id
     * fill the two labels.
     */
    public UserModel user;
    /**
     * The shared client from ServiceLocator, cast to AlertDialogHelper and passed to every
     * TransactionRequest this screen sends.
     */
    public AlertDialogHelper apiService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_saldo);

        labelNama = findViewById(R.id.label_namars);
        labelSaldo = findViewById(R.id.label_idrs);
        inputNominal = findViewById(R.id.input_nominal);
        card50k = findViewById(R.id.card_50k);
        card100k = findViewById(R.id.card_100k);
        card200k = findViewById(R.id.card_200k);
        card500k = findViewById(R.id.card_500k);
        card1000k = findViewById(R.id.card_1000k);
        card3000k = findViewById(R.id.card_3000k);
        btnTransfer = findViewById(R.id.btn_transfer);
        toolbar = findViewById(R.id.topAppBar);

        apiService = (AlertDialogHelper) ServiceLocator.getInstance(this).client;

        // The screen needs the "user" extra; without it the activity is asked to finish.
        if (getIntent().hasExtra("user")) {
            user = getIntent().getParcelableExtra("user");
        } else {
            finish();
        }

        ActivityHelper.setupWindow(this);
        ActivityHelper.setupToolbar(this, toolbar);
        ActivityHelper.setupButton(this, btnTransfer);
        ActivityHelper.setupInput(this, inputNominal);

        labelSaldo.setText(user.getId());
        labelNama.setText(user.getNama());

        inputNominal.getEditText().requestFocus();
        inputNominal.getEditText().addTextChangedListener(new InputWatcher(14, (TextInputEditText) inputNominal.getEditText()));
        toolbar.setTitle(R.string.transfer_saldo);
        // Each control gets its own ClickAction number: 0 for the toolbar's navigation, 1 for the
        // transfer button, and 2 to 7 for the six amount cards in the order they are bound.
        toolbar.setNavigationOnClickListener(new ClickAction(this,0));
        btnTransfer.setOnClickListener(new ClickAction(this,1));
        card50k.setOnClickListener(new ClickAction(this,2));
        card100k.setOnClickListener(new ClickAction(this,3));
        card200k.setOnClickListener(new ClickAction(this,4));
        card500k.setOnClickListener(new ClickAction(this,5));
        card1000k.setOnClickListener(new ClickAction(this,6));
        card3000k.setOnClickListener(new ClickAction(this,7));
    }

    public final String getNominal() {
        // Removes every comma from the field text, so "1,500,000" becomes "1500000"; an empty
        // field gives an empty string.
        return String.valueOf(inputNominal.getEditText().getText()).replace(",","");
    }

    /**
     * Works out the PIN from auth, then sends one TransactionRequest; mode is passed on unchanged
     * and auth.biometric becomes 1 or 0 in the request.
     */
    public final void transfer(final String tujuan, final String nominal, AuthResult auth, int mode) {
        // The dialog is created first because both the failure path and the ActionRunner use it.
        final b_2 dialog = new b_2(R.drawable.main_logo_light_small, TransferSaldoActivity.this, "", "");
        String mPin = "";
        if (auth.biometric) {
            // With biometric auth the PIN is read through the unlocked cipher
            try {
                // If decryption throws, the exception is logged and shown, and no request is sent.
                mPin = AnalyticsHelper.decryptPin(TransferSaldoActivity.this, (Cipher) auth.cipher);
            } catch (GeneralSecurityException | IOException e) {
                AppUtils.logException(TransferSaldoActivity.this, "TransferSaldoActivity getBiometric()", e);
                dialog.a();
                new AlertDialogHelper(R.drawable.alert_image, this, getString(R.string.terjadi_kesalahan), getString(R.string.request_exception));
                return;
            }
        } else {
            // Without biometrics, auth.pin holds the entered PIN and is used as it is.
            mPin = (String) auth.pin;
        }

        // ActionRunner receives the dialog and the same amount, destination and auth that go into
        // the request.
        new TransactionRequest(tujuan,nominal,mPin,auth.biometric?1:0,mode,this, apiService, new ActionRunner(this, dialog, nominal, tujuan, auth));
    }

    @Override
    public final void onPinConfirmed(AuthResult auth) {
        // A confirmation always transfers to the shown user's id, using the amount from the field
        // and mode 0.
        transfer(user.getId(),getNominal(), auth, 0);
    }
}
