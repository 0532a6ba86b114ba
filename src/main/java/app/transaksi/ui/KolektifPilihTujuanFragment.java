/*
 * Lists the destinations for a collective payment. The list identifier is read from the "idlist"
 * argument, and onCreateView builds the list adapter, then starts an API request (code 15) whose
 * result comes back to this fragment through CallbackDispatcher code 29. The host is captured in
 * onAttach only when the context implements KolektifPilihTujuanHost. The check-all, clear and pay
 * buttons share one KolektifPilihTujuanClickListener type, told apart by codes 0, 1 and 2. Those
 * listeners read the public fields, so the fields are only valid after onCreateView has run.
 */
package app.transaksi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.KolektifListAdapter;
import app.api.ApiRequest;
import app.clicks.CallbackDispatcher;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.util.ServiceLocator;
import app.alert.AlertDialogHelper;

public class KolektifPilihTujuanFragment extends Fragment {
    public RecyclerView recyclerView;
    public MaterialButton btnHapus, btnCentang, btnBayar;
    public TextInputLayout cariInput;
    public Context context;
    public KolektifPilihTujuanHost host;
    public KolektifListAdapter adapter;
    public String idList;
    public AlertDialogHelper dialogHelper;

    @Override
    public void onAttach(Context context) {
        // The context is stored before super so it is available to everything that follows; host
        // stays null when the activity does not implement the interface.
        this.context = context;
        super.onAttach(context);
        if (this.context instanceof KolektifPilihTujuanHost) {
            host = (KolektifPilihTujuanHost) this.context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when there are no arguments or no "idlist" key, and is passed to the
            // request unchanged.
            idList = getArguments().getString("idlist");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaksi_fragment_kolektif_pilih_tujuan, container, false);

        dialogHelper = (AlertDialogHelper) ServiceLocator.getInstance(context).dialogHelper;
        btnBayar = view.findViewById(R.id.button_bayartagihan);
        btnHapus = view.findViewById(R.id.button_hapuscentang);
        btnCentang = view.findViewById(R.id.button_centangsemua);
        recyclerView = view.findViewById(R.id.recyclerview_transaksi);
        cariInput = view.findViewById(R.id.cari_input_text);

        ActivityHelper.applyButtonStyle(context, btnBayar);

        ActivityHelper.applyInputStyle(context, cariInput);

        // The adapter starts empty and is attached before the request is made, so the callback has
        // a list to fill.
        adapter = new KolektifListAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The request is constructed only after the adapter and recycler view are ready, with its
        // callback pointing back at this fragment.
        new ApiRequest(15, context, dialogHelper, new CallbackDispatcher(29, this), idList);

        // Codes 0, 1 and 2 select check-all, clear checks and pay in the shared listener.
        btnCentang.setOnClickListener(new KolektifPilihTujuanClickListener(KolektifPilihTujuanFragment.this, 0));
        btnHapus.setOnClickListener(new KolektifPilihTujuanClickListener(KolektifPilihTujuanFragment.this, 1));
        btnBayar.setOnClickListener(new KolektifPilihTujuanClickListener(KolektifPilihTujuanFragment.this, 2));

        return view;
    }
}
