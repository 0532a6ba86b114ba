package fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.PaymentDetailModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.analytics.AnalyticsHelper;

/**
 * Shared part of the virtual-account pages under the payment detail (argument "payment", a
 * PaymentDetailModel): the method's bank and the number to transfer to, with a copy button.
 */
abstract class VaDetailFragment extends Fragment {

    public Context context;
    public PaymentDetailModel payment;
    public TextView vaText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            payment = getArguments().getParcelable("payment");
        }
    }

    /**
     * The page for va (and, when not null, the biller code); copy is the copy button's action.
     */
    final View inflateVa(LayoutInflater inflater, ViewGroup container, String va, String biller, View.OnClickListener copy) {
        View view = inflater.inflate(R.layout.fragment_payment_va, container, false);
        PaymentMethodModel method = payment != null ? payment.getMethod() : null;
        TextView bankText = view.findViewById(R.id.text_bank);
        ImageView bankImage = view.findViewById(R.id.image_bank);
        if (method != null) {
            bankText.setText(method.getNama());
            Glide.with(bankImage).load(method.getLogo()).placeholder(R.drawable.placeholder_image).into(bankImage);
        }
        if (biller != null) {
            view.findViewById(R.id.layout_biller).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.text_biller)).setText(biller);
        }
        vaText = view.findViewById(R.id.text_va);
        vaText.setText(va);
        View copyButton = view.findViewById(R.id.button_copy_va);
        ActivityHelper.setupTextView(context, (TextView) copyButton);
        copyButton.setOnClickListener(copy);
        return view;
    }

    /**
     * Copies a number to the clipboard and says so.
     */
    static void copyNumber(Context context, String number) {
        AnalyticsHelper.copyText(context, "rekening", number);
        Toast.makeText(context, "Nomor Rekening Berhasil Di Salin", Toast.LENGTH_SHORT).show();
    }
}
