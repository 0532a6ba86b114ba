package com.m23.cashpoin3.models.objects;

/**
 * A bank account deposits can be transferred to (getRekenings, data[]), parsed by Gson with the
 * JSON keys equal to the field names.
 */
public final class RekeningModel {

    private String nama;
    private String nomor;
    private String bank;
    /**
     * Bank logo, relative to the server base URL.
     */
    private String imgurl;

    public String getNama() {
        return nama;
    }

    public String getNomor() {
        return nomor;
    }

    public String getBank() {
        return bank;
    }

    public String getImgurl() {
        return imgurl;
    }
}
