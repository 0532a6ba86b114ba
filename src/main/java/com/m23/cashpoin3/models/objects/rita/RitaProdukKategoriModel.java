package com.m23.cashpoin3.models.objects.rita;

import android.os.Parcel;
import android.os.Parcelable;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * A category of Rita products with its products, built from one key of the reply's "data" object.
 */
public final class RitaProdukKategoriModel implements Parcelable {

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

    private String nama;
    private ArrayList<RitaProdukModel> products;

    public RitaProdukKategoriModel(String nama, ArrayList<RitaProdukModel> products) {
        this.nama = nama;
        this.products = products;
    }

    private RitaProdukKategoriModel(Parcel in) {
        nama = in.readString();
        products = in.createTypedArrayList(RitaProdukModel.CREATOR);
    }

    public String getNama() {
        return nama;
    }

    public ArrayList<RitaProdukModel> getProducts() {
        return products;
    }

    /**
     * Lists the products of each category under a header row with the category's name.
     */
    public static ArrayList<ListItem> getSection(ArrayList<RitaProdukKategoriModel> categories) {
        ArrayList<ListItem> section = new ArrayList<>();
        for (RitaProdukKategoriModel category : categories) {
            section.add(new ListItem<RitaProdukModel>(category.getNama()));
            if (category.getProducts() != null) {
                for (RitaProdukModel product : category.getProducts()) {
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
