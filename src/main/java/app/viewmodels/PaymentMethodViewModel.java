package app.viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.m23.cashpoin3.models.objects.PaymentMethodKategoriModel;

import java.util.ArrayList;

/**
 * Keeps the payment-method categories of getPaymentMethods, so the list is not requested again
 * while the owner lives.
 */
public class PaymentMethodViewModel extends ViewModel {

    public final MutableLiveData<ArrayList<PaymentMethodKategoriModel>> paymentMethods = new MutableLiveData<>();
    // The same LiveData under the name the category fragment reads.
    public final MutableLiveData<ArrayList<PaymentMethodKategoriModel>> methods = paymentMethods;
}
