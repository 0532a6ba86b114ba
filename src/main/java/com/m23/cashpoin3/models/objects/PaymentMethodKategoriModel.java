/*
 * Holds one category of payment channels (name, description, logo and its channel list) so it can
 * be passed between screens as a Parcel. The only constructor is private and reads a Parcel, so
 * other code gets instances from parsing or from CREATOR. writeToParcel and that constructor must
 * handle the four fields in the same order.
 */
package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A group of payment channels (getPaymentMethods, data[]), parsed by Gson with the JSON keys equal
 * to the field names.
 */
public final class PaymentMethodKategoriModel implements Parcelable {

    public static final Parcelable.Creator<PaymentMethodKategoriModel> CREATOR = new Parcelable.Creator<PaymentMethodKategoriModel>() {
        @Override
        public PaymentMethodKategoriModel createFromParcel(Parcel in) {
            return new PaymentMethodKategoriModel(in);
        }

        @Override
        public PaymentMethodKategoriModel[] newArray(int size) {
            return new PaymentMethodKategoriModel[size];
        }
    };

    private String nama;
    private String deskripsi;
    private String logo;
    private ArrayList<PaymentMethodModel> methods;

    private PaymentMethodKategoriModel(Parcel in) {
        nama = in.readString();
        deskripsi = in.readString();
        logo = in.readString();
        // Each channel is rebuilt with PaymentMethodModel.CREATOR. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        methods = in.createTypedArrayList(PaymentMethodModel.CREATOR);
    }

    public String getNama() {
        return nama;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object and
     * in the next writeToParcel.
     */
    public ArrayList<PaymentMethodModel> getMethods() {
        return methods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nama);
        dest.writeString(deskripsi);
        dest.writeString(logo);
        dest.writeTypedList(methods);
    }
}
