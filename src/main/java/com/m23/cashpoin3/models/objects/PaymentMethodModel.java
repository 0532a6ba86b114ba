package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment channel (element of "methods" of a payment method category, and "method" of a payment
 * detail), parsed by Gson with the JSON keys equal to the field names.
 */
public final class PaymentMethodModel implements Parcelable {

    public static final Parcelable.Creator<PaymentMethodModel> CREATOR = new Parcelable.Creator<PaymentMethodModel>() {
        @Override
        public PaymentMethodModel createFromParcel(Parcel in) {
            return new PaymentMethodModel(in);
        }

        @Override
        public PaymentMethodModel[] newArray(int size) {
            return new PaymentMethodModel[size];
        }
    };

    /**
     * "-1" for paying from the balance or with a deposit ticket; "1" to "6" for the payment
     * channels.
     */
    private String id;
    private String nama;
    private String deskripsi;
    /**
     * Absolute URL of the channel logo.
     */
    private String logo;
    /**
     * Fixed admin fee of this channel.
     */
    private int admin;
    /**
     * Admin fee as a percentage of the amount paid, added to the fixed fee.
     */
    private double admin_persen;

    private PaymentMethodModel() {
    }

    private PaymentMethodModel(Parcel in) {
        id = in.readString();
        nama = in.readString();
        deskripsi = in.readString();
        logo = in.readString();
        admin = in.readInt();
        admin_persen = in.readDouble();
    }

    public String getId() {
        return id;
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
     * The admin fee of paying amount through this channel.
     */
    public int getAdminFee(int amount) {
        return admin + (int) Math.round(amount * admin_persen / 100d);
    }

    /**
     * The built-in method of paying from the balance or by deposit ticket, which the server knows as
     * "-1" and which charges no admin fee.
     */
    public static PaymentMethodModel getTiketModel() {
        PaymentMethodModel tiket = new PaymentMethodModel();
        tiket.id = "-1";
        tiket.nama = "Tiket Deposit";
        tiket.deskripsi = "";
        tiket.logo = "";
        return tiket;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nama);
        dest.writeString(deskripsi);
        dest.writeString(logo);
        dest.writeInt(admin);
        dest.writeDouble(admin_persen);
    }
}
