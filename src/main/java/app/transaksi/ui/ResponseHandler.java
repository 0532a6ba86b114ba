/*
 * One callback object serves many transaction screens. The type passed to the constructor decides
 * which class the target is cast to and how a JSON response is handled. onResponse parses the JSON
 * into a response or model and hands the result to the target's fields, a view model's LiveData or
 * an adapter, posting view work through runOnUiThread. It shows an alert when the request fails.
 * onErrorResponse returns false or null depending on the type. The other entry points ignore the
 * type and cast the target to their own class: accept to NomorFragment, onResult to
 * PlnTagihanFragment, onPaymentMethodSelected to PlnTokenFragment and updateCount to
 * LoginPromptListener. A target of the wrong class fails with a ClassCastException.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.content.Context;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.common.App;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.PaymentDetailModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.models.objects.digipos.DigiposProdukKategoriModel;
import com.m23.cashpoin3.models.objects.sidompul.SidompulProdukKategoriModel;
import com.m23.cashpoin3.models.responses.DigiposProductResponse;
import com.m23.cashpoin3.models.responses.ModelResponse;
import com.m23.cashpoin3.models.responses.OperatorsResponse;
import com.m23.cashpoin3.models.responses.ProdukByOperatorResponse;
import com.m23.cashpoin3.models.responses.SidompulProductResponse;
import com.m23.cashpoin3.utils.AppUtils;

import crash.CrashReporter;
import app.dialog.PaymentMethodListener;
import listener.ResponseListener;
import app.listeners.ResultListener;
import app.items.ListItem;
import app.api.ApiRequest;
import app.clicks.MultiCallback;
import app.ui.tasks.UiTask;
import viewmodel.AkunViewModel;
import app.viewmodels.PaymentDetailViewModel;
import app.helpers.ViewInflater;
import app.home.PinConfirmFragment;
import androidx.appcompat.app.AppCompatActivity;
import transaction.PaymentTransaction;
import app.alert.AlertDialogHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ResponseHandler implements ResponseListener, PaymentMethodListener, Consumer<ArrayList<OperatorModel>>,

        ResultListener
{
    /**
     * Selects a branch in onResponse and onErrorResponse. Any value not listed there takes the
     * default branch.
     */
    public final int type;
    public final Object               target;
    /** The target, under the name the saved-number dialog reads it by (type 15). */
    public final Object actionListener;
    
    /**
     * Screens create it with themselves as target, for example new ResponseHandler(6, this) in
     * TransaksiNomorFragment.
     */
    public ResponseHandler(final int type, final Object target) {
        this.type = type;
        this.target = target;
        this.actionListener = target;
    }

    /** Type 2: the operators matching the number typed in a NomorFragment; their logos are shown. */
    @Override
    public void accept(final ArrayList<OperatorModel> operators) {
        ((NomorFragment) this.target).showOperatorImages(operators);
    }

    /**
     * Each branch handles its own failures. Most log the error and show a generic dialog, but
     * types 1 and 6 rethrow as RuntimeException.
     */
    @Override
    public void onResponse(final JSONObject jsonObject) {
        switch (this.type) {
            // Every unlisted type lands here, with the target as a PaymentDetailViewModel. The
            // model is parsed with mode 0. When o casts to true, the detail is posted to LiveData,
            // which postValue allows from any thread. Otherwise p is shown as the alert message.
            default: {
                try {
                    final ModelResponse modelResponse = new ModelResponse(jsonObject, (Context)((PaymentDetailViewModel)this.target).getApplication(), 0);
                    if ((boolean)modelResponse.o) {
                        ((PaymentDetailViewModel)this.target).paymentDetail.postValue((PaymentDetailModel)modelResponse.model);
                    }
                    else {
                        new AlertDialogHelper(((PaymentDetailViewModel)this.target).getApplication(), R.drawable.alert_image, "Gagal memuat detail", (String)modelResponse.p, new androidx.fragment.app.l_2(this));
                    }
                }
                catch (Exception ex) {
                    AppUtils.logError(((PaymentDetailViewModel)this.target).getApplication(), "PaymentDetailViewModel GetPaymentDetailRequest()", ex);
                }
                return;
            }
            case 13: {
                try {
                    // The parsed user goes to the view model and also to App.user, so the
                    // context from c() must be the App instance.
                    final UserModel userModel = (UserModel) new ModelResponse(jsonObject, (Context)((AkunViewModel)this.target).getApplication(), 3).model;
                    ((AkunViewModel)this.target).user.postValue(userModel);
                    ((App)((AkunViewModel)this.target).getApplication()).user = userModel;
                }
                catch (Exception ex2) {
                    // The user request only records the exception and shows no dialog.
                    CrashReporter.getInstance().recordException(ex2);
                }
                return;
            }
            // Sidompul products for PilihHvcProdukFragment. produks is assigned first because
            // getSection and buildCheckItems both read it. The section list then goes to the UI
            // thread through SectionUpdateTask code 2.
            case 10: {
                try {
                    final SidompulProductResponse sidompulProductResponse = new SidompulProductResponse(jsonObject, ((PilihHvcProdukFragment)this.target).context);
                    if ((boolean)sidompulProductResponse.o) {
                        ((PilihHvcProdukFragment)this.target).produks = sidompulProductResponse.categories;
                        final ArrayList<ListItem> section = SidompulProdukKategoriModel.getSection(((PilihHvcProdukFragment)this.target).produks);
                        ((PilihHvcProdukFragment)this.target).buildCheckItems();
                        ((Activity)((PilihHvcProdukFragment)this.target).context).runOnUiThread(new SectionUpdateTask(this, 2, section));
                    }
                    else {
                        // When o is false, the message in p is shown and the product list is left
                        // as it was.
                        new AlertDialogHelper(R.drawable.alert_image, ((PilihHvcProdukFragment)this.target).context, "Gagal Mengambil Produk", (String)sidompulProductResponse.p);
                    }
                }
                catch (Exception ex3) {
                    // A parse failure is recorded with the crash reporter, logged, and shown as
                    // the generic request-error dialog.
                    CrashReporter.getInstance().recordException(ex3);
                    AppUtils.logError(((PilihHvcProdukFragment)this.target).context, "TransaksiPilihProdukSidompulFragment GetSidompulProdukRequest()", ex3);
                    new AlertDialogHelper((Context)((PilihHvcProdukFragment)this.target).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                }
                return;
            }
            // Same flow as type 10, for Digipos products in PilihHvcProdukFragment2. Here the
            // section list is posted through UiTask code 28.
            case 9: {
                try {
                        final DigiposProductResponse digiposProductResponse = new DigiposProductResponse(jsonObject, ((PilihHvcProdukFragment2)this.target).fragmentContext);

                        if ((boolean)digiposProductResponse.o){
                            ((PilihHvcProdukFragment2)this.target).produkList =  digiposProductResponse.digiposProducts;
                            ArrayList<ListItem> section = DigiposProdukKategoriModel.getSection(((PilihHvcProdukFragment2)this.target).produkList);

                            ((PilihHvcProdukFragment2)this.target).buildCheckItems();
                            ((Activity)((PilihHvcProdukFragment2)this.target).fragmentContext).runOnUiThread(new UiTask(this, 28, section));
                        }else{
                           Context fragmentContext = ((PilihHvcProdukFragment2)this.target).fragmentContext;
                           String message = (String) digiposProductResponse.p;
                           AlertDialogHelper alertDialogHelper = new AlertDialogHelper(R.drawable.alert_image, fragmentContext,"Gagal Mengambil Produk",message);
                        }

                } catch (Exception ex4) {
                    CrashReporter.getInstance().recordException(ex4);
                    Context errorContext = ((PilihHvcProdukFragment2)this.target).fragmentContext;
                    Context dialogContext = errorContext;
                    AppUtils.logError(errorContext, "TransaksiPilihProdukDigiposFragment GetDigiposProdukRequest()", ex4);
                    AlertDialogHelper errorDialog = new AlertDialogHelper(dialogContext, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                }
                return;
            }
            // Operators for OperatorListFragment, posted as UiTask code 27 only when o is true. A
            // false o shows nothing.
            case 8: {
                try {
                    final OperatorsResponse operatorsResponse = new OperatorsResponse(jsonObject, ((OperatorListFragment)this.target).context);
                    if ((boolean)operatorsResponse.o) {
                        ((Activity)((OperatorListFragment)this.target).context).runOnUiThread(new UiTask(this, 27, operatorsResponse));
                    }
                }
                catch (Exception ex5) {
                    AppUtils.logError((Context)((OperatorListFragment)this.target).context, "TransaksiPilihOperatorFragment GetOperatorsRequest()", ex5);
                    new AlertDialogHelper((Context)((OperatorListFragment)this.target).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                }
                return;
            }
            // This branch checks hasData, not o. Without data it does nothing.
            case 7: {
                try {
                    final DigiposProductResponse digiposProductResponse = new DigiposProductResponse(jsonObject, ((MultiProductFragment)this.target).context);
                    if (digiposProductResponse.hasData) {
                        ((Activity)((MultiProductFragment)this.target).context).runOnUiThread(new UiTask(this, 26, digiposProductResponse));
                    }
                }
                catch (Exception ex6) {
                    CrashReporter.getInstance().recordException(ex6);
                    AppUtils.logError((Context)((MultiProductFragment)this.target).context, "TransaksiPilihMultiProdukFragment GetDigiposProdukRequest()", ex6);
                    new AlertDialogHelper((Context)((MultiProductFragment)this.target).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                }
                return;
            }
            // Stores the product parsed with mode 1 on TransaksiNomorFragment. A null product
            // shows the "not available" dialog with MultiCallback code 26. Otherwise
            // UiUpdateRunnable code 3 is posted.
            case 6: {
                try {
                    final ModelResponse modelResponse2 = new ModelResponse(jsonObject, (Context)((TransaksiNomorFragment)this.target).context, 1);
                    ((TransaksiNomorFragment)this.target).product = (ProductModel)modelResponse2.model;
                    if (((TransaksiNomorFragment)this.target).product == null) {
                        final AlertDialogHelper alertDialogHelper = new AlertDialogHelper((Context)((TransaksiNomorFragment)this.target).context, R.drawable.alert_image, ((TransaksiNomorFragment)this.target).getString(R.string.produk_tidak_tersedia), ((TransaksiNomorFragment)this.target).getString(R.string.produk_belum_tersedia), new MultiCallback(26, this));
                    }
                    else {
                        ((Activity)((TransaksiNomorFragment)this.target).context).runOnUiThread(new UiUpdateRunnable(3, this));
                    }
                    return;
                }
                catch (Exception cause2) {
                    throw new RuntimeException((Throwable)cause2);
                }
            }
            // The adapter items are set on the callback thread before UiTask code 24 is posted
            // with the same response.
            case 5: {
                try {
                    final ProdukByOperatorResponse produkByOperatorResponse = new ProdukByOperatorResponse(jsonObject, ((NomorProdukFragment)this.target).context);
                    ((NomorProdukFragment)this.target).produkAdapter.setItems(produkByOperatorResponse.produkByOperator, ((NomorProdukFragment)this.target).operator);
                    ((Activity)((NomorProdukFragment)this.target).context).runOnUiThread(new UiTask(this, 24, produkByOperatorResponse));
                }
                catch (Exception ex7) {
                    AppUtils.logError((Context)((NomorProdukFragment)this.target).context, "TransaksioNomorPilihProdukFragment GetProdukByOperatorRequest()", ex7);
                    new AlertDialogHelper((Context)((NomorProdukFragment)this.target).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                }
                return;
            }
            // Same as type 8, for NomorOperatorFragment, with UiTask code 23.
            case 4: {
                try {
                    final OperatorsResponse operatorsResponse = new OperatorsResponse(jsonObject, ((NomorOperatorFragment)this.target).context);
                    if ((boolean)operatorsResponse.o) {
                        ((Activity)((NomorOperatorFragment)this.target).context).runOnUiThread(new UiTask(this, 23, operatorsResponse));
                    }
                }
                catch (Exception ex8) {
                    AppUtils.logError((Context)((NomorOperatorFragment)this.target).context, "TransaksiNominalPilihProdukFragment GetOperatorsRequest()", ex8);
                    new AlertDialogHelper((Context)((NomorOperatorFragment)this.target).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                }
                return;
            }
            // The target is an ActionClickListener, whose fragment receives the product.
            // showProduct is called directly, not through runOnUiThread.
            case 1: {
                try {
                    ((ActionClickListener)this.target).fragment.product = (ProductModel)new ModelResponse(jsonObject, ((ActionClickListener)this.target).fragment.context, 1).model;
                    SingleProductFragment.showProduct(((ActionClickListener)this.target).fragment);
                    return;
                }
                catch (Exception cause3) {
                    throw new RuntimeException((Throwable)cause3);
                }
            }
            // Takes the first operator and chains ApiRequest 26 for that operator's id, with
            // MultiCallback code 21. For example, with operators [X, Y], X becomes the operator
            // and X's id is requested. An empty list instead gives the adapter an empty list and
            // posts UiTask code 20, built with the target rather than this handler.
            case 0: {
                try {
                    final ArrayList operators = new OperatorsResponse(jsonObject, ((NominalProductFragment)this.target).context).operators;
                    if (operators.size() != 0) {
                        ((NominalProductFragment)this.target).operator = (OperatorModel)operators.get(0);
                        final NominalProductFragment fragment = (NominalProductFragment)this.target;
                        final String operatorId = fragment.operator.getOperatorid();
                        new ApiRequest(26, fragment.context, fragment.apiService, new MultiCallback(21, fragment), operatorId);
                    }
                    else {
                        final ArrayList list = new ArrayList();
                        ((NominalProductFragment)this.target).productAdapter.setItems(list, ((NominalProductFragment)this.target).operator);
                        ((Activity)((NominalProductFragment)this.target).context).runOnUiThread(new UiTask(this.target, 20, list));
                    }
                }
                catch (Exception ex10) {
                    AppUtils.logError((Context)((NominalProductFragment)this.target).context, "TransaksiNominalPilihProdukFragment GetOperatorsRequest()", ex10);
                    new AlertDialogHelper((Context)((NominalProductFragment)this.target).context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
                }
                return;
            }
        }
    }
    
    /**
     * Returns false for types 0, 4, 5, 7, 8, 9 and 10. Types 1 and 6 show the "product not
     * available" dialog and return null, and every other type returns null.
     */
    @Override
    public Boolean onErrorResponse(final VolleyError volleyError) {
        switch (this.type) {
            default: {
                return null;
            }
            case 10: {
                return false;
            }
            case 9: {
                return false;
            }
            case 8: {
                return false;
            }
            case 7: {
                return false;
            }
            case 6: {
                final AlertDialogHelper alertDialogHelper = new AlertDialogHelper(R.drawable.alert_image, (Context)((TransaksiNomorFragment)this.target).context, ((TransaksiNomorFragment)this.target).getString(R.string.produk_tidak_tersedia), ((TransaksiNomorFragment)this.target).getString(R.string.produk_belum_tersedia));
                return null;
            }
            case 5: {
                return false;
            }
            case 4: {
                return false;
            }
            case 1: {
                final AlertDialogHelper alertDialogHelper2 = new AlertDialogHelper(R.drawable.alert_image, (Context)((ActionClickListener)this.target).fragment.context, ((ActionClickListener)this.target).fragment.getString(R.string.produk_tidak_tersedia), ((ActionClickListener)this.target).fragment.getString(R.string.produk_belum_tersedia));
                return null;
            }
            case 0: {
                return false;
            }
        }
    }
    
    /**
     * Only n == 1 does anything. Case 1 then falls into the empty default.
     */
    @Override
    public void onResult(final int n, final String s, final String s2, final String s3, final ProductModel productModel, final OperatorModel operatorModel) {
        switch (n) {
            case 1: {
                // The bill screen is built from the target's number, the three strings and the
                // menu's name and product.
                final TagihanFragment instance = TagihanFragment.newInstance(((PlnTagihanFragment)this.target).nomor, s, s2, s3, ((PlnTagihanFragment)this.target).menu.getNama(), ((PlnTagihanFragment)this.target).menu.getProduk());
                final FragmentManager fragmentManager = ((PlnTagihanFragment)this.target).getChildFragmentManager();
                final androidx.fragment.app.FragmentTransaction transaction = ViewInflater.newTransaction(fragmentManager, fragmentManager);
                // The bill screen replaces the child container and is added to the back stack as
                // "pilih", so Back returns to the previous screen.
                transaction.replace(((PlnTagihanFragment)this.target).container.getId(), instance);
                transaction.addToBackStack("pilih");
                transaction.commit();
            }
            default: {}
        }
    }
    
    /**
     * Builds the payment request with the fixed values 1, 3 and 0 and no success dialog. It sets
     * the PlnTokenFragment as PIN listener before the PIN dialog opens.
     */
    @Override
    public void onPaymentMethodSelected(final PaymentMethodModel paymentMethodModel) {
        boolean showSuccessDialog = false;
        ((PlnTokenFragment)this.target).request = new PaymentTransaction(((PlnTokenFragment)this.target).nomor, ((PlnTokenFragment)this.target).product, ((PlnTokenFragment)this.target).kategoriMenu, paymentMethodModel, 1, 3, 0, ((PlnTokenFragment)this.target).context);
        ((PlnTokenFragment)this.target).request.showSuccessDialog = showSuccessDialog;
        ((PlnTokenFragment)this.target).request.pinListener = ((PlnTokenFragment)this.target);
        final PinConfirmFragment pinConfirmFragment = new PinConfirmFragment();
        pinConfirmFragment.listener = (PlnTokenFragment)this.target;
        // The target's context must be an AppCompatActivity, because the PIN dialog is shown on
        // the activity's fragment manager with tag "pin".
        final FragmentManager fragmentManager = ((AppCompatActivity)((PlnTokenFragment)this.target).context).getSupportFragmentManager();
        final androidx.fragment.app.FragmentTransaction transaction = ViewInflater.newTransaction(fragmentManager, fragmentManager);
        transaction.setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        pinConfirmFragment.show(transaction, "pin");
    }
    /**
     * Looks up the matching item in the NomorKolektifFragment, reached through the target's
     * callback, and sets its count to the list size. For example, a list of 3 sets the count to 3.
     * If no item matches, indexOf gives -1, the get throws, and the exception is swallowed.
     * refreshList still runs in every case.
     */
    public void updateCount(final KolektifListModel kolektifListModel, final ArrayList list) {
        try {
            ((KolektifListModel)((NomorKolektifFragment)((LoginPromptListener)this.target).callback.target).kolektifItems.get(((NomorKolektifFragment)((LoginPromptListener)this.target).callback.target).kolektifItems.indexOf(kolektifListModel))).setCount(list.size());
        }
        catch (Exception ex) {}
        ((NomorKolektifFragment)((LoginPromptListener)this.target).callback.target).refreshList();
    }
}
