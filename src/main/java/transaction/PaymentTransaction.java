/*
 * Holds the parameters of one payment (menu code, product code, category, payment method, status,
 * type, mode and the Android context) and drives its submission. showPinDialog opens a
 * PinConfirmFragment carrying pinListener. When the PIN or biometric result comes back as an
 * AuthResult, submitTransaction resolves the PIN string. It then constructs either a
 * TransaksiState (when isOnline is true) or a TransactionRequest, in both cases with a
 * TransactionResponseListener that holds the loading dialog and the caller's ResultListener.
 * hitCheckAPI instead builds an ApiRequest2 status check for an existing transaction id. The
 * mutable state field is shared with TransactionDialogCallback, which sets it to 1 before
 * reopening the PIN dialog.
 */
package transaction;

import app.alert.AlertDialogHelper;

import android.content.Context;
import android.support.v4.media.b_2;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.api.ApiRequest2;
import app.api.TransactionRequest;

import auth.AuthResult;

import app.analytics.AnalyticsHelper;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.responses.TransactionResponse;
import com.m23.cashpoin3.utils.AppUtils;

import app.helpers.ViewInflater;

import app.home.PinConfirmFragment;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

import listeners.PinConfirmListener;
import app.listeners.ResultListener;

import app.util.ServiceLocator;

import state.TransaksiState;

public final class PaymentTransaction {

    /**
     * Builds the status check from the transaction's productCode and type plus the response's
     * idTrx. The TransaksiState built with 22 receives the logo loading dialog, the listener and
     * the response.
     */
    public static void hitCheckAPI(PaymentTransaction paymentTransaction, TransactionResponse transactionResponse, ResultListener resultListener) {
        b_2 loadingDialog = new b_2(R.drawable.main_logo_light_small, paymentTransaction.context, "", "");
        String str = paymentTransaction.productCode;
        ApiRequest2 checkStatusRequest = new ApiRequest2(transactionResponse.idTrx, str, paymentTransaction.type, paymentTransaction.context, (AlertDialogHelper) ServiceLocator.get(paymentTransaction.context).dialogHelper, new TransaksiState(paymentTransaction, loadingDialog, resultListener, transactionResponse, 22), 16);
    }

    /** Same as hitCheckAPI: checks the status of the transaction the response names. */
    public static void verifyPin(PaymentTransaction paymentTransaction, TransactionResponse transactionResponse, ResultListener resultListener) {
        hitCheckAPI(paymentTransaction, transactionResponse, resultListener);
    }

    public final void submitTransaction(AuthResult pinResult, ResultListener resultListener) {
        String str;
        // Created before the PIN is resolved, so the decrypt-failure path below has to call a() on
        // it before returning.
        b_2 loadingDialog = new b_2(R.drawable.ic_sand_clock, context, "Mengirim Transaksi", "Mohon Tunggu, Sedang Memproses Transaksi...");
        // With the productCode constructor, product starts out null. A null productCode there
        // therefore needs product to be set first, or getKodepproduk throws a
        // NullPointerException.
        if (productCode == null) {
            this.productCode = this.product.getKodepproduk();
        }
        // Biometric decrypt failures are logged and shown, and nothing is submitted.
        if (pinResult.biometric) {
            // The Cipher carried in the AuthResult is used to decrypt the stored PIN.
            try {
                str = AnalyticsHelper.decryptPin(context, (Cipher) pinResult.cipher);
            } catch (GeneralSecurityException | IOException e) {
                AppUtils.logError(context, "TransaksiController getBiometric()", e);
                loadingDialog.a();
                new AlertDialogHelper(R.drawable.alert_image, context, context.getString(R.string.terjadi_kesalahan), context.getString(R.string.request_exception));
                return;
            }
        } else {
            // For the non-biometric path, pin must hold a String or the cast fails.
            str = (String) pinResult.pin;
        }
        String str2 = str;
        if (isOnline) {
            // Only the online path resets state to 0. The offline TransactionRequest sends state
            // as it stands, for example 1 after TransactionDialogCallback.retry.
            state = 0;
            // A null paymentMethod is sent as "-1", the value onResponse checks when choosing
            // the status-dialog route. category must be non-null on both paths.
            TransaksiState transaksiState = new TransaksiState(productCode, customerId, String.valueOf(category.getId()), menuCode, str2, pinResult.biometric ? 1 : 0, paymentMethod != null ? paymentMethod.getId() : "-1", status, type, state, mode, context, new TransactionResponseListener(this, loadingDialog, resultListener));
            return;
        }
        // The offline request also gets the dialog helper held by ServiceLocator for this context,
        // passed after the same arguments as the online path.
        AlertDialogHelper alertDialogHelper = (AlertDialogHelper) ServiceLocator.get(context).dialogHelper;
        TransactionRequest transactionRequest = new TransactionRequest(productCode, customerId, String.valueOf(category.getId()), menuCode, str2, pinResult.biometric ? 1 : 0, paymentMethod != null ? paymentMethod.getId() : "-1", status, type, state, mode, context, alertDialogHelper, new TransactionResponseListener(this, loadingDialog, resultListener));
    }

    /** Same as submitTransaction. */
    public final void submit(AuthResult pinResult, ResultListener resultListener) {
        submitTransaction(pinResult, resultListener);
    }

    /** Same as showPinDialog. */
    public final void displayInputPin() {
        showPinDialog();
    }

    /**
     * The listener is copied only when non-null; otherwise the fragment's listener field is left
     * at whatever PinConfirmFragment sets itself.
     */
    public final void showPinDialog() {
        PinConfirmFragment pinConfirmFragment = new PinConfirmFragment();
        PinConfirmListener listener = pinListener;
        if (listener != null)
        {
            pinConfirmFragment.listener = listener;
        }
        // context must be an AppCompatActivity, or this cast throws ClassCastException.
        FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = ViewInflater.beginTransaction(fragmentManager, fragmentManager);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Shown under the tag "pin" with the fragment-open transition.
        pinConfirmFragment.show(fragmentTransaction, "pin");
    }

    public final Context context;

    public final String menuCode;

    public final KategoriMenuModel category;
    /**
     * Mutable; submitTransaction refills it from product when it is null.
     */
    public String productCode;

    public final int type;

    public ProductModel product;

    public String customerId;

    /**
     * Defaults to false, which makes submitTransaction take the TransactionRequest path.
     */
    public boolean isOnline;

    public final int status;

    public final PaymentMethodModel paymentMethod;

    /**
     * Sent with each submission: 0 for a normal send, and set to 1 by
     * TransactionDialogCallback.retry for a resend.
     */
    public int state;

    public final int mode;

    /**
     * Copied onto each new PinConfirmFragment in showPinDialog; it stays null until a caller sets
     * it.
     */
    public PinConfirmListener pinListener;

    /**
     * Defaults to true. onResponse treats false the same as transaction status 5.
     */
    public Boolean showSuccessDialog = true;

    /**
     * product must be non-null, because its code is read straight away. customerId stays null and
     * isOnline false until a caller sets them.
     */
    public PaymentTransaction(String menuCode, ProductModel product, KategoriMenuModel category, PaymentMethodModel paymentMethod, int status, int type, int mode, Context context) {
        this.menuCode = menuCode;
        this.product = product;
        this.category = category;
        this.status = status;
        this.type = type;
        this.state = 0;
        this.mode = mode;
        this.context = context;
        this.productCode = this.product.getKodepproduk();
        this.paymentMethod = paymentMethod;
    }

    /**
     * Leaves product null, so submitTransaction relies on productCode being non-null.
     */
    public PaymentTransaction(String menuCode, String productCode, KategoriMenuModel category, PaymentMethodModel paymentMethod, int status, int type, int mode, Context context) {
        this.menuCode = menuCode;
        this.productCode = productCode;
        this.category = category;
        this.status = status;
        this.type = type;
        this.state = 0;
        this.mode = mode;
        this.paymentMethod = paymentMethod;
        this.context = context;
    }
}
