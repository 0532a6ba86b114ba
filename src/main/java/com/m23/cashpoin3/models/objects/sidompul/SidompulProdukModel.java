package com.m23.cashpoin3.models.objects.sidompul;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of getSidompulProduk (the arrays under each key of "data"), parsed by Gson with the
 * JSON keys equal to the field names except kategori, which is set from the key.
 */
public final class SidompulProdukModel implements Parcelable {

    public static final Parcelable.Creator<SidompulProdukModel> CREATOR = new Parcelable.Creator<SidompulProdukModel>() {
        @Override
        public SidompulProdukModel createFromParcel(Parcel in) {
            return new SidompulProdukModel(in);
        }

        @Override
        public SidompulProdukModel[] newArray(int size) {
            return new SidompulProdukModel[size];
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
     * The key of "data" the product was listed under; "CUANKU" sells through the menu's own
     * product.
     */
    private String kategori;

    private SidompulProdukModel(Parcel in) {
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
