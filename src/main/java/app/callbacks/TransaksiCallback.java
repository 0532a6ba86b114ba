package app.callbacks;

import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;

/**
 * Host of the nominal screens (NominalProductFragment, SingleProductFragment): told the number,
 * the product and its operator once the user has chosen them.
 */
public interface TransaksiCallback {

    void onNominalSelected(String nomor, ProductModel product, OperatorModel operator);
}
