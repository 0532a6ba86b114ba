package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of a receipt, parsed by Gson with the JSON keys equal to the field names.
 */
public final class StrukColModel implements Parcelable {

    public static final Parcelable.Creator<StrukColModel> CREATOR = new Parcelable.Creator<StrukColModel>() {
        @Override
        public StrukColModel createFromParcel(Parcel in) {
            return new StrukColModel(in);
        }

        @Override
        public StrukColModel[] newArray(int size) {
            return new StrukColModel[size];
        }
    };

    private String nama;
    private String value;
    /**
     * 0 plain, 1 total (the admin fee is added), 2 token, 3 amount, 4 admin fee.
     */
    private int tipe;

    private StrukColModel(Parcel in) {
        nama = in.readString();
        value = in.readString();
        tipe = in.readInt();
    }

    public String getNama() {
        return nama;
    }

    public String getValue() {
        return value;
    }

    public int getTipe() {
        return tipe;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nama);
        dest.writeString(value);
        dest.writeInt(tipe);
    }
}
