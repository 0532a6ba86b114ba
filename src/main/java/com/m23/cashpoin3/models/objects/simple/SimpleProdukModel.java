package com.m23.cashpoin3.models.objects.simple;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of getSimpleProduk (the arrays under each key of "data"), parsed by Gson with the JSON
 * keys equal to the field names except kategori, which is set from the key.
 */
public final class SimpleProdukModel implements Parcelable {

    public static final Parcelable.Creator<SimpleProdukModel> CREATOR = new Parcelable.Creator<SimpleProdukModel>() {
        @Override
        public SimpleProdukModel createFromParcel(Parcel in) {
            return new SimpleProdukModel(in);
        }

        @Override
        public SimpleProdukModel[] newArray(int size) {
            return new SimpleProdukModel[size];
        }
    };

    private String kodeproduk;
    private String namaproduk;
    private String deskripsi;
    private int harga;
    private int hargapromo;
    private boolean promo;
    private int poin;
    /**
     * The key of "data" the product was listed under.
     */
    private String kategori;

    private SimpleProdukModel(Parcel in) {
        kodeproduk = in.readString();
        namaproduk = in.readString();
        deskripsi = in.readString();
        harga = in.readInt();
        hargapromo = in.readInt();
        promo = in.readByte() != 0;
        poin = in.readInt();
        kategori = in.readString();
    }

    public String getKodeproduk() {
        return kodeproduk;
    }

    public String getNamaproduk() {
        return namaproduk;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public int getHarga() {
        return harga;
    }

    public int getHargapromo() {
        return hargapromo;
    }

    public boolean isPromo() {
        return promo;
    }

    public int getPoin() {
        return poin;
    }

    public void setKategori(String kategori) {
        this.kategori = kategori;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kodeproduk);
        dest.writeString(namaproduk);
        dest.writeString(deskripsi);
        dest.writeInt(harga);
        dest.writeInt(hargapromo);
        dest.writeByte((byte) (promo ? 1 : 0));
        dest.writeInt(poin);
        dest.writeString(kategori);
    }
}
