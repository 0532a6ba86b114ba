package com.m23.cashpoin3.models.objects.digipos;

import android.os.Parcel;
import android.os.Parcelable;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * A category of Digipos packages with its products, built from one key of the reply's "data"
 * object.
 */
public final class DigiposProdukKategoriModel implements Parcelable {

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

    private String nama;
    private ArrayList<DigiposProdukModel> products;

    public DigiposProdukKategoriModel(String nama, ArrayList<DigiposProdukModel> products) {
        this.nama = nama;
        this.products = products;
    }

    private DigiposProdukKategoriModel(Parcel in) {
        nama = in.readString();
        products = in.createTypedArrayList(DigiposProdukModel.CREATOR);
    }

    public String getNama() {
        return nama;
    }

    public ArrayList<DigiposProdukModel> getProducts() {
        return products;
    }

    /**
     * Lists the products of each category under a header row with the category's name.
     */
    public static ArrayList<ListItem> getSection(ArrayList<DigiposProdukKategoriModel> categories) {
        ArrayList<ListItem> section = new ArrayList<>();
        for (DigiposProdukKategoriModel category : categories) {
            section.add(new ListItem<DigiposProdukModel>(category.getNama()));
            if (category.getProducts() != null) {
                for (DigiposProdukModel product : category.getProducts()) {
                    section.add(new ListItem<>(product));
                }
            }
        }
        return section;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nama);
        dest.writeTypedList(products);
    }
}
