/*
 * Lists the payment methods of one category taken from the "method" argument, under a title with
 * the category's nama and a back button. onCreate reads the argument, then onCreateView builds a
 * MixedListAdapter from the category's methods and selectionListener, which the caller must set
 * before the view is created. The back button goes to a ClickDispatcher bound to this fragment.
 */
package app.payment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedListAdapter;
import app.clicks.ClickDispatcher;
import app.dialog.ClickAction;
import app.util.FieldUtils;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.PaymentMethodKategoriModel;

public class PaymentMethodListFragment extends Fragment {
    //VARS
    public MixedListAdapter adapter;
    public ClickAction selectionListener;

    public static final int defaultType = 0;

    //PUBLICS
    public PaymentMethodKategoriModel category;

    //VIEWS
    public RecyclerView methodsRecycler;

    public Context context;

    public ImageButton backButton;
    public TextView titleText;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_method, container, false);

        methodsRecycler = view.findViewById(R.id.recyclerview_payment_methods);
        backButton = view.findViewById(R.id.back_btn);
        titleText = view.findViewById(R.id.text_payment_method_kategori_name);

        // category is set only when arguments were given, so building the view without a "method"
        // argument throws a NullPointerException here.
        adapter = new MixedListAdapter(category.getMethods(), context, selectionListener);

        FieldUtils.setupRecycler(1, methodsRecycler);
        methodsRecycler.setAdapter(adapter);

        // String.valueOf turns a null nama into the text "null" instead of throwing.
        titleText.setText(String.valueOf(category.getNama()));

        backButton.setOnClickListener(new ClickDispatcher(13, this));

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getParcelable("method");
        }
    }
}
