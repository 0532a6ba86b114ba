package com.m23.cashpoin3.models.objects;

import app.items.ListItem;

import java.util.ArrayList;

/**
 * One reward redemption of the redeem history (getRedeems, data.history[]), parsed by Gson with
 * the JSON keys equal to the field names.
 */
public final class HistoryRedeemModel {

    /**
     * Date of the record; rows are grouped under one header per date.
     */
    private String tanggal;
    private String jam;
    private String hadiah;
    private String statustext;
    /**
     * "1" done, "2" refused, other values pending.
     */
    private String status;
    private int jumlahpoint;
    /**
     * Image of the reward, relative to the server base URL.
     */
    private String imgurl;

    public String getJam() {
        return jam;
    }

    public String getHadiah() {
        return hadiah;
    }

    public String getStatustext() {
        return statustext;
    }

    public String getStatus() {
        return status;
    }

    public int getJumlahpoint() {
        return jumlahpoint;
    }

    public String getImgurl() {
        return imgurl;
    }

    /**
     * Builds the rows of one page of reward redemptions: a date header row before the first row of each date,
     * then one row per record. The first header is left out when the rows already shown end with the
     * same date, so a page that continues that day joins its group.
     */
    public static ArrayList<ListItem> getSection(ArrayList<HistoryRedeemModel> page, ArrayList existingItems) {
        ArrayList<ListItem> section = new ArrayList<>();
        int shown = existingItems != null ? existingItems.size() : 0;
        String lastDate = ListItem.lastHeader(existingItems);
        for (HistoryRedeemModel row : page) {
            String date = String.valueOf(row.tanggal);
            if (!date.equals(lastDate)) {
                lastDate = date;
                ListItem<HistoryRedeemModel> header = new ListItem<HistoryRedeemModel>(date);
                header.position = shown + section.size();
                section.add(header);
            }
            ListItem<HistoryRedeemModel> item = new ListItem<>(row);
            item.position = shown + section.size();
            section.add(item);
        }
        return section;
    }
}
