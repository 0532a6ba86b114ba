package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.m23.cashpoin3.models.objects.paymentdetails.StandardBankDetailModel;

import app.clicks.ClickDispatcher;

/**
 * Payment detail of a bank virtual account (method ids "1" to "3" and unknown ids): the number
 * to transfer to; the copy button is ClickDispatcher 17.
 */
public class PaymentFragment extends VaDetailFragment {

    public StandardBankDetailModel paymentInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        paymentInfo = payment != null && payment.getDetail() instanceof StandardBankDetailModel
                ? (StandardBankDetailModel) payment.getDetail() : null;
        String va = paymentInfo != null ? paymentInfo.getVa() : "";
        return inflateVa(inflater, container, va, null, new ClickDispatcher(17, this));
    }
}
