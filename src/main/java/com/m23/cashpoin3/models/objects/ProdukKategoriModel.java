package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * A category of products with its products, built from one key of the reply's "data" object (the
 * Digipos, Rita, Sidompul and Simple lists).
 */
public abstract class ProdukKategoriModel<T extends Parcelable> implements Parcelable {

    private final String nama;
    private final ArrayList<T> products;

    protected ProdukKategoriModel(String nama, ArrayList<T> products) {
        this.nama = nama;
        this.products = products;
    }

    protected ProdukKategoriModel(Parcel in, Parcelable.Creator<T> productCreator) {
        nama = in.readString();
        products = in.createTypedArrayList(productCreator);
    }

    public String getNama() {
        return nama;
    }

    public ArrayList<T> getProducts() {
        return products;
    }

    /**
     * Lists the products of each category under a header row with the category's name.
     */
    public static ArrayList<ListItem> getSection(ArrayList<? extends ProdukKategoriModel<?>> categories) {
        ArrayList<ListItem> section = new ArrayList<>();
        for (ProdukKategoriModel<?> category : categories) {
            section.add(new ListItem<Object>(category.getNama()));
            if (category.getProducts() != null) {
                for (Object product : category.getProducts()) {
                    section.add(new ListItem<Object>(product));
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
