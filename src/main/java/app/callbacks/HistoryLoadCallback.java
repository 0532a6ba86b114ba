package app.callbacks;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.responses.InboxResponse;
import com.m23.cashpoin3.models.responses.KomisiHistoryResponse;
import com.m23.cashpoin3.models.responses.PaymentHistoryResponse;
import com.m23.cashpoin3.models.responses.RedeemsResponse;
import com.m23.cashpoin3.models.responses.SaldoHistoryResponse;
import com.m23.cashpoin3.models.responses.TransactionHistoryResponse;
import com.m23.cashpoin3.models.responses.TransferHistoryResponse;
import com.m23.cashpoin3.utils.AppUtils;

import org.json.JSONObject;

import app.alert.AlertDialogHelper;
import app.ui.tasks.UiTask;
import listener.ResponseListener;

/**
 * Reply of one page of a history tab. kind names the tab and its reply: 5 inbox (HistoryFragment8),
 * 6 komisi (9), 7 bayar (10), 8 redeem (11), 9 mutasi/saldo (13), 10 transaksi (14), 11 transfer
 * (15). The parsed page is shown by UiTask 10 to 17, which reads fragment, startDate and endDate.
 */
public final class HistoryLoadCallback implements ResponseListener {

    public final Object fragment;
    public final Object startDate;
    public final Object endDate;
    public final int page;
    public final int kind;

    public HistoryLoadCallback(Object fragment, String startDate, String endDate, int page, int kind) {
        this.fragment = fragment;
        this.startDate = startDate;
        this.endDate = endDate;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        Context context = ((Fragment) fragment).getContext();
        if (context == null) {
            return;
        }
        try {
            c0_2 reply;
            int task;
            boolean hasPage;
            switch (kind) {
                case 5:
                    reply = new InboxResponse(response, context);
                    task = 10;
                    hasPage = ((InboxResponse) reply).inbox != null;
                    break;
                case 6:
                    reply = new KomisiHistoryResponse(response, context);
                    task = 11;
                    hasPage = ((KomisiHistoryResponse) reply).history != null;
                    break;
                case 7:
                    reply = new PaymentHistoryResponse(response, context);
                    task = 12;
                    hasPage = ((PaymentHistoryResponse) reply).paymentHistory != null;
                    break;
                case 8:
                    reply = new RedeemsResponse(response, context);
                    task = 13;
                    hasPage = ((RedeemsResponse) reply).redeems != null;
                    break;
                case 9:
                    reply = new SaldoHistoryResponse(response, context);
                    task = 15;
                    hasPage = ((SaldoHistoryResponse) reply).saldoHistory != null;
                    break;
                case 10:
                    reply = new TransactionHistoryResponse(response, context);
                    task = 16;
                    hasPage = ((TransactionHistoryResponse) reply).history != null;
                    break;
                default:
                    reply = new TransferHistoryResponse(response, context);
                    task = 17;
                    hasPage = ((TransferHistoryResponse) reply).history != null;
                    break;
            }
            if (!(Boolean) reply.o) {
                new AlertDialogHelper(R.drawable.alert_image, context, context.getString(R.string.terjadi_kesalahan), (String) reply.p);
            }
            if (hasPage) {
                ((Activity) context).runOnUiThread(new UiTask(this, task, reply));
            }
        } catch (Exception e) {
            AppUtils.logError(context, "HistoryFragment GetHistoryRequest()", e);
        }
    }

    @Override
    public Boolean onErrorResponse(VolleyError error) {
        return Boolean.FALSE;
    }
}
