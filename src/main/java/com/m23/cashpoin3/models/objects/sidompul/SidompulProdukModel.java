/*
 * Sidompul product type with no fields of its own; since this final class defines no
 * writeToParcel, BaseProdukModel both writes and reads every part of its parcel.
 */
package com.m23.cashpoin3.models.objects.sidompul;

import android.os.Parcel;
import android.os.Parcelable;

import com.m23.cashpoin3.models.objects.BaseProdukModel;

/**
 * A product of getSidompulProduk; its fields are those of BaseProdukModel.
 */
public final class SidompulProdukModel extends BaseProdukModel {

    /**
     * Android looks up this static field by name to read the class back from a parcel.
     */
    public static final Parcelable.Creator<SidompulProdukModel> CREATOR = new Parcelable.Creator<SidompulProdukModel>() {
        @Override
        public SidompulProdukModel createFromParcel(Parcel in) {
            return new SidompulProdukModel(in);
        }

        @Override
        public SidompulProdukModel[] newArray(int size) {
            return new SidompulProdukModel[size];
        }
    };

    private SidompulProdukModel(Parcel in) {
        super(in);
    }
}
