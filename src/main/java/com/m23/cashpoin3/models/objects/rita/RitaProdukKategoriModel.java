/*
 * Rita product category that only fixes the product type of ProdukKategoriModel. It adds no
 * fields, so the name, the product list and their parceling are left to the base class, which is
 * given the Rita product creator.
 */
package com.m23.cashpoin3.models.objects.rita;

import android.os.Parcel;
import android.os.Parcelable;

import com.m23.cashpoin3.models.objects.ProdukKategoriModel;

import java.util.ArrayList;

/**
 * A category of Rita products with its products, built from one key of the reply's "data" object.
 */
public final class RitaProdukKategoriModel extends ProdukKategoriModel<RitaProdukModel> {

    /**
     * Android finds this static field by its name when it reads the class back from a parcel.
     */
    public static final Parcelable.Creator<RitaProdukKategoriModel> CREATOR = new Parcelable.Creator<RitaProdukKategoriModel>() {
        @Override
        public RitaProdukKategoriModel createFromParcel(Parcel in) {
            return new RitaProdukKategoriModel(in);
        }

        @Override
        public RitaProdukKategoriModel[] newArray(int size) {
            return new RitaProdukKategoriModel[size];
        }
    };

    public RitaProdukKategoriModel(String nama, ArrayList<RitaProdukModel> products) {
        super(nama, products);
    }

    private RitaProdukKategoriModel(Parcel in) {
        // Passing the product creator lets the base class rebuild the parcelled product list as
        // RitaProdukModel items.
        super(in, RitaProdukModel.CREATOR);
    }
}
