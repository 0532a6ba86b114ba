package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved destination number of a menu (getResellerNomorTujuan data[], data.nomor[] of the update
 * reply), parsed by Gson with the JSON keys equal to the field names.
 */
public final class ResellerNomorTujuanModel implements Parcelable {

    public static final Parcelable.Creator<ResellerNomorTujuanModel> CREATOR = new Parcelable.Creator<ResellerNomorTujuanModel>() {
        @Override
        public ResellerNomorTujuanModel createFromParcel(Parcel in) {
            return new ResellerNomorTujuanModel(in);
        }

        @Override
        public ResellerNomorTujuanModel[] newArray(int size) {
            return new ResellerNomorTujuanModel[size];
        }
    };

    private String id;
    private String nama;
    private String nomor;

    private ResellerNomorTujuanModel(Parcel in) {
        id = in.readString();
        nama = in.readString();
        nomor = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }

    public String getNomor() {
        return nomor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nama);
        dest.writeString(nomor);
    }
}
