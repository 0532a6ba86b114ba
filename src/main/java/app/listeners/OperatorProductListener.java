package app.listeners;

import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;

/**
 * Told which product was picked, together with the operator it belongs to.
 */
public interface OperatorProductListener {

    void onProdukSelected(ProductModel product, OperatorModel operator);
}
