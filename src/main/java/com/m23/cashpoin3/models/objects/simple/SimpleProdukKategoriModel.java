/*
 * Simple product category that only fixes the product type of ProdukKategoriModel. It declares no
 * fields, so the name, the product list and their parceling stay with the base class, which
 * receives the Simple product creator.
 */
package com.m23.cashpoin3.models.objects.simple;

import android.os.Parcel;
import android.os.Parcelable;

import com.m23.cashpoin3.models.objects.ProdukKategoriModel;

import java.util.ArrayList;

/**
 * A category of Simple products with its products, built from one key of the reply's "data" object.
 */
public final class SimpleProdukKategoriModel extends ProdukKategoriModel<SimpleProdukModel> {

    /**
     * Android finds this static field by its name when it reads the class back from a parcel.
     */
    public static final Parcelable.Creator<SimpleProdukKategoriModel> CREATOR = new Parcelable.Creator<SimpleProdukKategoriModel>() {
        @Override
        public SimpleProdukKategoriModel createFromParcel(Parcel in) {
            return new SimpleProdukKategoriModel(in);
        }

        @Override
        public SimpleProdukKategoriModel[] newArray(int size) {
            return new SimpleProdukKategoriModel[size];
        }
    };

    public SimpleProdukKategoriModel(String nama, ArrayList<SimpleProdukModel> products) {
        super(nama, products);
    }

    private SimpleProdukKategoriModel(Parcel in) {
        // The product creator lets the base class rebuild the parcelled product list as
        // SimpleProdukModel items, matching the generic type.
        super(in, SimpleProdukModel.CREATOR);
    }
}
