package com.m23.cashpoin3.models.objects;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * One inbox message (getHistoryInbox, data[]), parsed by Gson with the JSON keys equal to the
 * field names.
 */
public final class InboxModel {

    /**
     * Date of the record; rows are grouped under one header per date.
     */
    private String tanggal;
    private String jam;
    private String isi;
    private String idtransaksi;

    public String getJam() {
        return jam;
    }

    public String getIsi() {
        return isi;
    }

    public String getIdtransaksi() {
        return idtransaksi;
    }

    /**
     * Builds the rows of one page of inbox messages: a date header row before the first row of each date,
     * then one row per record. The first header is left out when the rows already shown end with the
     * same date, so a page that continues that day joins its group.
     */
    public static ArrayList<ListItem> getSection(ArrayList<InboxModel> page, ArrayList existingItems) {
        ArrayList<ListItem> section = new ArrayList<>();
        int shown = existingItems != null ? existingItems.size() : 0;
        String lastDate = ListItem.lastHeader(existingItems);
        for (InboxModel row : page) {
            String date = String.valueOf(row.tanggal);
            if (!date.equals(lastDate)) {
                lastDate = date;
                ListItem<InboxModel> header = new ListItem<InboxModel>(date);
                header.position = shown + section.size();
                section.add(header);
            }
            ListItem<InboxModel> item = new ListItem<>(row);
            item.position = shown + section.size();
            section.add(item);
        }
        return section;
    }
}
