package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of the Rita, Sidompul and Simple lists (the arrays under each key of "data"), parsed
 * by Gson with the JSON keys equal to the field names except kategori, which is set from the key.
 * Each list has its own subclass with its own CREATOR.
 */
public abstract class BaseProdukModel implements Parcelable {

    private String kodeproduk;
    private String namaproduk;
    private String deskripsi;
    private int harga;
    private int hargapromo;
    private boolean promo;
    private int poin;
    /**
     * The key of "data" the product was listed under; in the Sidompul list "CUANKU" sells through
     * the menu's own product.
     */
    private String kategori;

    protected BaseProdukModel(Parcel in) {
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

    public String getKategori() {
        return kategori;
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
