package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A category of the home screen with its menus (getMenu). Parsed by Gson (keys equal to the field
 * names) and passed as the "kategori" extra.
 */
public final class KategoriModel implements Parcelable {

    public static final Parcelable.Creator<KategoriModel> CREATOR = new Parcelable.Creator<KategoriModel>() {
        @Override
        public KategoriModel createFromParcel(Parcel in) {
            return new KategoriModel(in);
        }

        @Override
        public KategoriModel[] newArray(int size) {
            return new KategoriModel[size];
        }
    };

    private String title;
    /**
     * How many menus the home grid shows before the "more" cell.
     */
    private int max_menu;
    private ArrayList<KategoriMenuModel> menus;

    private KategoriModel(Parcel in) {
        title = in.readString();
        max_menu = in.readInt();
        menus = in.createTypedArrayList(KategoriMenuModel.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public int getMax_menu() {
        return max_menu;
    }

    public ArrayList<KategoriMenuModel> getMenus() {
        return menus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(max_menu);
        dest.writeTypedList(menus);
    }
}
