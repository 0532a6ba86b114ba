/*
 * Holds one reseller account's profile and balances, and is parcelled so it can travel between
 * screens. saldo, komisi, point, markup and downline are kept as strings exactly as received,
 * hutang is an int and aktif a boolean, and no getter converts or formats them. The only
 * constructor is private and reads a Parcel, so instances come from parsing or from CREATOR. There
 * are no setters, so a changed account means a new object.
 */
package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reseller account: the signed-in user (getUser, loginOtp) and each row of the downline list.
 * Parsed by Gson with the JSON keys equal to the field names, and passed between screens as the
 * "user" extra.
 */
public final class UserModel implements Parcelable {

    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    private String id;
    private String nama;
    private String email;
    private String alamat;
    private String alias;
    private String saldo;
    private String komisi;
    private String point;
    private int hutang;
    private String downline;
    private String markup;
    private boolean aktif;

    /**
     * Reads the twelve values in the order writeToParcel writes them. Moving one read without its
     * matching write shifts every value that follows.
     */
    private UserModel(Parcel in) {
        id = in.readString();
        nama = in.readString();
        email = in.readString();
        alamat = in.readString();
        alias = in.readString();
        saldo = in.readString();
        komisi = in.readString();
        point = in.readString();
        // hutang is the only int, so this readInt must sit between point and downline, just as
        // writeInt does.
        hutang = in.readInt();
        downline = in.readString();
        markup = in.readString();
        // aktif is stored as one byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        aktif = in.readByte() != 0;
    }

    public String getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }

    public String getEmail() {
        return email;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Returns the balance string unparsed, so a caller that needs arithmetic must parse it and
     * handle a null or non-numeric value.
     */
    public String getSaldo() {
        return saldo;
    }

    public String getKomisi() {
        return komisi;
    }

    public String getPoint() {
        return point;
    }

    public int getHutang() {
        return hutang;
    }

    public String getDownline() {
        return downline;
    }

    public String getMarkup() {
        return markup;
    }

    public boolean getAktif() {
        return aktif;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nama);
        dest.writeString(email);
        dest.writeString(alamat);
        dest.writeString(alias);
        dest.writeString(saldo);
        dest.writeString(komisi);
        dest.writeString(point);
        dest.writeInt(hutang);
        dest.writeString(downline);
        dest.writeString(markup);
        dest.writeByte((byte) (aktif ? 1 : 0));
    }
}
