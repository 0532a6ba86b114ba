package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One menu (a product line or feature) of a home category. Parsed by Gson (keys equal to the field
 * names) and passed to every transaction screen as the "menu" Parcelable.
 */
public final class KategoriMenuModel implements Parcelable {

    public static final Parcelable.Creator<KategoriMenuModel> CREATOR = new Parcelable.Creator<KategoriMenuModel>() {
        @Override
        public KategoriMenuModel createFromParcel(Parcel in) {
            return new KategoriMenuModel(in);
        }

        @Override
        public KategoriMenuModel[] newArray(int size) {
            return new KategoriMenuModel[size];
        }
    };

    private int id;
    private String nama;
    /**
     * Selects the screen and the transaction type of this menu.
     */
    private int type;
    /**
     * Product code sent for this menu.
     */
    private String produk;
    /**
     * Ids of the operators this menu sells.
     */
    private ArrayList<String> operators;
    private String imgurl;
    private String badge;
    private String deskripsi;
    private String tombol_text;
    /**
     * How the two inputs are joined into the destination, e.g. "<input2>@<input1>".
     */
    private String input_format;
    private String second_input;
    private int nominal_min;
    private int nominal_max;
    /**
     * Most destinations of one collective send; 0 means no limit.
     */
    private int massal_max;
    private boolean show_hvc;
    private boolean show_points;
    private boolean show_deskripsi;
    private String weburl;
    /**
     * Sub menus, shown when this menu opens a sub menu page.
     */
    private ArrayList<KategoriMenuModel> subs;

    private KategoriMenuModel(Parcel in) {
        id = in.readInt();
        nama = in.readString();
        type = in.readInt();
        produk = in.readString();
        operators = in.createStringArrayList();
        imgurl = in.readString();
        badge = in.readString();
        deskripsi = in.readString();
        tombol_text = in.readString();
        input_format = in.readString();
        second_input = in.readString();
        nominal_min = in.readInt();
        nominal_max = in.readInt();
        massal_max = in.readInt();
        show_hvc = in.readByte() != 0;
        show_points = in.readByte() != 0;
        show_deskripsi = in.readByte() != 0;
        weburl = in.readString();
        subs = in.createTypedArrayList(KategoriMenuModel.CREATOR);
    }

    public int getId() {
        return id;
    }

    public String getNama() {
        return nama;
    }

    public int getType() {
        return type;
    }

    public String getProduk() {
        return produk;
    }

    /** Typed List so that new ApiRequest(menu.getOperators(), ...) picks the getOperators constructor. */
    public java.util.List<String> getOperators() {
        return operators;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getBadge() {
        return badge;
    }

    public String getDeskripsi() {
        return deskripsi;
    }

    public String getTombol_text() {
        return tombol_text;
    }

    public String getInput_format() {
        return input_format;
    }

    public String getSecond_input() {
        return second_input;
    }

    public int getNominal_min() {
        return nominal_min;
    }

    public int getNominal_max() {
        return nominal_max;
    }

    public int getMassal_max() {
        return massal_max;
    }

    public boolean isShow_hvc() {
        return show_hvc;
    }

    public boolean isShow_points() {
        return show_points;
    }

    public boolean isShow_deskripsi() {
        return show_deskripsi;
    }

    public String getWeburl() {
        return weburl;
    }

    public ArrayList<KategoriMenuModel> getSubs() {
        return subs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(nama);
        dest.writeInt(type);
        dest.writeString(produk);
        dest.writeStringList(operators);
        dest.writeString(imgurl);
        dest.writeString(badge);
        dest.writeString(deskripsi);
        dest.writeString(tombol_text);
        dest.writeString(input_format);
        dest.writeString(second_input);
        dest.writeInt(nominal_min);
        dest.writeInt(nominal_max);
        dest.writeInt(massal_max);
        dest.writeByte((byte) (show_hvc ? 1 : 0));
        dest.writeByte((byte) (show_points ? 1 : 0));
        dest.writeByte((byte) (show_deskripsi ? 1 : 0));
        dest.writeString(weburl);
        dest.writeTypedList(subs);
    }
}
