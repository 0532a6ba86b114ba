package com.m23.cashpoin3.models.objects.paymentdetails;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detail of a Permata virtual account payment (method "5"), parsed by Gson with the JSON keys
 * equal to the field names.
 */
public final class PermataDetailModel extends BaseDetailModel {

    public static final Parcelable.Creator<PermataDetailModel> CREATOR = new Parcelable.Creator<PermataDetailModel>() {
        @Override
        public PermataDetailModel createFromParcel(Parcel in) {
            return new PermataDetailModel(in);
        }

        @Override
        public PermataDetailModel[] newArray(int size) {
            return new PermataDetailModel[size];
        }
    };

    /**
     * The virtual account number to transfer to.
     */
    private String va;

    private PermataDetailModel(Parcel in) {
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
