/*
 * Routes network responses, payment-method choices, confirmation buttons and inquiry results for
 * many screens through one class, picking the branch by the integer kind given at construction.
 * Each branch casts owner and target to the types that kind expects, so a kind must be paired with
 * matching objects or a ClassCastException follows. Response branches call a() on the b_2 held in
 * target, read success from the parsed response's o field and show its p text in a success or
 * failure dialog. Payment branches build a PaymentTransaction, store it on the screen and open its
 * PIN dialog. Some branches create further RequestCallback instances whose owner is the current
 * one, so later kinds reach the screen through owner.owner.
 */
package app.callback;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.DownlineListActivity;
import com.m23.cashpoin3.activity.EditDownlineActivity;
import com.m23.cashpoin3.activity.EditProfilActivity;
import com.m23.cashpoin3.activity.GantiPinActivity;
import com.m23.cashpoin3.activity.HadiahActivity;
import com.m23.cashpoin3.activity.HapusAkunActivity;
import com.m23.cashpoin3.activity.KomplainActivity;
import com.m23.cashpoin3.activity.RegisterActivity;
import com.m23.cashpoin3.activity.RegisterDownlineActivity;
import com.m23.cashpoin3.activity.TopupActivity;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiKolektif;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiNominalActivity;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPilihOperator;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPrefixFilter;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPrefixInput;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiSingleProduk;
import com.m23.cashpoin3.activity.transaksi.TransaksiDigiposActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikInqueryActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiOmniActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobCariProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobPilihOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiRitaActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiSidompulActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiSimpleActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiVoucherActivity;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KolektifListNomorModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.objects.digipos.DigiposProdukModel;
import com.m23.cashpoin3.models.objects.omni.OmniProdukModel;
import com.m23.cashpoin3.models.objects.rita.RitaProdukModel;
import com.m23.cashpoin3.models.objects.sidompul.SidompulProdukModel;
import com.m23.cashpoin3.models.objects.simple.SimpleProdukModel;
import com.m23.cashpoin3.models.responses.EmptyResponse;
import com.m23.cashpoin3.models.responses.NoticeResponse;
import com.m23.cashpoin3.utils.AppUtils;

import app.api.ApiRequest;
import binders.DaftarProdukBinder;
import app.camera.CallbackAdapter;
import app.alert.AlertDialogHelper;
import app.kolektif.KolektifSubmitListener;
import app.listener.PaymentSelectListener;
import app.dialog.PaymentMethodListener;
import listener.ResponseListener;
import app.listener.StartListener;
import auth.AuthResult;
import app.listeners.ResultListener;
import app.transaksi.ui.InquiryDialogFragment;
import app.transaksi.ui.InquiryTokenFragment;
import app.transaksi.ui.KolektifResultFragment;
import transaction.PaymentTransaction;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Shared callback; {@code kind} selects which screen and request an instance serves.
 */
public final class RequestCallback implements ResponseListener, StartListener, PaymentSelectListener, KolektifSubmitListener, PaymentMethodListener, ResultListener {
    /**
     * The branch number read by every callback method, and the same value can mean different
     * things per method: kind 11 has an explicit case only in onPaymentMethodSelected, and kind 14
     * only in onResult. A value without an explicit case falls to that method's default branch,
     * which then assumes the default screen type.
     */
    public final int kind;
    /**
     * owner is usually the screen or listener that started the work and target the per-call
     * payload. For kind 13, owner is a NewTransaksiNominalActivity and target the chosen
     * ProductModel, while for response kinds 0 to 8 target is the b_2 on which a() is called. Kind
     * 11 and the default response branch expect owner to be another RequestCallback.
     */
    public final Object owner, target;

    /**
     * Stores the three values without checks, so nothing is validated until a callback method
     * casts them.
     */
    public RequestCallback(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Kinds 0 to 8 each handle one screen's submit reply. Any other kind is treated as the
        // reply to the request started by kind 22, which passes a kind-21 RequestCallback with
        // itself as owner.
        switch (kind) {
            case 0:
                // Kind 0 calls a() on target before parsing, so it runs even if parsing throws.
                // The screen is reached through owner as a DialogOptionListener, then its target
                // as a DaftarProdukBinder, then that binder's activity.
                android.support.v4.media.b_2 productListLoader = (android.support.v4.media.b_2) this.target;
                productListLoader.a();
                try {
                    DownlineListActivity activity = (DownlineListActivity) ((DaftarProdukBinder) (((DialogOptionListener) owner).target)).activity;
                    // c0_2 is built from the response and the activity. Its o field, cast to
                    // Boolean, chooses between the success dialog, which carries a CallbackAdapter
                    // of kind 5 bound to this, and the failure dialog. Its p field gives the
                    // message text in both. A null o would throw on unboxing and land in the
                    // catch.
                    c0_2 result = new c0_2(response, activity);
                    if ((Boolean) result.o) {
                        DownlineListActivity activity2 = (DownlineListActivity) ((DaftarProdukBinder) (((DialogOptionListener) owner).target)).activity;
                        CallbackAdapter callback = new CallbackAdapter(5, this);
                        new AlertDialogHelper(activity2, R.drawable.ic_check, ((DownlineListActivity) (((DaftarProdukBinder) (((DialogOptionListener) owner).target)).activity)).getString(R.string.berhasil), (String) result.p, callback);
                    } else {
                        DownlineListActivity activity2 = (DownlineListActivity) ((DaftarProdukBinder) (((DialogOptionListener) owner).target)).activity;
                        // Every failure dialog in this method uses the AlertDialogHelper form that
                        // takes the icon first and no action, while success dialogs pass the
                        // context first and an action last.
                        new AlertDialogHelper(R.drawable.alert_image, activity2, ((DownlineListActivity) (((DaftarProdukBinder) (((DialogOptionListener) owner).target)).activity)).getString(R.string.gagal), (String) result.p);
                    }
                } catch (Exception e) {
                    // For kind 0 an exception is only logged, and no dialog is shown.
                    AppUtils.logError((DownlineListActivity) ((DaftarProdukBinder) (((DialogOptionListener) owner).target)).activity, "DownlineListActivity UpdateDownlineStatusRequest()", e);
                }
                break;

            // Kind 1 queues a DelayedEnableRunnable with argument 0 on the UI thread before
            // calling a(). The error response path queues argument 1 instead.
            case 1:
                ((EditDownlineClickListener) owner).activity.runOnUiThread(new DelayedEnableRunnable(this, 0));
                android.support.v4.media.b_2 loader = (android.support.v4.media.b_2) this.target;
                loader.a();
                try {
                    EditDownlineActivity activity = ((EditDownlineClickListener) owner).activity;
                    // EmptyResponse plays the same role as c0_2 in kind 0: o chooses the branch
                    // and p gives the message. The success dialog carries CallbackHandler 0 bound
                    // to this.
                    EmptyResponse result = new EmptyResponse(response, activity);
                    if ((Boolean) result.o) {
                        EditDownlineActivity activity2 = ((EditDownlineClickListener) owner).activity;
                        CallbackHandler callback = new CallbackHandler(0, this);
                        new AlertDialogHelper(activity2, R.drawable.ic_check, "Sukses", (String) result.p, callback);
                    } else {
                        EditDownlineActivity activity2 = ((EditDownlineClickListener) owner).activity;
                        new AlertDialogHelper(R.drawable.alert_image, activity2, ((EditDownlineClickListener) owner).activity.getString(R.string.terjadi_kesalahan), (String) result.p);
                    }
                } catch (Exception e) {
                    // Unlike kind 0, an exception here is logged and also answered with a generic
                    // error dialog whose action is a CallbackAdapter of kind 7.
                    EditDownlineActivity activity = ((EditDownlineClickListener) owner).activity;
                    AppUtils.logError(activity, "EditDownlineActivity UpdateDownlineRequest()", e);
                    String title = activity.getString(R.string.terjadi_kesalahan);
                    String message = activity.getString(R.string.request_exception);
                    CallbackAdapter action = new CallbackAdapter(7, this);
                    new AlertDialogHelper(activity, R.drawable.alert_image, title, message, action);
                }
                break;

            // Kind 2 follows kind 1 without the UI-thread runnable. Its success action is
            // CallbackHandler 1 and its exception action is CallbackAdapter 8.
            case 2:
                loader = (android.support.v4.media.b_2) this.target;
                loader.a();
                try {
                    EditProfilActivity activity = ((EditProfilClickListener) owner).activity;
                    EmptyResponse result = new EmptyResponse(response, activity);
                    if ((Boolean) result.o) {
                        EditProfilActivity activity2 = ((EditProfilClickListener) owner).activity;
                        CallbackHandler callback = new CallbackHandler(1, this);
                        new AlertDialogHelper(activity2, R.drawable.ic_check, ((EditProfilClickListener) owner).activity.getString(R.string.berhasil), (String) result.p, callback);
                    } else {
                        EditProfilActivity activity2 = ((EditProfilClickListener) owner).activity;
                        new AlertDialogHelper(R.drawable.alert_image, activity2, ((EditProfilClickListener) owner).activity.getString(R.string.terjadi_kesalahan), (String) result.p);
                    }
                } catch (Exception e) {
                    AppUtils.logError(((EditProfilClickListener) owner).activity, "EditProfilActivity EditProfilRequest()", e);
                    EditProfilActivity activity = ((EditProfilClickListener) owner).activity;
                    String title = activity.getString(R.string.terjadi_kesalahan);
                    String message = activity.getString(R.string.request_exception);
                    CallbackAdapter action = new CallbackAdapter(8, this);
                    new AlertDialogHelper(activity, R.drawable.alert_image, title, message, action);
                }
                break;

            case 3:
                // Kind 3 calls a() inside the try, so a failing cast of target is also logged and
                // answered with the error dialog (CallbackAdapter 9). Success uses CallbackHandler
                // 2.
                try {
                    loader = (android.support.v4.media.b_2) this.target;
                    loader.a();
                    GantiPinActivity activity = ((GantiPinClickListener) owner).activity;
                    EmptyResponse result = new EmptyResponse(response, activity);
                    if ((Boolean) result.o) {
                        GantiPinActivity activity2 = ((GantiPinClickListener) owner).activity;
                        CallbackHandler callback = new CallbackHandler(2, this);
                        new AlertDialogHelper(activity2, R.drawable.ic_check, ((GantiPinClickListener) owner).activity.getString(R.string.berhasil), (String) result.p, callback);
                    } else {
                        GantiPinActivity activity2 = ((GantiPinClickListener) owner).activity;
                        new AlertDialogHelper(R.drawable.alert_image, activity2, ((GantiPinClickListener) owner).activity.getString(R.string.terjadi_kesalahan), (String) result.p);
                    }
                } catch (Exception e) {
                    AppUtils.logError(((GantiPinClickListener) owner).activity, "GantiPinActivity GantiPinRequest()", e);
                    GantiPinActivity activity = ((GantiPinClickListener) owner).activity;
                    String title = activity.getString(R.string.terjadi_kesalahan);
                    String message = activity.getString(R.string.request_exception);
                    CallbackAdapter action = new CallbackAdapter(9, this);
                    new AlertDialogHelper(activity, R.drawable.alert_image, title, message, action);
                }
                break;

            case 4:
                loader = (android.support.v4.media.b_2) this.target;
                loader.a();
                try {
                    // Kind 4 reaches a HadiahActivity through owner as a DialogOptionListener,
                    // then its target as a CallbackHandler, then that handler's target. Success
                    // shows the sand-clock icon with the penukaran_berhasil title and
                    // CallbackHandler 3, and failure uses the penukaran_gagal title.
                    HadiahActivity activity = (HadiahActivity) ((CallbackHandler) (((DialogOptionListener) owner).target)).target;
                    EmptyResponse result = new EmptyResponse(response, activity);
                    if ((Boolean) result.o) {
                        HadiahActivity activity2 = (HadiahActivity) ((CallbackHandler) (((DialogOptionListener) owner).target)).target;
                        CallbackHandler callback = new CallbackHandler(3, this);
                        new AlertDialogHelper(activity2, R.drawable.ic_sand_clock, ((HadiahActivity) (((CallbackHandler) (((DialogOptionListener) owner).target)).target)).getString(R.string.penukaran_berhasil), (String) result.p, callback);
                    } else {
                        HadiahActivity activity2 = (HadiahActivity) ((CallbackHandler) (((DialogOptionListener) owner).target)).target;
                        new AlertDialogHelper(R.drawable.alert_image, activity2, ((HadiahActivity) (((CallbackHandler) (((DialogOptionListener) owner).target)).target)).getString(R.string.penukaran_gagal), (String) result.p);
                    }
                } catch (Exception e) {
                    AppUtils.logError((HadiahActivity) ((CallbackHandler) (((DialogOptionListener) owner).target)).target, "HadiahActivity TukarHadiahRequest()", e);
                    HadiahActivity activity = (HadiahActivity) ((CallbackHandler) (((DialogOptionListener) owner).target)).target;
                    String title = activity.getString(R.string.terjadi_kesalahan);
                    String message = ((HadiahActivity) ((CallbackHandler) (((DialogOptionListener) owner).target)).target).getString(R.string.request_exception);
                    // The exception dialog for kind 4 carries CallbackAdapter 10.
                    CallbackAdapter action = new CallbackAdapter(10, this);
                    new AlertDialogHelper(activity, R.drawable.alert_image, title, message, action);
                }
                break;

            // In kind 5, owner is a CallbackHandler whose target is a HapusAkunClickListener. The
            // reply is parsed with c0_2 as in kind 0. Success carries CallbackHandler 5, and an
            // exception gets the error dialog with CallbackAdapter 12.
            case 5:
                ((android.support.v4.media.b_2) this.target).a();
                try {
                    HapusAkunActivity activity = ((HapusAkunClickListener) (((CallbackHandler) owner).target)).activity;
                    c0_2 result = new c0_2(response, activity);
                    if ((Boolean) result.o) {
                        HapusAkunActivity activity2 = ((HapusAkunClickListener) (((CallbackHandler) owner).target)).activity;
                        CallbackHandler callback = new CallbackHandler(5, this);
                        new AlertDialogHelper(activity2, R.drawable.ic_check, ((HapusAkunClickListener) (((CallbackHandler) owner).target)).activity.getString(R.string.berhasil), (String) result.p, callback);
                    } else {
                        HapusAkunActivity activity2 = ((HapusAkunClickListener) (((CallbackHandler) owner).target)).activity;
                        new AlertDialogHelper(R.drawable.alert_image, activity2, ((HapusAkunClickListener) (((CallbackHandler) owner).target)).activity.getString(R.string.terjadi_kesalahan), (String) result.p);
                    }
                } catch (Exception e) {
                    CallbackHandler listener = (CallbackHandler) owner;
                    AppUtils.logError(((HapusAkunClickListener) listener.target).activity, "HapusAkunActivity HapusAkunRequest()", e);
                    Context context = ((HapusAkunClickListener) listener.target).activity;
                    String title = context.getString(R.string.terjadi_kesalahan);
                    String message = ((HapusAkunClickListener) listener.target).activity.getString(R.string.request_exception);
                    CallbackAdapter action = new CallbackAdapter(12, this);
                    new AlertDialogHelper(context, R.drawable.alert_image, title, message, action);
                }
                break;

            case 6:
                ((android.support.v4.media.b_2) this.target).a();
                try {
                    // Kind 6 uses the info icon on success with CallbackHandler 7, and the gagal
                    // title on failure. Exceptions are only logged, so no dialog appears for them.
                    KomplainActivity activity = ((KomplainClickListener) owner).activity;
                    EmptyResponse result = new EmptyResponse(response, activity);
                    if ((Boolean) result.o) {
                        KomplainActivity activity2 = ((KomplainClickListener) owner).activity;
                        CallbackHandler callback = new CallbackHandler(7, this);
                        new AlertDialogHelper(activity2, R.drawable.info_image, ((KomplainClickListener) owner).activity.getString(R.string.berhasil), (String) result.p, callback);
                    } else {
                        KomplainActivity activity2 = ((KomplainClickListener) owner).activity;
                        new AlertDialogHelper(R.drawable.alert_image, activity2, ((KomplainClickListener) owner).activity.getString(R.string.gagal), (String) result.p);
                    }
                } catch (Exception e) {
                    AppUtils.logError(((KomplainClickListener) owner).activity, "KomplainActivity KomplainRequest()", e);
                }
                break;

            // Kind 7 uses the selamat_datang title with CallbackAdapter 16 on success and
            // registerasi_gagal on failure. On an exception its error dialog carries
            // CallbackHandler 10 rather than an adapter.
            case 7:
                try {
                    ((android.support.v4.media.b_2) this.target).a();
                    RegisterActivity activity = ((RegisterClickListener) owner).activity;
                    EmptyResponse result = new EmptyResponse(response, activity);
                    if ((Boolean) result.o) {
                        RegisterActivity activity2 = ((RegisterClickListener) owner).activity;
                        CallbackAdapter callback = new CallbackAdapter(16, this);
                        new AlertDialogHelper(activity2, R.drawable.ic_check, ((RegisterClickListener) owner).activity.getString(R.string.selamat_datang), (String) result.p, callback);
                    } else {
                        RegisterActivity activity2 = ((RegisterClickListener) owner).activity;
                        new AlertDialogHelper(R.drawable.alert_image, activity2, ((RegisterClickListener) owner).activity.getString(R.string.registerasi_gagal), (String) result.p);
                    }
                } catch (Exception e) {
                    AppUtils.logError(((RegisterClickListener) owner).activity, "RegisterActivity RegisterRequest()", e);
                    RegisterActivity activity = ((RegisterClickListener) owner).activity;
                    String title = activity.getString(R.string.terjadi_kesalahan);
                    String message = activity.getString(R.string.request_exception);
                    CallbackHandler callback = new CallbackHandler(10, this);
                    new AlertDialogHelper(activity, R.drawable.alert_image, title, message, callback);
                }
                break;

            case 8:
                try {
                    ((android.support.v4.media.b_2) this.target).a();
                    // In kind 8, owner is the RegisterDownlineActivity itself rather than a click
                    // listener. Success uses CallbackAdapter 19 and exceptions use CallbackHandler
                    // 11.
                    RegisterDownlineActivity activity = (RegisterDownlineActivity) owner;
                    EmptyResponse result = new EmptyResponse(response, activity);
                    if ((Boolean) result.o) {
                        activity = (RegisterDownlineActivity) owner;
                        CallbackAdapter callback = new CallbackAdapter(19, this);
                        new AlertDialogHelper(activity, R.drawable.ic_check, ((RegisterDownlineActivity) owner).getString(R.string.registrasi_berhasil), (String) result.p, callback);
                    } else {
                        activity = (RegisterDownlineActivity) owner;
                        new AlertDialogHelper(R.drawable.alert_image, activity, ((RegisterDownlineActivity) owner).getString(R.string.registerasi_gagal), (String) result.p);
                    }
                } catch (Exception e) {
                    RegisterDownlineActivity activity = (RegisterDownlineActivity) owner;
                    AppUtils.logError(activity, "RegisterDownlineActivity RegisterDownlineRequest()", e);
                    String title = activity.getString(R.string.terjadi_kesalahan);
                    String message = activity.getString(R.string.request_exception);
                    CallbackHandler callback = new CallbackHandler(11, this);
                    new AlertDialogHelper(activity, R.drawable.alert_image, title, message, callback);
                }
                break;

            default:
                try {
                    // In the default branch, owner is the kind-22 RequestCallback created in
                    // onPaymentMethodSelected, so the TransaksiOmniActivity is owner.owner. target
                    // is the b_2 made there.
                    android.support.v4.media.b_2 operatorLoader = (android.support.v4.media.b_2) this.target;
                    TransaksiOmniActivity transactionActivity = (TransaksiOmniActivity) ((RequestCallback) this.owner).owner;
                    // NoticeResponse is built with argument 1, and its code field is taken as the
                    // destination number.
                    NoticeResponse noticeResponse = new NoticeResponse(response, transactionActivity, 1);
                    String nomorTujuan = noticeResponse.code;
                    // a() runs only after the response is parsed. If parsing throws, the catch
                    // makes that call instead.
                    operatorLoader.a();
                    // Goes on only if o is true and code is neither null, "" nor "Error". For
                    // example, o true with code "Error" still ends in the failure dialog.
                    if ((Boolean) noticeResponse.o && nomorTujuan != null && !nomorTujuan.equals("") && !nomorTujuan.equals("Error")) {
                        ((TransaksiOmniActivity) ((RequestCallback) this.owner).owner).nomorTujuan = nomorTujuan;
                        TransaksiOmniActivity activity = (TransaksiOmniActivity) ((RequestCallback) this.owner).owner;
                        String produk = ((TransaksiOmniActivity) ((RequestCallback) this.owner).owner).kategoriMenu.getProduk();
                        KategoriMenuModel menu = ((TransaksiOmniActivity) ((RequestCallback) this.owner).owner).kategoriMenu;
                        TransaksiOmniActivity omniActivity = (TransaksiOmniActivity) ((RequestCallback) this.owner).owner;
                        // The fetched number replaces the screen's nomorTujuan. A
                        // PaymentTransaction with no payment method and arguments 5, 24, 0 is then
                        // stored as presenter. The submit call below is made through that stored
                        // presenter with AuthResult 3 and CallbackHandler 24, so the assignment
                        // must come first.
                        activity.presenter = new PaymentTransaction(nomorTujuan, produk, menu, null, 5, 24, 0, omniActivity);
                        AuthResult pinCheckRequest = new AuthResult(3);
                        CallbackHandler transactionCallback = new CallbackHandler(24, this);
                        ((TransaksiOmniActivity) ((RequestCallback) this.owner).owner).presenter.submitTransaction(pinCheckRequest, transactionCallback);
                    } else {
                        operatorLoader = (android.support.v4.media.b_2) this.target;
                        operatorLoader.a();
                        TransaksiOmniActivity errorActivity = (TransaksiOmniActivity) ((RequestCallback) this.owner).owner;
                        // The failure dialog shows the notice's p text under
                        // gagal_mengambil_kode_pembayaran.
                        new AlertDialogHelper(R.drawable.alert_image, errorActivity, ((TransaksiOmniActivity) ((RequestCallback) this.owner).owner).getString(R.string.gagal_mengambil_kode_pembayaran), (String) noticeResponse.p);
                    }
                } catch (Exception e) {
                    // Exceptions in this branch are logged, the loader is dismissed and an error
                    // dialog is shown.
                    AppUtils.logError(((TransaksiOmniActivity) ((RequestCallback) this.owner).owner), "GetOmniKodeRequest", e);
                    ((android.support.v4.media.b_2) this.target).a();
                    TransaksiOmniActivity errorActivity = (TransaksiOmniActivity) ((RequestCallback) this.owner).owner;
                    new AlertDialogHelper(R.drawable.alert_image, errorActivity, errorActivity.getString(R.string.terjadi_kesalahan), errorActivity.getString(R.string.request_exception));
                }
        }
    }

    /**
     * Left empty, so starting a request does nothing for any kind.
     */
    @Override
    public void onStart() {

    }

    /**
     * Returns a Boolean object so a kind can report null as well as false.
     */
    @Override
    public Boolean onErrorResponse(VolleyError error) {
        // Kinds 1, 2, 3, 4, 7 and 8 return false after calling a() on the target. Kinds 0, 5, 6
        // and the kind-21 request call a() and return null. Every other kind returns null and
        // leaves the target untouched.
        switch (kind) {
            case 0:
                ((android.support.v4.media.b_2) this.target).a();
                break;

            // Kind 1 queues DelayedEnableRunnable with argument 1 here, the counterpart of
            // argument 0 queued on a successful reply, before calling a().
            case 1:
                ((EditDownlineClickListener) owner).activity.runOnUiThread(new DelayedEnableRunnable(this, 1));
                android.support.v4.media.b_2 loader = (android.support.v4.media.b_2) this.target;
                loader.a();
                return false;
            case 6:
            case 5:
            // Kind 21 is the request sent by onPaymentMethodSelected kind 22, so its target is the
            // b_2 created there.
            case 21:
                ((android.support.v4.media.b_2) this.target).a();
                break;

            case 2:
            case 3:
            case 4:
            case 7:
            case 8:
                ((android.support.v4.media.b_2) this.target).a();
                return false;
            default:
                return null;
        }
        // Reached only by kinds 0, 5, 6 and 21 after their break.
        return null;
    }

    @Override
    public void onComplete() {

    }

    /**
     * owner must be a CallbackAdapter whose target is a TopupClickListener, and target a
     * PaymentMethodModel whose id parses as an int. For example, "7" gives 7, while "abc" makes
     * Integer.parseInt throw NumberFormatException.
     */
    @Override
    public void selectPaymentMethod() {
        TopupClickListener listener = (TopupClickListener) ((CallbackAdapter) owner).target;
        TopupActivity.openPaymentDialog(listener.activity, Integer.parseInt(((PaymentMethodModel) this.target).getId()));
    }

    /**
     * OK of a confirmation: kind 9 (topup payment sheet) goes on with the chosen method, the
     * kolektif confirmation (kind 12) sends the ticked numbers.
     */
    @Override
    public void onConfirm() {
        // Any kind other than 9 takes the kolektif path, which casts owner to
        // NewTransaksiKolektif.
        if (kind == 9) {
            selectPaymentMethod();
        } else {
            submitKolektifNumbers();
        }
    }

    /** Batal of a confirmation: nothing is sent. */
    @Override
    public void onCancel() {
    }

    @Override
    public void submitKolektifNumbers() {
        // owner must be the NewTransaksiKolektif screen and target its ArrayList of
        // KolektifListNomorModel entries.
        NewTransaksiKolektif kolektifActivity = (NewTransaksiKolektif) this.owner;
        ArrayList<KolektifListNomorModel> nomorList = (ArrayList<KolektifListNomorModel>) this.target;
        int type = NewTransaksiKolektif.KOLEKTIF_TYPE;

        // numbers are joined with "{&23}", without a separator after the last one
        StringBuilder builder = new StringBuilder();
        // For example, numbers 0811, 0812 and 0813 give "0811{&23}0812{&23}0813", and a single
        // number is appended alone.
        for (KolektifListNomorModel model : nomorList) {
            if (nomorList.indexOf(model) == nomorList.size() - 1) {
                builder.append(model.getNomor());
            } else {
                builder.append(model.getNomor());
                builder.append("{&23}");
            }
        }
        String nomorList2 = builder.toString();

        // A product whose jenisproduk is not 3 goes through c0_2 with tujuanCount parsed as an
        // int, and f() is called on it. A new kind-11 callback holds this as owner and the joined
        // string as target, and it later receives the chosen method in onPaymentMethodSelected. A
        // non-numeric tujuanCount throws NumberFormatException.
        if (kolektifActivity.product.getJenisproduk() != 3) {
            new c0_2(kolektifActivity.product, kolektifActivity.operator, Integer.parseInt(kolektifActivity.tujuanCount), kolektifActivity, new RequestCallback(this, 11, nomorList2)).f();
        } else if (c0_2.b(kolektifActivity, null)) {
            // Built with no payment method and arguments 5, 31, 0, then marked online. The
            // screen's result fragment is replaced by a new KolektifResultFragment for tujuanCount
            // before submitTransaction runs with AuthResult 3 and CallbackAdapter 25 bound to
            // this.
            kolektifActivity.presenter = new PaymentTransaction(nomorList2, kolektifActivity.product, kolektifActivity.menu, null, 5, 31, 0, kolektifActivity);
            PaymentTransaction request = kolektifActivity.presenter;
            request.isOnline = true;
            kolektifActivity.detailFragment = null;
            kolektifActivity.detailFragment = KolektifResultFragment.newInstance(kolektifActivity.tujuanCount, true);
            kolektifActivity.showFragment(kolektifActivity.detailFragment, kolektifActivity.menu.getNama());
            kolektifActivity.presenter.submitTransaction(new AuthResult(3), new CallbackAdapter(25, this));
        }
    }

    /**
     * Most branches store a new PaymentTransaction on their screen and open its PIN dialog. The
     * exceptions are kind 22, which first sends a request, and the branches that find no product
     * code.
     */
    @Override
    public void onPaymentMethodSelected(PaymentMethodModel paymentMethod) {
        switch (kind) {
            case 10: {
                NewTransaksiKolektif activity = (NewTransaksiKolektif) this.owner;
                String nomorHp = (String) this.target;
                ProductModel product = activity.product;
                KategoriMenuModel menu = activity.menu;
                // In kind 10, target is a single phone number. The transaction uses arguments 6,
                // 31, 1, its success dialog is turned off and it is marked online before the PIN
                // dialog opens.
                PaymentTransaction request = new PaymentTransaction(nomorHp, product, menu, paymentMethod, 6, 31, 1, activity);
                activity.presenter = request;
                request.showSuccessDialog = false;
                request.isOnline = true;
                request.showPinDialog();
                break;
            }

            case 11: {
                // Kind 11 is the callback made in submitKolektifNumbers, so the screen is
                // owner.owner and target is the "{&23}"-joined number string. It uses arguments 1,
                // 31, 1 and is marked online, while its success dialog setting is left unchanged.
                RequestCallback listener = (RequestCallback) this.owner;
                NewTransaksiKolektif activity = (NewTransaksiKolektif) listener.owner;
                String nomorList2 = (String) this.target;
                ProductModel product = activity.product;
                KategoriMenuModel menu = activity.menu;
                activity.presenter = new PaymentTransaction(nomorList2, product, menu, paymentMethod, 1, 31, 1, activity);
                PaymentTransaction request = ((NewTransaksiKolektif) listener.owner).presenter;
                request.isOnline = true;
                request.showPinDialog();
                break;
            }

            case 13: {
                // Kinds 13, 16 and 19 share one pattern: the destination comes from the screen,
                // the ProductModel from target, and the transaction uses arguments 1, 0, 0.
                NewTransaksiNominalActivity activity = (NewTransaksiNominalActivity) this.owner;
                String nomorTujuan = activity.nomorTujuan;
                ProductModel product = (ProductModel) this.target;
                KategoriMenuModel menu = activity.menu;
                activity.presenter = new PaymentTransaction(nomorTujuan, product, menu, paymentMethod, 1, 0, 0, activity);
                activity.presenter.showPinDialog();
                break;
            }

            case 16: {
                NewTransaksiPrefixInput prefixInputActivity = (NewTransaksiPrefixInput) this.owner;
                String nomorTujuan = prefixInputActivity.nomorTujuan;
                ProductModel product = (ProductModel) this.target;
                KategoriMenuModel menu = prefixInputActivity.menu;
                prefixInputActivity.presenter = new PaymentTransaction(nomorTujuan, product, menu, paymentMethod, 1, 0, 0, prefixInputActivity);
                prefixInputActivity.presenter.showPinDialog();
                break;
            }

            case 18: {
                DigiposProdukModel produkModel = (DigiposProdukModel) this.target;
                // Without a product code, only an unavailable-product dialog is shown. Otherwise
                // the code serves as both product name and customerId with type 23. For example,
                // code X on a menu of type 25 gives the menu's produk as name, customerId X and
                // type 25.
                if (produkModel.getKodeproduk() != null) {
                    String productName = produkModel.getKodeproduk();
                    String pid = produkModel.getKodeproduk();
                    int type = 23;
                    TransaksiDigiposActivity digiposActivity = (TransaksiDigiposActivity) this.owner;
                    if (digiposActivity.kategoriMenu.getType() == 25) {
                        productName = digiposActivity.kategoriMenu.getProduk();
                        pid = produkModel.getKodeproduk();
                        type = 25;
                    }
                    String nomor = digiposActivity.nomor;
                    KategoriMenuModel menu2 = digiposActivity.kategoriMenu;
                    digiposActivity.presenter = new PaymentTransaction(nomor, productName, menu2, paymentMethod, 1, type, 0, digiposActivity);
                    PaymentTransaction request = digiposActivity.presenter;
                    request.customerId = pid;
                    request.showPinDialog();
                } else {
                    TransaksiDigiposActivity digiposActivity = (TransaksiDigiposActivity) this.owner;
                    String s1 = digiposActivity.getString(R.string.produk_tidak_tersedia);
                    String s2 = digiposActivity.getString(R.string.produk_belum_tersedia);
                    new AlertDialogHelper(R.drawable.alert_image, digiposActivity, s1, s2);
                }
                break;
            }

            case 19: {
                TransaksiElektrikActivity electricActivity = (TransaksiElektrikActivity) this.owner;
                String nomorTujuan = electricActivity.nomor;
                ProductModel product = (ProductModel) this.target;
                KategoriMenuModel menu = electricActivity.kategoriMenu;
                electricActivity.presenter = new PaymentTransaction(nomorTujuan, product, menu, paymentMethod, 1, 0, 0, electricActivity);
                electricActivity.presenter.showPinDialog();
                break;
            }

            case 22: {
                TransaksiOmniActivity omniActivity = (TransaksiOmniActivity) this.owner;
                // A new b_2 is built for this request, and ApiRequest 19 is sent with the screen's
                // number and the OmniProdukModel id. The reply reaches the kind-21 callback owned
                // by this, whose default onResponse branch reads the code and submits the
                // transaction, so no PIN dialog opens here.
                android.support.v4.media.b_2 loader = new android.support.v4.media.b_2(R.drawable.ic_sand_clock, omniActivity, "Mengirim Transaksi", "Mohon Tunggu, Sedang Memproses Transaksi...");
                String nomor = omniActivity.nomor;
                String omniProductId = ((OmniProdukModel) this.target).getId();
                AlertDialogHelper operatorLoader = omniActivity.operatorLoader;
                new ApiRequest(19, omniActivity, operatorLoader, new RequestCallback(this, 21, loader), nomor, omniProductId);
                break;
            }

            case 26: {
                // Kind 26 mirrors kind 18 with type 666, switching to 663 when the menu type is
                // 663. The PaymentTransaction goes into the screen's request field rather than
                // presenter.
                RitaProdukModel ritaProduk = (RitaProdukModel) this.target;
                if (ritaProduk.getKodeproduk() != null) {
                    String productName2 = ritaProduk.getKodeproduk();
                    String pid2 = ritaProduk.getKodeproduk();
                    int type2 = 666;
                    TransaksiRitaActivity ritaActivity = (TransaksiRitaActivity) this.owner;
                    if (ritaActivity.menu.getType() == 663) {
                        productName2 = ritaActivity.menu.getProduk();
                        pid2 = ritaProduk.getKodeproduk();
                        type2 = 663;
                    }
                    String nomor2 = ritaActivity.nomor;
                    KategoriMenuModel menu4 = ritaActivity.menu;
                    ritaActivity.request = new PaymentTransaction(nomor2, productName2, menu4, paymentMethod, 1, type2, 0, ritaActivity);
                    PaymentTransaction request6 = ritaActivity.request;
                    request6.customerId = pid2;
                    request6.showPinDialog();
                } else {
                    TransaksiRitaActivity ritaActivity = (TransaksiRitaActivity) this.owner;
                    String s1 = ritaActivity.getString(R.string.produk_tidak_tersedia);
                    String s2 = ritaActivity.getString(R.string.produk_belum_tersedia);
                    new AlertDialogHelper(R.drawable.alert_image, ritaActivity, s1, s2);
                }
                break;
            }

            case 27: {
                SidompulProdukModel produkSidompul = (SidompulProdukModel) this.target;
                if (produkSidompul.getKodeproduk() != null) {
                    String productName3 = produkSidompul.getKodeproduk();
                    String pid3 = produkSidompul.getKodeproduk();
                    int type3 = 444;
                    // Type 443 is used if the product's kategori equals "CUANKU" after
                    // upper-casing with Locale.ROOT, or if the menu type is 443. For example,
                    // kategori "cuanku" on a menu of type 444 still gives 443 and the menu's
                    // produk as name. A null kategori would throw a NullPointerException here.
                    if (produkSidompul.getKategori().toUpperCase(Locale.ROOT).equals("CUANKU")
                            || ((TransaksiSidompulActivity) this.owner).menu.getType() == 443) {
                        type3 = 443;
                        productName3 = ((TransaksiSidompulActivity) this.owner).menu.getProduk();
                        pid3 = produkSidompul.getKodeproduk();
                    }
                    TransaksiSidompulActivity sidompulActivity = (TransaksiSidompulActivity) this.owner;
                    String nomor3 = sidompulActivity.nomor;
                    KategoriMenuModel menu5 = sidompulActivity.menu;
                    sidompulActivity.request = new PaymentTransaction(nomor3, productName3, menu5, paymentMethod, 1, type3, 0, sidompulActivity);
                    PaymentTransaction request3 = sidompulActivity.request;
                    request3.customerId = pid3;
                    request3.showPinDialog();
                } else {
                    TransaksiSidompulActivity sidompulActivity = (TransaksiSidompulActivity) this.owner;
                    String s1 = sidompulActivity.getString(R.string.produk_tidak_tersedia);
                    String s2 = sidompulActivity.getString(R.string.produk_belum_tersedia);
                    new AlertDialogHelper(R.drawable.alert_image, sidompulActivity, s1, s2);
                }
                break;
            }

            case 28: {
                // Kind 28 mirrors kind 18 with types 555 and 553, checked against the menu type.
                SimpleProdukModel produkSimple = (SimpleProdukModel) this.target;
                if (produkSimple.getKodeproduk() != null) {
                    String productName4 = produkSimple.getKodeproduk();
                    String pid4 = produkSimple.getKodeproduk();
                    int type4 = 555;
                    TransaksiSimpleActivity simpleActivity = (TransaksiSimpleActivity) this.owner;
                    if (simpleActivity.menu.getType() == 553) {
                        productName4 = simpleActivity.menu.getProduk();
                        pid4 = produkSimple.getKodeproduk();
                        type4 = 553;
                    }
                    String nomor4 = simpleActivity.nomor;
                    KategoriMenuModel menu6 = simpleActivity.menu;
                    simpleActivity.request = new PaymentTransaction(nomor4, productName4, menu6, paymentMethod, 1, type4, 0, simpleActivity);
                    PaymentTransaction request4 = simpleActivity.request;
                    request4.customerId = pid4;
                    request4.showPinDialog();
                } else {
                    TransaksiSimpleActivity simpleActivity = (TransaksiSimpleActivity) this.owner;
                    String s1 = simpleActivity.getString(R.string.produk_tidak_tersedia);
                    String s2 = simpleActivity.getString(R.string.produk_belum_tersedia);
                    new AlertDialogHelper(R.drawable.alert_image, simpleActivity, s1, s2);
                }
                break;
            }

            default: {
                // Any other kind is taken as the voucher screen, and target is the destination
                // string. The screen's count fills the slot where other branches pass 0, 31 or a
                // product type. The success dialog is off and the transaction is marked online.
                TransaksiVoucherActivity voucherActivity = (TransaksiVoucherActivity) this.owner;
                String nomorTujuan2 = (String) this.target;
                ProductModel produk = voucherActivity.produk;
                KategoriMenuModel menu7 = voucherActivity.menu;
                int count = voucherActivity.count;
                PaymentTransaction request7 = new PaymentTransaction(nomorTujuan2, produk, menu7, paymentMethod, 6, count, 1, voucherActivity);
                voucherActivity.request = request7;
                request7.showSuccessDialog = false;
                request7.isOnline = true;
                request7.showPinDialog();
            }
        }
    }

    /**
     * For every explicit kind, a checkBalance other than 1 is ignored.
     */
    @Override
    public void onResult(int checkBalance, String message, String symbol, String imageUrl, ProductModel product, OperatorModel operator) {
        String nomorTujuan;
        switch (kind) {
            // Kinds 14, 15, 17, 23 and 24 store the product and operator on the screen before
            // showing an InquiryDialogFragment. The fragment gets target as the destination
            // number, the message, symbol, image URL and the menu name, and that name also titles
            // it.
            case 14:
                if (checkBalance == 1) {
                    NewTransaksiPilihOperator activity = (NewTransaksiPilihOperator) this.owner;
                    nomorTujuan = (String) this.target;
                    activity.product = product;
                    activity.operator = operator;
                    activity.showFragment(InquiryDialogFragment.newInstance(nomorTujuan, message, symbol, imageUrl, activity.menu.getNama()), activity.menu.getNama());
                }
                break;

            case 15:
                if (checkBalance == 1) {
                    NewTransaksiPrefixFilter activity = (NewTransaksiPrefixFilter) this.owner;
                    nomorTujuan = (String) this.target;
                    activity.product = product;
                    activity.operator = operator;
                    activity.showFragment(InquiryDialogFragment.newInstance(nomorTujuan, message, symbol, imageUrl, activity.menu.getNama()), activity.menu.getNama());
                }
                break;

            case 17:
                if (checkBalance == 1) {
                    NewTransaksiSingleProduk activity = (NewTransaksiSingleProduk) this.owner;
                    nomorTujuan = (String) this.target;
                    activity.product = product;
                    activity.operator = operator;
                    activity.showFragment(InquiryDialogFragment.newInstance(nomorTujuan, message, symbol, imageUrl, activity.menu.getNama()), activity.menu.getNama());
                }
                break;

            case 20:
                InquiryTokenFragment tokenFragment;
                if (checkBalance == 1) {
                    TransaksiElektrikInqueryActivity activity = (TransaksiElektrikInqueryActivity) this.owner;
                    nomorTujuan = (String) this.target;
                    activity.selectedOperator = operator;
                    // Kind 20 stores only the operator and builds an InquiryTokenFragment from the
                    // first entry of the menu's operators, cast to String. It sets the screen as
                    // the fragment's listener before showing it, and product, symbol and image URL
                    // go unused.
                    tokenFragment = InquiryTokenFragment.newInstance(nomorTujuan, message, (String) activity.kategoriMenu.getOperators().get(0), activity.kategoriMenu);
                    tokenFragment.listener = activity;
                    activity.showFragment(tokenFragment, activity.kategoriMenu.getNama());
                }
                break;

            case 23:
                if (checkBalance == 1) {
                    TransaksiPpobActivity activity = (TransaksiPpobActivity) this.owner;
                    nomorTujuan = (String) this.target;
                    activity.produk = product;
                    activity.operator = operator;
                    activity.showFragment(InquiryDialogFragment.newInstance(nomorTujuan, message, symbol, imageUrl, activity.menu.getNama()), activity.menu.getNama());
                }
                break;

            case 24:
                if (checkBalance == 1) {
                    TransaksiPpobCariProdukActivity activity = (TransaksiPpobCariProdukActivity) this.owner;
                    nomorTujuan = (String) this.target;
                    activity.produk = product;
                    activity.operator = operator;
                    activity.showFragment(InquiryDialogFragment.newInstance(nomorTujuan, message, symbol, imageUrl, activity.menu.getNama()), activity.menu.getNama());
                }
                break;

            default:
                // The default branch assumes a TransaksiPpobPilihOperatorActivity and handles
                // checkBalance 1 like kinds 23 and 24.
                if (checkBalance == 1) {
                    TransaksiPpobPilihOperatorActivity activity = (TransaksiPpobPilihOperatorActivity) this.owner;
                    nomorTujuan = (String) this.target;
                    activity.produk = product;
                    activity.operator = operator;
                    activity.showFragment(InquiryDialogFragment.newInstance(nomorTujuan, message, symbol, imageUrl, activity.menu.getNama()), activity.menu.getNama());
                } else {
                    TransaksiPpobPilihOperatorActivity activity = (TransaksiPpobPilihOperatorActivity) this.owner;
                    // Only the default branch reports a checkBalance other than 1, using the
                    // message as dialog text under a fixed title.
                    new AlertDialogHelper(R.drawable.alert_image, activity, "Transaksi Gagal", message);
                }
        }
    }
}
