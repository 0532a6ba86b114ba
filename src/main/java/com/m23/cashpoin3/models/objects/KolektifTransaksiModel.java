package com.m23.cashpoin3.models.objects;

/**
 * The result of one destination of a collective or voucher send, listed on the result page where
 * the successful ones can be ticked and paid.
 */
public final class KolektifTransaksiModel {

    private String tujuan;
    /**
     * Status code of the transaction as text, e.g. "1" for success.
     */
    private String status;
    private String pesan;
    private String saldo;
    private ProductModel productModel;
    private boolean checked;

    public KolektifTransaksiModel(String tujuan, String status, String pesan, String saldo, ProductModel productModel) {
        this.tujuan = tujuan;
        this.status = status;
        this.pesan = pesan;
        this.saldo = saldo;
        this.productModel = productModel;
    }

    public String getTujuan() {
        return tujuan;
    }

    public String getStatus() {
        return status;
    }

    public String getPesan() {
        return pesan;
    }

    public ProductModel getProductModel() {
        return productModel;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
