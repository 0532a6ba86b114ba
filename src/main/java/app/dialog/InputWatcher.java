package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import app.adapters.ItemListAdapter;
import app.adapters.OperatorAdapter;
import app.adapters.TransaksiActionHandler;
import app.transaksi.ui.KolektifPilihTujuanFragment;
import app.transaksi.ui.KolektifResultFragment;
import app.transaksi.ui.NominalProductFragment;
import app.transaksi.ui.NomorKolektifFragment;
import app.transaksi.ui.NomorOperatorFragment;
import app.transaksi.ui.NomorPilihProdukFragment;
import app.transaksi.ui.NomorProdukFragment;
import app.transaksi.ui.OperatorListFragment;
import app.transaksi.ui.ProdukSearchFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.m23.cashpoin3.activity.DaftarProdukActivity;
import com.m23.cashpoin3.activity.DownlineListActivity;
import com.m23.cashpoin3.models.objects.KolektifTransaksiModel;

import java.math.BigInteger;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import app.alert.AlertDialogHelper;

/**
 * Filters an ItemListAdapter's list as the user types. Kind 0 reads the adapter from the f_2
 * state's e, and other kinds from an AlertDialogHelper's adapter.
 * That is kind 1; kinds 2 to 14 serve the screens named at their cases (list searches, the
 * destination number fields of two purchase screens, and amount fields).
 */
public final class InputWatcher implements TextWatcher {

    public final int kind;
    public final Object target;

    public InputWatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public final void afterTextChanged(Editable editable) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                com.bumptech.glide.f_2 dialogState = (com.bumptech.glide.f_2) obj;
                // While the adapter is loading, edits are skipped rather than queued. The text is
                // filtered only by a later edit.
                if (!((ItemListAdapter) dialogState.e).loading) {
                    String text = editable.toString();
                    ((ItemListAdapter) dialogState.e).filter.filter(text);
                    return;
                }
                return;
            case 2:
                // Price list search (DaftarProdukActivity): products by name or code.
                ((DaftarProdukActivity) obj).productAdapter.getFilter().filter(editable.toString());
                return;
            case 3:
                // Downline search (DownlineListActivity), skipped while the list loads.
                ItemListAdapter downlines = ((DownlineListActivity) obj).downlineAdapter;
                if (!downlines.loading) {
                    downlines.filter.filter(editable.toString());
                }
                return;
            case 4:
                // Product search of ProdukSearchFragment.
                ((ProdukSearchFragment) obj).operatorAdapter.filter.filter(editable.toString());
                return;
            case 5:
                // Number search of the kolektif destination picker.
                ((KolektifPilihTujuanFragment) obj).adapter.getFilter().filter(editable.toString());
                return;
            case 6: {
                // Destination search of the kolektif result list: rows whose number contains the
                // text (any case); empty text shows every row.
                TransaksiActionHandler results = ((KolektifResultFragment) obj).adapter;
                String pattern = editable.toString().toLowerCase(Locale.ROOT).trim();
                ArrayList shown = new ArrayList();
                for (Object row : results.items) {
                    String tujuan = ((KolektifTransaksiModel) row).getTujuan();
                    if (pattern.isEmpty() || (tujuan != null && tujuan.toLowerCase(Locale.ROOT).contains(pattern))) {
                        shown.add(row);
                    }
                }
                results.filteredItems = shown;
                results.notifyDataSetChanged();
                return;
            }
            case 7:
                // Product search of NominalProductFragment.
                ((NominalProductFragment) obj).productAdapter.filter.filter(editable.toString());
                return;
            case 8:
                // Destination number of NomorPilihProdukFragment: kept in the view model, which
                // puts it back into the field on resume, and the product list narrows to the
                // operators the number belongs to.
                ((NomorPilihProdukFragment) obj).produkViewModel.searchText.setValue(editable.toString());
                ((NomorPilihProdukFragment) obj).produkAdapter.getFilter().filter(editable.toString());
                return;
            case 9:
                // Product search of NomorKolektifFragment.
                ((NomorKolektifFragment) obj).produkAdapter.filter.filter(editable.toString());
                return;
            case 10: {
                // Destination number of NomorOperatorFragment: kept in the view model, and the
                // operator list narrows to the operators whose prefixes the number starts with.
                NomorOperatorFragment fragment = (NomorOperatorFragment) obj;
                fragment.viewModel.liveData.setValue(editable.toString());
                if (!fragment.produkAdapter.loading) {
                    fragment.produkAdapter.getFilter().filter(editable.toString());
                }
                return;
            }
            case 11:
                // Product search of NomorProdukFragment.
                ((NomorProdukFragment) obj).produkAdapter.filter.filter(editable.toString());
                return;
            case 12: {
                // Operator search of OperatorListFragment, by operator name.
                OperatorAdapter operators = ((OperatorListFragment) obj).operatorAdapter;
                if (!operators.loading) {
                    operators.secondaryFilter.filter(editable.toString());
                }
                return;
            }
            case 14: {
                // Amount field: the digits are grouped by thousands with commas ("1,500,000");
                // the screens strip the commas again when they read the amount.
                String digits = editable.toString().replaceAll("[^0-9]", "");
                String grouped = digits.isEmpty() ? "" : NumberFormat.getIntegerInstance(Locale.US).format(new BigInteger(digits));
                if (!grouped.equals(editable.toString())) {
                    // A number field's key listener filters out the commas; lift it for this edit.
                    android.text.InputFilter[] filters = editable.getFilters();
                    editable.setFilters(new android.text.InputFilter[0]);
                    editable.replace(0, editable.length(), grouped);
                    editable.setFilters(filters);
                    ((TextInputEditText) obj).setSelection(editable.length());
                }
                return;
            }
            default:
                AlertDialogHelper alertDialogHelper = (AlertDialogHelper) obj;
                if (!((ItemListAdapter) alertDialogHelper.adapter).loading) {
                    String text2 = editable.toString();
                    ((ItemListAdapter) alertDialogHelper.adapter).filter.filter(text2);
                    return;
                }
                return;
        }
    }

    /**
     * Only afterTextChanged acts.
     */
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
