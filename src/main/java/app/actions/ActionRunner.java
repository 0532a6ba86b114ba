package app.actions;

import androidx.core.content.ContextCompat;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.TransferSaldoActivity;
import com.m23.cashpoin3.models.responses.TransferSaldoResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

import app.alert.AlertDialogHelper;
import app.camera.CallbackAdapter;
import app.dialog.ErrorRetryListener;
import auth.AuthResult;
import listener.ResponseListener;

/**
 * Reply of one transferSaldo request. Status 1 is done (OK closes the screen), 19 means the same
 * transfer was just made and the server asks before sending it again (yes re-sends it with
 * force_transfer, through CallbackAdapter.onConfirm), anything else failed.
 */
public final class ActionRunner implements ResponseListener, ErrorRetryListener {

    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_CONFIRM = 19;

    /** The amount. */
    public final Object first;
    /** The destination downline id. */
    public final Object second;
    /** The AuthResult the transfer was sent with. */
    public final Object third;
    /** The TransferSaldoActivity. */
    public final Object fourth;
    /** The loading dialog shown while the request runs. */
    public final android.support.v4.media.b_2 dialog;

    public ActionRunner(TransferSaldoActivity activity, android.support.v4.media.b_2 dialog, String nominal, String tujuan, AuthResult auth) {
        this.fourth = activity;
        this.dialog = dialog;
        this.first = nominal;
        this.second = tujuan;
        this.third = auth;
    }

    @Override
    public final void onResponse(JSONObject response) {
        TransferSaldoActivity activity = (TransferSaldoActivity) fourth;
        dialog.a();
        try {
            TransferSaldoResponse result = new TransferSaldoResponse(response, activity);
            switch (result.status) {
                case STATUS_SUCCESS:
                    new AlertDialogHelper(activity, R.drawable.ic_check, activity.getString(R.string.berhasil), (String) result.p, this);
                    return;
                case STATUS_CONFIRM:
                    new AlertDialogHelper(activity, ContextCompat.getDrawable(activity, R.drawable.info_image), (String) result.p,
                            activity.getString(R.string.konfirmasi), new CallbackAdapter(2, this));
                    return;
                default:
                    new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.gagal), (String) result.p);
            }
        } catch (Exception e) {
            AppUtils.logError(activity, "TransferSaldoActivity TransferSaldoRequest()", e);
            new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.terjadi_kesalahan), activity.getString(R.string.request_exception));
        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError error) {
        TransferSaldoActivity activity = (TransferSaldoActivity) fourth;
        dialog.a();
        new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.server_gagal), activity.getString(R.string.koneksi_coba_lagi));
        return Boolean.TRUE;
    }

    /** OK of the success dialog: the transfer is done, so the screen closes. */
    @Override
    public final void retry() {
        ((TransferSaldoActivity) fourth).finish();
    }
}
