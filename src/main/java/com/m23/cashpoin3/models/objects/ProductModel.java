/*
 * Describes one operator product with its price, promo price, points and status flags, and passes
 * it between screens as a Parcel. getSection flattens a list of OperatorModel objects into
 * ListItem rows for a sectioned list: one header per operator, followed by that operator's
 * products. The public constructor leaves operatorid unset, and callers tag it afterwards through
 * the chaining setOperatorid. The Parcel constructor and writeToParcel must handle all eleven
 * fields in one matching order.
 */
package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * A product of an operator. Parsed by Gson (keys equal to the field names) or built from a
 * getProdukByOperators row, and passed between screens as a Parcelable.
 */
public final class ProductModel implements Parcelable {

    public static final Parcelable.Creator<ProductModel> CREATOR = new Parcelable.Creator<ProductModel>() {
        @Override
        public ProductModel createFromParcel(Parcel in) {
            return new ProductModel(in);
        }

        @Override
        public ProductModel[] newArray(int size) {
            return new ProductModel[size];
        }
    };

    private String kodeproduk;
    private String namaproduk;
    private String deskripsi;
    private int harga;
    private int poin;
    private boolean gangguan;
    private boolean kosong;
    private boolean promo;
    private int hargapromo;
    /**
     * 3 marks a postpaid product that is checked (inquiry) before it is paid.
     */
    private int jenisproduk;
    private String operatorid;

    /**
     * operatorid stays null here until setOperatorid is called.
     */
    public ProductModel(String kodeproduk, String namaproduk, String deskripsi, int harga, int poin, boolean gangguan, boolean kosong, boolean promo, int hargapromo, int jenisproduk) {
        this.kodeproduk = kodeproduk;
        this.namaproduk = namaproduk;
        this.deskripsi = deskripsi;
        this.harga = harga;
        this.poin = poin;
        this.gangguan = gangguan;
        this.kosong = kosong;
        this.promo = promo;
        this.hargapromo = hargapromo;
        this.jenisproduk = jenisproduk;
    }

    private ProductModel(Parcel in) {
        kodeproduk = in.readString();
        namaproduk = in.readString();
        deskripsi = in.readString();
        harga = in.readInt();
        poin = in.readInt();
        // Booleans travel as single bytes, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        gangguan = in.readByte() != 0;
        kosong = in.readByte() != 0;
        promo = in.readByte() != 0;
        hargapromo = in.readInt();
        jenisproduk = in.readInt();
        // operatorid comes last in both the read and the write order, so any new field must be
        // added at the same position on both sides.
        operatorid = in.readString();
    }

    public String getKodepproduk() {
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

    public int getPoin() {
        return poin;
    }

    public boolean getGangguan() {
        return gangguan;
    }

    public boolean getKosong() {
        return kosong;
    }

    public boolean getPromo() {
        return promo;
    }

    public int getHargapromo() {
        return hargapromo;
    }

    public int getJenisproduk() {
        return jenisproduk;
    }

    public String getOperatorid() {
        return operatorid;
    }

    /**
     * Replaces only the normal price; hargapromo and promo are left as they were.
     */
    public void setHarga(int harga) {
        this.harga = harga;
    }

    /**
     * Returns this product, so a new product can be built and tagged in one expression.
     */
    public ProductModel setOperatorid(String operatorid) {
        this.operatorid = operatorid;
        return this;
    }

    /**
     * Lists the products of each operator under a header row with the operator's name. Operators
     * without products add only their header.
     */
    public static ArrayList<ListItem> getSection(ArrayList operators) {
        // Example: if operator A has products p1 and p2 and operator B has a null product list,
        // the result is four rows in order: header A, p1, p2, header B.
        ArrayList<ListItem> section = new ArrayList<>();
        for (Object item : operators) {
            // The list is raw, so each element is cast here, and an element that is not an
            // OperatorModel throws ClassCastException.
            OperatorModel operator = (OperatorModel) item;
            section.add(new ListItem<ProductModel>(operator.getOperatornama()));
            if (operator.getProduct() != null) {
                for (ProductModel product : operator.getProduct()) {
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
        dest.writeString(kodeproduk);
        dest.writeString(namaproduk);
        dest.writeString(deskripsi);
        dest.writeInt(harga);
        dest.writeInt(poin);
        dest.writeByte((byte) (gangguan ? 1 : 0));
        dest.writeByte((byte) (kosong ? 1 : 0));
        dest.writeByte((byte) (promo ? 1 : 0));
        dest.writeInt(hargapromo);
        dest.writeInt(jenisproduk);
        dest.writeString(operatorid);
    }
}
