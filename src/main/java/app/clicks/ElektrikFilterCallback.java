/*
 * Stores the operator list reply on TransaksiElektrikFilterProdukActivity and closes that activity
 * after a transaction result. A successful parse replaces activity.operators before the static
 * loadOperatorIds runs, so that method sees the new list. Any exception from parsing or loading is
 * logged and shown as an alert.
 */
package app.clicks;

import listener.ResponseListener;
import app.listeners.ResultListener;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikFilterProdukActivity;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.responses.OperatorsResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

import app.alert.AlertDialogHelper;

public final class ElektrikFilterCallback implements ResponseListener, ResultListener {
    public final TransaksiElektrikFilterProdukActivity activity;

    public ElektrikFilterCallback(TransaksiElektrikFilterProdukActivity transaksiElektrikFilterProdukActivity) {
        this.activity = transaksiElektrikFilterProdukActivity;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        TransaksiElektrikFilterProdukActivity activity = this.activity;
        try {
            activity.operators = new OperatorsResponse(jSONObject, activity).operators;
            TransaksiElektrikFilterProdukActivity.loadOperatorIds(activity);
        } catch (Exception e) {
            AppUtils.logError(activity, "TransaksiElektrikFilterProdukActivity GetOperatorsRequest()", e);
            new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.terjadi_kesalahan), activity.getString(R.string.gagal_mengambil_operator));
        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError volleyError) {
        // Network errors return FALSE; nothing is logged or shown.
        return Boolean.FALSE;
    }

    @Override
    public final void onResult(int i, String str, String str2, String str3, ProductModel productModel, OperatorModel operatorModel) {
        // Code 2 keeps the screen open; 0, 1 or any other code finishes it.
        if (i != 2) {
            this.activity.finish();
        }
    }
}
