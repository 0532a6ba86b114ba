package com.m23.cashpoin3.models.objects.digipos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One active period of a Digipos package, an element of its "durasi" array.
 */
public final class DurationModel implements Parcelable {

    public static final Parcelable.Creator<DurationModel> CREATOR = new Parcelable.Creator<DurationModel>() {
        @Override
        public DurationModel createFromParcel(Parcel in) {
            return new DurationModel(in);
        }

        @Override
        public DurationModel[] newArray(int size) {
            return new DurationModel[size];
        }
    };

    /**
     * Active period of the package, e.g. "30 Hari".
     */
    private String durasi;

    private DurationModel(Parcel in) {
        durasi = in.readString();
    }

    public String getDurasi() {
        return durasi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(durasi);
    }
}
