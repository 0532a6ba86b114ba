/*
 * Holds a receipt: its two ids, title and footer, the share format in jenis, and the ordered
 * receipt lines as StrukColModel objects. It is parcelled so a receipt can be handed to another
 * screen. After parsing, setColumns can replace its lines. The Parcel constructor must read the
 * six fields in exactly the order writeToParcel writes them.
 */
package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A printable receipt of a transaction (getStruk, data), parsed by Gson with the JSON keys equal
 * to the field names.
 */
public final class StrukModel implements Parcelable {

    public static final Parcelable.Creator<StrukModel> CREATOR = new Parcelable.Creator<StrukModel>() {
        @Override
        public StrukModel createFromParcel(Parcel in) {
            return new StrukModel(in);
        }

        @Override
        public StrukModel[] newArray(int size) {
            return new StrukModel[size];
        }
    };

    private String id;
    private String idtransaksi;
    private String title;
    private String footer;
    /**
     * 0 shares the receipt as an image, 1 as a PDF.
     */
    private int jenis;
    private ArrayList<StrukColModel> columns;

    private StrukModel(Parcel in) {
        id = in.readString();
        idtransaksi = in.readString();
        title = in.readString();
        footer = in.readString();
        jenis = in.readInt();
        // The lines are rebuilt with StrukColModel.CREATOR, and a list written as null comes back
        // null.
        columns = in.createTypedArrayList(StrukColModel.CREATOR);
    }

    public String getId() {
        return id;
    }

    public String getIdtransaksi() {
        return idtransaksi;
    }

    public String getTitle() {
        return title;
    }

    public String getFooter() {
        return footer;
    }

    public int getJenis() {
        return jenis;
    }

    public ArrayList<StrukColModel> getColumns() {
        return columns;
    }

    /**
     * Stores the given list itself, so later changes to that list show in this receipt and in the
     * next writeToParcel.
     */
    public void setColumns(ArrayList<StrukColModel> columns) {
        this.columns = columns;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(idtransaksi);
        dest.writeString(title);
        dest.writeString(footer);
        dest.writeInt(jenis);
        dest.writeTypedList(columns);
    }
}
