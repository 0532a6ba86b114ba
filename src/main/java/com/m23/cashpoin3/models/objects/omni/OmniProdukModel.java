/*
 * Describes one Omni package with its id, name, price and duration text, parcelled so a chosen
 * package can be passed on. The only constructor is private and reads a Parcel, so other code gets
 * instances from parsing or from CREATOR. writeToParcel writes id, nama, harga and durasi in that
 * order, and the constructor reads them back in the same order.
 */
package com.m23.cashpoin3.models.objects.omni;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An Omni package (getOmniProduk, data[]), parsed by Gson with the JSON keys equal to the field
 * names.
 */
public final class OmniProdukModel implements Parcelable {

    public static final Parcelable.Creator<OmniProdukModel> CREATOR = new Parcelable.Creator<OmniProdukModel>() {
        @Override
        public OmniProdukModel createFromParcel(Parcel in) {
            return new OmniProdukModel(in);
        }

        @Override
        public OmniProdukModel[] newArray(int size) {
            return new OmniProdukModel[size];
        }
    };

    private String id;
    private String nama;
    private int harga;
    private String durasi;

    private OmniProdukModel(Parcel in) {
        id = in.readString();
        nama = in.readString();
        // harga is the only int, so this readInt must match the position of the writeInt. Changing
        // the order on one side alone shifts durasi.
        harga = in.readInt();
        durasi = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }

    public int getHarga() {
        return harga;
    }

    public String getDurasi() {
        return durasi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nama);
        dest.writeInt(harga);
        dest.writeString(durasi);
    }
}
