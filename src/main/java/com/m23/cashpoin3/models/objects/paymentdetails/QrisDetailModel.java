package com.m23.cashpoin3.models.objects.paymentdetails;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Detail of a QRIS payment (method "6"), parsed by Gson with the JSON keys equal to the field
 * names.
 */
public final class QrisDetailModel extends BaseDetailModel {

    public static final Parcelable.Creator<QrisDetailModel> CREATOR = new Parcelable.Creator<QrisDetailModel>() {
        @Override
        public QrisDetailModel createFromParcel(Parcel in) {
            return new QrisDetailModel(in);
        }

        @Override
        public QrisDetailModel[] newArray(int size) {
            return new QrisDetailModel[size];
        }
    };

    /**
     * The QRIS payload to show as a QR code.
     */
    private String qris;

    private QrisDetailModel(Parcel in) {
        qris = in.readString();
    }

    public String getQris() {
        return qris;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qris);
    }
}
