/*
 * Describes one Digipos package: its code, name, normal and promo price, points, and its lists of
 * active periods and quotas. It is parcelled as a whole, with the two nested lists written through
 * their own CREATOR objects and read back in the same field order. It has only getters, so this
 * class gives no way to change its values after parsing or unparcelling.
 */
package com.m23.cashpoin3.models.objects.digipos;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A Digipos package (getDigiposProduk, the arrays under each key of "data"), parsed by Gson with
 * the JSON keys equal to the field names.
 */
public final class DigiposProdukModel implements Parcelable {

    public static final Parcelable.Creator<DigiposProdukModel> CREATOR = new Parcelable.Creator<DigiposProdukModel>() {
        @Override
        public DigiposProdukModel createFromParcel(Parcel in) {
            return new DigiposProdukModel(in);
        }

        @Override
        public DigiposProdukModel[] newArray(int size) {
            return new DigiposProdukModel[size];
        }
    };

    private String kodeproduk;
    private String namaproduk;
    private int harga;
    private int hargapromo;
    private boolean promo;
    private int poin;
    private ArrayList<DurationModel> durasi;
    private ArrayList<QuotaModel> quota;

    private DigiposProdukModel(Parcel in) {
        kodeproduk = in.readString();
        namaproduk = in.readString();
        harga = in.readInt();
        hargapromo = in.readInt();
        // promo travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back as
        // true.
        promo = in.readByte() != 0;
        poin = in.readInt();
        // durasi must be read before quota, because writeToParcel writes them in that order.
        // Swapping the two would read each list with the wrong creator.
        durasi = in.createTypedArrayList(DurationModel.CREATOR);
        quota = in.createTypedArrayList(QuotaModel.CREATOR);
    }

    public String getKodeproduk() {
        return kodeproduk;
    }

    public String getNamaproduk() {
        return namaproduk;
    }

    public int getHarga() {
        return harga;
    }

    public int getHargapromo() {
        return hargapromo;
    }

    public boolean getPromo() {
        return promo;
    }

    public int getPoin() {
        return poin;
    }

    /**
     * Returns the stored list itself. It is null when the parsed JSON had no durasi key or the
     * list was parcelled as null.
     */
    public ArrayList<DurationModel> getDurasi() {
        return durasi;
    }

    public ArrayList<QuotaModel> getQuota() {
        return quota;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kodeproduk);
        dest.writeString(namaproduk);
        dest.writeInt(harga);
        dest.writeInt(hargapromo);
        dest.writeByte((byte) (promo ? 1 : 0));
        dest.writeInt(poin);
        dest.writeTypedList(durasi);
        dest.writeTypedList(quota);
    }
}
