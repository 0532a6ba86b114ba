/*
 * Routes callbacks from many screens through one class. Each instance pairs an integer kind with a
 * target object, and every method switches on kind to choose the type the target is cast to.
 * Network responses are parsed into response models, stored on the target fragment or adapter, and
 * posted to the UI thread; any parse failure is logged and shown as a request-error alert. Row and
 * operator taps check the typed number before starting a detail screen or a purchase, and binding
 * changes copy edited text into a view model's query. Payment-method choice, voucher results and
 * permission dialogs are forwarded to their targets.
 */
package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.widget.c0_2;
import androidx.appcompat.widget.s;
import androidx.databinding.InverseBindingListener;
import androidx.recyclerview.widget.r1_2;

import actions.ClickCallback;

import app.adapters.OperatorListener;
import app.adapters.ProductAdapter;

import app.alert.AlertDialogHelper;

import app.api.ApiRequest;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.TransaksiFragmentNominalPilihProdukBinding;
import app.binding.TransaksiFragmentNominalSingleProdukBinding;
import app.binding.TransaksiFragmentNomorBinding;
import app.binding.TransaksiInputBinding;
import app.binding.TujuanInputBinding;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.PaymentDetailActivity;
import com.m23.cashpoin3.activity.TransaksiDetailActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikFilterProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiVoucherActivity;
import com.m23.cashpoin3.models.objects.HistoryPaymentModel;
import com.m23.cashpoin3.models.objects.HistoryTransaksiModel;
import com.m23.cashpoin3.models.objects.KolektifTransaksiModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.PaymentItemModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.responses.DigiposProductResponse;
import com.m23.cashpoin3.models.responses.KolektifListResponse;
import com.m23.cashpoin3.models.responses.OperatorsResponse;
import com.m23.cashpoin3.models.responses.PaymentMethodsResponse;
import com.m23.cashpoin3.models.responses.ProdukByOperatorResponse;
import com.m23.cashpoin3.models.responses.ProductResponse;
import com.m23.cashpoin3.utils.AppUtils;

import crash.CrashReporter;

import app.dialog.ErrorRetryListener;
import app.dialog.KolektifDialog;
import app.dialog.PaymentMethodListener;

import app.util.FieldUtils;

import app.history.HistoryFragment10;
import app.history.HistoryFragment14;

import app.items.ListItem;

import java.util.ArrayList;
import java.util.Objects;

import app.listeners.ListHost;
import listeners.MessageListener;
import listener.ResponseListener;

import org.json.JSONObject;

import app.payment.PaymentMethodCategoryFragment;

import fragments.StoragePermissionFragment;

import results.HistoryResultCallback;

import app.ui.tasks.UiTask;

import app.transaksi.ui.InquiryTokenFragment;
import app.transaksi.ui.KategoriClickListener;
import app.transaksi.ui.MultiProductFragment;
import app.transaksi.ui.NominalProductFragment;
import app.transaksi.ui.NomorKolektifFragment;
import app.transaksi.ui.NomorOperatorFragment;
import app.transaksi.ui.OperatorListFragment;
import app.transaksi.ui.NomorPilihProdukFragment;
import app.transaksi.ui.NomorProdukFragment;
import app.transaksi.ui.PilihProdukFragment;
import app.transaksi.ui.ResponseHandler;
import app.transaksi.ui.TransaksiNomorFragment;

import app.viewmodel.ProductViewModel;

/**
 * Callback shared by several screens; {@link #kind} selects what each method does.
 */
public final class MultiCallback implements MessageListener, PaymentMethodListener,
        ErrorRetryListener, InverseBindingListener, ListHost, ResponseListener, ClickCallback, OperatorListener {
    /**
     * Picks the branch in every switch. The values 16, 19, 21, 23, 25 and 27 appear in both
     * onResponse and onErrorResponse, so one instance can serve as both the success and the error
     * listener of a request.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each branch. For retry, showAlert and showMessage it is a
     * wrapper, and the wrapper's own target field is cast a second time.
     */
    public final Object target;

    /**
     * Nothing is checked here. A target whose type does not match its kind fails only later, as a
     * ClassCastException when a method runs.
     */
    public MultiCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kinds 16, 19, 21, 23, 25 and 27 each name one screen, and any other kind is treated as the
     * product-picker screen. Every branch catches all exceptions, so a malformed body ends in a
     * log entry and an alert instead of propagating to the caller.
     */
    @Override
    public final void onResponse(JSONObject jSONObject) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 16:
                try {
                    final PaymentMethodsResponse paymentMethodsResponse = new PaymentMethodsResponse(jSONObject, ((PaymentMethodCategoryFragment) obj).context);
                    // A response whose success flag is false is dropped without any message; a
                    // missing flag or a parse failure shows the request-error dialog.
                    if ((Boolean) paymentMethodsResponse.o) {
                        ((PaymentMethodCategoryFragment) obj).adapter.setItems(paymentMethodsResponse.paymentMethods);
                        ((Activity) ((PaymentMethodCategoryFragment) obj).context).runOnUiThread(new UiTask(this, 18, paymentMethodsResponse));
                        // The adapter already holds the new items here. The UiTask then carries
                        // the parsed response to the UI thread for the rest of the update.
                        return;
                    }
                    // Reached when the flag is false. Nothing is shown and the adapter keeps its
                    // previous items.
                    return;
                } catch (Exception unused) {
                    AppUtils.logError(((PaymentMethodCategoryFragment) obj).context, "PaymentMethodCategoryFragment GetPaymentMethodsRequest()", unused);
                    // This is the error path shared by every branch: log under a tag naming the
                    // screen and request, then build the generic error alert.
                    new AlertDialogHelper(((PaymentMethodCategoryFragment) obj).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                    return;
                }
            case 19:
                try {
                    // Parsing comes first, so a failure here leaves the adapter's rows untouched.
                    ProdukByOperatorResponse produkByOperatorResponse2 = new ProdukByOperatorResponse(jSONObject, ((InquiryTokenFragment) obj).context);
                    // The adapter's current operator is passed back to it unchanged, so only the
                    // product rows are replaced.
                    ProductAdapter adapter = ((InquiryTokenFragment) obj).adapter;
                    // The rows change on the UI thread, just before the refresh posted below.
                    adapter.setProduk(produkByOperatorResponse2.produkByOperator, adapter.operator);
                    ((Activity) ((InquiryTokenFragment) obj).context).runOnUiThread(new androidx.activity.h_2(28, this));
                    return;
                } catch (Exception e3) {
                    AppUtils.logError(((InquiryTokenFragment) obj).context, "TransaksiInqTokenFragment GetProdukByOperatorRequest()", e3);
                    new AlertDialogHelper(((InquiryTokenFragment) obj).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                    return;
                }
            case 21:
                try {
                    // Unlike kind 19, this branch takes the operator from the fragment, not the
                    // adapter. The items are set before the UiTask is posted with the same list.
                    ProdukByOperatorResponse produkByOperatorResponse3 = new ProdukByOperatorResponse(jSONObject, ((NominalProductFragment) obj).context);
                    ((NominalProductFragment) obj).productAdapter.setItems(produkByOperatorResponse3.produkByOperator, ((NominalProductFragment) obj).operator);
                    ((Activity) ((NominalProductFragment) obj).context).runOnUiThread(new UiTask((NominalProductFragment) obj, 20, produkByOperatorResponse3.produkByOperator));
                    return;
                } catch (Exception e4) {
                    AppUtils.logError(((NominalProductFragment) obj).context, "TransaksiNominalPilihProdukFragment GetProdukByOperatorRequest()", e4);
                    new AlertDialogHelper(((NominalProductFragment) obj).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                    return;
                }
            case 23:
                try {
                    // The list is stored on the fragment before the UiTask is posted, so the task
                    // and the field hold the same reference.
                    KolektifListResponse kolektifListResponse = new KolektifListResponse(jSONObject, ((NomorKolektifFragment) obj).context);
                    ((NomorKolektifFragment) obj).kolektifItems = kolektifListResponse.kolektifList;
                    ((Activity) ((NomorKolektifFragment) obj).context).runOnUiThread(new UiTask((NomorKolektifFragment) obj, 21, ((NomorKolektifFragment) obj).kolektifItems));
                    return;
                } catch (Exception e6) {
                    AppUtils.logError(((NomorKolektifFragment) obj).context, "NomorKolektifFragment GetKolektifListRequest()", e6);
                    new AlertDialogHelper(((NomorKolektifFragment) obj).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                    return;
                }
            case 25:
                try {
                    // Only the first operator is used. An empty operator list makes get(0) throw,
                    // and the catch below turns that into the error alert.
                    OperatorsResponse operatorsResponse = new OperatorsResponse(jSONObject, ((NomorProdukFragment) obj).context);
                    ((NomorProdukFragment) obj).operator = (OperatorModel) operatorsResponse.operators.get(0);
                    // Starts a second request keyed by the chosen operator's id. Its response goes
                    // to a ResponseHandler built for the same fragment, not back to this callback.
                    new ApiRequest(26, ((NomorProdukFragment) obj).context, ((NomorProdukFragment) obj).dataManager, new ResponseHandler(5, (NomorProdukFragment) obj), ((NomorProdukFragment) obj).operator.getOperatorid());
                    return;
                } catch (Exception e7) {
                    AppUtils.logError(((NomorProdukFragment) obj).context, "TransaksioNomorPilihProdukFragment GetOperatorsRequest()", e7);
                    new AlertDialogHelper(((NomorProdukFragment) obj).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                    return;
                }
            case 27:
                try {
                    // Parsed against the fragment's operator list. A false flag shows a failure
                    // alert whose message is the response's p field. A missing flag throws while
                    // unboxing and lands in the catch.
                    final c0_2 productResponse = new ProductResponse(jSONObject, ((MultiProductFragment) obj).context, ((MultiProductFragment) obj).operators);
                    if (!((Boolean) productResponse.o)) {
                        new AlertDialogHelper(R.drawable.alert_image, ((MultiProductFragment) obj).context, ((MultiProductFragment) obj).getString(R.string.gagal_mengambil_produk), (String) productResponse.p);
                        return;
                    } else {
                        ((Activity) ((MultiProductFragment) obj).context).runOnUiThread(new UiTask(this, 25, productResponse));
                        return;
                    }
                } catch (Exception e8) {
                    // This branch and the default one also send the exception to the crash
                    // reporter, in addition to the local log.
                    CrashReporter.getInstance().logException(e8);
                    AppUtils.logError(((MultiProductFragment) obj).context, "TransaksiPilihMultiProdukFragment GetProdukByOperatorsRequest()", e8);
                    new AlertDialogHelper(((MultiProductFragment) obj).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                    return;
                }
            // Any unlisted kind expects a PilihProdukFragment target. The result is posted only
            // when hasData is set; otherwise it is dropped without any message.
            default:
                try {
                    DigiposProductResponse digiposProductResponse = new DigiposProductResponse(jSONObject, ((PilihProdukFragment) obj).context);
                    if (digiposProductResponse.hasData) {
                        ((Activity) ((PilihProdukFragment) obj).context).runOnUiThread(new UiTask(this, 29, digiposProductResponse));
                        return;
                    }
                    return;
                } catch (Exception e5) {
                    CrashReporter.getInstance().logException(e5);
                    AppUtils.logError(((PilihProdukFragment) obj).context, "TransaksiPilihProdukFragment GetDigiposProdukRequest()", e5);
                    new AlertDialogHelper(((PilihProdukFragment) obj).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                    return;
                }
        }
    }

    /**
     * Handles a tap on a list row. Per kind, item.value is cast to a payment history entry, a
     * transaction history entry or a product.
     */
    @Override
    public final void onItemClick(ListItem item) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            // Kinds 8 and 9 ignore the tap.
            case 8:
            case 9:
                break;
            case 10: {
                // Opens the payment detail screen, with the payment id converted to a String
                // extra.
                Intent intent = new Intent(((HistoryFragment10) obj).context, PaymentDetailActivity.class);
                intent.putExtra("paymentid", String.valueOf(((HistoryPaymentModel) item.value).getId()));
                ((HistoryFragment10) obj).context.startActivity(intent);
                break;
            }
            case 14: {
                HistoryTransaksiModel transaksi = (HistoryTransaksiModel) item.value;
                Intent intent = new Intent(((HistoryFragment14) obj).context, TransaksiDetailActivity.class);
                // The whole model is put into the intent, so HistoryTransaksiModel must be
                // Serializable or Parcelable for putExtra to accept it.
                intent.putExtra("transaksi", transaksi);
                ((HistoryFragment14) obj).startActivity(intent);
            }
            // After starting its activity, kind 14 falls through into this return. Kinds 11 to 13
            // and 15 do nothing.
            case 11:
            case 12:
            case 13:
                return;
            case 15:
                return;
            // Every other kind is the number-and-product screen: check the typed number, find the
            // tapped product's operator, then start the purchase.
            default: {
                Boolean bool;
                ArrayList errors;
                int i = NomorPilihProdukFragment.UI_LIST;
                errors = new ArrayList<>();
                EditText editText = ((NomorPilihProdukFragment) obj).inputLayout.getEditText();
                Objects.requireNonNull(editText);
                // The number needs at least 4 characters. For example, "123" sets the error and
                // blocks the purchase, while "1234" clears it. A null text skips the length check
                // and counts as valid.
                if (editText.getText() != null && FieldUtils.getLength(((NomorPilihProdukFragment) obj).inputLayout) < 4) {
                    ((NomorPilihProdukFragment) obj).inputLayout.setError("Nomor Minimal 4 Digit");
                    errors.add("Nomor Minimal 4 Digit");
                } else {
                    ((NomorPilihProdukFragment) obj).inputLayout.setError(null);
                }
                // Valid only when no error was collected; the list never holds more than one
                // entry.
                bool = Boolean.valueOf(errors.size() == 0);
                if (bool) {
                    ProductModel productModel = (ProductModel) item.value;
                    // Linear search of operatorList for the operator whose id equals the
                    // product's. A product with a null id, or one with no match, ends without any
                    // feedback.
                    for (OperatorModel operatorModel : ((NomorPilihProdukFragment) obj).operatorList) {
                        if (productModel.getOperatorid() != null && productModel.getOperatorid().equals(operatorModel.getOperatorid())) {
                            KategoriClickListener kategoriClickListener = ((NomorPilihProdukFragment) obj).transaksiActivity;
                            String text = FieldUtils.getText(((NomorPilihProdukFragment) obj).inputLayout);
                            ProductModel productModel2 = (ProductModel) item.value;
                            // The host listener is cast to the filter-product activity. Any other
                            // host type throws ClassCastException here.
                            TransaksiElektrikFilterProdukActivity activity = (TransaksiElektrikFilterProdukActivity) kategoriClickListener;
                            // The purchase object receives the product, the matching operator, the
                            // activity and a result callback that carries the typed number. f() is
                            // called on it right after construction.
                            c0_2 purchase = new c0_2(productModel2, operatorModel, activity, new HistoryResultCallback(activity, text, productModel2, 17));
                            purchase.f();
                            return;
                        }
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * An operator row tapped. Kind 28: the operator goes to the host of the OperatorListFragment.
     * Kind 24: the number typed (at least 4 digits) and the operator go to the host of the
     * NomorOperatorFragment.
     */
    @Override
    public final void onOperatorClick(OperatorModel operator) {
        switch (this.kind) {
            case 28: {
                OperatorListFragment fragment = (OperatorListFragment) this.target;
                // With no listener attached, the tap does nothing.
                if (fragment.listener != null) {
                    fragment.listener.onOperatorSelected(operator);
                }
                return;
            }
            default: {
                NomorOperatorFragment fragment = (NomorOperatorFragment) this.target;
                if (FieldUtils.getLength(fragment.inputLayout) < 4) {
                    fragment.inputLayout.setError("Nomor Minimal 4 Digit");
                    return;
                }
                // Any earlier error is cleared before the listener is called, so a corrected
                // number removes the message.
                fragment.inputLayout.setError(null);
                if (fragment.listener != null) {
                    fragment.listener.onNomorSelected(FieldUtils.getText(fragment.inputLayout), operator);
                }
            }
        }
    }

    @Override
    public final void retry() {
        // Kind 2 ignores retry. Any other kind closes the activity that hosts the
        // TransaksiNomorFragment, reached through the ResponseHandler's target, so retrying here
        // leaves the screen.
        switch (this.kind) {
            case 2:
                return;
            default:
                ((Activity) ((TransaksiNomorFragment) ((ResponseHandler) this.target).target).context).finish();
                return;
        }
    }

    /**
     * Called by data binding when a bound text field changes. Each kind names one generated
     * binding class; its text is read as a String and written into the view model's query.
     */
    @Override
    public final void onChange() {
        switch (this.kind) {
            case 3:
                TransaksiFragmentNomorBinding binding = (TransaksiFragmentNomorBinding) this.target;
                String text = TextViewBindingAdapter.getTextString(binding.nomorInput);
                ProductViewModel productViewModel = binding.mViewModel;
                // Skipped when the binding has no view model yet or the query holder is null. Text
                // typed in that state is not carried over later.
                if ((productViewModel == null ? 0 : 1) != 0 && productViewModel.query != null) {
                    productViewModel.query.setValue(text);
                    return;
                }
                return;
            case 4:
                TransaksiFragmentNominalPilihProdukBinding binding2 = (TransaksiFragmentNominalPilihProdukBinding) this.target;
                String text2 = TextViewBindingAdapter.getTextString(binding2.nomorInput);
                ProductViewModel productViewModel2 = binding2.viewModel;
                if ((productViewModel2 == null ? 0 : 1) != 0 && productViewModel2.query != null) {
                    productViewModel2.query.setValue(text2);
                    return;
                }
                return;
            case 5:
                TransaksiFragmentNominalSingleProdukBinding binding3 = (TransaksiFragmentNominalSingleProdukBinding) this.target;
                String text3 = TextViewBindingAdapter.getTextString(binding3.nomorInput);
                ProductViewModel productViewModel3 = binding3.viewModel;
                if ((productViewModel3 == null ? 0 : 1) != 0 && productViewModel3.query != null) {
                    productViewModel3.query.setValue(text3);
                    return;
                }
                return;
            case 6:
                TransaksiInputBinding binding4 = (TransaksiInputBinding) this.target;
                String text4 = TextViewBindingAdapter.getTextString(binding4.nomorInput);
                ProductViewModel productViewModel4 = binding4.viewModel;
                if ((productViewModel4 == null ? 0 : 1) != 0 && productViewModel4.query != null) {
                    productViewModel4.query.setValue(text4);
                    return;
                }
                return;
            // Any other kind uses the TujuanInputBinding. Its text field is editTujuan instead of
            // nomorInput, and its view model field is mViewModel, as in kind 3.
            default:
                TujuanInputBinding binding5 = (TujuanInputBinding) this.target;
                String text5 = TextViewBindingAdapter.getTextString(binding5.editTujuan);
                ProductViewModel productViewModel5 = binding5.mViewModel;
                if ((productViewModel5 == null ? 0 : 1) != 0 && productViewModel5.query != null) {
                    productViewModel5.query.setValue(text5);
                    return;
                }
                return;
        }
    }

    /**
     * The target is the purchase object. The dialog's list holds the item from d(), plus an admin
     * item priced from that item unless the chosen method's id is "-1".
     */
    @Override
    public final void onPaymentMethodSelected(PaymentMethodModel paymentMethodModel) {
        c0_2 purchase = (c0_2) this.target;
        ArrayList items = new ArrayList();
        PaymentItemModel d = purchase.d();
        // When d() returns null, the dialog still opens, but with an empty list.
        if (d != null) {
            items.add(d);
            if (!paymentMethodModel.getId().equals("-1"))
                items.add(PaymentItemModel.newAdminItem((Context) purchase.p, paymentMethodModel, String.valueOf(d.getPrice())));
        }
        new KolektifDialog((Context) purchase.p, items, new r1_2(purchase, 0, paymentMethodModel)).execute();
    }

    /**
     * Code 502 sends the voucher activity back. Any other code, success or failure, is shown in
     * the detail fragment, with the code converted to a String.
     */
    @Override
    public final void submitVoucherResult(int code, String message, String payment_method, String date, ProductModel model, OperatorModel operatorModel) {
        Object obj = this.target;
        if (code == 502) {
            ((TransaksiVoucherActivity) obj).onBackPressed();
        } else ((TransaksiVoucherActivity) obj).detailFragment.showDetail(new KolektifTransaksiModel(date, String.valueOf(code), message, payment_method, model));
    }

    /**
     * The result differs per kind: TRUE for 16, null for 23 after a debug log of the error, and
     * FALSE otherwise. What each of the three values means is up to the caller.
     */
    @Override
    public final Boolean onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            case 16:
                return Boolean.TRUE;
            case 23:
                Log.d("kambing", volleyError.toString());
                return null;
            // These listed kinds share the default result.
            case 19:
            case 21:
            case 25:
            case 27:
            default:
                return Boolean.FALSE;
        }
    }

    /**
     * The target is a ClickDispatcher whose own target is the storage-permission fragment. That
     * fragment's context is used to show the dialog for the given widget and code.
     */
    @Override
    public final void showAlert(s widget, int i) {
        AppUtils.showAlertDialog(((StoragePermissionFragment) ((ClickDispatcher) this.target).target).context, widget, i);
    }

    /**
     * Uses the same two-step target lookup as showAlert, but calls the message dialog instead.
     */
    @Override
    public final void showMessage(s widget, int i) {
        AppUtils.showMessageDialog(((StoragePermissionFragment) ((ClickDispatcher) this.target).target).context, widget, i);
    }
}
