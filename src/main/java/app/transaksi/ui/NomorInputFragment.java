/*
 * Base fragment holding the views, context and menu shared by number-entry screens. Subclasses
 * fill rootView, inputLayout, context and menu, then call setupNomorList, which finds the number
 * list and its toggle button inside rootView and hands them to the destination field.
 */
package app.transaksi.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

public class NomorInputFragment extends Fragment {

    public RecyclerView nomorRecycler;
    public TextInputLayout inputLayout;
    public ImageButton showNomorButton;
    public View rootView;
    public Context context;
    public KategoriMenuModel menu;

    public final void setupNomorList() {
        try {
            nomorRecycler = rootView.findViewById(R.id.recyclerview_nomor);
            showNomorButton = rootView.findViewById(R.id.button_show_nomor);
            // inputLayout must already be set, and its edit text must be a TujuanTransaksiEditText
            // or the cast throws. Any exception here, including one from a null rootView, is
            // logged and swallowed, so the calling screen carries on without the number list.
            if (inputLayout.getEditText() != null)
                ((TujuanTransaksiEditText) inputLayout.getEditText()).bindNomorList(menu, showNomorButton, nomorRecycler, context);
        }catch (Exception e){
            Log.d("kambing",e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
