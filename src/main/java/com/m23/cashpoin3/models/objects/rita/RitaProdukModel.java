/*
 * Rita product type with no fields of its own; because this final class defines no writeToParcel,
 * BaseProdukModel both writes and reads its parcel.
 */
package com.m23.cashpoin3.models.objects.rita;

import android.os.Parcel;
import android.os.Parcelable;

import com.m23.cashpoin3.models.objects.BaseProdukModel;

/**
 * A product of getRitaProduk; its fields are those of BaseProdukModel.
 */
public final class RitaProdukModel extends BaseProdukModel {

    /**
     * Android looks up this static field by name to read the class back from a parcel.
     */
    public static final Parcelable.Creator<RitaProdukModel> CREATOR = new Parcelable.Creator<RitaProdukModel>() {
        @Override
        public RitaProdukModel createFromParcel(Parcel in) {
            return new RitaProdukModel(in);
        }

        @Override
        public RitaProdukModel[] newArray(int size) {
            return new RitaProdukModel[size];
        }
    };

    private RitaProdukModel(Parcel in) {
        super(in);
    }
}
