package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.m23.cashpoin3.models.objects.paymentdetails.MandiriDetailModel;

/**
 * Payment detail of method id "4", the Mandiri bill payment: the company (biller) code and the
 * virtual-account number; the copy button copies the number.
 */
public class VirtualAccountFragment extends VaDetailFragment {

    public MandiriDetailModel paymentInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        paymentInfo = payment != null && payment.getDetail() instanceof MandiriDetailModel
                ? (MandiriDetailModel) payment.getDetail() : null;
        String va = paymentInfo != null ? paymentInfo.getVa() : "";
        String biller = paymentInfo != null ? paymentInfo.getBiller() : null;
        return inflateVa(inflater, container, va, biller, v -> copyNumber(context, vaText.getText().toString()));
    }
}
