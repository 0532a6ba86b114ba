package app.transaksi.ui;

import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;

/**
 * Host of NomorKolektifFragment: told the chosen kolektif list and product, then shows the
 * destinations of that list.
 */
public interface KolektifListener {

    void showProductDetail(String tujuan, ProductModel product, OperatorModel operator);
}
