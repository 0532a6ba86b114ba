package com.m23.cashpoin3.models.objects.paymentdetails;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detail of a bank virtual account payment (methods "1" to "3"), parsed by Gson with the JSON keys
 * equal to the field names.
 */
public final class StandardBankDetailModel extends BaseDetailModel {

    public static final Parcelable.Creator<StandardBankDetailModel> CREATOR = new Parcelable.Creator<StandardBankDetailModel>() {
        @Override
        public StandardBankDetailModel createFromParcel(Parcel in) {
            return new StandardBankDetailModel(in);
        }

        @Override
        public StandardBankDetailModel[] newArray(int size) {
            return new StandardBankDetailModel[size];
        }
    };

    /**
     * The virtual account number to transfer to.
     */
    private String va;

    private StandardBankDetailModel(Parcel in) {
        va = in.readString();
    }

    public String getVa() {
        return va;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(va);
    }
}
