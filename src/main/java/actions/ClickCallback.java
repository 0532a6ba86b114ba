package actions;

import app.listeners.ResultListener;

import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;

/**
 * The result of one destination of a voucher send: the ResultListener call under the name its
 * implementer gives it (code, message, saldo, idTrx/destination, product, operator).
 */
public interface ClickCallback extends ResultListener {

    void submitVoucherResult(int code, String message, String saldo, String idTrx, ProductModel product, OperatorModel operator);

    @Override
    default void onResult(int status, String message, String saldo, String idTrx, ProductModel product, OperatorModel operator) {
        submitVoucherResult(status, message, saldo, idTrx, product, operator);
    }
}
