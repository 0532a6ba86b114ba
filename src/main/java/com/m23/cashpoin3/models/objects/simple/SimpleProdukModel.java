/*
 * Simple product type with no fields of its own; as this final class defines no writeToParcel,
 * BaseProdukModel both writes and reads its whole parcel.
 */
package com.m23.cashpoin3.models.objects.simple;

import android.os.Parcel;
import android.os.Parcelable;

import com.m23.cashpoin3.models.objects.BaseProdukModel;

/**
 * A product of getSimpleProduk; its fields are those of BaseProdukModel.
 */
public final class SimpleProdukModel extends BaseProdukModel {

    /**
     * Android looks up this static field by name to read the class back from a parcel.
     */
    public static final Parcelable.Creator<SimpleProdukModel> CREATOR = new Parcelable.Creator<SimpleProdukModel>() {
        @Override
        public SimpleProdukModel createFromParcel(Parcel in) {
            return new SimpleProdukModel(in);
        }

        @Override
        public SimpleProdukModel[] newArray(int size) {
            return new SimpleProdukModel[size];
        }
    };

    private SimpleProdukModel(Parcel in) {
        super(in);
    }
}
