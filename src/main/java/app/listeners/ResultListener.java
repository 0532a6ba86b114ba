package app.listeners;

import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;

/**
 * Receives the outcome of a transaksi: its status (1 success, 2/3 failed, 0/5/8/23 not final), the
 * server message, the new saldo, the transaction id, and the product and operator the reply names
 * (either may be null).
 */
public interface ResultListener {
    void onResult(int status, String message, String saldo, String idTrx, ProductModel product, OperatorModel operator);
}
