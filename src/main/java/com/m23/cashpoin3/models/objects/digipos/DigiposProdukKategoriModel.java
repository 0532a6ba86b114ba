/*
 * Binds the generic ProdukKategoriModel to DigiposProdukModel, so a category of Digipos packages
 * can be built in code or rebuilt from a Parcel. The superclass writes the name and then the
 * product list. The Parcel constructor passes DigiposProdukModel.CREATOR up so that each product
 * is recreated as its concrete type.
 */
package com.m23.cashpoin3.models.objects.digipos;

import android.os.Parcel;
import android.os.Parcelable;

import com.m23.cashpoin3.models.objects.ProdukKategoriModel;

import java.util.ArrayList;

/**
 * A category of Digipos packages with its products, built from one key of the reply's "data" object.
 */
public final class DigiposProdukKategoriModel extends ProdukKategoriModel<DigiposProdukModel> {

    public static final Parcelable.Creator<DigiposProdukKategoriModel> CREATOR = new Parcelable.Creator<DigiposProdukKategoriModel>() {
        @Override
        public DigiposProdukKategoriModel createFromParcel(Parcel in) {
            return new DigiposProdukKategoriModel(in);
        }

        @Override
        public DigiposProdukKategoriModel[] newArray(int size) {
            return new DigiposProdukKategoriModel[size];
        }
    };

    public DigiposProdukKategoriModel(String nama, ArrayList<DigiposProdukModel> products) {
        super(nama, products);
    }

    private DigiposProdukKategoriModel(Parcel in) {
        // The creator passed here must match the element type of the list the superclass wrote.
        super(in, DigiposProdukModel.CREATOR);
    }
}
