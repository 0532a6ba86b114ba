/*
 * Top-up screen where the user types an amount or taps one of six preset cards. The toolbar arrow,
 * top-up button and cards go to TopupClickListener with indexes 0 to 7. A ticket list in
 * MixedListAdapter is filled by an ApiRequest2 whose replies go to a TopupTicketsCallback.
 * openPaymentDialog sends a TransactionRequest built from the typed text and an amount, with a
 * SelectionCallback for the outcome. showMessageDialog overlays TopupMessageFragment with the
 * amount, message and ticket id.
 */
package com.m23.cashpoin3.activity;

import app.helpers.ViewInflater;

import android.os.Bundle;
import android.support.v4.media.b_2;

import app.dialog.InputWatcher;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedListAdapter;

import callbacks.SelectionCallback;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.home.OperatorListener;
import app.home.TopupMessageFragment;

import androidx.appcompat.app.AppCompatActivity;

import app.api.ApiRequest2;
import app.api.TransactionRequest;

import app.alert.AlertDialogHelper;

import app.callback.TopupTicketsCallback;
import app.callback.TopupClickListener;

import app.util.ServiceLocator;

public class TopupActivity extends AppCompatActivity implements OperatorListener {

    public static final int defaultFlag = 0;

    public TextInputLayout nominalLayout;
    public MaterialCardView card50k, card100k, card200k, card500k, card1000k, card3000k;
    public RecyclerView ticketList;
    public MixedListAdapter ticketAdapter;
    public MaterialButton topupButton;
    public MaterialToolbar toolbar;
    
    public AlertDialogHelper appState;

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topup);
    	
    	nominalLayout = (TextInputLayout) findViewById(R.id.input_nominal);
    	card50k = (MaterialCardView) findViewById(R.id.card_50k);
    	card100k = (MaterialCardView) findViewById(R.id.card_100k);
    	card200k = (MaterialCardView) findViewById(R.id.card_200k);
    	card500k = (MaterialCardView) findViewById(R.id.card_500k);
    	card1000k = (MaterialCardView) findViewById(R.id.card_1000k);
    	card3000k = (MaterialCardView) findViewById(R.id.card_3000k);
    	ticketList = (RecyclerView) findViewById(R.id.recyclerview_tikets);
    	topupButton = (MaterialButton) findViewById(R.id.btn_topup);
    	toolbar = (MaterialToolbar) findViewById(R.id.topAppBar);

        final ServiceLocator locator = ServiceLocator.from(this);
        appState = (AlertDialogHelper)locator.appState;

        nominalLayout.getEditText().requestFocus();
        // InputWatcher gets the same EditText cast to TextInputEditText, so the layout must wrap a
        // TextInputEditText or the cast throws.
        nominalLayout.getEditText().addTextChangedListener(new InputWatcher(14, (TextInputEditText)nominalLayout.getEditText()));

        toolbar.setTitle(R.string.topup_saldo);
        toolbar.setNavigationOnClickListener(new TopupClickListener(this, 0));

        ActivityHelper.setupWindow(this);
        ActivityHelper.setupToolbar(this, toolbar);
        ActivityHelper.setupInputLayout(this, nominalLayout);
        ActivityHelper.setupButton(this, topupButton);

        topupButton.setOnClickListener(new TopupClickListener(this, 1));
        // The six cards get indexes 2 to 7 in order from 50k to 3000k; this index is what tells
        // the shared listener class apart per view.
        card50k.setOnClickListener(new TopupClickListener(this, 2));
        card100k.setOnClickListener(new TopupClickListener(this, 3));
        card200k.setOnClickListener(new TopupClickListener(this, 4));
        card500k.setOnClickListener(new TopupClickListener(this, 5));
        card1000k.setOnClickListener(new TopupClickListener(this, 6));
        card3000k.setOnClickListener(new TopupClickListener(this, 7));

        // Two separate TopupTicketsCallback instances are made: one for the adapter and one for
        // the request below.
        ticketAdapter = new MixedListAdapter(this, new TopupTicketsCallback(this));
        ticketList.setLayoutManager(new LinearLayoutManager(this));
        ticketList.setAdapter(ticketAdapter);

        // The request is not kept; its results reach this screen only through the callback.
        new ApiRequest2(this, appState, new TopupTicketsCallback(this), 13);
    }

    /**
     * Both the typed text from getNominalText and the amount argument go into the request, so the
     * caller supplies the amount separately from the field.
     */
    public static void openPaymentDialog(final TopupActivity target, final int amount) {
        
        // Built with the small logo drawable and two empty strings, then handed to
        // SelectionCallback together with the amount.
        final b_2 description = new b_2(R.drawable.main_logo_light_small, target, "", "");
        
        new TransactionRequest(
                target.getNominalText(),
                amount,
                target,
                target.appState,
                new SelectionCallback(target, description, amount, 6),
                0
        );
    }

    public final String getNominalText() {
        // Strips grouping commas, so typed "1,500,000" becomes "1500000".
        return String.valueOf(nominalLayout.getEditText().getText()).replace(",", "");
    }

    /**
     * Packs the three strings into the fragment's arguments under "jumlah", "pesan" and "idtiket",
     * and gives the fragment a reference to this activity through host.
     */
    public final void showMessageDialog(final String message, final String jumlah, final String idTicket) {

        final TopupMessageFragment fragment = new TopupMessageFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("jumlah", jumlah);
        bundle.putString("pesan", message);
        bundle.putString("idtiket", idTicket);
        fragment.setArguments(bundle);
        fragment.host = TopupActivity.this;

        final FragmentManager fm = getSupportFragmentManager();

        final FragmentTransaction transaction = ViewInflater.beginTransaction(fm, fm);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Added over android.R.id.content rather than replacing it, so the top-up form stays
        // underneath; the back stack entry makes Back pop the message first.
        transaction.add(android.R.id.content, fragment, null);
        transaction.addToBackStack("message");
        transaction.commit();
    }
}
