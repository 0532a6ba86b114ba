/*
 * Host callback taking the OperatorModel that was selected.
 */
package app.transaksi.ui;

import com.m23.cashpoin3.models.objects.OperatorModel;

public interface OperatorSelectionListener {
    void onOperatorSelected(OperatorModel operator);
}
