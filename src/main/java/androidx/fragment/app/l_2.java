package androidx.fragment.app;

import android.app.Activity;

import app.alert.AlertDialogHelper;
import app.dialog.ErrorRetryListener;
import app.dialog.PaymentMethodListener;
import app.helpers.ViewInflater;
import app.home.PinConfirmFragment;
import app.items.ListItem;
import app.listeners.ResultListener;
import app.transaksi.ui.PilihSimpleProdukFragment;
import app.transaksi.ui.PlnTagihanFragment;
import app.transaksi.ui.PlnTokenFragment;
import app.transaksi.ui.ResponseHandler;
import app.transaksi.ui.SectionUpdateTask;
import app.transaksi.ui.TagihanFragment;
import app.viewmodels.PaymentDetailViewModel;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.objects.ResellerNomorTujuanModel;
import com.m23.cashpoin3.models.objects.simple.SimpleProdukKategoriModel;
import com.m23.cashpoin3.models.responses.SimpleProductResponse;
import com.m23.cashpoin3.utils.AppUtils;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import crash.CrashReporter;

import java.util.ArrayList;

import listener.ResponseListener;

import org.json.JSONObject;

import transaction.PaymentTransaction;

/**
 * One callback per owner type (the constructor used fixes which):
 * <ul>
 *   <li>PilihSimpleProdukFragment: reply of getSimpleProduk; fills the product list by category.</li>
 *   <li>PlnTagihanFragment: payment method of the bill chosen; pays the bill after the PIN.</li>
 *   <li>PlnTokenFragment: result of the token purchase; shows the receipt with its token.</li>
 *   <li>ResponseHandler (payment detail): OK of the "could not load" alert; loads it again.</li>
 *   <li>TujuanTransaksiEditText: a saved number tapped in the list under the field.</li>
 * </ul>
 */
public final class l_2 implements ResponseListener, PaymentMethodListener, ResultListener, ErrorRetryListener {

    public final int kind;
    public final Object target;

    public l_2(PilihSimpleProdukFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    public l_2(PlnTagihanFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    public l_2(PlnTokenFragment fragment) {
        this.kind = 2;
        this.target = fragment;
    }

    public l_2(ResponseHandler handler) {
        this.kind = 3;
        this.target = handler;
    }

    public l_2(TujuanTransaksiEditText input) {
        this.kind = 4;
        this.target = input;
    }

    /** Simple products of the number: grouped by category into the list (kind 0). */
    @Override
    public final void onResponse(JSONObject response) {
        PilihSimpleProdukFragment fragment = (PilihSimpleProdukFragment) target;
        try {
            SimpleProductResponse simpleProductResponse = new SimpleProductResponse(response, fragment.context);
            if ((Boolean) simpleProductResponse.o) {
                fragment.produks = simpleProductResponse.categories;
                ArrayList<ListItem> section = SimpleProdukKategoriModel.getSection(fragment.produks);
                fragment.buildCheckItems();
                ((Activity) fragment.context).runOnUiThread(new SectionUpdateTask(this, 3, section));
            } else {
                new AlertDialogHelper(R.drawable.alert_image, fragment.context, "Gagal Mengambil Produk", (String) simpleProductResponse.p);
            }
        } catch (Exception e) {
            CrashReporter.getInstance().recordException(e);
            AppUtils.logError(fragment.context, "TransaksiPilihProdukSimpleFragment GetSimpleProdukRequest()", e);
            new AlertDialogHelper(fragment.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError error) {
        return Boolean.FALSE;
    }

    /**
     * The bill is paid with the number and product of the last inquiry; the PIN step calls the
     * fragment back, which sends it (kind 1).
     */
    @Override
    public final void onPaymentMethodSelected(PaymentMethodModel paymentMethodModel) {
        PlnTagihanFragment fragment = (PlnTagihanFragment) target;
        if (fragment.product != null) {
            fragment.inquiryTask = new PaymentTransaction(fragment.nomor, fragment.product, fragment.menu, paymentMethodModel, 1, 2, 0, fragment.context);
        } else {
            fragment.inquiryTask = new PaymentTransaction(fragment.nomor, String.valueOf(fragment.menu.getProduk()), fragment.menu, paymentMethodModel, 1, 2, 0, fragment.context);
        }
        fragment.inquiryTask.showSuccessDialog = false;
        fragment.inquiryTask.pinListener = fragment;
        PinConfirmFragment pinConfirmFragment = new PinConfirmFragment();
        pinConfirmFragment.listener = fragment;
        FragmentManager fragmentManager = ((AppCompatActivity) fragment.context).getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = ViewInflater.newTransaction(fragmentManager, fragmentManager);
        transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        pinConfirmFragment.show(transaction, "pin");
    }

    /** A paid token: its receipt (message with the token) replaces the product list (kind 2). */
    @Override
    public final void onResult(int status, String message, String saldo, String idTrx, ProductModel product, OperatorModel operator) {
        if (status != 1) {
            return;
        }
        final PlnTokenFragment fragment = (PlnTokenFragment) target;
        final String kodeProduk = fragment.product != null ? fragment.product.getKodepproduk() : fragment.request.productCode;
        final TagihanFragment tagihanFragment = TagihanFragment.newInstance(fragment.nomor, message, saldo, idTrx, fragment.kategoriMenu.getNama(), kodeProduk);
        // The reply arrives off the UI thread; the screen changes there.
        ((Activity) fragment.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = fragment.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = ViewInflater.newTransaction(fragmentManager, fragmentManager);
                transaction.replace(fragment.fragmentContainer.getId(), tagihanFragment);
                transaction.addToBackStack("tagihan");
                transaction.commit();
            }
        });
    }

    /** OK of the "Gagal memuat detail" alert: the payment detail is requested again (kind 3). */
    @Override
    public final void retry() {
        ((PaymentDetailViewModel) ((ResponseHandler) target).target).loadDetail();
    }

    /** A saved number picked under the destination field goes into it (kind 4). */
    public final void onNomorSelected(ResellerNomorTujuanModel nomor) {
        ((TujuanTransaksiEditText) target).selectNomor(nomor);
    }
}
