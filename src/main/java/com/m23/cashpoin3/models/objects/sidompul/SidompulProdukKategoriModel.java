/*
 * Sidompul product category that only fixes the product type of ProdukKategoriModel. It declares
 * no fields of its own, so the base class keeps the name and products and parcels them, using the
 * Sidompul product creator it is handed.
 */
package com.m23.cashpoin3.models.objects.sidompul;

import android.os.Parcel;
import android.os.Parcelable;

import com.m23.cashpoin3.models.objects.ProdukKategoriModel;

import java.util.ArrayList;

/**
 * A category of Sidompul products with its products, built from one key of the reply's "data" object.
 */
public final class SidompulProdukKategoriModel extends ProdukKategoriModel<SidompulProdukModel> {

    /**
     * Android finds this static field by its name when it reads the class back from a parcel.
     */
    public static final Parcelable.Creator<SidompulProdukKategoriModel> CREATOR = new Parcelable.Creator<SidompulProdukKategoriModel>() {
        @Override
        public SidompulProdukKategoriModel createFromParcel(Parcel in) {
            return new SidompulProdukKategoriModel(in);
        }

        @Override
        public SidompulProdukKategoriModel[] newArray(int size) {
            return new SidompulProdukKategoriModel[size];
        }
    };

    public SidompulProdukKategoriModel(String nama, ArrayList<SidompulProdukModel> products) {
        super(nama, products);
    }

    private SidompulProdukKategoriModel(Parcel in) {
        // The product creator lets the base class rebuild the parcelled product list as
        // SidompulProdukModel items and not as some other product type.
        super(in, SidompulProdukModel.CREATOR);
    }
}
