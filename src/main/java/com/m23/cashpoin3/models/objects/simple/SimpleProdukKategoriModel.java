package com.m23.cashpoin3.models.objects.simple;

import android.os.Parcel;
import android.os.Parcelable;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * A category of Simple products with its products, built from one key of the reply's "data"
 * object.
 */
public final class SimpleProdukKategoriModel implements Parcelable {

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

    private String nama;
    private ArrayList<SimpleProdukModel> products;

    public SimpleProdukKategoriModel(String nama, ArrayList<SimpleProdukModel> products) {
        this.nama = nama;
        this.products = products;
    }

    private SimpleProdukKategoriModel(Parcel in) {
        nama = in.readString();
        products = in.createTypedArrayList(SimpleProdukModel.CREATOR);
    }

    public String getNama() {
        return nama;
    }

    public ArrayList<SimpleProdukModel> getProducts() {
        return products;
    }

    /**
     * Lists the products of each category under a header row with the category's name.
     */
    public static ArrayList<ListItem> getSection(ArrayList<SimpleProdukKategoriModel> categories) {
        ArrayList<ListItem> section = new ArrayList<>();
        for (SimpleProdukKategoriModel category : categories) {
            section.add(new ListItem<SimpleProdukModel>(category.getNama()));
            if (category.getProducts() != null) {
                for (SimpleProdukModel product : category.getProducts()) {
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
