/*
 * Shows one message string passed in through the fragment arguments, with two buttons whose clicks
 * reach the host activity. newInstance packs the values into a Bundle. onAttach records the
 * context and, if possible, the host as InquiryActionListener. onCreate copies pesan from the
 * arguments. onCreateView needs both the context and pesan to fill the text view, style
 * bayarButton and attach the ButtonClickListener instances.
 */
package app.transaksi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.ServiceLocator;
import com.google.android.material.button.MaterialButton;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

public class InquiryDialogFragment extends Fragment {

    public String pesan;
    public InquiryActionListener listener;

    public TextView textPesan;

    public MaterialButton bayarButton;

    public MaterialButton kembaliButton;

    public Context context;
    public InquiryDialogFragment() {
    }
    /**
     * Each value is stored under its own string key, and onCreate reads them back under the same
     * keys, so renaming a key means changing both places.
     */
    public static InquiryDialogFragment newInstance(String nomor, String pesan, String saldo, String idtrx, String title) {
        InquiryDialogFragment fragment = new InquiryDialogFragment();
        Bundle args = new Bundle();
        args.putString("nomor", nomor);
        args.putString("pesan", pesan);
        args.putString("saldo", saldo);
        args.putString("idtrx", idtrx);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String nomor = getArguments().getString("nomor");
            pesan = getArguments().getString("pesan");
            String saldo = getArguments().getString("saldo");
            String idtrx = getArguments().getString("idtrx");
            String title = getArguments().getString("title");
        }
    }

    @Override
    public final void onAttach(Context context) {
        // context is recorded before super.onAttach and is later used by onCreateView. listener is
        // assigned only when the host implements InquiryActionListener; otherwise it keeps its
        // current value.
        this.context = context;
        super.onAttach(context);
        if (this.context instanceof InquiryActionListener) {
            listener = (InquiryActionListener) this.context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                        ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaksi_fragment_inq, container, false);
        textPesan = view.findViewById(R.id.text_pesan);
        bayarButton = view.findViewById(R.id.button_bayartagihan);
        kembaliButton = view.findViewById(R.id.btn_kembali);

        ActivityHelper.applyButtonStyle(context, bayarButton);

        textPesan.setText(pesan);

        ServiceLocator.get(context).getClass();
        // The action codes select the callback in ButtonClickListener: 0 makes bayarButton call
        // onBayar, and 1 makes kembaliButton call onKembali.
        bayarButton.setOnClickListener(new ButtonClickListener(this,0));
        kembaliButton.setOnClickListener(new ButtonClickListener(this,1));

        return view;
    }



}
