/*
 * Shows a list screen with an agent-count text, a search field and an add button. onCreate
 * attaches an ItemListAdapter whose item events go to DaftarProdukBinder(29, this). It then
 * constructs an ApiRequest whose result goes to CallbackAdapter(6, this). onResume constructs the
 * same request again, so the list is requested each time the screen comes back to the foreground.
 * Because Android always calls onResume after onCreate, a fresh launch makes the request twice.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.dialog.InputWatcher;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ItemListAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import binders.DaftarProdukBinder;

import app.util.FieldUtils;
import app.util.ServiceLocator;

import app.alert.AlertDialogHelper;

import app.api.ApiRequest;
import app.camera.CallbackAdapter;
import app.callback.DownlineClickListener;

public class DownlineListActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = 0;

    public TextView totalAgentText;
    public MaterialButton addAgentButton;
    public RecyclerView downlineList;
    public TextInputLayout searchInput;
    public MaterialToolbar toolbar;

    public ItemListAdapter downlineAdapter;

    public AlertDialogHelper session;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline_list);

        // Initialize

        totalAgentText = findViewById(R.id.text_totalagen);
        addAgentButton = findViewById(R.id.tambahagen_btn);
        downlineList = findViewById(R.id.recyclerview_downline);
        searchInput = findViewById(R.id.input_cari);
        toolbar = findViewById(R.id.topAppBar);

        // Fetched before both ApiRequest constructions, each of which receives it.
        session = (AlertDialogHelper) ServiceLocator.getInstance(this).session;

        // Setup

        toolbar.setTitle(getString(R.string.daftar_agen));

        toolbar.setNavigationOnClickListener(new DownlineClickListener(this, 0));

        // Setting
        ActivityHelper.setupSystemBars(this);
        ActivityHelper.setupToolbar(this, toolbar);
        ActivityHelper.styleButton(this, addAgentButton);

        // Downline adapter
        downlineAdapter = new ItemListAdapter(this, new DaftarProdukBinder(29, this));
        FieldUtils.setupList(1, downlineList);
        downlineList.setAdapter(downlineAdapter);
        // The result handler CallbackAdapter(6, this) receives this activity, so it can reach
        // downlineAdapter and totalAgentText through the public fields.
        new ApiRequest(this, session, new CallbackAdapter(6, this), 12);

        addAgentButton.setOnClickListener(new DownlineClickListener(this, 1));
        // requireNonNull makes a layout without an inner EditText fail here with a
        // NullPointerException instead of later.
        Objects.requireNonNull(searchInput.getEditText()).addTextChangedListener(new InputWatcher(3, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Repeats the onCreate request unchanged, so a return from another screen shows fresh
        // data.
        new ApiRequest(this, session, new CallbackAdapter(6, this), 12);
    }
}
