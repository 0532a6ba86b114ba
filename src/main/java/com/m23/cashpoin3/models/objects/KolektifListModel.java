package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved list of destination numbers for collective sends (getKolektifList data[], and
 * data.list[] of the add/update replies), parsed by Gson with the JSON keys equal to the field
 * names. Two lists are equal when their ids are.
 */
public final class KolektifListModel implements Parcelable {

    public static final Parcelable.Creator<KolektifListModel> CREATOR = new Parcelable.Creator<KolektifListModel>() {
        @Override
        public KolektifListModel createFromParcel(Parcel in) {
            return new KolektifListModel(in);
        }

        @Override
        public KolektifListModel[] newArray(int size) {
            return new KolektifListModel[size];
        }
    };

    private String id;
    private String nama;
    /**
     * How many numbers the list holds.
     */
    private int count;

    public KolektifListModel(String id, String nama, int count) {
        this.id = id;
        this.nama = nama;
        this.count = count;
    }

    private KolektifListModel(Parcel in) {
        id = in.readString();
        nama = in.readString();
        count = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof KolektifListModel && String.valueOf(id).equals(String.valueOf(((KolektifListModel) other).id));
    }

    @Override
    public int hashCode() {
        return String.valueOf(id).hashCode();
    }

    /**
     * The name, which is what the list spinner shows.
     */
    @Override
    public String toString() {
        return nama;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nama);
        dest.writeInt(count);
    }
}
