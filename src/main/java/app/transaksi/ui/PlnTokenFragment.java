/*
 * Hosts the token purchase flow for the category passed in the "menu" argument. onCreateView
 * embeds a NomorPpobFragment in the container and registers this fragment as its listener. A
 * submitted number starts a PaymentTransaction for the category's first operator, and a PIN
 * confirmation resubmits that same transaction with the AuthResult it receives. A picked product
 * is stored and sent in a c0_2 request whose response goes to ResponseHandler code 12.
 * onPinConfirmed relies on request having been set by an earlier onNomorSubmitted.
 */
package app.transaksi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.r1_2;

import listeners.PinConfirmListener;
import app.util.ServiceLocator;
import auth.AuthResult;
import app.helpers.ViewInflater;
import transaction.PaymentTransaction;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;

public class PlnTokenFragment extends Fragment implements ProductPickListener, NomorListener, PinConfirmListener {
    public FrameLayout fragmentContainer;
    public NomorPpobFragment nominalFragment;
    public Context context;
    public PaymentTransaction request;
    public KategoriMenuModel kategoriMenu;
    public String nomor;
    public ProductModel product;
    public OperatorModel operator;

    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            kategoriMenu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.transaksi_fragment_pln_token, container, false);

        fragmentContainer = rootView.findViewById(R.id.fragment_container);

        // kategoriMenu comes only from the arguments, so they must contain "menu" or these calls
        // throw.
        String title = kategoriMenu.getNama();
        String imgUrl = kategoriMenu.getImgurl();
        nominalFragment = NomorPpobFragment.newInstance(kategoriMenu, title, imgUrl);
        // The child reports back through this field, which is how the number reaches
        // onNomorSubmitted.
        nominalFragment.listener = PlnTokenFragment.this;
        androidx.fragment.app.FragmentManager fragmentManager = getChildFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = ViewInflater.beginTransaction(fragmentManager, fragmentManager);
        // Replace rather than add, so a recreated view holds one child instead of a stack of them.
        transaction.replace(fragmentContainer.getId(), nominalFragment);
        transaction.commit();

        ServiceLocator.getInstance(context);
        return rootView;
    }

    @Override
    public void onNomorSubmitted(String nomor) {
        this.nomor = nomor;
        // The transaction is created only when c0_2.b returns true; otherwise request keeps its
        // previous value.
        if (c0_2.b(context, null)) {
            // The operator passed is the string form of the category's first operator, so an empty
            // operator list throws here.
            request = new PaymentTransaction(nomor, String.valueOf(kategoriMenu.getOperators().get(0)), kategoriMenu, null, 5, 3, 0, context);
            request.submitTransaction(new AuthResult(3), new r1_2(this, 6, nomor));
        }
    }


    @Override
    public void onPinConfirmed(AuthResult options) {
        // Resubmits the transaction stored by the last onNomorSubmitted, now carrying the
        // confirmed authentication result.
        request.submitTransaction(options, new androidx.fragment.app.l_2(this));
    }


    @Override
    public void onProductPicked(ProductModel product) {
        this.product = product;
        // The operator field is passed as it currently stands; this class itself does not assign
        // it.
        c0_2 request = new c0_2(product, operator, context, new ResponseHandler(12, this));
        request.f();
    }
}
