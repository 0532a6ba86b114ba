package com.m23.cashpoin3.models.objects;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * One balance transfer to a downline (getHistoryTransfer, data.history[]), parsed by Gson with the
 * JSON keys equal to the field names.
 */
public final class HistoryTransferModel {

    /**
     * Date of the record; rows are grouped under one header per date.
     */
    private String tanggal;
    private String jam;
    private String nama;
    private String iddownline;
    private int jumlah;

    public String getJam() {
        return jam;
    }

    public String getNama() {
        return nama;
    }

    public String getIddownline() {
        return iddownline;
    }

    public int getJumlah() {
        return jumlah;
    }

    /**
     * Builds the rows of one page of balance transfers: a date header row before the first row of each date,
     * then one row per record. The first header is left out when the rows already shown end with the
     * same date, so a page that continues that day joins its group.
     */
    public static ArrayList<ListItem> getSection(ArrayList<HistoryTransferModel> page, ArrayList existingItems) {
        ArrayList<ListItem> section = new ArrayList<>();
        int shown = existingItems != null ? existingItems.size() : 0;
        String lastDate = ListItem.lastHeader(existingItems);
        for (HistoryTransferModel row : page) {
            String date = String.valueOf(row.tanggal);
            if (!date.equals(lastDate)) {
                lastDate = date;
                ListItem<HistoryTransferModel> header = new ListItem<HistoryTransferModel>(date);
                header.position = shown + section.size();
                section.add(header);
            }
            ListItem<HistoryTransferModel> item = new ListItem<>(row);
            item.position = shown + section.size();
            section.add(item);
        }
        return section;
    }
}
