/*
 * Callback for a chosen destination number together with its operator.
 */
package app.transaksi.ui;

import com.m23.cashpoin3.models.objects.OperatorModel;

public interface NomorSelectionListener {
    void onNomorSelected(String nomor, OperatorModel operator);
}
