/*
 * Handles the two chained operator requests made for NomorKolektifFragment, with kind choosing the
 * step. Kind 0 reads the operator list, stores the first operator on the fragment and starts the
 * product request with a new kind 1 listener. Any other kind parses that operator's products into
 * the fragment's product adapter and passes the parsed reply to a UI task on the main thread. A
 * parsing failure in either step is logged and shown as a generic error dialog.
 */
package app.transaksi.ui;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.responses.OperatorsResponse;
import com.m23.cashpoin3.models.responses.ProdukByOperatorResponse;
import com.m23.cashpoin3.utils.AppUtils;

import app.api.ApiRequest;
import listener.ResponseListener;
import app.alert.AlertDialogHelper;
import app.ui.tasks.UiTask;

import org.json.JSONObject;

public final class OperatorResponseListener implements ResponseListener {
    public final NomorKolektifFragment owner;
    public final int kind;

    public OperatorResponseListener(NomorKolektifFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (kind) {
        case 0: {
            NomorKolektifFragment f = owner;
            try {
                OperatorsResponse r = new OperatorsResponse(response, f.context);
                // An empty operator list makes get(0) throw, which ends in the error dialog below.
                f.operator = (OperatorModel) r.operators.get(0);
                new ApiRequest(26, f.context, f.loadingDialog,
                    new OperatorResponseListener(f, 1),
                    f.operator.getOperatorid());
            } catch (Exception ex) {
                AppUtils.logException(f.context, "TransaksioNomorPilihProdukFragment GetOperatorsRequest()", ex);
                new AlertDialogHelper(f.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
            }
            break;
        }
        default: {
            NomorKolektifFragment f = owner;
            try {
                ProdukByOperatorResponse r = new ProdukByOperatorResponse(response, f.context);
                // This step reads f.operator, so either the kind 0 step or the fragment's
                // arguments must have set it first. updateData runs on the thread that delivered
                // the reply, while the UI task is posted to the main thread.
                f.produkAdapter.updateData(r.produkByOperator, f.operator);
                ((Activity) f.context).runOnUiThread(new UiTask(this, 22, r));
            } catch (Exception ex) {
                AppUtils.logException(f.context, "TransaksioNomorPilihProdukFragment GetProdukByOperatorRequest()", ex);
                new AlertDialogHelper(f.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
            }
            break;
        }
        }
    }

    @Override
    public final java.lang.Boolean onErrorResponse(VolleyError error) {
        // Both kinds return FALSE and show nothing to the user.
        switch (kind) {
        case 0: {
            return java.lang.Boolean.FALSE;
        }
        default: {
            return java.lang.Boolean.FALSE;
        }
        }
    }
}
