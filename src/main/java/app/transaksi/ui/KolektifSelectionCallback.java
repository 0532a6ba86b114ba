package app.transaksi.ui;

import java.util.ArrayList;

public interface KolektifSelectionCallback {
  /**
   * KolektifCheckListener calls this only when at least one item is checked.
   */
  void pay(ArrayList items);
}
