package com.m23.cashpoin3.models.objects.digipos;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One quota of a Digipos package, an element of its "quota" array.
 */
public final class QuotaModel implements Parcelable {

    public static final Parcelable.Creator<QuotaModel> CREATOR = new Parcelable.Creator<QuotaModel>() {
        @Override
        public QuotaModel createFromParcel(Parcel in) {
            return new QuotaModel(in);
        }

        @Override
        public QuotaModel[] newArray(int size) {
            return new QuotaModel[size];
        }
    };

    /**
     * Data quota of the package, e.g. "10 GB".
     */
    private String quota;

    private QuotaModel(Parcel in) {
        quota = in.readString();
    }

    public String getQuota() {
        return quota;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(quota);
    }
}
