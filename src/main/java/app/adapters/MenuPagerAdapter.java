/*
 * Builds one tab page per entry of items for a fragment state pager. Type 0 treats the entries as
 * product categories and creates ProductListFragment pages titled by category name; any other type
 * treats them as operators and creates OperatorProductFragment pages titled by alias. When an
 * entry carries a product list, the page gets it in its arguments under "products" together with
 * the shared menu, and operator pages also get the operator under "operator". When the list is
 * null, the fragment gets no arguments. The page count is the size of items for every type.
 */
package app.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;

import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.objects.omni.OmniProdukKategoriModel;
import com.m23.cashpoin3.models.objects.omni.OmniProdukModel;
import app.payment.OperatorProductFragment;
import app.payment.ProductListFragment;

import java.util.ArrayList;

public final class MenuPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList items;
    public final KategoriMenuModel menu;
    public final int type;

    public MenuPagerAdapter(FragmentManager fm, ArrayList items, KategoriMenuModel menu, int type) {
        super(fm);
        this.type = type;
        this.items = items;
        this.menu  = menu;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (type) {
            default:
                return ((OperatorModel) items.get(position)).getAlias();
            case 0:
                return ((OmniProdukKategoriModel) items.get(position)).getNama();
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The Bundle is created for every call but attached only when the entry has products, so
        // pages without products have no argument keys at all.
        Bundle args = new Bundle();
        Fragment frag;
        switch (type) {
            default: {
                // A null product list gives a fragment with no "products", "operator" or "menu"
                // entry to read.
                if (((OperatorModel) items.get(position)).getProduct() == null) {
                    frag = new OperatorProductFragment();
                } else {
                    ArrayList<ProductModel> products = ((OperatorModel) items.get(position)).getProduct();
                    OperatorModel operator = ((OperatorModel) items.get(position));
                    frag = new OperatorProductFragment();
                    args.putParcelableArrayList("products", products);
                    args.putParcelable("operator", operator);
                    args.putParcelable("menu", menu);
                    frag.setArguments(args);
                }
                return frag;
            }
            case 0: {
               if (((OmniProdukKategoriModel) items.get(position)).getProducts() == null) {

                    frag = new ProductListFragment();
                } else {
                    ArrayList<OmniProdukModel> produks = ((OmniProdukKategoriModel) items.get(position)).getProducts();
                    frag = new ProductListFragment();
                    args.putParcelableArrayList("products", produks);
                    args.putParcelable("menu", menu);
                    frag.setArguments(args);
                }
                return frag;
            }
        }
    }

    /**
     * Both branches return items.size(), so the page count never depends on type.
     */
    @Override
    public int getCount() {
        switch (type) {
            default:
                return items.size();
            case 0:
                return items.size();
        }
    }
}
