/*
 * Callback through which InquiryTokenFragment passes a chosen product to its host context.
 */
package app.transaksi.ui;

import com.m23.cashpoin3.models.objects.ProductModel;

public interface ProductPickListener {
    void onProductPicked(ProductModel produk);
}
