package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.m23.cashpoin3.models.objects.paymentdetails.PermataDetailModel;

import app.clicks.ClickDispatcher;

/**
 * Payment detail of method id "5", the Permata virtual account (the class keeps the name its
 * callers use): the number to transfer to; the copy button is ClickDispatcher 15.
 */
public class QrisFragment extends VaDetailFragment {

    public PermataDetailModel paymentInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        paymentInfo = payment != null && payment.getDetail() instanceof PermataDetailModel
                ? (PermataDetailModel) payment.getDetail() : null;
        String va = paymentInfo != null ? paymentInfo.getVa() : "";
        return inflateVa(inflater, container, va, null, new ClickDispatcher(15, this));
    }
}
