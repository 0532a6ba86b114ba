package com.m23.cashpoin3.models.objects;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * One payment of the payment history (getHistoryPayment, data.history[]), parsed by Gson with the
 * JSON keys equal to the field names.
 */
public final class HistoryPaymentModel {

    private String id;
    /**
     * Date of the record; rows are grouped under one header per date.
     */
    private String tanggal;
    private String jam;
    /**
     * "0" for a balance top-up, otherwise a purchase.
     */
    private String jenis;
    private String namaproduk;
    private String pesan;
    /**
     * "sukses", "pending" or "gagal".
     */
    private String status;
    private int total;

    public String getId() {
        return id;
    }

    public String getJam() {
        return jam;
    }

    public String getJenis() {
        return jenis;
    }

    public String getNamaproduk() {
        return namaproduk;
    }

    public String getPesan() {
        return pesan;
    }

    public String getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Builds the rows of one page of payment history: a date header row before the first row of each date,
     * then one row per record. The first header is left out when the rows already shown end with the
     * same date, so a page that continues that day joins its group.
     */
    public static ArrayList<ListItem> getSection(ArrayList<HistoryPaymentModel> page, ArrayList existingItems) {
        ArrayList<ListItem> section = new ArrayList<>();
        int shown = existingItems != null ? existingItems.size() : 0;
        String lastDate = ListItem.lastHeader(existingItems);
        for (HistoryPaymentModel row : page) {
            String date = String.valueOf(row.tanggal);
            if (!date.equals(lastDate)) {
                lastDate = date;
                ListItem<HistoryPaymentModel> header = new ListItem<HistoryPaymentModel>(date);
                header.position = shown + section.size();
                section.add(header);
            }
            ListItem<HistoryPaymentModel> item = new ListItem<>(row);
            item.position = shown + section.size();
            section.add(item);
        }
        return section;
    }
}
