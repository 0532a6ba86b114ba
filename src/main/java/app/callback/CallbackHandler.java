/*
 * Routes many kinds of callbacks for the app's screens through one class. The kind field picks a
 * branch in each listener method, and target holds whatever that branch casts it to. Dismiss and
 * OK handlers close screens after a request has finished, and result and payment-method handlers
 * open bill fragments or start a PaymentTransaction. JSON replies fill transaction details,
 * operators or products. A LiveData observer picks the payment detail fragment, bottom navigation
 * swaps the main tabs, and account deletion and the splash token each start an ApiRequest2 whose
 * callbacks lead back here.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.c1_2;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.HadiahActivity;
import com.m23.cashpoin3.activity.HapusAkunActivity;
import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.PaymentDetailActivity;
import com.m23.cashpoin3.activity.RegisterDownlineActivity;
import com.m23.cashpoin3.activity.Splash;
import com.m23.cashpoin3.activity.TransaksiDetailActivity;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiKolektif;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPilihOperator;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPrefixFilter;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiSingleProduk;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikFilterOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikFilterProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikInqueryActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikNominalActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikPilihProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiOmniActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobCariProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobPilihOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiRitaActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiSimpleActivity;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.PaymentDetailModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.responses.OperatorsResponse;
import com.m23.cashpoin3.models.responses.ProductResponse;
import com.m23.cashpoin3.models.responses.TransactionDetailResponse;
import com.m23.cashpoin3.utils.AppUtils;

import app.analytics.AnalyticsHelper;
import app.api.ApiRequest2;
import app.dialog.DialogCallback;
import app.listeners.ResultListener;
import app.dialog.PaymentMethodListener;
import fragments.PaymentFragment;
import fragments.QrisFragment;
import fragments.StoragePermissionFragment;
import fragments.VirtualAccountFragment;
import app.helpers.ViewInflater;
import app.alert.AlertDialogHelper;
import app.dialog.DismissCallback;
import app.dialog.ErrorRetryListener;
import listener.ResponseListener;
import transaction.PaymentTransaction;
import com.google.android.gms.tasks.OnSuccessListener;
import app.ui.tasks.UiTask;
import app.transaksi.ui.InquiryDialogFragment;
import app.transaksi.ui.TagihanFragment;
import app.home.HistoryFragment;
import app.home.HomeFragment;
import app.home.MainAkunFragment;

import org.json.JSONObject;

/**
 * A kind with no case in a method falls into that method's default branch, which casts target to
 * the default's type, so a handler only works with the listener methods whose case or default
 * matches its kind and target; a mismatch throws ClassCastException.
 */
public final class CallbackHandler implements ResultListener, PaymentMethodListener, DialogCallback, androidx.lifecycle.Observer, OnSuccessListener, ResponseListener, ErrorRetryListener, DismissCallback, BottomNavigationView.OnNavigationItemSelectedListener {
     /**
      * Selects the branch in each listener method, and the same number means different things in
      * different methods: 13 is the transaction-detail branch in onResponse and onErrorResponse,
      * while 5 is the account-deletion branch in onDismiss.
      */
     public final int kind;
     /**
      * Untyped receiver of the callback; each branch casts it to the activity, listener or
      * RequestCallback that branch expects.
      */
     public final Object target;

     public CallbackHandler(int i, Object obj) {
          this.kind = i;
          this.target = obj;
     }

     /**
      * Does nothing for every kind.
      */
     @Override
     public final void onCancel() {
     }

     /**
      * Bottom navigation of MainActivity (kind 8): shows the tab's fragment in main_frame; each
      * tab's fragment is made once and kept.
      */
     @Override
     public final boolean onNavigationItemSelected(MenuItem item) {
          MainActivity activity = (MainActivity) this.target;
          androidx.fragment.app.Fragment fragment;
          int id = item.getItemId();
          if (id == R.id.nav_riwayat) {
               if (activity.historyFragment == null) {
                    activity.historyFragment = new HistoryFragment();
               }
               fragment = activity.historyFragment;
          } else if (id == R.id.nav_akun) {
               if (activity.accountFragment == null) {
                    activity.accountFragment = new MainAkunFragment();
               }
               fragment = activity.accountFragment;
          } else {
               if (activity.homeFragment == null) {
                    activity.homeFragment = new HomeFragment();
               }
               fragment = activity.homeFragment;
          }
          FragmentManager fragmentManager = activity.getSupportFragmentManager();
          androidx.fragment.app.FragmentTransaction transaction = ViewInflater.beginTransaction(fragmentManager, fragmentManager);
          // replace removes whatever fragment is in main_frame, but the removed instance stays
          // referenced from the activity field and is reused on the next tap.
          transaction.replace(R.id.main_frame, fragment);
          transaction.commit();
          // Returning true tells BottomNavigationView to mark the tapped item as selected.
          return true;
     }

     /** OK of a success alert: closes the screen the same way as a dismiss. */
     @Override
     public final void retry() {
          onDismiss();
     }

     @Override
     public final void onDismiss() {
          // In every branch target is a RequestCallback; its owner, and for kinds 3 and 5 a
          // further hop, leads to the screen that gets closed.
          int i = this.kind;
          Object obj = this.target;
          switch (i) {
               case 0:
                    ((EditDownlineClickListener) ((RequestCallback) obj).owner).activity.finish();
                    return;
               case 1:
                    ((EditProfilClickListener) ((RequestCallback) obj).owner).activity.finish();
                    return;
               case 2:
                    ((GantiPinClickListener) ((RequestCallback) obj).owner).activity.finish();
                    return;
               case 3:
                    ((HadiahActivity) ((CallbackHandler) ((DialogOptionListener) ((RequestCallback) obj).owner).target).target).finish();
                    return;
               case 5:
                    // Account deleted: clear the stored session and go back to login
                    try {
                         // The owner is the CallbackHandler built in onConfirm, whose target is
                         // the HapusAkunClickListener holding the activity.
                         Context applicationContext = ((HapusAkunClickListener) ((CallbackHandler) ((RequestCallback) obj).owner).target).activity.getApplicationContext();
                         AnalyticsHelper.saveToken(applicationContext.getApplicationContext(), "");
                         AnalyticsHelper.saveAccount(applicationContext.getApplicationContext(), "", null);
                         FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                         messaging.getClass();
                         // Unsubscribing from the app's messaging topic stops topic messages to
                         // this device after deletion.
                         messaging.unsubscribeFromTopic(com.m23.cashpoin3.models.common.App.MESSAGING_TOPIC);
                    } catch (Exception e) {}
                    Intent intent = new Intent(((HapusAkunClickListener) ((CallbackHandler) ((RequestCallback) obj).owner).target).activity, LoginActivity.class);
                    intent.putExtra("mainactivity", false);
                    ((HapusAkunClickListener) ((CallbackHandler) ((RequestCallback) obj).owner).target).activity.startActivity(intent);
                    ((HapusAkunClickListener) ((CallbackHandler) ((RequestCallback) obj).owner).target).activity.finish();
                    return;
               case 7:
                    ((KomplainClickListener) ((RequestCallback) obj).owner).activity.finish();
                    return;
               case 10:
                    ((RegisterClickListener) ((RequestCallback) obj).owner).activity.finish();
                    return;
               // Any kind without its own case, such as 4, 6 or 8, ends here and expects the
               // callback's owner to be a RegisterDownlineActivity.
               default:
                    ((RegisterDownlineActivity) ((RequestCallback) obj).owner).finish();
                    return;
          }
     }

     @Override
     public final void onResult(int i, String str, String str2, String str3, ProductModel produkModel, OperatorModel operatorModel) {
          // i acts as a result code: branches that open a bill fragment act only on 1, and
          // branches that close their screen do so for every code except 2, so i = 0 closes a
          // TransaksiRitaActivity while i = 2 leaves it open.
          int i2 = this.kind;
          Object obj = this.target;
          switch (i2) {
               case 14:
                    ((NewTransaksiKolektif) obj).runOnUiThread(new c1_2(this, i, str3, str, str2, produkModel, 3));
                    return;
               case 19:
                    if (i != 2) {
                         ((TransaksiElektrikFilterOperatorActivity) obj).finish();
                    }
                    return;
               case 21:
                    if (i == 1) {
                         TransaksiElektrikInqueryActivity transaksiElektrikInqueryActivity = (TransaksiElektrikInqueryActivity) obj;
                         // The bill fragment gets the activity's number, the three result strings,
                         // the category name and the selected product code, and the category name
                         // is also the title passed to showFragment.
                         transaksiElektrikInqueryActivity.showFragment(TagihanFragment.newInstance(transaksiElektrikInqueryActivity.nomor, str, str2, str3, transaksiElektrikInqueryActivity.kategoriMenu.getNama(), transaksiElektrikInqueryActivity.selectedProduct.getKodepproduk()), transaksiElektrikInqueryActivity.kategoriMenu.getNama());
                    }
                    return;
               case 22:
                    if (i != 2) {
                         ((TransaksiElektrikNominalActivity) obj).finish();
                    }
                    return;
               case 23:
                    if (i != 2) {
                         ((TransaksiElektrikPilihProdukActivity) obj).finish();
                    }
                    return;
               case 24:
                    if (i == 1) {
                         RequestCallback requestCallback = (RequestCallback) obj;
                         // Here target is a RequestCallback whose owner is another
                         // RequestCallback, and that one's owner is the TransaksiOmniActivity.
                         Object omni = ((RequestCallback) requestCallback.owner).owner;
                         ((TransaksiOmniActivity) omni).selectedProduct = produkModel;
                         ((TransaksiOmniActivity) omni).selectedOperator = operatorModel;
                         ((TransaksiOmniActivity) omni).currentFragment = InquiryDialogFragment.newInstance(((TransaksiOmniActivity) omni).nomor, str, str2, str3, ((TransaksiOmniActivity) omni).kategoriMenu.getNama());
                         TransaksiOmniActivity transaksiOmniActivity = (TransaksiOmniActivity) ((RequestCallback) requestCallback.owner).owner;
                         transaksiOmniActivity.showFragment(transaksiOmniActivity.currentFragment, transaksiOmniActivity.kategoriMenu.getNama());
                    }
                    return;
               case 27:
                    if (i == 1) {
                         TransaksiPpobPilihOperatorActivity transaksiPpobPilihOperatorActivity = (TransaksiPpobPilihOperatorActivity) obj;
                         transaksiPpobPilihOperatorActivity.showFragment(TagihanFragment.newInstance(transaksiPpobPilihOperatorActivity.nomor, str, str2, str3, transaksiPpobPilihOperatorActivity.menu.getNama(), transaksiPpobPilihOperatorActivity.produk.getKodepproduk()), transaksiPpobPilihOperatorActivity.menu.getNama());
                    }
                    return;
               case 28:
                    if (i != 2) {
                         ((TransaksiRitaActivity) obj).finish();
                    }
                    return;
               // Kinds without a case, 20 or 26 for instance, close a TransaksiSimpleActivity
               // unless i is 2.
               default:
                    if (i != 2) {
                         ((TransaksiSimpleActivity) obj).finish();
                    }
                    return;
          }
     }

     @Override
     public final void onResponse(JSONObject jSONObject) {
          // Parses a JSON reply: kind 13 fills a transaction detail, 18 loads operators, and any
          // other kind loads products for the activity's selected operators.
          int i = this.kind;
          Object obj = this.target;
          switch (i) {
               case 13:
                    try {
                         // Any exception from parsing or binding is logged and closes the detail
                         // screen.
                         TransactionDetailResponse response = new TransactionDetailResponse(jSONObject, (TransaksiDetailActivity) obj, 0);
                         ((TransaksiDetailActivity) obj).transaksi = response.transaction;
                         ((TransaksiDetailActivity) obj).binding.setTransaksi(((TransaksiDetailActivity) obj).transaksi);
                         ((TransaksiDetailActivity) obj).runOnUiThread(new androidx.activity.h_2(25, this));
                    } catch (Exception e) {
                         AppUtils.logError((TransaksiDetailActivity) obj, "TransaksiDetailActivity GetTransaksiDetailRequest()", e);
                         ((TransaksiDetailActivity) obj).finish();
                    }
                    return;
               case 18:
                    try {
                         OperatorsResponse response2 = new OperatorsResponse(jSONObject, (TransaksiElektrikActivity) obj);
                         ((TransaksiElektrikActivity) obj).runOnUiThread(new UiTask(this, 8, response2));
                    } catch (Exception e2) {
                         Context context = (TransaksiElektrikActivity) obj;
                         AppUtils.logError(context, "TransaksiElektrikActivity GetOperatorsRequest()", e2);
                         new AlertDialogHelper(R.drawable.alert_image, context, context.getString(R.string.terjadi_kesalahan), context.getString(R.string.gagal_mengambil_operator));
                    }
                    return;
               default:
                    try {
                         // The response is read through c0_2: field o is checked as the success
                         // flag and field p is used as the error message.
                         c0_2 c2 = new ProductResponse(jSONObject, (TransaksiElektrikFilterProdukActivity) obj, ((TransaksiElektrikFilterProdukActivity) obj).operators);
                         // On success the result goes to UiTask with constant 9 on the UI thread;
                         // otherwise an alert shows p under a fixed title. A null o throws on
                         // unboxing and lands in the catch below.
                         if ((Boolean) c2.o) {
                              ((TransaksiElektrikFilterProdukActivity) obj).runOnUiThread(new UiTask(this, 9, c2));
                         } else {
                              new AlertDialogHelper(R.drawable.alert_image, (TransaksiElektrikFilterProdukActivity) obj, "Gagal Mengambil Produk", (String) c2.p);
                         }
                    } catch (Exception e3) {
                         AppUtils.logError((TransaksiElektrikFilterProdukActivity) obj, "TransaksiElektrikFilterProdukActivity GetProdukByOperatorsRequest()", e3);
                         // This branch uses the constructor that takes resource ids for both title
                         // and message.
                         new AlertDialogHelper((TransaksiElektrikFilterProdukActivity) obj, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                    }
                    return;
          }
     }

     @Override
     public final Boolean onErrorResponse(VolleyError volleyError) {
          // Only kind 13 reacts to a network error, by closing the detail screen; every kind
          // returns FALSE.
          switch (this.kind) {
               case 13:
                    ((TransaksiDetailActivity) this.target).finish();
                    return Boolean.FALSE;
               case 18:
                    return Boolean.FALSE;
               default:
                    return Boolean.FALSE;
          }
     }

     @Override
     public final void onPaymentMethodSelected(PaymentMethodModel paymentMethodModel) {
          // Every branch builds a PaymentTransaction from the current screen's destination,
          // product and menu plus the picked method, stores it on the activity, turns off its
          // success dialog and opens the PIN dialog.
          int i = this.kind;
          Object obj = this.target;
          switch (i) {
               case 15:
                    {
                         NewTransaksiPilihOperator newTransaksiPilihOperator = (NewTransaksiPilihOperator) obj;
                         PaymentTransaction paymentTransaction = new PaymentTransaction(newTransaksiPilihOperator.nomorTujuan, newTransaksiPilihOperator.product, newTransaksiPilihOperator.menu, paymentMethodModel, 6, 0, 1, newTransaksiPilihOperator);
                         newTransaksiPilihOperator.presenter = paymentTransaction;
                         // The flag is set before showPinDialog, so it is already off when the PIN
                         // step starts.
                         paymentTransaction.showSuccessDialog = Boolean.FALSE;
                         paymentTransaction.showPinDialog();
                         return;
                    }
               case 16:
                    {
                         NewTransaksiPrefixFilter newTransaksiPrefixFilter = (NewTransaksiPrefixFilter) obj;
                         // This branch passes the prefix field where the first branch passes the
                         // destination number.
                         PaymentTransaction paymentTransaction2 = new PaymentTransaction(newTransaksiPrefixFilter.prefix, newTransaksiPrefixFilter.product, newTransaksiPrefixFilter.menu, paymentMethodModel, 6, 0, 1, newTransaksiPrefixFilter);
                         newTransaksiPrefixFilter.presenter = paymentTransaction2;
                         paymentTransaction2.showSuccessDialog = Boolean.FALSE;
                         paymentTransaction2.showPinDialog();
                         return;
                    }
               case 17:
                    {
                         NewTransaksiSingleProduk newTransaksiSingleProduk = (NewTransaksiSingleProduk) obj;
                         // The title field is passed where the other branches pass the
                         // destination.
                         PaymentTransaction paymentTransaction3 = new PaymentTransaction(newTransaksiSingleProduk.title, newTransaksiSingleProduk.product, newTransaksiSingleProduk.menu, paymentMethodModel, 6, 0, 1, newTransaksiSingleProduk);
                         newTransaksiSingleProduk.presenter = paymentTransaction3;
                         paymentTransaction3.showSuccessDialog = Boolean.FALSE;
                         paymentTransaction3.showPinDialog();
                         return;
                    }
               case 25:
                    {
                         TransaksiPpobActivity transaksiPpobActivity = (TransaksiPpobActivity) obj;
                         // The product argument is the menu's product value turned into a String
                         // rather than a separately selected product, and the transaction is
                         // stored in request instead of presenter.
                         PaymentTransaction paymentTransaction4 = new PaymentTransaction(transaksiPpobActivity.nomor, String.valueOf(transaksiPpobActivity.menu.getProduk()), transaksiPpobActivity.menu, paymentMethodModel, 6, 0, 1, transaksiPpobActivity);
                         transaksiPpobActivity.request = paymentTransaction4;
                         paymentTransaction4.showSuccessDialog = Boolean.FALSE;
                         paymentTransaction4.showPinDialog();
                         return;
                    }
               default:
                    {
                         TransaksiPpobCariProdukActivity transaksiPpobCariProdukActivity = (TransaksiPpobCariProdukActivity) obj;
                         // Any kind other than 15, 16, 17 and 25 lands here; unlike the other
                         // branches it passes 0 instead of 1 as the third of the three numeric
                         // constants.
                         PaymentTransaction paymentTransaction5 = new PaymentTransaction(transaksiPpobCariProdukActivity.nomor, transaksiPpobCariProdukActivity.produk, transaksiPpobCariProdukActivity.menu, paymentMethodModel, 6, 0, 0, transaksiPpobCariProdukActivity);
                         transaksiPpobCariProdukActivity.request = paymentTransaction5;
                         paymentTransaction5.showSuccessDialog = Boolean.FALSE;
                         paymentTransaction5.showPinDialog();
                         return;
                    }
          }
     }

     @Override
     public final void onConfirm() {
          // target is the HapusAkunClickListener; the deletion request is sent for the logged-in
          // user's id.
          HapusAkunActivity hapusAkunActivity = ((HapusAkunClickListener) this.target).activity;
          android.support.v4.media.b_2 b2 = new android.support.v4.media.b_2(R.drawable.main_logo_light_small, hapusAkunActivity, "", "");
          String id = ((HapusAkunClickListener) this.target).activity.user.getId();
          HapusAkunActivity activity = ((HapusAkunClickListener) this.target).activity;
          AlertDialogHelper session = ((HapusAkunClickListener) this.target).activity.session;
          // This handler becomes the callback's owner, which is how onDismiss kind 5 later walks
          // back from the RequestCallback to the listener and its activity.
          RequestCallback callback = new RequestCallback(this, 5, b2);
          // Request kind 19 is sent with the activity, its session helper, the callback and the
          // user id.
          new ApiRequest2(19, activity, session, callback, id);
     }

     @Override
     public final void onSuccess(Object obj) {
          // The result is cast to String and saved as the token before request kind 18 is created;
          // the same token is also passed into the SplashCallback.
          String str = (String) obj;
          Splash splash = (Splash) this.target;
          Splash.saveToken(splash, str);
          new ApiRequest2(splash, splash.appState, new SplashCallback(splash, str, 1), 18);
     }

     @Override
     public final void onChanged(Object obj) {
          // Observer of PaymentDetailModel: null values are ignored, and each non-null value
          // replaces the detail fragment.
          PaymentDetailModel model = (PaymentDetailModel) obj;
          if (model != null) {
               int i = -1;
               // A pending status also posts h_2 with constant 23 to the UI thread; the fragment
               // swap below happens for every status.
               if (model.getStatus().equals("pending")) {
                    ((PaymentDetailActivity) this.target).runOnUiThread(new androidx.activity.h_2(23, this));
               }
               // Map the payment method id to the detail fragment to show
               String id = model.getMethod().getId();
               // A Java string switch in two steps: 49 to 54 are the hash codes of "1" to "6", and
               // equals confirms the match. Ids "4", "5", "6" map to 0, 1, 2; ids "1", "2", "3"
               // map to 3, 4, 5, which, like an unknown id left at -1, end in the default
               // PaymentFragment. Example: id "5" has hash 53, gives i = 1 and shows QrisFragment.
               switch (id.hashCode()) {
                    case 49:
                         if (id.equals("1")) {
                              i = 3;
                         }
                         break;
                    case 50:
                         if (id.equals("2")) {
                              i = 4;
                         }
                         break;
                    case 51:
                         if (id.equals("3")) {
                              i = 5;
                         }
                         break;
                    case 52:
                         if (id.equals("4")) {
                              i = 0;
                         }
                         break;
                    case 53:
                         if (id.equals("5")) {
                              i = 1;
                         }
                         break;
                    case 54:
                         if (id.equals("6")) {
                              i = 2;
                         }
                         break;
               }
               switch (i) {
                    case 0:
                         {
                              PaymentDetailActivity activity = (PaymentDetailActivity) this.target;
                              androidx.fragment.app.Fragment virtualAccountFragment = new VirtualAccountFragment();
                              Bundle bundle = new Bundle();
                              // Each fragment receives the whole model as a Parcelable under the
                              // key "payment".
                              bundle.putParcelable("payment", model);
                              virtualAccountFragment.setArguments(bundle);
                              activity.detailFragment = virtualAccountFragment;
                              break;
                         }
                    case 1:
                         {
                              PaymentDetailActivity activity2 = (PaymentDetailActivity) this.target;
                              androidx.fragment.app.Fragment qrisFragment = new QrisFragment();
                              Bundle bundle2 = new Bundle();
                              bundle2.putParcelable("payment", model);
                              qrisFragment.setArguments(bundle2);
                              activity2.detailFragment = qrisFragment;
                              break;
                         }
                    case 2:
                         {
                              PaymentDetailActivity activity3 = (PaymentDetailActivity) this.target;
                              androidx.fragment.app.Fragment storagePermissionFragment = new StoragePermissionFragment();
                              Bundle bundle3 = new Bundle();
                              bundle3.putParcelable("payment", model);
                              storagePermissionFragment.setArguments(bundle3);
                              activity3.detailFragment = storagePermissionFragment;
                              break;
                         }
                    default:
                         {
                              PaymentDetailActivity activity4 = (PaymentDetailActivity) this.target;
                              androidx.fragment.app.Fragment paymentFragment = new PaymentFragment();
                              Bundle bundle4 = new Bundle();
                              bundle4.putParcelable("payment", model);
                              paymentFragment.setArguments(bundle4);
                              activity4.detailFragment = paymentFragment;
                              break;
                         }
               }
               // detailFragment is set on the activity before the transaction, and replace swaps
               // out whatever the container held, so after several changes only the newest
               // fragment is shown.
               PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) this.target;
               FragmentManager fragmentManager = paymentDetailActivity.getSupportFragmentManager();
               androidx.fragment.app.FragmentTransaction transaction = ViewInflater.beginTransaction(fragmentManager, fragmentManager);
               transaction.replace(paymentDetailActivity.detailContainer.getId(), paymentDetailActivity.detailFragment);
               transaction.commit();
          }
     }
}
