/*
 * Handles the operator list reply and transaction results for NewTransaksiPrefixInput. A reply is
 * parsed here and then handed to the UI thread as UiTask code 7 with this callback; a parse
 * failure is logged and shown as an alert instead. Results either close the screen or show
 * TagihanFragment, depending on the product's jenisproduk.
 */
package app.clicks;

import listener.ResponseListener;
import app.listeners.ResultListener;
import app.transaksi.ui.TagihanFragment;

import app.ui.tasks.UiTask;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPrefixInput;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.responses.OperatorsResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

import app.alert.AlertDialogHelper;

public final class PrefixInputCallback implements ResponseListener, ResultListener {
    public final NewTransaksiPrefixInput input;

    public PrefixInputCallback(NewTransaksiPrefixInput input) {
        this.input = input;
    }

    // RESPONSE LISTENER
    @Override
    public final void onResponse(JSONObject jSONObject) {
        NewTransaksiPrefixInput input = this.input;
        try {
            // OperatorsResponse is built before runOnUiThread is called, so the task receives an
            // already parsed reply.
            input.runOnUiThread(new UiTask(this, 7, new OperatorsResponse(jSONObject, input)));
        } catch (Exception e) {
            AppUtils.logError(input, "TransaksiElektrikActivity GetOperatorsRequest()", e);
            new AlertDialogHelper(R.drawable.alert_image, input, input.getString(R.string.terjadi_kesalahan), input.getString(R.string.gagal_mengambil_operator));
        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError volleyError) {
        // Network errors return FALSE; nothing is logged or shown.
        return Boolean.FALSE;
    }

    // RESULT LISTENER
    @Override
    public final void onResult(int i, String str, String str2, String str3, ProductModel productModel, OperatorModel operatorModel) {
        NewTransaksiPrefixInput input = this.input;
        // For products other than jenisproduk 3, code 2 keeps the screen and any other code
        // finishes it. For jenisproduk 3, every code, 2 included, shows TagihanFragment.
        if (input.product.getJenisproduk() != 3) {
            if (i != 2) {
                input.finish();
                return;
            }
            return;
        }
        // The product code comes from menu.getProduk(), not from the stored product.
        TagihanFragment tagihanFragment = TagihanFragment.newInstance(input.nomorTujuan, str, str2, str3, input.menu.getNama(), input.menu.getProduk());
        input.getClass();
        input.showFragment(tagihanFragment, input.menu.getNama());
    }
}
