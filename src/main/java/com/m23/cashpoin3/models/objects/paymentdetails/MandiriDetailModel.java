package com.m23.cashpoin3.models.objects.paymentdetails;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detail of a Mandiri bill payment (method "4"), parsed by Gson with the JSON keys equal to the
 * field names.
 */
public final class MandiriDetailModel extends BaseDetailModel {

    public static final Parcelable.Creator<MandiriDetailModel> CREATOR = new Parcelable.Creator<MandiriDetailModel>() {
        @Override
        public MandiriDetailModel createFromParcel(Parcel in) {
            return new MandiriDetailModel(in);
        }

        @Override
        public MandiriDetailModel[] newArray(int size) {
            return new MandiriDetailModel[size];
        }
    };

    /**
     * The biller (company) code to pay to.
     */
    private String biller;
    /**
     * The bill key (virtual account number).
     */
    private String va;

    private MandiriDetailModel(Parcel in) {
        biller = in.readString();
        va = in.readString();
    }

    public String getBiller() {
        return biller;
    }

    public String getVa() {
        return va;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(biller);
        dest.writeString(va);
    }
}
