package com.m23.cashpoin3.models.objects.sidompul;

import android.os.Parcel;
import android.os.Parcelable;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * A category of Sidompul products with its products, built from one key of the reply's "data"
 * object.
 */
public final class SidompulProdukKategoriModel implements Parcelable {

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

    private String nama;
    private ArrayList<SidompulProdukModel> products;

    public SidompulProdukKategoriModel(String nama, ArrayList<SidompulProdukModel> products) {
        this.nama = nama;
        this.products = products;
    }

    private SidompulProdukKategoriModel(Parcel in) {
        nama = in.readString();
        products = in.createTypedArrayList(SidompulProdukModel.CREATOR);
    }

    public String getNama() {
        return nama;
    }

    public ArrayList<SidompulProdukModel> getProducts() {
        return products;
    }

    /**
     * Lists the products of each category under a header row with the category's name.
     */
    public static ArrayList<ListItem> getSection(ArrayList<SidompulProdukKategoriModel> categories) {
        ArrayList<ListItem> section = new ArrayList<>();
        for (SidompulProdukKategoriModel category : categories) {
            section.add(new ListItem<SidompulProdukModel>(category.getNama()));
            if (category.getProducts() != null) {
                for (SidompulProdukModel product : category.getProducts()) {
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
