package androidx.appcompat.widget;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.common.App;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.PaymentItemModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.objects.digipos.DigiposProdukModel;
import com.m23.cashpoin3.models.objects.omni.OmniProdukModel;
import com.m23.cashpoin3.models.objects.rita.RitaProdukModel;
import com.m23.cashpoin3.models.objects.sidompul.SidompulProdukModel;
import com.m23.cashpoin3.models.objects.simple.SimpleProdukModel;
import com.m23.cashpoin3.utils.ActivityHelper;

import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;
import app.clicks.MultiCallback;
import app.dialog.PaymentMethodListener;
import app.dialog.TopupPaymentDialog;
import app.transaksi.ui.LoginPromptListener;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every server reply: {"status", "code", "message", "data"}, sent either plain or as
 * {"r1": encrypted reply}. An encrypted reply is opened with the session key named by c(), or with
 * the static key when c() gives null. The slots are typed Object, as callers cast them.
 *
 * <p>Second role, the purchase of one product (the pay step of every purchase screen):
 * {@code new c0_2(product, operator, [count,] context, listener).f()} lets the user choose how to
 * pay (TopupPaymentDialog: the balance or another payment method), then shows the confirmation
 * sheet of the product line and the method's admin fee (MultiCallback.onPaymentMethodSelected), and
 * on OK hands the method to listener, which asks for the PIN and sends the transaksi. In this role
 * p is the Context and q the listener. b(context, product) is the check made before any purchase or
 * inquiry is sent: a guest is asked to log in first.
 */
public class c0_2 {

    /** status (Boolean) */
    public Object o;
    /** message (String) */
    public Object p;
    /** code */
    public int m;
    /** The (decrypted) reply, a JSONObject; it holds "data". */
    public Object n;
    /** The context the reply was read with. */
    public Context context;

    /** Purchase: the listener told of the payment method chosen (a PaymentMethodListener). */
    public Object q;
    /** Purchase: the product (ProductModel or a Digipos/Rita/Sidompul/Simple/Omni product). */
    public Object item;
    public OperatorModel operatorModel;
    /** Purchase: how many are bought (destinations of a collective or voucher send). */
    public int quantity = 1;

    public c0_2() {
    }

    /** Purchase of one product for one destination. */
    public c0_2(Object product, OperatorModel operator, Context context, PaymentMethodListener listener) {
        this(product, operator, 1, context, listener);
    }

    /** Purchase of count units of a product (one per destination). */
    public c0_2(Object product, OperatorModel operator, int count, Context context, PaymentMethodListener listener) {
        this.item = product;
        this.operatorModel = operator;
        this.quantity = count;
        this.context = context;
        this.p = context;
        this.q = listener;
    }

    public c0_2(JSONObject response, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        this.context = context;
        JSONObject reply = response;
        if (response.has("r1")) {
            byte[] key = ActivityHelper.getEncryptionKey(context, c());
            reply = new JSONObject(ActivityHelper.decrypt(response.getString("r1"), key));
        }
        this.n = reply;
        this.o = reply.getBoolean("status");
        this.p = reply.optString("message", "");
        this.m = reply.optInt("code", 0);
    }

    /** The stored session key (authkey of loginOtp) the reply was encrypted with; null if none. */
    public String c() {
        String authKey = AnalyticsHelper.getPreferences(context).getString(AnalyticsHelper.getKey(context, R.string.authkey_key), "");
        return authKey.isEmpty() ? null : authKey;
    }

    /**
     * Starts the purchase: once b passes, the payment methods are offered (the balance card shows
     * the user's saldo). The method chosen reaches MultiCallback.onPaymentMethodSelected.
     */
    public final void f() {
        Context ctx = (Context) p;
        if (!b(ctx, item instanceof ProductModel ? (ProductModel) item : null)) {
            return;
        }
        TopupPaymentDialog dialog = new TopupPaymentDialog(ctx, ((App) ctx.getApplicationContext()).user, new MultiCallback(2, this));
        dialog.show(((FragmentActivity) ctx).getSupportFragmentManager(), "payment_method");
    }

    /** The product line of the confirmation sheet: name, description, unit price and count. */
    public final PaymentItemModel d() {
        String nama;
        String desc;
        int harga;
        if (item instanceof ProductModel) {
            ProductModel product = (ProductModel) item;
            nama = product.getNamaproduk();
            desc = product.getDeskripsi();
            harga = product.getPromo() ? product.getHargapromo() : product.getHarga();
        } else if (item instanceof DigiposProdukModel) {
            DigiposProdukModel product = (DigiposProdukModel) item;
            nama = product.getNamaproduk();
            desc = product.getKodeproduk();
            harga = product.getPromo() ? product.getHargapromo() : product.getHarga();
        } else if (item instanceof RitaProdukModel) {
            RitaProdukModel product = (RitaProdukModel) item;
            nama = product.getNamaproduk();
            desc = product.getDeskripsi();
            harga = product.getHarga();
        } else if (item instanceof SidompulProdukModel) {
            SidompulProdukModel product = (SidompulProdukModel) item;
            nama = product.getNamaproduk();
            desc = product.getDeskripsi();
            harga = product.isPromo() ? product.getHargapromo() : product.getHarga();
        } else if (item instanceof SimpleProdukModel) {
            SimpleProdukModel product = (SimpleProdukModel) item;
            nama = product.getNamaproduk();
            desc = product.getDeskripsi();
            harga = product.isPromo() ? product.getHargapromo() : product.getHarga();
        } else if (item instanceof OmniProdukModel) {
            OmniProdukModel product = (OmniProdukModel) item;
            nama = product.getNama();
            desc = product.getDurasi();
            harga = product.getHarga();
        } else {
            return null;
        }
        String logo = operatorModel != null && operatorModel.getOperatorurlimage() != null ? operatorModel.getOperatorurlimage() : "";
        return new PaymentItemModel(String.valueOf(nama), desc != null ? desc : "", harga, quantity, logo,
                ContextCompat.getDrawable((Context) p, R.drawable.main_logo_light_small));
    }

    /**
     * The check before a purchase or an inquiry is sent (product may be null): only a logged-in
     * user may go on; a guest is asked to log in ("Belum Masuk") and false is returned.
     */
    public static boolean b(Context context, ProductModel product) {
        if (((App) context.getApplicationContext()).user != null) {
            return true;
        }
        new AlertDialogHelper(context, ContextCompat.getDrawable(context, R.drawable.alert_image), "Silahkan Masuk Untuk Melanjutkan Transaksi, Ingin Masuk Sekarang?", "Belum Masuk", new LoginPromptListener(context));
        return false;
    }
}
