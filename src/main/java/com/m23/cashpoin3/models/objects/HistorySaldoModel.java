package com.m23.cashpoin3.models.objects;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * One balance movement of the balance history (getHistorySaldo, data.history[]), parsed by Gson
 * with the JSON keys equal to the field names.
 */
public final class HistorySaldoModel {

    /**
     * Date of the record; rows are grouped under one header per date.
     */
    private String tanggal;
    private String jam;
    private String keterangan;
    private int jumlah;
    private int sisasaldo;

    public String getJam() {
        return jam;
    }

    public String getKeterangan() {
        return keterangan;
    }

    public int getJumlah() {
        return jumlah;
    }

    public int getSisasaldo() {
        return sisasaldo;
    }

    /**
     * Builds the rows of one page of balance history: a date header row before the first row of each date,
     * then one row per record. The first header is left out when the rows already shown end with the
     * same date, so a page that continues that day joins its group.
     */
    public static ArrayList<ListItem> getSection(ArrayList<HistorySaldoModel> page, ArrayList existingItems) {
        ArrayList<ListItem> section = new ArrayList<>();
        int shown = existingItems != null ? existingItems.size() : 0;
        String lastDate = ListItem.lastHeader(existingItems);
        for (HistorySaldoModel row : page) {
            String date = String.valueOf(row.tanggal);
            if (!date.equals(lastDate)) {
                lastDate = date;
                ListItem<HistorySaldoModel> header = new ListItem<HistorySaldoModel>(date);
                header.position = shown + section.size();
                section.add(header);
            }
            ListItem<HistorySaldoModel> item = new ListItem<>(row);
            item.position = shown + section.size();
            section.add(item);
        }
        return section;
    }
}
