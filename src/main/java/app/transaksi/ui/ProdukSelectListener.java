/*
 * Product-tap handler shared by several fragments. kind chooses which owner it serves, and owner
 * is cast to that fragment type. Kind 0 opens a detail fragment in the product search activity,
 * and kind 1 passes the product to the token screen's listener. Kind 2 checks the destination and
 * nominal before building the request string, and kind 3 sends the product with the selected
 * collective list to the host. Any other kind checks the number and passes it on. A kind that does
 * not match the owner's type makes the cast throw a ClassCastException.
 */
package app.transaksi.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.m23.cashpoin3.activity.transaksi.NewTransaksiKolektif;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobCariProdukActivity;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.utils.AppUtils;

import app.listeners.OperatorProductListener;
import app.util.FieldUtils;

public final class ProdukSelectListener implements OperatorProductListener {
    public final Fragment owner;
    public final int kind;

    public ProdukSelectListener(int kind, Fragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onProdukSelected(ProductModel product, OperatorModel operators) {
        switch (kind) {
        case 0: {
            ProdukSearchFragment f = (ProdukSearchFragment)owner;
            // f.listener must be a TransaksiPpobCariProdukActivity. The chosen product and
            // operator are stored on it before the detail fragment is shown.
            TransaksiPpobCariProdukActivity activity = (TransaksiPpobCariProdukActivity)f.listener;
            activity.produk = product;
            activity.operator = operators;
            KategoriMenuModel menu = activity.menu;

            Fragment detail = new NomorProdukFragment2();
            Bundle args = new Bundle();
            args.putParcelable("menu", menu);
            args.putParcelable("operator", operators);
            // The product is stored under the key "operators" and the operator under "operator",
            // so the detail fragment must read them with these exact keys.
            args.putParcelable("operators", product);
            detail.setArguments(args);

            activity.showFragment(detail, activity.menu.getNama());
            break;
        }
        case 1: {
            InquiryTokenFragment f = (InquiryTokenFragment)owner;
            if (f.listener != null) {
                f.listener.onProductPicked(product);
            }
            break;
        }
        case 2: {
            NominalProductFragment f = (NominalProductFragment)owner;
            java.util.ArrayList errors = new java.util.ArrayList();

            // Example: the destination "123" has length 3, so the four-digit error is set and
            // recorded.
            if (f.inputLayout.getEditText().getText() != null && FieldUtils.getTextLength(f.inputLayout) < 4) {
                f.inputLayout.setError("Tujuan Minimal 4 Digit");
                errors.add("Tujuan Minimal 4 Digit");
            } else {
                f.inputLayout.setError(null);
            }

            // Only a non-null nominal is checked here, and an empty string gets the one-digit
            // error.
            if (f.getNominal() != null && f.getNominal().length() < 1) {
                f.nominalInput.setError("Nominal Minimal 1 Digit");
                errors.add("Nominal Minimal 1 Digit");
            } else {
                f.nominalInput.setError(null);
            }

            // parseInt throws on values beyond int range (the field takes digits only), and the
            // catch records the maximum error in that case.
            try {
                // The range checks run only while the field has no error, so a value below the
                // minimum never also gets the maximum error. For example, with a minimum of 10000,
                // "5000" sets "Minimal" followed by the formatted minimum. A null nominal makes
                // parseInt throw as well, which ends as the "Maximal" error.
                if (f.nominalInput.getError() == null && Integer.parseInt(f.getNominal()) < f.menu.getNominal_min()) {
                    final String errorText = "Minimal " + AppUtils.formatNominal(f.menu.getNominal_min());

                    f.nominalInput.setError(errorText);
                    errors.add(errorText);
                }

                if (f.nominalInput.getError() == null && Integer.parseInt(f.getNominal()) > f.menu.getNominal_max()) {
                    final String errorText = "Maximal " + AppUtils.formatNominal(f.menu.getNominal_max());

                    f.nominalInput.setError(errorText);
                    errors.add(errorText);
                }
            } catch (Exception ignored) {
                final String errorText = "Maximal " + AppUtils.formatNominal(f.menu.getNominal_max());

                f.nominalInput.setError(errorText);
                errors.add(errorText);
            }
            // The callback fires only when no error messages were collected above.
            if (errors.size() == 0 && f.callback != null) {
                String tujuan = FieldUtils.getText(f.inputLayout);
                String nominal = f.getNominal();
                // Example with the default format: destination "08123" and nominal "50000" give
                // "50000@08123".
                String format = f.menu.getInput_format() != null ? f.menu.getInput_format() : "<input2>@<input1>";
                format = format.replace("<input1>", tujuan);
                format = format.replace("<input2>", nominal);

                f.callback.onNominalSelected(format, product, operators);
            }
            break;
        }
        case 3: {
            NomorKolektifFragment f = (NomorKolektifFragment)owner;
            if (f.listener != null) {
                // The spinner's current item is the chosen collective list, and an empty id is
                // sent when nothing is selected. The host must be NewTransaksiKolektif for the
                // cast to succeed.
                KolektifListModel selected = (KolektifListModel)f.operatorSpinner.getSelectedItem();

                if (selected != null) {
                    String id = selected.getId();
                    ((NewTransaksiKolektif)f.listener).showProductDetail(id, product, operators);
                } else {
                    ((NewTransaksiKolektif)f.listener).showProductDetail("", product, operators);
                }
            }
            break;
        }
        default: {
            NomorProdukFragment f = (NomorProdukFragment)owner;
            java.util.ArrayList errors = new java.util.ArrayList();

            // Same four-digit rule as case 2, applied to the number field. With no error, the
            // field's text is sent exactly as typed.
            if (f.inputLayout.getEditText().getText() != null && FieldUtils.getTextLength(f.inputLayout) < 4) {
                f.inputLayout.setError("Nomor Minimal 4 Digit");
                errors.add("Nomor Minimal 4 Digit");
            } else {
                f.inputLayout.setError(null);
            }

            if (errors.size() == 0) {
                if (f.listener != null) {
                    f.listener.onProdukSelected(f.inputLayout.getEditText().getText().toString(), product, operators);
                }
            }
            break;
        }
        }
    }
}
