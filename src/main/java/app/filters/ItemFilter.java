package app.filters;

import android.widget.Filter;

import com.m23.cashpoin3.models.objects.ItemCheckModel;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.KolektifListNomorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.models.objects.digipos.DigiposProdukModel;
import com.m23.cashpoin3.models.objects.rita.RitaProdukModel;
import com.m23.cashpoin3.models.objects.sidompul.SidompulProdukModel;
import com.m23.cashpoin3.models.objects.simple.SimpleProdukModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adapters.ItemListAdapter;
import app.adapters.KolektifListAdapter;
import app.adapters.ProductAdapter;
import app.adapters.ProductAdapter2;
import app.adapters.ProductListAdapter;
import app.adapters.ProductListAdapter2;
import app.items.ListItem;

/**
 * The search filter of the app's lists. Each kind reads the adapter's full list and writes the
 * list the adapter shows, then redraws it. Text matches anywhere in a row's name (or number/code),
 * ignoring case; empty text keeps every row. In sectioned lists a header stays only while a row
 * of its section stays.
 * <ul>
 *   <li>1 ProductListAdapter (items -> items2), 7 ProductAdapter2 (items -> items4): products; for
 *   7 a number keeps the operators whose prefixes it starts with.</li>
 *   <li>2, 8, 9, 10 ProductListAdapter2 (items -> items3) for digipos, rita, sidompul and simple
 *   products: the ticked categories of pendingList (ItemCheckModel) limit the sections first.</li>
 *   <li>3, 4, 5 ItemListAdapter (allItems -> items): downlines, kolektif lists, kolektif numbers.</li>
 *   <li>6 ProductAdapter (items -> filteredItems): products of one operator.</li>
 *   <li>12 KolektifListAdapter (allItems -> items): numbers of a kolektif send.</li>
 * </ul>
 */
public class ItemFilter extends Filter {

    public final Object adapter;
    public final int kind;

    public ItemFilter(Object adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    protected FilterResults performFiltering(CharSequence text) {
        String pattern = text == null ? "" : text.toString().toLowerCase(Locale.ROOT).trim();
        ArrayList result;
        switch (kind) {
            case 1:
                result = filterSections(((ProductListAdapter) adapter).items, pattern, null);
                break;
            case 7: {
                // A typed number keeps the sections of the operators its prefix belongs to
                // (filteredItems holds the operators with their products, UiTask 9); other text
                // matches product names and codes.
                ProductAdapter2 list = (ProductAdapter2) adapter;
                if (pattern.matches("[0-9]+") && list.filteredItems != null) {
                    result = ProductModel.getSection(com.m23.cashpoin3.utils.OperatorTextWatcher.matchOperators(pattern, list.filteredItems));
                } else {
                    result = filterSections(list.items, pattern, null);
                }
                break;
            }
            case 2:
            case 8:
            case 9:
            case 10: {
                ProductListAdapter2 list = (ProductListAdapter2) adapter;
                result = filterSections(list.items, pattern, checkedTitles(list.pendingList));
                break;
            }
            case 6:
                result = filterRows(((ProductAdapter) adapter).items, pattern);
                break;
            case 12:
                result = filterRows(((KolektifListAdapter) adapter).allItems, pattern);
                break;
            default:
                result = filterRows(((ItemListAdapter) adapter).allItems, pattern);
        }
        FilterResults results = new FilterResults();
        results.values = result;
        results.count = result.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence text, FilterResults results) {
        ArrayList rows = (ArrayList) results.values;
        switch (kind) {
            case 1: {
                ProductListAdapter list = (ProductListAdapter) adapter;
                list.items2 = rows;
                list.notifyDataSetChanged();
                return;
            }
            case 7: {
                ProductAdapter2 list = (ProductAdapter2) adapter;
                list.items4 = rows;
                list.notifyDataSetChanged();
                return;
            }
            case 2:
            case 8:
            case 9:
            case 10: {
                ProductListAdapter2 list = (ProductListAdapter2) adapter;
                list.items3 = rows;
                list.notifyDataSetChanged();
                return;
            }
            case 6: {
                ProductAdapter list = (ProductAdapter) adapter;
                list.filteredItems = rows;
                list.notifyDataSetChanged();
                return;
            }
            case 12: {
                KolektifListAdapter list = (KolektifListAdapter) adapter;
                list.items = rows;
                list.notifyDataSetChanged();
                return;
            }
            default: {
                ItemListAdapter list = (ItemListAdapter) adapter;
                list.items = rows;
                list.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rows of a plain list whose text contains pattern.
     */
    private ArrayList filterRows(List source, String pattern) {
        ArrayList rows = new ArrayList();
        if (source == null) {
            return rows;
        }
        for (Object row : source) {
            if (row != null && matches(row, pattern)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Rows of a sectioned list (header rows of type 0, data rows of type 1). With titles given,
     * only the sections whose header is one of them are kept.
     */
    private ArrayList filterSections(List source, String pattern, List<String> titles) {
        ArrayList rows = new ArrayList();
        if (source == null) {
            return rows;
        }
        ListItem header = null;
        boolean headerAdded = false;
        boolean sectionShown = true;
        for (Object row : source) {
            ListItem item = (ListItem) row;
            if (item.type == 0) {
                header = item;
                headerAdded = false;
                sectionShown = titles == null || titles.contains(item.header);
                continue;
            }
            if (!sectionShown || item.placeholder || !matches(item.data, pattern)) {
                continue;
            }
            if (header != null && !headerAdded) {
                rows.add(header);
                headerAdded = true;
            }
            rows.add(item);
        }
        return rows;
    }

    /**
     * Titles of the ticked categories, or null (all categories) when none is ticked.
     */
    private static List<String> checkedTitles(List checks) {
        if (checks == null) {
            return null;
        }
        ArrayList<String> titles = new ArrayList<>();
        for (Object check : checks) {
            if (((ItemCheckModel) check).getChecked()) {
                titles.add(((ItemCheckModel) check).getTitle());
            }
        }
        return titles.isEmpty() ? null : titles;
    }

    private static boolean matches(Object row, String pattern) {
        if (pattern.isEmpty()) {
            return true;
        }
        for (String value : textsOf(row)) {
            if (value != null && value.toLowerCase(Locale.ROOT).contains(pattern)) {
                return true;
            }
        }
        return false;
    }

    private static String[] textsOf(Object row) {
        if (row instanceof ProductModel) {
            return new String[]{((ProductModel) row).getNamaproduk(), ((ProductModel) row).getKodepproduk()};
        }
        if (row instanceof DigiposProdukModel) {
            return new String[]{((DigiposProdukModel) row).getNamaproduk()};
        }
        if (row instanceof RitaProdukModel) {
            return new String[]{((RitaProdukModel) row).getNamaproduk()};
        }
        if (row instanceof SidompulProdukModel) {
            return new String[]{((SidompulProdukModel) row).getNamaproduk()};
        }
        if (row instanceof SimpleProdukModel) {
            return new String[]{((SimpleProdukModel) row).getNamaproduk()};
        }
        if (row instanceof UserModel) {
            return new String[]{((UserModel) row).getNama(), ((UserModel) row).getId()};
        }
        if (row instanceof KolektifListModel) {
            return new String[]{((KolektifListModel) row).getNama()};
        }
        if (row instanceof KolektifListNomorModel) {
            return new String[]{((KolektifListNomorModel) row).getNama(), ((KolektifListNomorModel) row).getNomor()};
        }
        return new String[]{String.valueOf(row)};
    }
}
