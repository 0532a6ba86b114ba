package com.m23.cashpoin3.models.objects;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * One product line of the transaction recap (getHistoryRekapTransaksi, data.rekap[]): how many
 * transactions of a product and their total, parsed by Gson with the JSON keys equal to the field
 * names.
 */
public final class HistoryRekapTransaksiModel {

    /**
     * Date of the record; rows are grouped under one header per date.
     */
    private String tanggal;
    private String nama;
    private String kodeproduk;
    private int jumlah_transaksi;
    private int total_harga;

    public String getNama() {
        return nama;
    }

    public String getKodeproduk() {
        return kodeproduk;
    }

    public int getJumlah_transaksi() {
        return jumlah_transaksi;
    }

    public int getTotal_harga() {
        return total_harga;
    }

    /**
     * Builds the rows of one page of the transaction recap: a date header row before the first row of each date,
     * then one row per record. The first header is left out when the rows already shown end with the
     * same date, so a page that continues that day joins its group.
     */
    public static ArrayList<ListItem> getSection(ArrayList<HistoryRekapTransaksiModel> page, ArrayList existingItems) {
        ArrayList<ListItem> section = new ArrayList<>();
        int shown = existingItems != null ? existingItems.size() : 0;
        String lastDate = ListItem.lastHeader(existingItems);
        for (HistoryRekapTransaksiModel row : page) {
            String date = String.valueOf(row.tanggal);
            if (!date.equals(lastDate)) {
                lastDate = date;
                ListItem<HistoryRekapTransaksiModel> header = new ListItem<HistoryRekapTransaksiModel>(date);
                header.position = shown + section.size();
                section.add(header);
            }
            ListItem<HistoryRekapTransaksiModel> item = new ListItem<>(row);
            item.position = shown + section.size();
            section.add(item);
        }
        return section;
    }
}
