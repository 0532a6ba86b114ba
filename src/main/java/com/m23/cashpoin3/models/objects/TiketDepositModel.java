package com.m23.cashpoin3.models.objects;

/**
 * A deposit ticket (getTikets, data[]), parsed by Gson with the JSON keys equal to the field
 * names.
 */
public final class TiketDepositModel {

    private String id;
    private int nominal;
    /**
     * The exact amount to transfer (the nominal with the ticket's unique code).
     */
    private int jumlah;
    private String waktu;
    /**
     * "1" or "s" paid, "0" or "o" waiting, "2" or "c" cancelled.
     */
    private String status;
    /**
     * The transfer instructions of the ticket.
     */
    private String pesan;

    public String getId() {
        return id;
    }

    public int getNominal() {
        return nominal;
    }

    public int getJumlah() {
        return jumlah;
    }

    public String getWaktu() {
        return waktu;
    }

    public String getStatus() {
        return status;
    }

    public String getPesan() {
        return pesan;
    }
}
