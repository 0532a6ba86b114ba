/*
 * Runs the three bulk actions of the collective result screen, picked by the action code given at
 * construction. Code 0 sends the checked items to the fragment's listener for payment. Code 1
 * checks every filtered item whose status maps to "Sukses". Any other code unchecks every filtered
 * item. The listener reads and writes the fragment's adapter, context, listener and total
 * directly, so these must be set before a click arrives. After a bulk change the total is
 * recomputed or zeroed here, and the total text is refreshed on the UI thread through
 * UiUpdateRunnable codes 0 and 1.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.adapters.TransaksiActionHandler;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.HistoryTransaksiModel;
import com.m23.cashpoin3.models.objects.KolektifTransaksiModel;

import app.alert.AlertDialogHelper;

import java.util.ArrayList;

public final class KolektifCheckListener implements View.OnClickListener {

  /**
   * Selects the branch in onClick: 0 pays, 1 checks all, anything else unchecks all.
   */
  public final int action;

  public final KolektifResultFragment fragment;

  public KolektifCheckListener(final KolektifResultFragment kolektifResultFragment, int i) { 
     action = i;
     fragment = kolektifResultFragment;
  }

  @Override
  public final void onClick(View view) { 
      switch (action) {
          case 0:
              // An empty selection builds an info dialog instead of calling pay, so pay is never
              // reached with an empty list.
              if(fragment.adapter.getCheckedItems().size() == 0){
                  AlertDialogHelper infoAlert = new AlertDialogHelper(R.drawable.info_image, fragment.context, "Tidak ada transaksi yang dipilih", "Mohon pilih transaksi yang akan dibayar");
              } else {
                  fragment.listener.pay(fragment.adapter.getCheckedItems());
              }
              return;
          case 1: {
              TransaksiActionHandler adapter = fragment.adapter;
              if (adapter != null) {
                  // Only items in the filtered list are touched, so items hidden by the current
                  // filter keep their checked state.
                  for (KolektifTransaksiModel model : (ArrayList<KolektifTransaksiModel>) adapter.filteredItems) {
                      String status = model.getStatus();
                      try {
                          // The raw status is translated through the status map, keyed by its
                          // string form; if the lookup throws, the raw status is kept and compared
                          // instead.
                          status = (String) HistoryTransaksiModel.getStatusTransaksi()
                                  .get(String.valueOf(model.getStatus()));
                      } catch (Exception e) {}
                      if ("Sukses".equals(status)) {
                          model.setChecked(true);
                          try {
                              // The same model is also marked in the full list, located with
                              // indexOf (equals); a model missing there gives index -1, and the
                              // resulting exception is only logged.
                              ArrayList itemList = adapter.items;
                              ((KolektifTransaksiModel) itemList.get(itemList.indexOf(model))).setChecked(true);
                          } catch (Exception e) {
                              Log.e("TransaksiKoeltkifListAdapter", "checkAll: ", e);
                          }
                      }
                  }
                  adapter.notifyDataSetChanged();
                  // The total is recounted from every checked item, including ones checked
                  // earlier, and items without a product model add nothing; for example, prices
                  // 5000 and 10000 give 15000.
                  ArrayList checkedItems = fragment.adapter.getCheckedItems();
                  fragment.total = 0;
                  for (KolektifTransaksiModel model : (ArrayList<KolektifTransaksiModel>) checkedItems) {
                      if (model.getProductModel() != null) {
                          int harga = model.getProductModel().getHarga();
                          fragment.total += harga;
                      }
                  }
                  ((Activity) fragment.context).runOnUiThread(new UiUpdateRunnable(0, this));
              }
              return;
          }
          default: {
              TransaksiActionHandler adapter = fragment.adapter;
              if (adapter != null) {
                  for (KolektifTransaksiModel model : (ArrayList<KolektifTransaksiModel>) adapter.filteredItems) {
                      model.setChecked(false);
                      try {
                          ArrayList itemList = adapter.items;
                          ((KolektifTransaksiModel) itemList.get(itemList.indexOf(model))).setChecked(false);
                      } catch (Exception e) {
                          Log.e("TransaksiKoeltkifListAdapter", "uncheckAll: ", e);
                      }
                  }
                  adapter.notifyDataSetChanged();
                  // The total is set to zero directly rather than recounted.
                  fragment.total = 0;
                  ((Activity) fragment.context).runOnUiThread(new UiUpdateRunnable(1, this));
              }
              return;
          }
      }
  }
}
