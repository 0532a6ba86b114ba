package com.m23.cashpoin3.models.objects.paymentdetails;

import android.os.Parcelable;

/**
 * The channel-specific part of a payment detail (data.detail.detail of getPaymentDetail). Each
 * channel has its own subclass, chosen by the method id; all of them travel inside the Parcelable
 * PaymentDetailModel.
 */
public abstract class BaseDetailModel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
