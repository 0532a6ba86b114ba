/*
 * Turns a numeric request code and a few string arguments into one server command with its
 * parameter map, then passes both to the inherited send, so the whole request is built and handed
 * on while the constructor runs and the object needs no later calls. The overload, chosen by
 * argument count and types, fixes the argument shape, and the int code picks the command inside
 * it. A branch may switch on encryption or raise the timeout before calling send, because send
 * reads those fields when it builds the request. Commands carrying a PIN RSA-encrypt it first and
 * skip send if that fails.
 */
package app.api;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.m23.cashpoin3.activity.EditProfilActivity;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;
import com.m23.cashpoin3.utils.Tools;

import app.analytics.AnalyticsHelper;

import crash.CrashReporter;

import listener.ResponseListener;

import app.util.FieldUtils;

import app.alert.AlertDialogHelper;

import app.callback.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ApiRequest extends BaseRequest {

    // Konstruktor tanpa parameter data (jenis request)
    public ApiRequest(Context context, AlertDialogHelper queue, ResponseListener listener, int jenis) {
        // Parameterless commands: any code other than 24, 28, 9, 12 and 14 falls to the default
        // and sends getBanners, so an unlisted code still produces a request rather than an error.
        super(context);
        switch (jenis) {
            case 24:     ////> Get Payment Methods
                this.send("getPaymentMethods", new HashMap<>(), queue,listener);
                break;

            case 28:        ////>Get Provinsi
                this.send("getProvinsi", new HashMap<>(), queue,listener);
                break;

            case 9:      ////> Get Daftar Produk
                this.send("daftarProduk", new HashMap<>(), queue, listener);
                break;

            case 12: ////> Get Downline
                this.send("getDownline", new HashMap<>(), queue,listener);
                break;

            case 14: ////> Get Daftar Menu
                this.send("getMenu", new HashMap<>(), queue,listener);
                break;

            default:
                this.send("getBanners", new HashMap<>(), queue, listener);
                break;
        }

    }

    // Konstruktor 2 parameter data (jenis request)
    public ApiRequest(int jenis, Context context, AlertDialogHelper queue, ResponseListener listener, String param3, String param4) {
        // Matching does not depend on label order: 6 and 7 still reach their own branches although
        // default sits above them. Every other code except 19, for example 5, sends
        // addKolektifList with param3 as menuid and param4 as nama.
        super(context);
        switch (jenis) {
            case 19:
                HashMap<String, String> mapNom = new HashMap<>();
                mapNom.put("tujuan", param3);
                mapNom.put("paketid", param4);
                this.encrypted = true;
                // A 15000 ms timeout with send's single retry and backoff multiplier 1 gives 15000
                // ms for the first try and 30000 ms for the retry.
                this.timeout = 15000;
                this.send("getOmniKode", mapNom, queue, listener);
                break;
            default:
                HashMap<String, String> map = new HashMap<>();
                map.put("menuid", param3);
                map.put("nama", param4);
                this.encrypted = true;
                this.send("addKolektifList", map, queue, listener);
                break;

            case 6:
                HashMap<String, String> map7 = new HashMap<>();
                map7.put("title", param3);
                map7.put("deskripsi", param4);
                this.encrypted = true;
                this.send("errorLog", map7, queue,listener);
                break;

            case 7:
                HashMap<String, String> map8 = new HashMap<>();
                try {
                    // Each PIN is encoded by Tools.encode and then RSA-encrypted with the public
                    // key from AnalyticsHelper. A null param3 or param4 throws here and lands in
                    // the catch below, as does any encryption failure.
                    String pin = ActivityHelper.encryptRsa(Tools.encode(param3.getBytes()), AnalyticsHelper.getPublicKey(this.context));
                    map8.put("pin", pin);
                    String newpin = ActivityHelper.encryptRsa(Tools.encode(param4.getBytes()), AnalyticsHelper.getPublicKey(this.context));
                    map8.put("newpin", newpin);
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    AppUtils.logError(this.context, "GantiPinRequest EncryptRSA()", e);
                    listener.onErrorResponse(new com.android.volley.VolleyError(e));
                    // This break leaves the whole switch, so send is skipped and the listener's
                    // onErrorResponse is the only outcome. A pin already put into map8 is simply
                    // discarded.
                    break;
                }
                this.encrypted = true;
                this.send("gantiPin", map8, queue,listener);
                break;
        }

    }

    // Konstruktor 1 parameter data (jenis request)
    public ApiRequest(int jenis, Context context, AlertDialogHelper queue, ResponseListener listener, String param3) {
        // Single-argument commands: everything except 25, 26, 18, 11, 16, 15, 22, 20, 3 and 4
        // reaches the default, so an unlisted code sends addBiometric and treats param3 as the
        // PIN.
        super(context);
        switch (jenis) {
            case 25:
                HashMap<String, String> map9 = new HashMap<>();
                // String.valueOf on a null param3 yields the text "null", so the server receives
                // that word instead of a missing field.
                map9.put("kodeproduk", String.valueOf(param3));
                this.send("getProdukByKodeProduk", map9, queue,listener);
                break;

            case 26: ////>Get Produk By Operator
                HashMap<String, String> map10 = new HashMap<>();
                map10.put("idoperator", String.valueOf(param3));
                this.send("getProdukByOperator", map10, queue,listener);
                break;

            default: ////>Add Biometric
                HashMap<String, String> map11 = new HashMap<>();
                // Device brand, manufacturer and product name come from android.os.Build and
                // travel with the encrypted PIN.
                map11.put("phone_brand", Build.BRAND);
                map11.put("phone_manufacture", Build.MANUFACTURER);
                map11.put("phone_product", Build.PRODUCT);
                try {
                    map11.put("pin", ActivityHelper.encryptRsa(Tools.encode(param3.getBytes()),AnalyticsHelper.getPublicKey(this.context)));
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    AppUtils.logError(this.context, "AddBiometricRequest EncryptRSA()", e);
                    listener.onErrorResponse(new com.android.volley.VolleyError(e));
                    // As in the other PIN branches, break here skips send after the error
                    // callback.
                    break;
                }
                this.encrypted = true;
                this.send("addBiometric", map11, queue,listener);
                break;

            case 18: ////>Get Kota
                // FieldUtils.mapOf supplies the one-entry map. These plain lookups keep encrypted
                // false and the default 2500 ms timeout.
                this.send("getKota", FieldUtils.mapOf("provinsi", param3), queue,listener);
                break;

            case 11: ////>Get Distrik
                this.send("getDistrik", FieldUtils.mapOf("kota", param3), queue,listener);
                break;

            case 16: ////>Get Kolektif List
                this.send("getKolektifList", FieldUtils.mapOf("menuid",param3), queue,listener);
                break;

            case 15: ////>Get Kolektif List Nomor
                this.send("getKolektifListNomor", FieldUtils.mapOf("id_list",param3), queue,listener);
                break;

            case 22: ////>Get Payment Detail
                this.send("getPaymentDetail", FieldUtils.mapOf("paymentid",param3), queue,listener);
                break;

            case 20: ////>Get Produk Omni
                HashMap<String, String> map12 = FieldUtils.mapOf("tujuan", param3);
                this.encrypted = true;
                this.timeout = 15000;
                this.send("getOmniProduk", map12, queue,listener);
                break;


            case 3: ////>Batal Tiket Deposit
                HashMap<String, String> map13 = FieldUtils.mapOf("idtiket", param3);
                this.encrypted = true;
                this.send("batalTiketDeposit", map13, queue, listener);
                break;

            case 4:
                HashMap<String, String> map2 = new HashMap<>();
                try {
                    String pin = ActivityHelper.encryptRsa(Tools.encode(param3.getBytes()), AnalyticsHelper.getPublicKey(this.context));
                    map2.put("pin", pin);
                } catch (Exception e) {
                    CrashReporter.getInstance().recordException(e);
                    AppUtils.logError(this.context, "DeleteBiometricRequest EncryptRSA()", e);
                    listener.onErrorResponse(new com.android.volley.VolleyError(e));
                    break;
                }
                this.encrypted = true;
                this.send("deleteBiometric", map2, queue,listener);
                break;

        }

    }

    // Konstruktor riwayat (page, startdate, enddate) dan nomor kolektif
    public ApiRequest(String param1, String param2, String param3, Context context, AlertDialogHelper queue, ResponseListener listener, int jenis) {
        // Three-string commands: codes 23, 29, 17 and 13 send page, startdate and enddate under
        // those keys. Any other code reinterprets the same three arguments as id_list, nama and
        // nomor for addKolektifListNomor, the only encrypted branch here.
        super(context);
        switch (jenis) {
            case 23: ////>Get Payment History
                HashMap<String, String> history = new HashMap<>();
                history.put("page", param1);
                history.put("startdate", param2);
                history.put("enddate", param3);
                this.send("getHistoryPayment", history, queue,listener);
                break;

            case 29: ////>Get Redeems
                HashMap<String, String> getRedeems = new HashMap<>();
                getRedeems.put("page", param1);
                getRedeems.put("startdate", param2);
                getRedeems.put("enddate", param3);
                this.send("getRedeems", getRedeems, queue,listener);
                break;

            case 17: ////>Get History Komisi
                HashMap<String, String> histKom = new HashMap<>();
                histKom.put("page", param1);
                histKom.put("startdate", param2);
                histKom.put("enddate", param3);
                this.send("getHistoryKomisi", histKom, queue,listener);
                break;

            case 13: ////>Get Inbox
                HashMap<String, String> getHistoryInbox = new HashMap<>();
                getHistoryInbox.put("page", param1);
                getHistoryInbox.put("startdate", param2);
                getHistoryInbox.put("enddate", param3);
                this.send("getHistoryInbox", getHistoryInbox, queue,listener);
                break;

            default: ////>Get Add Kolektif List Nomor
                HashMap<String, String> listmap = new HashMap<>();
                listmap.put("id_list", param1);
                listmap.put("nama", param2);
                listmap.put("nomor", param3);
                this.encrypted = true;
                this.send("addKolektifListNomor", listmap, queue,listener);
        }

    }

    // Konstruktor edit profil
    public ApiRequest(String param1, String param2, String param3, String param4, EditProfilActivity activity, AlertDialogHelper queue, RequestCallback listener){
        // Edit-profile submission has no code switch and is always encrypted. The four strings map
        // in order to nama, email, alamat and referral.
        super(activity);
        HashMap<String, String> map = new HashMap<>();
        map.put("nama", param1);
        map.put("email", param2);
        map.put("alamat", param3);
        map.put("referral", param4);
        this.encrypted = true;
        this.send("editProfil", map, queue,listener);
    }

    // Konstruktor produk digipos
    public ApiRequest(String tujuan, List<String> kategori, int jns, String kodeproduk, int menuid, Context context, AlertDialogHelper queue, ResponseListener listener){
        // The list and the ints are flattened to strings because the parameter map holds only
        // strings. kategori must be non-null, since TextUtils.join iterates it.
        super(context);
        HashMap<String, String> produk = new HashMap<>();
        produk.put("tujuan", tujuan);
        produk.put("kodeproduk", kodeproduk);
        produk.put("menuid", String.valueOf(menuid));
        produk.put("tipe",String.valueOf(jns));
        // For example, kategori ["a", "b"] becomes "a,b", and an empty list becomes an empty
        // string.
        produk.put("kategori",TextUtils.join(",", kategori));
        // 60000 ms for the first try; with one retry at backoff multiplier 1, the second attempt
        // waits 120000 ms.
        this.timeout = 60000;
        this.encrypted = true;
        this.send("getDigiposProduk", produk, queue,listener);
    }

    // Konstruktor produk berdasarkan beberapa operator
    public ApiRequest(ArrayList<String> param1, Context context, AlertDialogHelper queue, ResponseListener listener){
        // Overload choice matters here: a call whose argument has the static type
        // ArrayList<String> resolves to this constructor and sends getProdukByOperators. Any other
        // List type resolves to the getOperators constructor below.
        super(context);
        HashMap<String, String> mapp = new HashMap<>();
        mapp.put("idoperator", TextUtils.join(",", param1));
        this.send("getProdukByOperators", mapp, queue,listener);
    }

    public ApiRequest(List<String> idoperator, Context context, AlertDialogHelper queue, ResponseListener listener) {
        super(context);
        HashMap<String, String> mapp = new HashMap<>();
        // A null list is tolerated and sent as an empty idoperator value instead of failing inside
        // TextUtils.join.
        if (idoperator != null) {
            mapp.put("idoperator", TextUtils.join(",", idoperator));
        } else {
            mapp.put("idoperator", "");
        }
        this.send("getOperators", mapp, queue,listener);
    }
}
