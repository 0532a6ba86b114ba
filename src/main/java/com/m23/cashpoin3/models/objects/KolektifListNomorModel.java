package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One number of a saved collective list (getKolektifListNomor data[], and data.nomor[] of the
 * add/update replies), parsed by Gson with the JSON keys id, nama and nomor. Two numbers are equal
 * when their ids are.
 */
public final class KolektifListNomorModel implements Parcelable {

    public static final Parcelable.Creator<KolektifListNomorModel> CREATOR = new Parcelable.Creator<KolektifListNomorModel>() {
        @Override
        public KolektifListNomorModel createFromParcel(Parcel in) {
            return new KolektifListNomorModel(in);
        }

        @Override
        public KolektifListNomorModel[] newArray(int size) {
            return new KolektifListNomorModel[size];
        }
    };

    private String id;
    private String nama;
    private String nomor;
    /**
     * Whether the number is ticked in the destination picker; not part of the JSON.
     */
    private transient boolean checked;

    public KolektifListNomorModel(String id, String nama, String nomor) {
        this.id = id;
        this.nama = nama;
        this.nomor = nomor;
    }

    private KolektifListNomorModel(Parcel in) {
        id = in.readString();
        nama = in.readString();
        nomor = in.readString();
        checked = in.readByte() != 0;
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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KolektifListNomorModel && String.valueOf(id).equals(String.valueOf(((KolektifListNomorModel) other).id));
    }

    @Override
    public int hashCode() {
        return String.valueOf(id).hashCode();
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
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
