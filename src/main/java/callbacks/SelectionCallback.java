package callbacks;

import android.content.Intent;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.PaymentDetailActivity;
import com.m23.cashpoin3.activity.TopupActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiVoucherActivity;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.PaymentModel;
import com.m23.cashpoin3.models.responses.ModelResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

import app.alert.AlertDialogHelper;
import app.dialog.PaymentMethodListener;
import app.home.LoginFragment;
import listener.ResponseListener;
import transaction.PaymentTransaction;

/**
 * One callback for several requests; kind fixes what owner and the two values hold.
 * <ul>
 *   <li>5: reply of loginNomor. owner = LoginActivity, data = the loading dialog, extra = the OTP
 *   delivery method. The OTP token is kept in LoginActivity.inputName and the OTP step shows.</li>
 *   <li>6: reply of tiketDeposit. owner = TopupActivity, data = the loading dialog, extra = the
 *   method id sent (-1 for a bank-transfer ticket). A ticket opens TopupMessageFragment; any other
 *   method opens PaymentDetailActivity for the payment it created.</li>
 *   <li>7: purchase listener of the c0_2 payment-method step of a voucher batch. owner =
 *   TransaksiVoucherActivity, data = the destinations joined with "{&amp;23}", extra = the product
 *   type (9 list, 99 range).</li>
 * </ul>
 */
public final class SelectionCallback implements ResponseListener, PaymentMethodListener {

    public final Object owner;
    public final Object data;
    public final Object extra;
    public final int kind;

    public SelectionCallback(Object owner, Object data, Object extra, int kind) {
        this.owner = owner;
        this.data = data;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void onResponse(JSONObject response) {
        switch (kind) {
            case 5: {
                LoginActivity activity = (LoginActivity) owner;
                ((android.support.v4.media.b_2) data).a();
                try {
                    c0_2 result = new c0_2(response, activity);
                    if ((Boolean) result.o) {
                        String token = ((JSONObject) result.n).getJSONObject("data").getString("token");
                        activity.runOnUiThread(() -> showOtpStep(activity, token));
                    } else {
                        new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.gagal), (String) result.p);
                    }
                } catch (Exception e) {
                    AppUtils.logError(activity, "LoginActivity LoginNomorRequest()", e);
                    new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.terjadi_kesalahan), activity.getString(R.string.request_exception));
                }
                return;
            }
            default: {
                TopupActivity activity = (TopupActivity) owner;
                ((android.support.v4.media.b_2) data).a();
                try {
                    if ((Integer) extra == -1) {
                        c0_2 result = new c0_2(response, activity);
                        if ((Boolean) result.o) {
                            JSONObject ticket = ((JSONObject) result.n).getJSONObject("data");
                            String pesan = ticket.getString("pesan");
                            String jumlah = ticket.getString("jumlah");
                            String idtiket = ticket.getString("idtiket");
                            activity.runOnUiThread(() -> activity.showMessageDialog(pesan, jumlah, idtiket));
                        } else {
                            new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.gagal), (String) result.p);
                        }
                    } else {
                        ModelResponse result = new ModelResponse(response, activity, 4);
                        if ((Boolean) result.o) {
                            Intent intent = new Intent(activity, PaymentDetailActivity.class);
                            intent.putExtra("paymentid", String.valueOf(((PaymentModel) result.model).getId()));
                            activity.startActivity(intent);
                        } else {
                            new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.gagal), (String) result.p);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.logError(activity, "TopupActivity TiketDepositRequest()", e);
                    new AlertDialogHelper(R.drawable.alert_image, activity, activity.getString(R.string.terjadi_kesalahan), activity.getString(R.string.request_exception));
                }
            }
        }
    }

    /** Network errors only close the loading dialog. */
    @Override
    public final Boolean onErrorResponse(VolleyError error) {
        if (kind == 5 || kind == 6) {
            ((android.support.v4.media.b_2) data).a();
        }
        return Boolean.FALSE;
    }

    /**
     * Payment method chosen for a voucher batch (kind 7): the batch is built as one online
     * transaction for all destinations and the PIN is asked; the screen sends it once the PIN is
     * confirmed.
     */
    @Override
    public final void onPaymentMethodSelected(PaymentMethodModel paymentMethodModel) {
        TransaksiVoucherActivity activity = (TransaksiVoucherActivity) owner;
        PaymentTransaction request = new PaymentTransaction((String) data, activity.produk, activity.menu, paymentMethodModel, 1, (Integer) extra, 1, activity);
        activity.request = request;
        request.isOnline = true;
        request.showPinDialog();
    }

    /**
     * Step 2 of the login: the OTP entry replaces the earlier steps, and back from it returns to
     * the number step.
     */
    private static void showOtpStep(LoginActivity activity, String token) {
        if (activity.isDestroyed()) {
            return;
        }
        activity.inputName = token;
        activity.stepIndex = 2;
        activity.secondaryFragment = new LoginFragment();
        FragmentManager fm = activity.getSupportFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fm.beginTransaction()
                .replace(activity.fragmentContainer.getId(), activity.secondaryFragment)
                .addToBackStack("otp")
                .commit();
    }
}
