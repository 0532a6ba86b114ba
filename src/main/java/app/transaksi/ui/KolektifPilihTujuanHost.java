package app.transaksi.ui;

/**
 * Host of KolektifPilihTujuanFragment. Implemented by NewTransaksiKolektif, to which
 * KolektifPilihTujuanClickListener casts it back.
 */
public interface KolektifPilihTujuanHost {
}
