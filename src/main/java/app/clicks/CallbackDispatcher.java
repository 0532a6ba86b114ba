/*
 * Routes events from transactions, payment-method pickers, two-way bindings, alerts and network
 * replies to one stored target. The kind number fixed at construction decides both the target's
 * type and what happens to the event. Methods that switch on kind have a default branch that takes
 * every unlisted kind, so an unexpected kind is not rejected; it falls into that branch's cast
 * instead. Most branches cast target and then read or write public fields on it, such as
 * presenter, request, nomor, menu or a binding's view model, so those fields must be set before
 * the event arrives.
 */
package app.clicks;

import app.helpers.ViewInflater;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.c1_2;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.r1_2;

import app.api.ApiRequest;
import androidx.appcompat.app.AppCompatActivity;
import app.binding.NomorInputBinding;
import app.binding.ProductItemBinding;
import app.binding.TujuanInputBinding2;
import app.binding.TransaksiFragmentNominalPilihProdukBinding;
import app.binding.TransaksiFragmentNominalSingleProdukBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dialog.ErrorRetryListener;
import app.dialog.SplashResultRunnable;
import app.history.HistoryFragment8;
import app.history.HistoryFragment9;
import app.history.HistoryFragment10;
import app.history.HistoryFragment11;
import app.history.HistoryFragment12;
import app.history.HistoryFragment13;
import app.history.HistoryFragment14;
import app.history.HistoryFragment15;
import app.home.PinConfirmFragment;
import app.listeners.ActionListener;
import app.dialog.PaymentMethodListener;
import listener.ResponseListener;
import app.listeners.ResultListener;
import state.TransaksiState;
import fragments.StoragePermissionFragment;
import app.transaksi.ui.KolektifPilihTujuanFragment;
import app.transaksi.ui.ProdukSearchFragment;
import app.transaksi.ui.TagihanFragment;
import app.ui.tasks.UiTask;
import app.viewmodel.ProductViewModel;
import app.viewstate.ViewStateListener;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.transaksi.TransaksiDigiposActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikInqueryActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikPilihOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobCariProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobPilihOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiSidompulActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiVoucherActivity;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.responses.KolektifNomorListResponse;
import com.m23.cashpoin3.models.responses.OperatorsResponse;
import com.m23.cashpoin3.models.responses.TransactionResponse;
import com.m23.cashpoin3.utils.AppUtils;

import transaction.PaymentTransaction;
import transaction.TransactionResponseListener;

import app.alert.AlertDialogHelper;


import org.json.JSONObject;

// One callback class for many targets; kind selects the target type and the behaviour
public final class CallbackDispatcher implements
        ResultListener,
        PaymentMethodListener,
        ActionListener,
        ErrorRetryListener,
        androidx.databinding.InverseBindingListener,
        SplashResultRunnable,
        ViewStateListener,
        ResponseListener {

    /**
     * The same kind number can mean different targets in different methods (0 is an activity in
     ** onResult but a KolektifPilihTujuanFragment in onResponse). target must have the type each called method casts to, or a
     * ClassCastException follows.
     */
    public final int kind;
    /**
     * Held for the dispatcher's whole lifetime, so an activity or fragment target stays reachable
     * as long as the dispatcher does.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Does nothing for every kind.
     */
    @Override
    public void onDefault() {

    }

    @Override
    public void dispatchResult() {
        // Kind 11 relays a stored transaction response; every other kind reports a send failure
        // with code 2.
        switch (this.kind) {
            case 11:
                TransaksiState state = (TransaksiState) this.target;
                // state.listener must hold a ResultListener and state.response a
                // TransactionResponse. The values go out as status, message, saldo, idTrx, so the
                // receiver's second to fourth parameters get them in that order.
                ResultListener listener = (ResultListener) state.listener;
                TransactionResponse r = (TransactionResponse) state.response;
                listener.onResult(r.status, (String) r.message, r.saldo, r.idTrx, r.product, r.operator);
                return;
            default:
                TransactionResponseListener t = (TransactionResponseListener) this.target;
                // On code 2, the callbacks in this package that finish their screen on other codes
                // leave it open. Both ids are sent as "0", and product and operator as null, so a
                // receiver that reads them on this code gets null.
                t.callback.onResult(2, "Gagal Mengirim Transaksi, Coba Beberapa Saat Lagi", "0", "0", null, null);
                return;
        }
    }

    /** OK of an alert this dispatcher is the action of: the result is handed on (dispatchResult). */
    @Override
    public void retry() {
        dispatchResult();
    }

    // ON RESULT (ResultListener)
    @Override
    public void onResult(int resultCode, String idTrx, String saldo, String message, ProductModel product, OperatorModel operatorModel) {
        // Kinds 0, 1, 3 and 7 close their activity unless resultCode is 2. Kind 4 always shows
        // TagihanFragment, and kind 5 shows it only on code 1. Any other kind, 2 and 6 included,
        // goes to the voucher activity.
        switch (this.kind) {
            case 0:
                if (resultCode != 2) {
                    ((TransaksiDigiposActivity) this.target).finish();
                }
                return;
            case 1:
                if (resultCode != 2) {
                    ((TransaksiElektrikActivity) this.target).finish();
                }
                return;
            case 3:
                if (resultCode != 2) {
                    ((TransaksiElektrikPilihOperatorActivity) this.target).finish();
                }
                return;
            case 4:
                TransaksiPpobActivity ppobActivity = (TransaksiPpobActivity) this.target;
                // Kind 4 ignores resultCode, so even a code 2 result opens TagihanFragment, titled
                // with the menu name and using the menu's product code.
                ppobActivity.showFragment(
                        TagihanFragment.newInstance(ppobActivity.nomor,
                                idTrx, saldo, message,
                                ppobActivity.menu.getNama(), ppobActivity.menu.getProduk()),
                        ppobActivity.menu.getNama());
                return;
            case 5:
                // Codes 0, 2 or any other leave the screen as it is. Unlike kind 4, the product
                // code comes from cariActivity.produk rather than from the menu.
                if (resultCode == 1) {
                    TransaksiPpobCariProdukActivity cariActivity = (TransaksiPpobCariProdukActivity) this.target;
                    cariActivity.showFragment(
                            TagihanFragment.newInstance(cariActivity.nomor,
                                    idTrx, saldo, message,
                                    cariActivity.menu.getNama(),
                                    cariActivity.produk.getKodepproduk()),
                            cariActivity.menu.getNama());
                }
                return;
            case 7:
                if (resultCode != 2) {
                    ((TransaksiSidompulActivity) this.target).finish();
                }
                return;
            default:
                TransaksiVoucherActivity voucherActivity = (TransaksiVoucherActivity) this.target;
                // Nothing is decided here. c1_2 is posted to the voucher activity's UI thread with
                // this dispatcher, resultCode, the values in the order message, idTrx, saldo,
                // product, and code 4.
                voucherActivity.runOnUiThread(new c1_2(this, resultCode, message, idTrx, saldo, product, 4));
        }
    }

    // PAYMENT METHOD LISTENER (PaymentMethodListener)
    @Override
    public void onPaymentMethodSelected(PaymentMethodModel paymentMethod) {
        // Kind 2 builds a PaymentTransaction for the inquiry activity and opens its own PIN
        // fragment. Any other kind builds one for TransaksiPpobPilihOperatorActivity and lets
        // PaymentTransaction show the PIN dialog.
        switch (this.kind) {
            case 2:
                TransaksiElektrikInqueryActivity inqueryActivity = (TransaksiElektrikInqueryActivity) this.target;
                // Stored on the activity before the PIN fragment is shown, replacing any earlier
                // presenter.
                inqueryActivity.presenter = new PaymentTransaction(
                        inqueryActivity.nomor, inqueryActivity.selectedProduct,
                        inqueryActivity.kategoriMenu, paymentMethod,
                        1, 3, 0, inqueryActivity);
                PaymentTransaction p2 = inqueryActivity.presenter;
                p2.showSuccessDialog = Boolean.FALSE;
                p2.pinListener = inqueryActivity;

                // The PIN fragment is shown as a dialog through an explicit transaction with an
                // open transition, tagged "pin", with the activity as its listener.
                PinConfirmFragment pinFragment = new PinConfirmFragment();
                pinFragment.listener = inqueryActivity;
                FragmentManager fm2 = ((AppCompatActivity) inqueryActivity).getSupportFragmentManager();
                FragmentTransaction ft2 = ViewInflater.beginTransaction(fm2, fm2);
                ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                pinFragment.show(ft2, "pin");
                return;

            default:
                TransaksiPpobPilihOperatorActivity ppobOpActivity = (TransaksiPpobPilihOperatorActivity) this.target;
                ppobOpActivity.request = new PaymentTransaction(
                        ppobOpActivity.nomor, ppobOpActivity.produk,
                        ppobOpActivity.menu, paymentMethod,
                        6, 0, 0, ppobOpActivity);
                PaymentTransaction request = ppobOpActivity.request;
                request.showSuccessDialog = Boolean.FALSE;
                // Unlike kind 2, no pinListener is set here, and the PIN dialog comes from
                // PaymentTransaction itself.
                request.showPinDialog();
        }
    }

    // BINDING (InverseBindingListener)
    @Override
    public void onChange() {
        // Inverse-binding hook that copies the edit text's current string into a LiveData of the
        // binding's view model. Kinds 13 and 14 write selectedProdukText; 15, 16 and the default
        // write textLiveData. When the view model or that LiveData is null, the typed text is
        // dropped.
        switch (this.kind) {
            case 13:
                TransaksiFragmentNominalPilihProdukBinding f = (TransaksiFragmentNominalPilihProdukBinding) this.target;
                String fText = TextViewBindingAdapter.getTextString(f.editText);
                ProductViewModel fVM = f.viewModel;
                if (fVM != null && fVM.selectedProdukText != null)
                    fVM.selectedProdukText.setValue(fText);
                return;

            case 14:
                TransaksiFragmentNominalSingleProdukBinding b = (TransaksiFragmentNominalSingleProdukBinding) this.target;
                String bText = TextViewBindingAdapter.getTextString(b.editText);
                ProductViewModel bVM = b.viewModel;
                if (bVM != null && bVM.selectedProdukText != null)
                    bVM.selectedProdukText.setValue(bText);
                return;

            case 15:
                NomorInputBinding n = (NomorInputBinding) this.target;
                String nTxt = TextViewBindingAdapter.getTextString(n.editTujuan);
                ProductViewModel nViewModel = n.mViewModel;
                if (nViewModel != null && nViewModel.textLiveData != null)
                    nViewModel.textLiveData.setValue(nTxt);
                return;

            case 16:
                TujuanInputBinding2 t2 = (TujuanInputBinding2) this.target;
                // TujuanInputBinding2 keeps its text view in a field named binding, which is read
                // here as the source.
                String t2Text = TextViewBindingAdapter.getTextString(t2.binding);
                ProductViewModel t2VM = t2.mViewModel;
                if (t2VM != null && t2VM.textLiveData != null)
                    t2VM.textLiveData.setValue(t2Text);
                return;

            default:
                // Any kind other than 13 to 16 is treated as a ProductItemBinding and reads
                // nomorInput.
                ProductItemBinding p = (ProductItemBinding) this.target;
                String pText = TextViewBindingAdapter.getTextString(p.nomorInput);
                ProductViewModel pVM = p.viewModel;
                if (pVM != null && pVM.textLiveData != null)
                    pVM.textLiveData.setValue(pText);
        }
    }

    @Override
    public void clearPaymentMethod() {
        ((PaymentMethodListener) ((c0_2) this.target).q).onPaymentMethodSelected(null);
    }

    /**
     * code is ignored. The target must be a ClickDispatcher whose historyFragment is a
     * StoragePermissionFragment.
     */
    @Override
    public void onPermissionDenied(int code) {

        // No reference to the helper is kept, so any dialog comes from the constructor's own work.
        // The text is fixed and the same for every code.
        new AlertDialogHelper(R.drawable.alert_image,
                ((StoragePermissionFragment) ((ClickDispatcher) this.target).historyFragment).context,
                "Akses Ditolak",
                "Akses Penggunaan Penyimpanan Untuk Meyimpan File Ditolak");
    }

    // RESPONSE (ResponseListener)
    @Override
    public void onResponse(JSONObject response) {
        // Kind 28 handles an operator list for ProdukSearchFragment and reports each failure in an
        // alert. Any other kind handles a KolektifNomorListResponse for
        // KolektifPilihTujuanFragment.
        switch (this.kind) {
            case 28:
                try {
                    ProdukSearchFragment fragment = (ProdukSearchFragment) this.target;
                    OperatorsResponse r = new OperatorsResponse(response, fragment.context);
                    // success is a boxed Boolean, so a null value throws on unboxing and lands in
                    // the catch below.
                    if ((Boolean) r.success) {
                        ProdukSearchFragment pickerFrag = (ProdukSearchFragment) this.target;
                        // Only the first operator is used; any further entries are ignored.
                        OperatorModel model = (OperatorModel) r.operators.get(0);
                        pickerFrag.getClass();
                        String operatorid = model.getOperatorid();
                        Context context2 = pickerFrag.context;
                        AlertDialogHelper dialogHelper = pickerFrag.dataManager;
                        r1_2 task = new r1_2(pickerFrag, 3, model);
                        // A second request with code 26 is sent for that operator id, passing the
                        // fragment's dataManager and the r1_2 task built from the fragment, 3 and
                        // the operator.
                        new ApiRequest(26, context2, dialogHelper, task, operatorid);
                        return;
                    }
                    ProdukSearchFragment f = (ProdukSearchFragment) this.target;
                    Context context3 = f.context;
                    // Reached when success is false: an alert with the operator-fetch failure
                    // text, and no log entry.
                    new AlertDialogHelper(context3, R.drawable.alert_image, R.string.gagal_mengambil_operator, R.string.request_exception);
                    return;
                } catch (Exception e) {
                    // Any exception, whether from parsing, a cast, reading the first operator or
                    // setting up the request, is logged under the tag below and shown as a
                    // general-error alert.
                    ProdukSearchFragment f2 = (ProdukSearchFragment) this.target;
                    AppUtils.logError(f2.context, "TransaksiCariProdukFragment getOperatorsRequest()", e);
                    Context context = f2.context;
                    new AlertDialogHelper(context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                    return;
                }
            default:
                try {
                    KolektifPilihTujuanFragment fragment2 = (KolektifPilihTujuanFragment) this.target;
                    KolektifNomorListResponse kolektifNomorListResponse = new KolektifNomorListResponse(response, fragment2.context);
                    // A null success throws here and reaches the catch, which rethrows it.
                    boolean booleanValue = (Boolean) kolektifNomorListResponse.success;
                    if (booleanValue) {
                        // UiTask code 19 changes the rows on the UI thread.
                        ((Activity) ((KolektifPilihTujuanFragment) this.target).context).runOnUiThread(new UiTask(this, 19, kolektifNomorListResponse));
                        return;
                    }
                    // An unsuccessful reply does nothing: no alert and no log.
                    return;
                } catch (Exception e4) {
                    // Errors in this branch are not shown to the user; they go back to the caller
                    // of onResponse as an unchecked exception.
                    throw new RuntimeException(e4);
                }
        }
    }

    @Override
    public Boolean onErrorResponse(VolleyError error) {
        // No state changes for either kind: the caller gets FALSE for kind 28 and null for every
        // other kind.
        switch (this.kind) {
            case 28:
                return Boolean.FALSE;
            default:
                return null;
        }
    }

    @Override
    public void bindRoot(int i2) {
        // i2 is ignored. requireActivity throws IllegalStateException if the fragment is not
        // attached, so this must run only while it is.
        ClickDispatcher f = (ClickDispatcher) this.target;
        StoragePermissionFragment.bindView((StoragePermissionFragment) f.historyFragment, ((StoragePermissionFragment) f.historyFragment).requireActivity().findViewById(R.id.root_view));
    }

    /**
     * The target must be a ClickDispatcher. Each kind casts historyFragment to its own class.
     * Kinds 22 and 24 reload without the adapter.k() call the others make first.
     */
    public void applyFilter(String minDate, String maxDate) {
        ClickDispatcher h = (ClickDispatcher) this.target;
        // Kinds 18 to 24 pick HistoryFragment8 to HistoryFragment14 in order, so kind 20 uses
        // HistoryFragment10. Any other kind, 25 included, is treated as HistoryFragment15.
        switch (this.kind) {
            case 18:
                ((HistoryFragment8) h.historyFragment).adapter.k();
                ((HistoryFragment8) h.historyFragment).loadHistory(minDate, maxDate, 1);
                return;
            case 19:
                ((HistoryFragment9) h.historyFragment).adapter.k();
                ((HistoryFragment9) h.historyFragment).loadHistory(minDate, maxDate, 1);
                return;
            case 20:
                ((HistoryFragment10) h.historyFragment).adapter.k();
                ((HistoryFragment10) h.historyFragment).loadHistory(minDate, maxDate, 1);
                return;
            case 21:
                ((HistoryFragment11) h.historyFragment).adapter.k();
                ((HistoryFragment11) h.historyFragment).loadHistory(minDate, maxDate, 1);
                return;
            case 22:
                ((HistoryFragment12) h.historyFragment).loadHistory(minDate, maxDate, 1);
                return;
            case 23:
                ((HistoryFragment13) h.historyFragment).adapter.k();
                ((HistoryFragment13) h.historyFragment).loadHistory(minDate, maxDate, 1);
                return;
            case 24:
                ((HistoryFragment14) h.historyFragment).loadHistory(minDate, maxDate, 1);
                return;
            default:
                ((HistoryFragment15) h.historyFragment).adapter.k();
                ((HistoryFragment15) h.historyFragment).loadHistory(minDate, maxDate, 1);
        }
    }
}
