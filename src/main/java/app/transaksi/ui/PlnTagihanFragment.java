/*
 * Runs the PLN bill flow inside a child container. It first embeds a NomorPpobFragment that
 * reports the entered number back here. onNomorSubmitted creates a PaymentTransaction and submits
 * it once. onPinConfirmed submits that same transaction again with the confirmed authorisation, so
 * a number must be submitted before a PIN is confirmed. onKembali puts the number screen back, and
 * onBayar opens the next step with the current product and operator.
 */
package app.transaksi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.r1_2;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;

import app.util.ServiceLocator;
import app.helpers.ViewInflater;
import listeners.PinConfirmListener;
import transaction.PaymentTransaction;
import auth.AuthResult;

public class PlnTagihanFragment extends Fragment implements NomorListener, PinConfirmListener, InquiryActionListener {
    //bundle arguments
    public KategoriMenuModel menu;
    //end bundle arguments

    //datas
    public String nomor;
    public ProductModel product;
    public OperatorModel operator;

    public PaymentTransaction inquiryTask;

    //fragments
    public NomorPpobFragment transaksiFragment;
    public FrameLayout container;
    //end of fragments

    public Context context;

    public PlnTagihanFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.transaksi_fragment_pln_tagihan, container, false);
        this.container = view.findViewById(R.id.fragment_container);

        String title = menu.getNama();
        String imgurl = menu.getImgurl();

        transaksiFragment = NomorPpobFragment.newInstance(menu, title, imgurl);
        // Registering this fragment as the listener lets the embedded number screen report back
        // here. It is set before the commit, so a host activity that implements NomorListener will
        // replace it when the child attaches.
        transaksiFragment.listener = this;

        androidx.fragment.app.FragmentManager supportFragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentManager = ViewInflater.beginTransaction(supportFragmentManager, supportFragmentManager);
        fragmentManager.replace(this.container.getId(), transaksiFragment);
        fragmentManager.commit();

        ServiceLocator.getInstance(context);
        return view;
    }

    @Override
    public final void onNomorSubmitted(String nomor) {
        // The transaction is only created, and nomor only stored, when this static check returns
        // true; otherwise the submission is dropped.
        if (androidx.appcompat.widget.c0_2.b(context, null)) {
            this.nomor = nomor;
            inquiryTask = new PaymentTransaction(nomor, String.valueOf(menu.getProduk()), menu, null, 5, 2, 0, context);
            // The first submission uses AuthResult(3) and an r1_2 callback that carries this
            // fragment and the number.
            inquiryTask.submitTransaction(new AuthResult(3), new r1_2(this, 5, nomor));

        }
    }

    @Override
    public final void onKembali() {
        // Reuses the same transaksiFragment instance rather than creating a new one, so the screen
        // returns with the same arguments and listener.
        androidx.fragment.app.FragmentManager supportFragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentManager = ViewInflater.beginTransaction(supportFragmentManager, supportFragmentManager);
        fragmentManager.replace(container.getId(), transaksiFragment);
        fragmentManager.commit();
    }

    @Override
    public final void onBayar() {
        // Passes whatever product and operator currently hold. This class never assigns them
        // itself.
        new androidx.appcompat.widget.c0_2(product, operator, context, new androidx.fragment.app.l_2(this)).f();
    }

    @Override
    public final void onPinConfirmed(AuthResult request) {
            // Depends on inquiryTask from onNomorSubmitted. A PIN confirmation before any
            // submission would call a method on null.
            inquiryTask.submitTransaction(request, new ResponseHandler(11, this));
    }
}
