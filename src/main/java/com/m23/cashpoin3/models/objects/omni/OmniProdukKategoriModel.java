package com.m23.cashpoin3.models.objects.omni;

import java.util.ArrayList;

/**
 * A tab of the Omni package pager: a name and the packages listed under it.
 */
public final class OmniProdukKategoriModel {

    private String nama;
    private ArrayList<OmniProdukModel> products;

    public OmniProdukKategoriModel(String nama, ArrayList<OmniProdukModel> products) {
        this.nama = nama;
        this.products = products;
    }

    public String getNama() {
        return nama;
    }

    public ArrayList<OmniProdukModel> getProducts() {
        return products;
    }
}
