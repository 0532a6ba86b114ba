/*
 * Receives the non-empty list of checked collective transactions to pay.
 */
package app.transaksi.ui;

import com.m23.cashpoin3.models.objects.KolektifTransaksiModel;

import java.util.ArrayList;

public interface KolektifSelectionCallback {
  void pay(ArrayList<KolektifTransaksiModel> items);
}
