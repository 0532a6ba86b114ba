package com.m23.cashpoin3.models.objects;

import android.os.Parcel;
import android.os.Parcelable;

import app.items.ListItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One transaction of the transaction history (getHistoryTransaksi, data.history[]) or of
 * getTransaksiDetail (data), parsed by Gson with the JSON keys equal to the field names, and
 * passed to the detail screen as the "transaksi" extra.
 */
public final class HistoryTransaksiModel implements Parcelable {

    public static final Parcelable.Creator<HistoryTransaksiModel> CREATOR = new Parcelable.Creator<HistoryTransaksiModel>() {
        @Override
        public HistoryTransaksiModel createFromParcel(Parcel in) {
            return new HistoryTransaksiModel(in);
        }

        @Override
        public HistoryTransaksiModel[] newArray(int size) {
            return new HistoryTransaksiModel[size];
        }
    };

    private String id;
    /**
     * Date of the transaction; history rows are grouped under one header per date.
     */
    private String tanggal;
    private String jam;
    private String kodeproduk;
    private String namaproduk;
    private String tujuan;
    private int harga;
    /**
     * Status code as text, see getStatusTransaksi().
     */
    private String status;
    private String sn;
    private int saldoawal;
    private int saldoakhir;
    private String sender;

    private HistoryTransaksiModel(Parcel in) {
        id = in.readString();
        tanggal = in.readString();
        jam = in.readString();
        kodeproduk = in.readString();
        namaproduk = in.readString();
        tujuan = in.readString();
        harga = in.readInt();
        status = in.readString();
        sn = in.readString();
        saldoawal = in.readInt();
        saldoakhir = in.readInt();
        sender = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTanggal() {
        return tanggal;
    }

    public String getJam() {
        return jam;
    }

    public String getKodeproduk() {
        return kodeproduk;
    }

    public String getNamaproduk() {
        return namaproduk;
    }

    public String getTujuan() {
        return tujuan;
    }

    public int getHarga() {
        return harga;
    }

    public String getStatus() {
        return status;
    }

    public String getSn() {
        return sn;
    }

    public int getSaldoawal() {
        return saldoawal;
    }

    public int getSaldoakhir() {
        return saldoakhir;
    }

    public String getSender() {
        return sender;
    }

    /**
     * Label of each transaction status code: "1" success, "2" and "3" failed, "5", "8" and "23" in
     * process, "0" waiting.
     */
    public static HashMap getStatusTransaksi() {
        HashMap<String, String> labels = new HashMap<>();
        labels.put("0", "Menunggu");
        labels.put("1", "Sukses");
        labels.put("2", "Gagal");
        labels.put("3", "Gagal");
        labels.put("5", "Proses");
        labels.put("8", "Proses");
        labels.put("23", "Proses");
        return labels;
    }

    /**
     * The label of this transaction's status, or the raw status when it has no label.
     */
    public String getStatusTransaksiString() {
        Object label = getStatusTransaksi().get(String.valueOf(status));
        return label != null ? (String) label : status;
    }

    /**
     * Builds the rows of one page of transaction history: a date header row before the first row of each date,
     * then one row per record. The first header is left out when the rows already shown end with the
     * same date, so a page that continues that day joins its group.
     */
    public static ArrayList<ListItem> getSection(ArrayList<HistoryTransaksiModel> page, ArrayList existingItems) {
        ArrayList<ListItem> section = new ArrayList<>();
        int shown = existingItems != null ? existingItems.size() : 0;
        String lastDate = ListItem.lastHeader(existingItems);
        for (HistoryTransaksiModel row : page) {
            String date = String.valueOf(row.tanggal);
            if (!date.equals(lastDate)) {
                lastDate = date;
                ListItem<HistoryTransaksiModel> header = new ListItem<HistoryTransaksiModel>(date);
                header.position = shown + section.size();
                section.add(header);
            }
            ListItem<HistoryTransaksiModel> item = new ListItem<>(row);
            item.position = shown + section.size();
            section.add(item);
        }
        return section;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(tanggal);
        dest.writeString(jam);
        dest.writeString(kodeproduk);
        dest.writeString(namaproduk);
        dest.writeString(tujuan);
        dest.writeInt(harga);
        dest.writeString(status);
        dest.writeString(sn);
        dest.writeInt(saldoawal);
        dest.writeInt(saldoakhir);
        dest.writeString(sender);
    }
}
