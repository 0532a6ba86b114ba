/*
 * Builds the payment method category screen: paymentType picks a ticket card or a balance card,
 * and below them sits a one-column list of methods in a MixedListAdapter. Card clicks and list
 * items both go to selectionListener, which the caller must assign before the view is created.
 * Methods come from a PaymentMethodViewModel scoped to this fragment; when it holds no value yet,
 * an ApiRequest is started with a MultiCallback bound to this fragment.
 */
package app.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedListAdapter;
import app.api.ApiRequest;
import app.clicks.MultiCallback;
import app.dialog.ClickAction;
import app.util.ServiceLocator;
import app.util.FieldUtils;
import app.viewmodels.PaymentMethodViewModel;

import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;

public class PaymentMethodCategoryFragment extends Fragment {
    //PUBLICS
    public ClickAction selectionListener;

    //VIEWS
    public RecyclerView methodsRecycler;
    public MixedListAdapter adapter;

    /**
     * Read only in onCreateView, so it must be set before the view is built; values other than 0
     * and 1 leave both cards visible with no click handler on either.
     */
    public int paymentType = 0;

    public MaterialCardView ticketCard, saldoCard;
    public TextView saldoText;

    public Context context;
    public PaymentMethodViewModel viewModel;

    public ImageView ticketIcon, walletIcon;

    public UserModel user;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_method_kategori, container, false);

        methodsRecycler = view.findViewById(R.id.recyclerview_payment_methods);
        ticketCard = view.findViewById(R.id.card_payment_method_tiket);
        saldoCard = view.findViewById(R.id.card_payment_method_saldo);
        ticketIcon = view.findViewById(R.id.image_tiket);
        walletIcon = view.findViewById(R.id.image_wallet);
        saldoText = view.findViewById(R.id.text_saldo);

        // 0 shows only the ticket card, 1 only the balance card
        switch (paymentType) {
            case 0:
                saldoCard.setVisibility(View.GONE);
                ActivityHelper.setIcon(context, ticketIcon);
                ticketCard.setOnClickListener(new PaymentClickListener(this, 0));
                break;

            case 1:
                ticketCard.setVisibility(View.GONE);
                ActivityHelper.setIcon(context, walletIcon);
                // user must be non-null whenever paymentType is 1, since its saldo is formatted
                // here without a check.
                saldoText.setText(AppUtils.formatBalance(context, user.getSaldo()));

                saldoCard.setOnClickListener(new PaymentClickListener(this, 1));
                break;

            default:
                break;
        }

        adapter = new MixedListAdapter(context, selectionListener);

        FieldUtils.setupRecycler(1, methodsRecycler);
        methodsRecycler.setAdapter(adapter);

        // Scoped to this fragment, so a cached method list is reused when the view is rebuilt but
        // is not shared with other fragments.
        viewModel = (PaymentMethodViewModel) new androidx.lifecycle.ViewModelProvider(this).get(PaymentMethodViewModel.class);

        if (viewModel.methods.getValue() != null) {
            // A cached list is shown at once and no request is made.
            ArrayList methods = (ArrayList) viewModel.methods.getValue();

            adapter.setItems(methods);
            adapter.notifyDataSetChanged();

        } else {
            // The adapter is left empty on this path; the request is not stored, and the fragment
            // itself is handed to the MultiCallback so the callback can reach it.
            new ApiRequest(
                    context,
                    ServiceLocator.getInstance(context).session,
                    new MultiCallback(16, this),
                    24
            );
        }

        return view;
    }
}
