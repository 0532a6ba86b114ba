/*
 * Shows a bill message with print and back buttons. newInstance packs six strings into the
 * arguments, and onCreate keeps only the message, transaction id and product code. onCreateView
 * displays the message, and TagihanClickListener reads the id and code when the print button is
 * pressed.
 */
package app.transaksi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.util.ServiceLocator;

public class TagihanFragment extends Fragment {

    public TextView pesanText;

    public MaterialButton cetakButton, kembaliButton;

    public Context context;

    public String pesan;

    public String idTrx;

    public String kodeProduk;

    /**
     * Values go into the arguments bundle so the framework can restore them when it recreates the
     * fragment.
     */
    public static TagihanFragment newInstance(String nomor, String pesan, String saldo, String idTrx, String title, String kodeproduk) {
        TagihanFragment fragment = new TagihanFragment();
        Bundle args = new Bundle();
        args.putString("nomor", nomor);
        args.putString("pesan", pesan);
        args.putString("saldo", saldo);
        args.putString("idtrx", idTrx);
        args.putString("title", title);
        args.putString("kodeproduk", kodeproduk);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all three kept fields stay null, and the message view then shows
        // empty text.
        if (getArguments() != null) {
            getArguments().getString("nomor");
            pesan = getArguments().getString("pesan");
            getArguments().getString("saldo");
            idTrx = getArguments().getString("idtrx");
            getArguments().getString("title");
            kodeProduk = getArguments().getString("kodeproduk");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaksi_fragment_tagihan, container, false);

        pesanText = view.findViewById(R.id.text_pesan);
        cetakButton = view.findViewById(R.id.btn_cetak);
        kembaliButton = view.findViewById(R.id.btn_kembali);

        // Only the print button gets the shared style; the back button keeps its layout style.
        ActivityHelper.applyButtonStyle(context, cetakButton);

        pesanText.setText(pesan);

        ServiceLocator.getInstance(context);

        // Code 0 opens the print screen and code 1 only closes the activity.
        cetakButton.setOnClickListener(new TagihanClickListener(TagihanFragment.this, 0));
        kembaliButton.setOnClickListener(new TagihanClickListener(TagihanFragment.this, 1));

        return view;
    }
}
