package app.adapters;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.s;

import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.objects.omni.OmniProdukKategoriModel;
import com.m23.cashpoin3.models.objects.omni.OmniProdukModel;
import app.payment.OperatorProductFragment;
import app.payment.ProductListFragment;

import java.util.ArrayList;

/**
 * Type 0 treats every entry of items as OmniProdukKategoriModel, and any other type treats it as
 * OperatorModel. All three methods must agree on this.
 */
public final class MenuPagerAdapter extends q0_2 {
    public final ArrayList items;
    public final KategoriMenuModel menu;
    public final int type;

    public MenuPagerAdapter(m0_2 fm, ArrayList items, KategoriMenuModel menu, int type) {
        super(fm);
        this.type = type;
        this.items = items;
        this.menu  = menu;
    }

    @Override
    public CharSequence c(int position) {
        switch (type) {
            default:
                return ((OperatorModel) items.get(position)).getAlias();
            case 0:
                return ((OmniProdukKategoriModel) items.get(position)).getNama();
        }
    }

    @NonNull
    @Override
    public s f(int position) {
        Bundle args = new Bundle();
        s frag;
        switch (type) {
            default: {
                // An operator without a product list gets a fragment with no arguments at all, not
                // even menu.
                if (((OperatorModel) items.get(position)).getProduct() == null) {
                    frag = new OperatorProductFragment();
                } else {
                    ArrayList<ProductModel> products = ((OperatorModel) items.get(position)).getProduct();
                    OperatorModel operator = ((OperatorModel) items.get(position));
                    frag = new OperatorProductFragment();
                    // Products, operator and menu travel together in one Bundle.
                    args.putParcelableArrayList("products", products);
                    args.putParcelable("operator", operator);
                    args.putParcelable("menu", menu);
                    frag.Y(args);
                }
                return frag;
            }
            case 0: {
               // A category without products gets a fragment with no arguments, so menu is not
               // passed either.
               if (((OmniProdukKategoriModel) items.get(position)).getProducts() == null) {

                    frag = new ProductListFragment();
                } else {
                    ArrayList<OmniProdukModel> produks = ((OmniProdukKategoriModel) items.get(position)).getProducts();
                    frag = new ProductListFragment();
                    args.putParcelableArrayList("products", produks);
                    args.putParcelable("menu", menu);
                    frag.Y(args);
                }
                return frag;
            }
        }
    }

    @Override
    public int b() {
        // Both branches count the same list, so the page count is items.size() for every type.
        switch (type) {
            default:
                return items.size();
            case 0:
                return items.size();
        }
    }
}
