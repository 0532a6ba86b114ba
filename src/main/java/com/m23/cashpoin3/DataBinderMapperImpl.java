/*
 * Maps the root views of this module's layouts to their data-binding classes and back. A layout
 * resource id is first narrowed through layoutIds to a case number from 1 to 25, and the root
 * view's tag string then picks the binding class. One layout can therefore yield a different
 * binding for each resource-qualifier variant, as main_fragment_home does for layout, layout-mdpi
 * and layout-xxxhdpi. The reverse lookups turn a root tag into a layout id and a BR variable id
 * into its name. Each uses a static table that is filled when its holder class is first loaded, so
 * every instance reads the same data.
 */
package com.m23.cashpoin3;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.binding.ProductSearchBinding;
import app.binding.NomorInputBinding;
import app.binding.UserDetailBinding;
import app.binding.TujuanSearchBinding;
import app.binding.PaymentDetailBinding;
import app.binding.TujuanInputBinding2;
import app.binding.TransaksiInputBinding;
import app.binding.AccountMenuBinding;
import app.binding.ProductItemBinding;
import app.binding.VoucherInputBinding;
import app.binding.HomeBinding;
import app.binding.MainFragmentHomeMdpiBinding;
import app.binding.MainFragmentHomeXxxhdpiBinding;
import app.binding.TransaksiFragmentInqBinding;
import app.binding.TransaksiFragmentKolektifPilihTujuanBinding;
import app.binding.TransaksiFragmentKolektifResultBinding;
import app.binding.TransaksiFragmentNominalPilihProdukBinding;
import app.binding.TransaksiFragmentNominalSingleProdukBinding;
import app.binding.TransaksiFragmentNomorBinding;
import app.binding.TransaksiFragmentPilihHvcProdukBinding;
import app.binding.PilihOmniProdukBindingImpl;
import app.binding.PilihProdukBindingImpl;
import app.binding.TransaksiFragmentPilihRitaProdukBindingImpl;
import app.binding.TransaksiFragmentTagihanBinding;
import app.binding.WidgetHomeUserCardBinding;
import app.binding.StrukDetailBinding;
import app.binding.TransactionDetailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as this module's mapper for the data binding runtime. It keeps no per-instance state:
 * getDataBinder, getLayoutId and convertBrIdToString read only the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Case numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key. A 0
   * therefore means the layout id is not from this module, and getDataBinder tests for it with
   * localizedLayoutId > 0.
   */
  private static final int LAYOUT_ACTIVITYCETAK = 1;

  private static final int LAYOUT_ACTIVITYHAPUSAKUN = 2;

  private static final int LAYOUT_ACTIVITYPAYMENTDETAIL = 3;

  private static final int LAYOUT_ACTIVITYTRANSAKSIDETAIL = 4;

  private static final int LAYOUT_MAINFRAGMENTAKUN = 5;

  private static final int LAYOUT_MAINFRAGMENTHOME = 6;

  private static final int LAYOUT_TRANSAKSIFRAGMENTINQ = 7;

  private static final int LAYOUT_TRANSAKSIFRAGMENTKOLEKTIFPILIHTUJUAN = 8;

  private static final int LAYOUT_TRANSAKSIFRAGMENTKOLEKTIFRESULT = 9;

  private static final int LAYOUT_TRANSAKSIFRAGMENTNOMINALPILIHPRODUK = 10;

  private static final int LAYOUT_TRANSAKSIFRAGMENTNOMINALSINGLEPRODUK = 11;

  private static final int LAYOUT_TRANSAKSIFRAGMENTNOMOR = 12;

  private static final int LAYOUT_TRANSAKSIFRAGMENTNOMORKOLEKTIF = 13;

  private static final int LAYOUT_TRANSAKSIFRAGMENTNOMORPILIHOPERATOR = 14;

  private static final int LAYOUT_TRANSAKSIFRAGMENTNOMORPILIHPRODUK = 15;

  private static final int LAYOUT_TRANSAKSIFRAGMENTNOMORPPOB = 16;

  private static final int LAYOUT_TRANSAKSIFRAGMENTNOMORPRODUK = 17;

  private static final int LAYOUT_TRANSAKSIFRAGMENTNOMORSINGLE = 18;

  private static final int LAYOUT_TRANSAKSIFRAGMENTNOMORVOUCHER = 19;

  private static final int LAYOUT_TRANSAKSIFRAGMENTPILIHHVCPRODUK = 20;

  private static final int LAYOUT_TRANSAKSIFRAGMENTPILIHOMNIPRODUK = 21;

  private static final int LAYOUT_TRANSAKSIFRAGMENTPILIHPRODUK = 22;

  private static final int LAYOUT_TRANSAKSIFRAGMENTPILIHRITAPRODUK = 23;

  private static final int LAYOUT_TRANSAKSIFRAGMENTTAGIHAN = 24;

  private static final int LAYOUT_WIDGETHOMEUSERCARD = 25;

  /**
   * Keyed by R.layout id, with the LAYOUT_* case number as the value. The initial capacity of 25
   * matches the 25 entries put in the static block, so the array does not grow while it is filled.
   * It is public static, so any change made to it elsewhere affects every lookup.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(25);

  static {
    // Each layout id gets its own distinct case number. If two puts shared a key, the later one
    // would silently replace the earlier, and getDataBinder would then send that layout to the
    // wrong switch case.
    layoutIds.put(R.layout.activity_cetak, LAYOUT_ACTIVITYCETAK);
    layoutIds.put(R.layout.activity_hapus_akun, LAYOUT_ACTIVITYHAPUSAKUN);
    layoutIds.put(R.layout.activity_payment_detail, LAYOUT_ACTIVITYPAYMENTDETAIL);
    layoutIds.put(R.layout.activity_transaksi_detail, LAYOUT_ACTIVITYTRANSAKSIDETAIL);
    layoutIds.put(R.layout.main_fragment_akun, LAYOUT_MAINFRAGMENTAKUN);
    layoutIds.put(R.layout.main_fragment_home, LAYOUT_MAINFRAGMENTHOME);
    layoutIds.put(R.layout.transaksi_fragment_inq, LAYOUT_TRANSAKSIFRAGMENTINQ);
    layoutIds.put(R.layout.transaksi_fragment_kolektif_pilih_tujuan, LAYOUT_TRANSAKSIFRAGMENTKOLEKTIFPILIHTUJUAN);
    layoutIds.put(R.layout.transaksi_fragment_kolektif_result, LAYOUT_TRANSAKSIFRAGMENTKOLEKTIFRESULT);
    layoutIds.put(R.layout.transaksi_fragment_nominal_pilih_produk, LAYOUT_TRANSAKSIFRAGMENTNOMINALPILIHPRODUK);
    layoutIds.put(R.layout.transaksi_fragment_nominal_single_produk, LAYOUT_TRANSAKSIFRAGMENTNOMINALSINGLEPRODUK);
    layoutIds.put(R.layout.transaksi_fragment_nomor, LAYOUT_TRANSAKSIFRAGMENTNOMOR);
    layoutIds.put(R.layout.transaksi_fragment_nomor_kolektif, LAYOUT_TRANSAKSIFRAGMENTNOMORKOLEKTIF);
    layoutIds.put(R.layout.transaksi_fragment_nomor_pilih_operator, LAYOUT_TRANSAKSIFRAGMENTNOMORPILIHOPERATOR);
    layoutIds.put(R.layout.transaksi_fragment_nomor_pilih_produk, LAYOUT_TRANSAKSIFRAGMENTNOMORPILIHPRODUK);
    layoutIds.put(R.layout.transaksi_fragment_nomor_ppob, LAYOUT_TRANSAKSIFRAGMENTNOMORPPOB);
    layoutIds.put(R.layout.transaksi_fragment_nomor_produk, LAYOUT_TRANSAKSIFRAGMENTNOMORPRODUK);
    layoutIds.put(R.layout.transaksi_fragment_nomor_single, LAYOUT_TRANSAKSIFRAGMENTNOMORSINGLE);
    layoutIds.put(R.layout.transaksi_fragment_nomor_voucher, LAYOUT_TRANSAKSIFRAGMENTNOMORVOUCHER);
    layoutIds.put(R.layout.transaksi_fragment_pilih_hvc_produk, LAYOUT_TRANSAKSIFRAGMENTPILIHHVCPRODUK);
    layoutIds.put(R.layout.transaksi_fragment_pilih_omni_produk, LAYOUT_TRANSAKSIFRAGMENTPILIHOMNIPRODUK);
    layoutIds.put(R.layout.transaksi_fragment_pilih_produk, LAYOUT_TRANSAKSIFRAGMENTPILIHPRODUK);
    layoutIds.put(R.layout.transaksi_fragment_pilih_rita_produk, LAYOUT_TRANSAKSIFRAGMENTPILIHRITAPRODUK);
    layoutIds.put(R.layout.transaksi_fragment_tagihan, LAYOUT_TRANSAKSIFRAGMENTTAGIHAN);
    layoutIds.put(R.layout.widget_home_user_card, LAYOUT_WIDGETHOMEUSERCARD);
  }

  /**
   * Returns a new one-element list each call. It names the library's base-adapter mapper as a
   * dependency, so that mapper is used alongside this one.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for an already inflated root view. Three outcomes are possible. A layout id
   * not in layoutIds returns null. A known id whose view has no tag throws RuntimeException. A
   * known id with a tag that matches none of the expected strings throws IllegalArgumentException
   * naming the tag it received. Example: R.layout.main_fragment_home maps to 6, and a root tagged
   * "layout-xxxhdpi/main_fragment_home_0" returns a MainFragmentHomeXxxhdpiBinding.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the dense case number so the switch below can branch on
    // small constants. An id this module never put into the table comes back as 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A view from an unknown layout may have no tag at
      // all without causing an error here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws. Control reaches the final return null only
      // when localizedLayoutId is 0.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCETAK: {
          // The tag combines the resource folder, the layout name and the suffix _0. Calling
          // equals on the literal keeps the comparison from throwing if the tag is some other kind
          // of object; a non-matching tag falls through to the exception.
          if ("layout/activity_cetak_0".equals(tag)) {
            return new StrukDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_cetak is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHAPUSAKUN: {
          if ("layout/activity_hapus_akun_0".equals(tag)) {
            return new UserDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_hapus_akun is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYMENTDETAIL: {
          if ("layout/activity_payment_detail_0".equals(tag)) {
            return new PaymentDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSAKSIDETAIL: {
          if ("layout/activity_transaksi_detail_0".equals(tag)) {
            return new TransactionDetailBinding(view);
          }
          throw new IllegalArgumentException("The tag for activity_transaksi_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINFRAGMENTAKUN: {
          if ("layout/main_fragment_akun_0".equals(tag)) {
            return new AccountMenuBinding(view);
          }
          throw new IllegalArgumentException("The tag for main_fragment_akun is invalid. Received: " + tag);
        }
        // This is the only case with more than one accepted tag. Each resource folder variant of
        // main_fragment_home maps to its own binding class, and the checks are independent, so
        // their order does not change the result.
        case  LAYOUT_MAINFRAGMENTHOME: {
          if ("layout-mdpi/main_fragment_home_0".equals(tag)) {
            return new MainFragmentHomeMdpiBinding(view);
          }
          if ("layout/main_fragment_home_0".equals(tag)) {
            return new HomeBinding(view);
          }
          if ("layout-xxxhdpi/main_fragment_home_0".equals(tag)) {
            return new MainFragmentHomeXxxhdpiBinding(view);
          }
          // The message includes the received tag, so a layout whose tag lacks the folder/name_0
          // form can be spotted in the stack trace.
          throw new IllegalArgumentException("The tag for main_fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTINQ: {
          if ("layout/transaksi_fragment_inq_0".equals(tag)) {
            return new TransaksiFragmentInqBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_inq is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTKOLEKTIFPILIHTUJUAN: {
          if ("layout/transaksi_fragment_kolektif_pilih_tujuan_0".equals(tag)) {
            return new TransaksiFragmentKolektifPilihTujuanBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_kolektif_pilih_tujuan is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTKOLEKTIFRESULT: {
          if ("layout/transaksi_fragment_kolektif_result_0".equals(tag)) {
            return new TransaksiFragmentKolektifResultBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_kolektif_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTNOMINALPILIHPRODUK: {
          if ("layout/transaksi_fragment_nominal_pilih_produk_0".equals(tag)) {
            return new TransaksiFragmentNominalPilihProdukBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_nominal_pilih_produk is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTNOMINALSINGLEPRODUK: {
          if ("layout/transaksi_fragment_nominal_single_produk_0".equals(tag)) {
            return new TransaksiFragmentNominalSingleProdukBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_nominal_single_produk is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTNOMOR: {
          if ("layout/transaksi_fragment_nomor_0".equals(tag)) {
            return new TransaksiFragmentNomorBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_nomor is invalid. Received: " + tag);
        }
        // The class returned is the one the code names for this tag, whatever the layout's name
        // suggests. Changing it changes the binding type that callers receive for
        // transaksi_fragment_nomor_kolektif.
        case  LAYOUT_TRANSAKSIFRAGMENTNOMORKOLEKTIF: {
          if ("layout/transaksi_fragment_nomor_kolektif_0".equals(tag)) {
            return new ProductSearchBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_nomor_kolektif is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTNOMORPILIHOPERATOR: {
          if ("layout/transaksi_fragment_nomor_pilih_operator_0".equals(tag)) {
            return new NomorInputBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_nomor_pilih_operator is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTNOMORPILIHPRODUK: {
          if ("layout/transaksi_fragment_nomor_pilih_produk_0".equals(tag)) {
            return new TujuanSearchBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_nomor_pilih_produk is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTNOMORPPOB: {
          if ("layout/transaksi_fragment_nomor_ppob_0".equals(tag)) {
            return new TujuanInputBinding2(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_nomor_ppob is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTNOMORPRODUK: {
          if ("layout/transaksi_fragment_nomor_produk_0".equals(tag)) {
            return new TransaksiInputBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_nomor_produk is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTNOMORSINGLE: {
          if ("layout/transaksi_fragment_nomor_single_0".equals(tag)) {
            return new ProductItemBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_nomor_single is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTNOMORVOUCHER: {
          if ("layout/transaksi_fragment_nomor_voucher_0".equals(tag)) {
            return new VoucherInputBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_nomor_voucher is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTPILIHHVCPRODUK: {
          if ("layout/transaksi_fragment_pilih_hvc_produk_0".equals(tag)) {
            return new TransaksiFragmentPilihHvcProdukBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_pilih_hvc_produk is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTPILIHOMNIPRODUK: {
          if ("layout/transaksi_fragment_pilih_omni_produk_0".equals(tag)) {
            return new PilihOmniProdukBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_pilih_omni_produk is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTPILIHPRODUK: {
          if ("layout/transaksi_fragment_pilih_produk_0".equals(tag)) {
            return new PilihProdukBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_pilih_produk is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTPILIHRITAPRODUK: {
          if ("layout/transaksi_fragment_pilih_rita_produk_0".equals(tag)) {
            return new TransaksiFragmentPilihRitaProdukBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_pilih_rita_produk is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSAKSIFRAGMENTTAGIHAN: {
          if ("layout/transaksi_fragment_tagihan_0".equals(tag)) {
            return new TransaksiFragmentTagihanBinding(view);
          }
          throw new IllegalArgumentException("The tag for transaksi_fragment_tagihan is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETHOMEUSERCARD: {
          if ("layout/widget_home_user_card_0".equals(tag)) {
            return new WidgetHomeUserCardBinding(view);
          }
          throw new IllegalArgumentException("The tag for widget_home_user_card is invalid. Received: " + tag);
        }
      }
    }
    // This null is reached only for layout ids with no entry in layoutIds.
    return null;
  }

  /**
   * Handles layouts whose root is given as several views. An empty array returns null before any
   * lookup is made.
   */
  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // Uses the same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for a known layout it must not be null or a
      // RuntimeException is thrown. For an unknown layout no tag is read at all.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Resolves a root tag such as "layout/main_fragment_home_0" to its layout id, for
   * DataBindingUtil.bind when only the view is given. An unknown or missing tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map, which matches the value given for an unknown
    // tag.
    if (tag == null) {
      return 0;
    }
    // The map lookup gives null for an unknown tag, and that null is turned into 0 before
    // unboxing. Returning tmpVal directly would throw a NullPointerException on the unboxing.
    // Example: "layout-mdpi/main_fragment_home_0" gives R.layout.main_fragment_home.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a bindable variable id from BR, or null for an id this module does not use.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holds its table in a nested class, so the table is built only on the first convertBrIdToString
   * call, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 10 equals the number of BR ids put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Each key is a BR constant and each value is that constant's own field name. A new bindable
      // variable needs a matching entry here, or its id converts to null.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.titleText, "titleText");
      sKeys.put(BR.nomor, "nomor");
      sKeys.put(BR.items, "items");
      sKeys.put(BR.note, "note");
      sKeys.put(BR.struk, "struk");
      sKeys.put(BR.reference, "reference");
      sKeys.put(BR.transaksi, "transaksi");
      sKeys.put(BR.user, "user");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }

  /**
   * Loaded on first use by getLayoutId, separately from layoutIds and InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 27 entries, two more than layoutIds has. The extra two come from main_fragment_home
     * appearing under three tags. The capacity of 27 equals the entry count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      sKeys.put("layout/activity_cetak_0", R.layout.activity_cetak);
      sKeys.put("layout/activity_hapus_akun_0", R.layout.activity_hapus_akun);
      sKeys.put("layout/activity_payment_detail_0", R.layout.activity_payment_detail);
      sKeys.put("layout/activity_transaksi_detail_0", R.layout.activity_transaksi_detail);
      sKeys.put("layout/main_fragment_akun_0", R.layout.main_fragment_akun);
      sKeys.put("layout/main_fragment_home_0", R.layout.main_fragment_home);
      // Both the layout-mdpi and layout-xxxhdpi tags map to the same R.layout.main_fragment_home
      // id as the plain layout tag. A root from any of the three variants therefore resolves to
      // one layout id, and getDataBinder then tells the variants apart by their tag.
      sKeys.put("layout-mdpi/main_fragment_home_0", R.layout.main_fragment_home);
      sKeys.put("layout-xxxhdpi/main_fragment_home_0", R.layout.main_fragment_home);
      sKeys.put("layout/transaksi_fragment_inq_0", R.layout.transaksi_fragment_inq);
      sKeys.put("layout/transaksi_fragment_kolektif_pilih_tujuan_0", R.layout.transaksi_fragment_kolektif_pilih_tujuan);
      sKeys.put("layout/transaksi_fragment_kolektif_result_0", R.layout.transaksi_fragment_kolektif_result);
      sKeys.put("layout/transaksi_fragment_nominal_pilih_produk_0", R.layout.transaksi_fragment_nominal_pilih_produk);
      sKeys.put("layout/transaksi_fragment_nominal_single_produk_0", R.layout.transaksi_fragment_nominal_single_produk);
      sKeys.put("layout/transaksi_fragment_nomor_0", R.layout.transaksi_fragment_nomor);
      sKeys.put("layout/transaksi_fragment_nomor_kolektif_0", R.layout.transaksi_fragment_nomor_kolektif);
      sKeys.put("layout/transaksi_fragment_nomor_pilih_operator_0", R.layout.transaksi_fragment_nomor_pilih_operator);
      sKeys.put("layout/transaksi_fragment_nomor_pilih_produk_0", R.layout.transaksi_fragment_nomor_pilih_produk);
      sKeys.put("layout/transaksi_fragment_nomor_ppob_0", R.layout.transaksi_fragment_nomor_ppob);
      sKeys.put("layout/transaksi_fragment_nomor_produk_0", R.layout.transaksi_fragment_nomor_produk);
      sKeys.put("layout/transaksi_fragment_nomor_single_0", R.layout.transaksi_fragment_nomor_single);
      sKeys.put("layout/transaksi_fragment_nomor_voucher_0", R.layout.transaksi_fragment_nomor_voucher);
      sKeys.put("layout/transaksi_fragment_pilih_hvc_produk_0", R.layout.transaksi_fragment_pilih_hvc_produk);
      sKeys.put("layout/transaksi_fragment_pilih_omni_produk_0", R.layout.transaksi_fragment_pilih_omni_produk);
      sKeys.put("layout/transaksi_fragment_pilih_produk_0", R.layout.transaksi_fragment_pilih_produk);
      sKeys.put("layout/transaksi_fragment_pilih_rita_produk_0", R.layout.transaksi_fragment_pilih_rita_produk);
      sKeys.put("layout/transaksi_fragment_tagihan_0", R.layout.transaksi_fragment_tagihan);
      sKeys.put("layout/widget_home_user_card_0", R.layout.widget_home_user_card);
    }
  }
}
