/*
 * Lets a reward entry be written to and rebuilt from a Parcel: writeToParcel writes its four
 * fields, and CREATOR rebuilds an object by passing the parcel to the private constructor, which
 * reads them back.
 */
package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reward that points can be exchanged for (getRewards, data[]), parsed by Gson with the JSON
 * keys equal to the field names.
 */
public final class HadiahModel implements Parcelable {

    public static final Parcelable.Creator<HadiahModel> CREATOR = new Parcelable.Creator<HadiahModel>() {
        @Override
        public HadiahModel createFromParcel(Parcel in) {
            return new HadiahModel(in);
        }

        @Override
        public HadiahModel[] newArray(int size) {
            return new HadiahModel[size];
        }
    };

    private String id;
    private String nama;
    /**
     * Points the reward costs.
     */
    private int jumlahpoin;
    private String imgurl;

    /**
     * Reads in the same order writeToParcel writes (two strings, an int, a string); adding or
     * reordering a field in one but not the other shifts every later value.
     */
    private HadiahModel(Parcel in) {
        id = in.readString();
        nama = in.readString();
        jumlahpoin = in.readInt();
        imgurl = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }

    public int getJumlahpoin() {
        return jumlahpoin;
    }

    public String getImgurl() {
        return imgurl;
    }

    @Override
    public int describeContents() {
        // Only strings and an int are written, no file descriptor, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nama);
        dest.writeInt(jumlahpoin);
        dest.writeString(imgurl);
    }
}
