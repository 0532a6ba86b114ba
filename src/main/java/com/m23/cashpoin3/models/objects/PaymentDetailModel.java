package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.m23.cashpoin3.models.objects.paymentdetails.BaseDetailModel;

/**
 * The state of one payment (getPaymentDetail, data.detail), parsed by Gson with the JSON keys
 * equal to the field names except "detail", which ModelResponse parses into the subclass of
 * BaseDetailModel that matches the method. Passed to the detail pages as the "payment" Parcelable.
 */
public final class PaymentDetailModel implements Parcelable {

    public static final Parcelable.Creator<PaymentDetailModel> CREATOR = new Parcelable.Creator<PaymentDetailModel>() {
        @Override
        public PaymentDetailModel createFromParcel(Parcel in) {
            return new PaymentDetailModel(in);
        }

        @Override
        public PaymentDetailModel[] newArray(int size) {
            return new PaymentDetailModel[size];
        }
    };

    private String namaproduk;
    /**
     * "0" for a balance top-up, otherwise a purchase.
     */
    private String jenis;
    /**
     * "pending" until paid, then "sukses" or another final status.
     */
    private String status;
    private int admin;
    private int amount;
    private int total;
    private String pesan;
    private String tanggal;
    private String jam;
    private PaymentMethodModel method;
    /**
     * The channel-specific detail (account number, QR code ...), parsed separately by the type of
     * method.
     */
    private transient BaseDetailModel detail;

    private PaymentDetailModel(Parcel in) {
        namaproduk = in.readString();
        jenis = in.readString();
        status = in.readString();
        admin = in.readInt();
        amount = in.readInt();
        total = in.readInt();
        pesan = in.readString();
        tanggal = in.readString();
        jam = in.readString();
        method = in.readParcelable(PaymentMethodModel.class.getClassLoader());
        detail = in.readParcelable(BaseDetailModel.class.getClassLoader());
    }

    public String getNamaproduk() {
        return namaproduk;
    }

    public String getJenis() {
        return jenis;
    }

    public String getStatus() {
        return status;
    }

    public int getAdmin() {
        return admin;
    }

    public int getAmount() {
        return amount;
    }

    public int getTotal() {
        return total;
    }

    public String getPesan() {
        return pesan;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getJam() {
        return jam;
    }

    public PaymentMethodModel getMethod() {
        return method;
    }

    public BaseDetailModel getDetail() {
        return detail;
    }

    public void setDetail(BaseDetailModel detail) {
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(namaproduk);
        dest.writeString(jenis);
        dest.writeString(status);
        dest.writeInt(admin);
        dest.writeInt(amount);
        dest.writeInt(total);
        dest.writeString(pesan);
        dest.writeString(tanggal);
        dest.writeString(jam);
        dest.writeParcelable(method, flags);
        dest.writeParcelable(detail, flags);
    }
}
