/*
 * Routes callbacks from many screens through one class: each instance carries a kind number and a
 * target object, and most callback methods switch on kind, cast target to the screen or helper
 * that kind belongs to, and then finish that screen, refresh it, or start a follow-up request.
 * Network replies arrive in onResponse, which parses them into response models and posts the
 * result to the activity with runOnUiThread; a parsing failure is logged under a tag naming the
 * request and shown as an alert. Some flows chain through new instances: onComplete with kind 5
 * sends a request whose reply comes back to an adapter of kind 6. The kind given at construction
 * must match the runtime type of target, or the casts throw ClassCastException.
 */
package app.camera;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.c0_2;
import androidx.appcompat.widget.Toolbar;

import app.actions.ActionRunner;
import app.adapters.MenuClickListener;
import app.alert.AlertDialogHelper;
import app.api.ApiRequest;
import app.api.ApiRequest2;
import binders.DaftarProdukBinder;
import app.callback.BiometricClickListener;
import app.callback.CallbackHandler;
import app.callback.CompletionListener;
import app.callback.DialogOptionListener;
import app.callback.EditDownlineClickListener;
import app.callback.EditProfilClickListener;
import app.callback.GantiPinClickListener;
import app.callback.HapusAkunClickListener;
import app.callback.LoginResultRunnable;
import app.callback.PrintFlowHost;
import app.callback.RegisterClickListener;
import app.callback.RequestCallback;
import app.callback.SplashCallback;
import app.callback.TopupClickListener;
import crash.CrashReporter;
import app.dialog.DialogCallback;
import app.dialog.DismissCallback;
import com.google.android.gms.tasks.OnFailureListener;
import app.dialog.ErrorRetryListener;
import app.dialog.KolektifDialog;
import app.dialog.PaymentMethodListener;
import app.transaksi.ui.TagihanFragment;
import app.analytics.AnalyticsHelper;
import app.holders.ContextHolder;
import app.items.ListItem;
import app.listeners.AuthListener;
import app.listeners.ListHost;
import listener.ResponseListener;
import app.listeners.ResultListener;
import results.HistoryResultCallback;
import transaction.PaymentTransaction;
import auth.AuthResult;
import app.ui.tasks.UiTask;

import com.android.volley.VolleyError;
import com.google.firebase.messaging.FirebaseMessaging;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.BiometricSettingsActivity;
import com.m23.cashpoin3.activity.DownlineListActivity;
import com.m23.cashpoin3.activity.HadiahActivity;
import com.m23.cashpoin3.activity.KategoriMenuActivity;
import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.PaymentDetailActivity;
import com.m23.cashpoin3.activity.RegisterActivity;
import com.m23.cashpoin3.activity.RegisterDownlineActivity;
import com.m23.cashpoin3.activity.Splash;
import com.m23.cashpoin3.activity.SubMenuActivity;
import com.m23.cashpoin3.activity.TopupActivity;
import com.m23.cashpoin3.activity.TransaksiDetailActivity;
import com.m23.cashpoin3.activity.TransferSaldoActivity;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiKolektif;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiNominalActivity;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPilihOperator;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPrefixFilter;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiSingleProduk;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KategoriModel;
import com.m23.cashpoin3.models.objects.KolektifTransaksiModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.PaymentItemModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.responses.DownlineResponse;
import com.m23.cashpoin3.models.responses.KotaResponse;
import com.m23.cashpoin3.models.responses.LoginResponse;
import com.m23.cashpoin3.models.responses.RewardsResponse;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;

import javax.crypto.Cipher;

import org.json.JSONObject;

// Shared callback for several screens; kind selects which behaviour runs.
public final class CallbackAdapter implements CompletionListener, ErrorRetryListener, ListHost, ResponseListener,
        MenuClickListener, Toolbar.OnMenuItemClickListener, PaymentMethodListener, DialogCallback, ResultListener,
        AuthListener, OnFailureListener, DismissCallback {
    /**
     * Picks the branch in each switching callback; a value that matches no case falls into that
     * method's default branch, which assumes its own target type.
     */
    public final int kind;
    /**
     * Cast by each branch to the type that kind expects; for several kinds it is a holder whose
     * owner or target field leads on to the real screen.
     */
    public final Object target;

    /** The PIN given with the fingerprint enrolment, kept until the addBiometric reply stores it. */
    public String pendingPin;

    /**
     * Both values are final, so one instance serves one kind and one target for its whole life.
     */
    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** OK of the alerts this adapter is given to: same as onComplete. */
    @Override
    public final void retry() {
        onComplete();
    }

    /** No of the force-transfer question: the transfer is not sent again. */
    @Override
    public final void onCancel() {
    }

    /**
     * Handles a JSON reply: kinds 6, 11 and 14 load downlines, rewards and a login reply; 17
     * ignores the body; any other kind loads the city list for registration.
     */
    @Override
    public final void onResponse(JSONObject response) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // The DownlineResponse is parsed on the calling thread, and only the finished model is
            // posted; runOnUiThread runs it at once when already on the UI thread.
            case 6:
                try {
                    DownlineListActivity downlineListActivity = (DownlineListActivity) target;
                    DownlineResponse downlineResponse = new DownlineResponse(response, downlineListActivity);
                    downlineListActivity.runOnUiThread(new UiTask(this, 2, downlineResponse));
                    return;
                } catch (Exception e) {
                    DownlineListActivity downlineListActivity = (DownlineListActivity) target;
                    AppUtils.logError(downlineListActivity, "DownlineListActivity GetDownlineRequest()", e);
                    new AlertDialogHelper(R.drawable.alert_image, downlineListActivity, downlineListActivity.getString(R.string.terjadi_kesalahan), downlineListActivity.getString(R.string.gagal_mengambil_downline));
                    return;
                }
            case 11:
                try {
                    c0_2 rewardsResponse = new RewardsResponse(response, (HadiahActivity) target);
                    // When the parsed response's o field is true the rewards go to the UI;
                    // otherwise an alert shows, using its p field as the message text.
                    if (((Boolean) rewardsResponse.o).booleanValue()) {
                        ((HadiahActivity) target).runOnUiThread(new UiTask(this, 3, rewardsResponse));
                        return;
                    }
                    HadiahActivity hadiahActivity = (HadiahActivity) target;
                    new AlertDialogHelper(R.drawable.alert_image, hadiahActivity, hadiahActivity.getString(R.string.gagal_mengambil_hadiah), (String) rewardsResponse.p);
                    return;
                } catch (Exception e) {
                    HadiahActivity hadiahActivity = (HadiahActivity) target;
                    AppUtils.logError(hadiahActivity, "HadiahActivity GetRewardsRequest()", e);
                    new AlertDialogHelper(R.drawable.alert_image, hadiahActivity, hadiahActivity.getString(R.string.terjadi_kesalahan), hadiahActivity.getString(R.string.gagal_mengambil_hadiah));
                    return;
                }
            case 14:
                // The loader's a() is called before parsing, so it runs even when the reply cannot
                // be parsed and the catch branch is taken.
                try {
                    ((android.support.v4.media.b_2) ((ContextHolder) target).loader).a();
                    LoginResponse loginResponse = new LoginResponse(response, (LoginActivity) ((ContextHolder) target).activity);
                    // On success, auth data and the auth key are saved and the messaging topic is
                    // subscribed before LoginResultRunnable runs with 0; otherwise it runs with 1
                    // and nothing is saved.
                    if (((Boolean) loginResponse.o).booleanValue()) {
                        AnalyticsHelper.saveAuth(((LoginActivity) ((ContextHolder) target).activity).getApplicationContext(), ActivityHelper.toAuthData((LoginActivity) ((ContextHolder) target).activity, loginResponse.auth));
                        Context applicationContext = ((LoginActivity) ((ContextHolder) target).activity).getApplicationContext();
                        String authKey = loginResponse.authKey;
                        // The key string comes from the authkey_key resource, so readers must
                        // build the same key through AnalyticsHelper.getKey.
                        SharedPreferences.Editor editor = AnalyticsHelper.getPreferences(applicationContext).edit();
                        String key = AnalyticsHelper.getKey(applicationContext, R.string.authkey_key);
                        SharedPreferences.Editor prefsEditor = editor;
                        prefsEditor.putString(key, authKey);
                        // apply queues the write to disk without blocking, but the in-memory
                        // preferences already hold the new key when the next line runs.
                        prefsEditor.apply();
                        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                        messaging.subscribeToTopic(com.m23.cashpoin3.models.common.App.MESSAGING_TOPIC);
                        ((LoginActivity) ((ContextHolder) target).activity).runOnUiThread(new LoginResultRunnable(this, loginResponse, 0));
                        return;
                    }
                    ((LoginActivity) ((ContextHolder) target).activity).runOnUiThread(new LoginResultRunnable(this, loginResponse, 1));
                    return;
                } catch (Exception e) {
                    // Login failures also go to CrashReporter, unlike the other branches here,
                    // which only log and alert.
                    CrashReporter.getInstance().record(e);
                    ContextHolder contextHolder = (ContextHolder) target;
                    AppUtils.logError((LoginActivity) contextHolder.activity, "LoginActivity LoginOtpRequest()", e);
                    LoginActivity loginActivity = (LoginActivity) contextHolder.activity;
                    new AlertDialogHelper(R.drawable.alert_image, loginActivity, loginActivity.getString(R.string.terjadi_kesalahan), loginActivity.getString(R.string.request_exception));
                    return;
                }
            // The reply body is not read; any successful reply simply closes the register screen
            // held by the listener.
            case 17:
                ((RegisterClickListener) target).activity.finish();
                return;
            default:
                // The adapter is built here and only the spinner update is posted; with a null
                // kotaList nothing is shown and no alert appears.
                try {
                    KotaResponse kotaResponse = new KotaResponse(response, (RegisterActivity) target);
                    ArrayList kotaList = kotaResponse.kotaList;
                    if (kotaList != null) {
                        ArrayAdapter arrayAdapter = new ArrayAdapter((RegisterActivity) target, R.layout.spinner_item, kotaList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        ((RegisterActivity) target).runOnUiThread(new UiTask(this, 5, arrayAdapter));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    RegisterActivity registerActivity = (RegisterActivity) target;
                    AppUtils.logError(registerActivity, "RegisterActivity GetKotaRequest()", e);
                    new AlertDialogHelper(R.drawable.alert_image, registerActivity, registerActivity.getString(R.string.terjadi_kesalahan), registerActivity.getString(R.string.gagal_mengambil_kota));
                    return;
                }
        }
    }

    /**
     * Kind 13 finishes the category screen after opening the chosen menu, so it leaves the back
     * stack; other kinds open it from SubMenuActivity, which stays open.
     */
    @Override
    public final void onMenuClick(KategoriMenuModel kategoriMenuModel) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 13:
                KategoriMenuActivity kategoriMenuActivity = (KategoriMenuActivity) target;
                ActivityHelper.openMenu(kategoriMenuActivity, kategoriMenuModel);
                kategoriMenuActivity.finish();
                return;
            default:
                ActivityHelper.openMenu((SubMenuActivity) target, kategoriMenuModel);
                return;
        }
    }

    @Override
    public final void onItemClick(ListItem listItem) {
    }

    /**
     * Runs after a dialog or request completes; most kinds finish a screen reached through the
     * target's owner chain.
     */
    @Override
    public final void onComplete() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                ((PrintFlowHost) target).activity.finish();
                return;
            // Instead of closing anything, this reloads the downline list: the new adapter of kind
            // 6 receives the reply in onResponse case 6.
            case 5:
                DownlineListActivity downlineListActivity = (DownlineListActivity) ((DaftarProdukBinder) ((DialogOptionListener) ((RequestCallback) target).owner).target).activity;
                int defaultCode = DownlineListActivity.DEFAULT_CODE;
                new ApiRequest(downlineListActivity, downlineListActivity.session, new CallbackAdapter(6, downlineListActivity), 12);
                return;
            case 7:
                ((EditDownlineClickListener) ((RequestCallback) target).owner).activity.finish();
                return;
            case 8:
                ((EditProfilClickListener) ((RequestCallback) target).owner).activity.finish();
                return;
            case 9:
                ((GantiPinClickListener) ((RequestCallback) target).owner).activity.finish();
                return;
            case 10:
                ((HadiahActivity) ((CallbackHandler) ((DialogOptionListener) ((RequestCallback) target).owner).target).target).finish();
                return;
            case 12:
                ((HapusAkunClickListener) ((CallbackHandler) ((RequestCallback) target).owner).target).activity.finish();
                return;
            // MainActivity is started before the register screen finishes, so the user lands on it
            // rather than on whatever was below.
            case 16:
                RequestCallback requestCallback = (RequestCallback) target;
                ((RegisterClickListener) requestCallback.owner).activity.startActivity(new Intent(((RegisterClickListener) requestCallback.owner).activity, MainActivity.class));
                ((RegisterClickListener) requestCallback.owner).activity.finish();
                return;
            // Every kind not listed, including unknown ones, ends here and expects target to be a
            // RequestCallback whose owner is a RegisterDownlineActivity.
            default:
                ((RegisterDownlineActivity) ((RequestCallback) target).owner).finish();
                return;
        }
    }

    /**
     * Confirmation of the force-transfer question sends the transfer again with the runner's
     * second, first and third values as the first three arguments, and 1 as the last.
     */
    @Override
    public final void onConfirm() {
        ActionRunner actionRunner = (ActionRunner) this.target;
        TransferSaldoActivity transferSaldoActivity = (TransferSaldoActivity) actionRunner.fourth;
        int defaultMode = TransferSaldoActivity.DEFAULT_MODE;
        transferSaldoActivity.transfer((String) actionRunner.second, (String) actionRunner.first, (AuthResult) actionRunner.third, 1);
    }

    /**
     * Builds the purchase for the chosen payment method from the activity's destination number,
     * product and menu, then asks for the PIN.
     */
    public final void onNominalPaymentSelected(PaymentMethodModel paymentMethodModel) {
        NewTransaksiNominalActivity newTransaksiNominalActivity = (NewTransaksiNominalActivity) this.target;
        PaymentTransaction paymentTransaction = new PaymentTransaction(newTransaksiNominalActivity.nomorTujuan, newTransaksiNominalActivity.product, newTransaksiNominalActivity.menu, paymentMethodModel, 6, 0, 1, newTransaksiNominalActivity);
        // Stored on the activity before displayInputPin, so the activity holds the transaction
        // that the PIN flow goes on with.
        newTransaksiNominalActivity.presenter = paymentTransaction;
        paymentTransaction.showSuccessDialog = Boolean.FALSE;
        paymentTransaction.displayInputPin();
    }

    @Override
    public final void onPaymentMethodSelected(PaymentMethodModel paymentMethodModel) {
        // Kind 26 is the nominal-product purchase; the other kinds are the topup payment sheet.
        if (this.kind == 26) {
            onNominalPaymentSelected(paymentMethodModel);
            return;
        }
        // The "-1" id reopens the payment dialog with -1 instead of paying; for example, picking
        // that entry shows the method list again and builds no items.
        if (paymentMethodModel.getId().equals("-1")) {
            TopupActivity.openPaymentDialog(((TopupClickListener) this.target).activity, -1);
            return;
        }
        // Two rows are built from the same nominal text: the topup amount and the admin item for
        // the chosen method, then KolektifDialog shows them with a RequestCallback of kind 9.
        ArrayList arrayList = new ArrayList();
        TopupClickListener topupClickListener = (TopupClickListener) this.target;
        TopupActivity topupActivity = topupClickListener.activity;
        int defaultFlag = TopupActivity.defaultFlag;
        arrayList.add(PaymentItemModel.newTopupItem(topupActivity, String.valueOf(topupActivity.getNominalText())));
        TopupActivity adminActivity = topupClickListener.activity;
        arrayList.add(PaymentItemModel.newAdminItem(adminActivity, paymentMethodModel, String.valueOf(adminActivity.getNominalText())));
        new KolektifDialog(topupClickListener.activity, arrayList, new RequestCallback(this, 9, paymentMethodModel)).execute();
    }

    /**
     * Receives a transaction result; kind 25 is the collective list, while 27, 28 and the default
     * are single-product screens that share one pattern.
     */
    @Override
    public final void onResult(int code, String message, String detail, String reference, ProductModel productModel,
                                          OperatorModel operatorModel) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 25:
                // Code 502 leaves the collective screen; every other code, successes and failures
                // alike, adds a row with the code turned into a string.
                if (code == 502) {
                    ((NewTransaksiKolektif) ((RequestCallback) target).owner).onBackPressed();
                    return;
                } else {
                    ((NewTransaksiKolektif) ((RequestCallback) target).owner).detailFragment.addTransaction(
                            new KolektifTransaksiModel(reference, String.valueOf(code), message, detail, productModel));
                    return;
                }
            case 27:
                NewTransaksiPilihOperator newTransaksiPilihOperator = (NewTransaksiPilihOperator) target;
                ProductModel selectedProduct = newTransaksiPilihOperator.product;
                // Product type 3 (or, for kind 27 only, no product) shows the result as a
                // TagihanFragment titled with the menu name; otherwise code 2 keeps the screen
                // open and any other code finishes it.
                if (selectedProduct == null || selectedProduct.getJenisproduk() == 3) {
                    newTransaksiPilihOperator.showResult(
                            TagihanFragment.newInstance(newTransaksiPilihOperator.nomorTujuan, message, detail, reference,
                                    newTransaksiPilihOperator.menu.getNama(),
                                    newTransaksiPilihOperator.menu.getProduk()),
                            newTransaksiPilihOperator.menu.getNama());
                    return;
                } else if (code != 2) {
                    newTransaksiPilihOperator.finish();
                    return;
                } else {
                    return;
                }
            case 28:
                NewTransaksiPrefixFilter newTransaksiPrefixFilter = (NewTransaksiPrefixFilter) target;
                // Same rule as kind 27, but the prefix is passed as the number and a null product
                // is not checked; for example, type 1 with code 5 finishes the screen.
                if (newTransaksiPrefixFilter.product.getJenisproduk() == 3) {
                    newTransaksiPrefixFilter.showResult(
                            TagihanFragment.newInstance(newTransaksiPrefixFilter.prefix, message, detail, reference,
                                    newTransaksiPrefixFilter.menu.getNama(),
                                    newTransaksiPrefixFilter.menu.getProduk()),
                            newTransaksiPrefixFilter.menu.getNama());
                    return;
                } else if (code != 2) {
                    newTransaksiPrefixFilter.finish();
                    return;
                } else {
                    return;
                }
            default:
                NewTransaksiSingleProduk newTransaksiSingleProduk = (NewTransaksiSingleProduk) target;
                // Here the title field is passed where the other kinds pass a destination number.
                if (newTransaksiSingleProduk.product.getJenisproduk() == 3) {
                    newTransaksiSingleProduk.showResult(
                            TagihanFragment.newInstance(newTransaksiSingleProduk.title, message, detail, reference,
                                    newTransaksiSingleProduk.menu.getNama(),
                                    newTransaksiSingleProduk.menu.getProduk()),
                            newTransaksiSingleProduk.menu.getNama());
                    return;
                } else if (code != 2) {
                    newTransaksiSingleProduk.finish();
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * The payload is kept in pendingPin before the request goes out, so the reply handler, which
     * receives this adapter, can read it later.
     */
    @Override
    public final void onAuthenticated(String payload, Cipher cipher) {
        BiometricClickListener biometricClickListener = (BiometricClickListener) this.target;
        this.pendingPin = payload;
        android.support.v4.media.b_2 loading = new android.support.v4.media.b_2(R.drawable.main_logo_light_small, biometricClickListener.activity, "", "");
        BiometricSettingsActivity biometricSettingsActivity = biometricClickListener.activity;
        // The Cipher from authentication is handed to HistoryResultCallback, which the reply goes
        // to along with this adapter.
        new ApiRequest(0, biometricSettingsActivity, biometricSettingsActivity.session, new HistoryResultCallback(this, loading, cipher, 11), payload);
    }

    /**
     * Shows the retry dialog and at the same time sends a new ApiRequest2 with code 18, so the
     * splash screen retries without waiting for the user.
     */
    @Override
    public final void onFailure(Exception exception) {
        Splash splash = (Splash) this.target;
        Splash.showRetryDialog(splash, "");
        new ApiRequest2(splash, splash.appState, new SplashCallback(splash, "", 1), 18);
    }

    @Override
    public final void onDismiss() {
    }

    /**
     * Every kind returns FALSE; only kind 14 does more, calling a() on the login loader, the same
     * call made before a reply is parsed.
     */
    @Override
    public final Boolean onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            case 11:
            case 17:
                return Boolean.FALSE;
            case 14:
                ((android.support.v4.media.b_2) ((ContextHolder) this.target).loader).a();
                return Boolean.FALSE;
            default:
                return Boolean.FALSE;
        }
    }

    @Override
    public final void onCategoryClick(KategoriModel kategoriModel) {
    }

    /**
     * Only the refresh item acts; kind 15 refreshes the payment detail view model, and other kinds
     * reload the transaction detail screen; false is returned in every case.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 15:
                if (menuItem.getItemId() != R.id.menu_refresh) {
                    return false;
                }
                PaymentDetailActivity paymentDetailActivity = (PaymentDetailActivity) target;
                paymentDetailActivity.viewModel.refresh();
                return false;
            default:
                if (menuItem.getItemId() != R.id.menu_refresh) {
                    return false;
                }
                TransaksiDetailActivity transaksiDetailActivity = (TransaksiDetailActivity) target;
                transaksiDetailActivity.loadTransaction();
                return false;
        }
    }

}
