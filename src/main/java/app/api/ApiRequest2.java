/*
 * Builds and sends one API call per constructor. Each constructor picks an endpoint name from a
 * numeric flag or requestType, fills a string-to-string parameter map and passes it to the
 * inherited send, along with the dialog helper and listener. Inherited fields such as encrypted
 * and timeout are set in the chosen branch before send is called. Any value not matched by a case
 * falls through to that switch's default endpoint. The OTP login case is asynchronous: it reads a
 * key-store public key and leaves sending to LoginOtpTokenCallback until the Firebase token lookup
 * ends.
 */
package app.api;

import app.analytics.AnalyticsHelper;

import android.content.Context;
import android.text.TextUtils;

import app.callback.RequestCallback;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.transaksi.TransaksiSidompulActivity;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;
import com.m23.cashpoin3.utils.Tools;

import crash.CrashReporter;

import app.alert.AlertDialogHelper;

import app.util.FieldUtils;

import results.HistoryResultCallback;

import androidx.appcompat.app.AppCompatActivity;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.List;

import listener.ResponseListener;

import app.helpers.ViewInflater;

public final class ApiRequest2 extends BaseRequest {

    /**
     * Single-value calls: flag picks the endpoint and param becomes its only field. For example,
     * flag 14 sends getTransaksiDetail with idtransaksi=param and sets encrypted, while flag 7
     * sends getSettings with firebasetoken=param and does not set encrypted. Any value other than
     * 7, 12, 14, 19, 20, 22 or 23 sends getResellerNomorTujuan with menuid=param.
     */
    public ApiRequest2(int flag, Context context, AlertDialogHelper alertDialogHelper, ResponseListener requestLoader, String param) {
        super(context);
        switch (flag) {
            case 7:
                send("getSettings", FieldUtils.mapOf("firebasetoken", param), alertDialogHelper, requestLoader);
                break;
            case 12:
                send("getTiket", FieldUtils.mapOf("id", param), alertDialogHelper, requestLoader);
                break;
            case 14:
                encrypted = true;
                send("getTransaksiDetail", FieldUtils.mapOf("idtransaksi", param), alertDialogHelper, requestLoader);
                break;
            case 19:
                encrypted = true;
                send("hapusAkun", FieldUtils.mapOf("idirs", param), alertDialogHelper, requestLoader);
                break;
            case 20:
                encrypted = true;
                send("deleteKolektifListNomor", FieldUtils.mapOf("id_nomor", param), alertDialogHelper, requestLoader);
                break;
            case 22:
                encrypted = true;
                send("deleteResellerNomorTujuan", FieldUtils.mapOf("tujuanid", param), alertDialogHelper, requestLoader);
                break;
            case 23:
                encrypted = true;
                send("komplain", FieldUtils.mapOf("pesan", param), alertDialogHelper, requestLoader);
                break;
            default:
                send("getResellerNomorTujuan", FieldUtils.mapOf("menuid", param), alertDialogHelper, requestLoader);
        }

    }

    /**
     * Flag 25 starts the OTP login. Any other flag sends deleteKolektifList, with param1 going to
     * list_id and param2 to menuid.
     */
    public ApiRequest2(int flag, Context context, AlertDialogHelper alertDialogHelper, ResponseListener requestLoader, String param1, String param2) {
        super(context);
        switch (flag) {
            case 25:
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", param1);
                    params.put("otp", param2);
                    final String keyAlias = context.getString(R.string.client_key_alias);
                    Context applicationContext = context.getApplicationContext();
                    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                    // A KeyStore must be loaded before containsAlias or getCertificate can be
                    // called on it. The Android key store is loaded with a null parameter.
                    ks.load(null);
                    // Create the client key pair in the Android key store on first use
                    if (!ks.containsAlias(keyAlias)) AnalyticsHelper.createKeyPair(keyAlias, applicationContext, ks);
                    Certificate cert = ks.getCertificate(keyAlias);
                    // The encoded public key of the alias certificate is turned into a string and
                    // later sent as the key field.
                    String clientKey = Tools.encodeToString(cert.getPublicKey().getEncoded());
                    // Set here because the send happens later, from LoginOtpTokenCallback, on this
                    // same object.
                    this.timeout = 20000;
                    // Success and failure of the token task are each handled on the main thread by
                    // a separate LoginOtpTokenCallback, and both share the params map, so loginOtp
                    // goes out whether or not a token is obtained.
                    FirebaseMessaging.getInstance().getToken()
                            .addOnSuccessListener(TaskExecutors.MAIN_THREAD, new LoginOtpTokenCallback(this, params, clientKey, alertDialogHelper, requestLoader))
                            .addOnFailureListener(TaskExecutors.MAIN_THREAD, new LoginOtpTokenCallback(this, params, clientKey, alertDialogHelper, requestLoader));
                } catch (Exception e) {
                    // Any failure in the key-store steps is recorded and an alert dialog is shown,
                    // and no request is sent on this path.
                    CrashReporter.getInstance().recordException(e);
                    new AlertDialogHelper(R.drawable.alert_image, context, "Terjadi Kesalahan", "Mohon Login Kembali");
                }
                break;
            default:
                encrypted = true;
                send("deleteKolektifList", ViewInflater.mapOf("menuid", param2, "list_id", param1), alertDialogHelper, requestLoader);
        }
    }

    /**
     * Here flag is a field value, not a selector. requestType 24 sends loginNomor with
     * metode=flag, so flag 2 gives metode "2". Any other requestType sends getRitaProduk with
     * menuid=flag and a 60 * 1000 timeout. Both branches are encrypted.
     */
    public ApiRequest2(String tujuanInput, int flag, Context context, AlertDialogHelper alertDialogHelper, ResponseListener requestLoader, int requestType) {
        super(context);
        encrypted = true;
        switch (requestType) {
            case 24:
                HashMap<String, String> params = FieldUtils.mapOf("nomor", tujuanInput);
                params.put("metode", String.valueOf(flag));
                send("loginNomor", params, alertDialogHelper, requestLoader);
                break;
            default:
                timeout = 60 * 1000;
                params = FieldUtils.mapOf("tujuan", tujuanInput);
                params.put("menuid", String.valueOf(flag));
                send("getRitaProduk", params, alertDialogHelper, requestLoader);
        }
    }

    /**
     * requestType 16 sends getTransaksi with tipeproduk=flag. Any other requestType sends getStruk
     * with a 10 * 1000 timeout.
     */
    public ApiRequest2(String tujuanId, String kodeProduk, int flag, Context context, AlertDialogHelper alertDialogHelper, ResponseListener requestLoader, int requestType) {
        super(context);
        encrypted = true;
        switch (requestType) {
            case 16:
                HashMap<String, String> params = ViewInflater.mapOf("idtrx", tujuanId, "kodeproduk", kodeProduk);
                params.put("tipeproduk", String.valueOf(flag));
                send("getTransaksi", params, alertDialogHelper, requestLoader);
                break;
            default:
                timeout = 10 * 1000;
                params = FieldUtils.mapOf("kodeproduk", kodeProduk);
                // The flag tells whether the id is a transaction id or a client id
                switch (flag) {
                    case 1:
                        params.put("idtransaksi", tujuanId);
                        break;
                    case 0:
                        params.put("idclient", tujuanId);
                        break;
                }
                // With a flag other than 0 or 1, neither id field is added and getStruk carries
                // kodeproduk only.
                send("getStruk", params, alertDialogHelper, requestLoader);
        }
    }

    /**
     * The tujuan argument is sent as kodeproduk, flag as tipe and menuid as menuid, with timeout
     * 5000. This constructor does not set encrypted.
     */
    public ApiRequest2(String tujuan, int flag, int menuid, TransaksiSidompulActivity context, AlertDialogHelper alertDialogHelper, HistoryResultCallback resultCallback) {
        super(context);
        timeout = 5000;
        HashMap<String, String> params = FieldUtils.mapOf("kodeproduk", tujuan);
        params.put("menuid", String.valueOf(menuid));
        params.put("tipe", String.valueOf(flag));
        send("getSidompulProdukDetail", params, alertDialogHelper, resultCallback);
    }

    /**
     * Both branches send the same five fields and differ only in endpoint: requestType 10 sends
     * getSimpleProduk and any other sends getSidompulProduk. kategori is joined with commas, so a
     * list of "A" and "B" becomes "A,B" and an empty list becomes an empty string.
     */
    public ApiRequest2(String tujuan, List kategori, int tipe, String kodeProduk, int menuid, Context context, AlertDialogHelper alertDialogHelper, ResponseListener requestLoader, int requestType) {
        super(context);
        encrypted = true;
        timeout = 60 * 1000;
        switch (requestType) {
            case 10:
                HashMap<String, String> params = ViewInflater.mapOf("tujuan", tujuan, "kodeproduk", kodeProduk);
                params.put("tipe", String.valueOf(tipe));
                params.put("menuid", String.valueOf(menuid));
                params.put("kategori", TextUtils.join(",", kategori));
                send("getSimpleProduk", params, alertDialogHelper, requestLoader);
                break;
            default:
                params = ViewInflater.mapOf("tujuan", tujuan, "kodeproduk", kodeProduk);
                params.put("menuid", String.valueOf(menuid));
                params.put("tipe", String.valueOf(tipe));
                params.put("kategori", TextUtils.join(",", kategori));
                send("getSidompulProduk", params, alertDialogHelper, requestLoader);
        }
    }

    /**
     * The same page, startdate and enddate fields go to one of four history endpoints: 17
     * transfer, 15 transaksi, 6 saldo, and any other value rekap transaksi. No branch here sets
     * encrypted.
     */
    public ApiRequest2(String page, String startDate, String endDate, Context context, AlertDialogHelper alertDialogHelper, ResponseListener requestLoader, int requestType) {
        super(context);
        switch (requestType) {
            case 17:
                HashMap<String, String> params = ViewInflater.mapOf("page", page, "startdate", startDate);
                params.put("enddate", endDate);
                send("getHistoryTransfer", params, alertDialogHelper, requestLoader);
                break;
            case 15:
                params = ViewInflater.mapOf("page", page, "startdate", startDate);
                params.put("enddate", endDate);
                send("getHistoryTransaksi", params, alertDialogHelper, requestLoader);
                break;
            case 6:
                params = ViewInflater.mapOf("page", page, "startdate", startDate);
                params.put("enddate", endDate);
                send("getHistorySaldo", params, alertDialogHelper, requestLoader);
                break;
            default:
                params = ViewInflater.mapOf("page", page, "startdate", startDate);
                params.put("enddate", endDate);
                send("getHistoryRekapTransaksi", params, alertDialogHelper, requestLoader);
        }
    }

    public ApiRequest2(String nomor, String nama, String alamat, String markup, String provinsi, String kota, String kecamatan, AppCompatActivity context, AlertDialogHelper alertDialogHelper, RequestCallback ft, int requestType) {
        super(context);
        switch (requestType) {
            case 29:
                // For register the arguments fill fields by position, not by name. nomor goes to
                // nama, nama to alamat, markup to provinsi, provinsi to kota, kota to distrik and
                // kecamatan to referral, while alamat becomes the pin.
                HashMap<String, String> params = ViewInflater.mapOf("nama", nomor, "alamat", nama);
                params.put("provinsi", markup);
                params.put("kota", provinsi);
                params.put("distrik", kota);
                params.put("referral", kecamatan);

                try {
                    // The pin value is encoded with Tools.encodeToString, then passed to
                    // ActivityHelper.encryptRsa with the key from
                    // AnalyticsHelper.getEncryptionKey, and only the result is put in params.
                    String encryptedPin = ActivityHelper.encryptRsa(Tools.encodeToString(alamat.getBytes()), AnalyticsHelper.getEncryptionKey(context));
                    params.put("pin", encryptedPin);
                } catch (Exception e) {
                    // On failure the error is reported and handed to ft, and register is not sent.
                    CrashReporter.getInstance().recordException(e);
                    AppUtils.reportError(context, "RegisterRequest EncryptRSA()", e);
                    ft.onErrorResponse(new com.android.volley.VolleyError(e));
                    return;
                }

                encrypted = true;
                send("register", params, alertDialogHelper, ft);
                break;
            default:
                // registerDownline takes the arguments by name, except that kecamatan is sent as
                // distrik and kota as kota.
                params = ViewInflater.mapOf("nomor", nomor, "nama", nama);
                params.put("alamat", alamat);
                params.put("markup", markup);
                params.put("provinsi", provinsi);
                params.put("kota", kota);
                params.put("distrik", kecamatan);
                encrypted = true;
                send("registerDownline", params, alertDialogHelper, ft);
        }
    }

    /**
     * Each call here sends an empty parameter map to the endpoint chosen by flag, and any
     * unmatched flag sends getRekenings. Flag 7 sends getSettings without the firebasetoken field
     * that the single-value constructor adds. No branch sets encrypted.
     */
    public ApiRequest2(Context context, AlertDialogHelper alertDialogHelper, ResponseListener responseListener, int flag) {
        super(context);
        switch (flag) {
            case 7:
                send("getSettings", new HashMap<>(), alertDialogHelper, responseListener);
                break;
            case 5:
                send("getRunningText", new HashMap<>(), alertDialogHelper, responseListener);
                break;
            case 18:
                send("getUser", new HashMap<>(), alertDialogHelper, responseListener);
                break;
            case 13:
                send("getTikets", new HashMap<>(), alertDialogHelper, responseListener);
                break;
            case 3:
                send("getRewards", new HashMap<>(), alertDialogHelper, responseListener);
                break;
            case 26:
                send("logout", new HashMap<>(), alertDialogHelper, responseListener);
                break;
            case 27:
                send("redeemKomisi", new HashMap<>(), alertDialogHelper, responseListener);
                break;
            default:
                send("getRekenings", new HashMap<>(), alertDialogHelper, responseListener);
        }
    }
}
