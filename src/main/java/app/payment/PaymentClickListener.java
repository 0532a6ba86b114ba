/*
 * Click handler for the payment category cards that hands a ticket payment method to the owning
 * fragment's selectionListener.
 */
package app.payment;

import android.view.View;

import com.m23.cashpoin3.models.objects.PaymentMethodModel;

public final class PaymentClickListener implements View.OnClickListener {
    public final int kind;
    public final PaymentMethodCategoryFragment fragment;

    public PaymentClickListener(PaymentMethodCategoryFragment owner, int kind) {
        this.kind = kind;
        this.fragment = owner;
    }

    @Override
    public final void onClick(View v) {
        // The fragment's selectionListener must be assigned before any click, because it is
        // dereferenced here without a check.
        switch (this.kind) {
            case 0:
                this.fragment.selectionListener.select(PaymentMethodModel.getTiketModel());
                return;
            default:
                this.fragment.selectionListener.select(PaymentMethodModel.getTiketModel());
        }
    }
}
