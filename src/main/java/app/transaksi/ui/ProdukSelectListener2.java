package app.transaksi.ui;

import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;

/**
 * Implemented by the host of NomorProdukFragment. D takes the host as listener only when it
 * implements this interface.
 */
public interface ProdukSelectListener2 {
    void onProdukSelected(String nomor, ProductModel produk, OperatorModel operator);
}
