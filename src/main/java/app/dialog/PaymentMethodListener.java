/*
 * Single-method callback that receives a chosen PaymentMethodModel; TopupPaymentDialog holds one
 * as its listener.
 */
package app.dialog;

import com.m23.cashpoin3.models.objects.PaymentMethodModel;

public interface PaymentMethodListener
{
    void onPaymentMethodSelected(PaymentMethodModel model);
}
