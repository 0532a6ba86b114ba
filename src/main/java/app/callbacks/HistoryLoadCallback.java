/*
 * Parses one page of a history tab's reply, posts it to the UI and then updates the tab's paging
 * state. kind selects the reply class, the UiTask number, the list that holds the rows and the
 * fragment class whose TransactionSummary tracks paging. pageEnded does the summary bookkeeping on
 * the UI thread after a page arrives, after a failed parse and after a network error, as long as
 * the fragment still has a context and a summary. fragment must be of the class its kind names, or
 * the cast fails and the catch path runs.
 */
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
import app.history.BaseHistoryFragment;
import app.history.HistoryFragment10;
import app.history.HistoryFragment11;
import app.history.HistoryFragment13;
import app.history.HistoryFragment14;
import app.history.HistoryFragment15;
import app.history.HistoryFragment8;
import app.history.HistoryFragment9;
import app.models.TransactionSummary;
import app.ui.tasks.UiTask;
import listener.ResponseListener;

/**
 * Reply of one page of a history tab. kind names the tab and its reply: 5 inbox (HistoryFragment8),
 * 6 komisi (9), 7 bayar (10), 8 redeem (11), 9 mutasi/saldo (13), 10 transaksi (14), 11 transfer
 * (15). The parsed page is shown by UiTask 10 to 17, which reads fragment, startDate and endDate.
 */
public final class HistoryLoadCallback implements ResponseListener {

    /**
     * The fields are typed Object: fragment is cast according to kind, and startDate and endDate
     * are cast back to String in pageEnded before going to pageLoaded.
     */
    public final Object fragment;
    public final Object startDate;
    public final Object endDate;
    /**
     * Page 1 is the first page. It is handled differently from later pages both when rows are
     * shown and when loading rows are removed.
     */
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
        // A fragment that is no longer attached has no context, so the reply is dropped with no
        // alert, no UiTask and no paging update.
        if (context == null) {
            return;
        }
        try {
            c0_2 reply;
            int task;
            boolean hasPage;
            int count;
            TransactionSummary summary;
            // The default case covers kind 11 and any other value; all of them parse as a transfer
            // history for HistoryFragment15.
            switch (kind) {
                case 5:
                    reply = new InboxResponse(response, context);
                    task = 10;
                    hasPage = ((InboxResponse) reply).inbox != null;
                    count = hasPage ? ((InboxResponse) reply).inbox.size() : 0;
                    summary = ((HistoryFragment8) fragment).transactionSummary;
                    break;
                case 6:
                    reply = new KomisiHistoryResponse(response, context);
                    task = 11;
                    hasPage = ((KomisiHistoryResponse) reply).history != null;
                    count = hasPage ? ((KomisiHistoryResponse) reply).history.size() : 0;
                    summary = ((HistoryFragment9) fragment).transactionSummary;
                    break;
                case 7:
                    reply = new PaymentHistoryResponse(response, context);
                    task = 12;
                    hasPage = ((PaymentHistoryResponse) reply).paymentHistory != null;
                    count = hasPage ? ((PaymentHistoryResponse) reply).paymentHistory.size() : 0;
                    summary = ((HistoryFragment10) fragment).transactionSummary;
                    break;
                case 8:
                    reply = new RedeemsResponse(response, context);
                    task = 13;
                    hasPage = ((RedeemsResponse) reply).redeems != null;
                    count = hasPage ? ((RedeemsResponse) reply).redeems.size() : 0;
                    summary = ((HistoryFragment11) fragment).transactionSummary;
                    break;
                case 9:
                    reply = new SaldoHistoryResponse(response, context);
                    task = 15;
                    hasPage = ((SaldoHistoryResponse) reply).saldoHistory != null;
                    count = hasPage ? ((SaldoHistoryResponse) reply).saldoHistory.size() : 0;
                    summary = ((HistoryFragment13) fragment).transactionSummary;
                    break;
                case 10:
                    reply = new TransactionHistoryResponse(response, context);
                    task = 16;
                    hasPage = ((TransactionHistoryResponse) reply).history != null;
                    count = hasPage ? ((TransactionHistoryResponse) reply).history.size() : 0;
                    summary = ((HistoryFragment14) fragment).transactionSummary;
                    break;
                default:
                    reply = new TransferHistoryResponse(response, context);
                    task = 17;
                    hasPage = ((TransferHistoryResponse) reply).history != null;
                    count = hasPage ? ((TransferHistoryResponse) reply).history.size() : 0;
                    summary = ((HistoryFragment15) fragment).transactionSummary;
                    break;
            }
            // A refused reply raises an alert but does not stop the method. If the reply still
            // carries a list, that list is shown and counted below.
            if (!(Boolean) reply.o) {
                new AlertDialogHelper(R.drawable.alert_image, context, context.getString(R.string.terjadi_kesalahan), (String) reply.p);
            }
            // The first page is posted even when it has zero rows, while a later page is posted
            // only if it has rows. For example, page 3 with 0 rows posts no UiTask but still
            // reaches pageEnded.
            if (hasPage && (page == 1 || count > 0)) {
                ((Activity) context).runOnUiThread(new UiTask(this, task, reply));
            }
            // Paging: the page arrived (a later page with no rows ends the period), or it failed
            // and only its loading rows go, so that scrolling asks for it again.
            if (summary != null) {
                // Example: page 2 with 0 rows calls pageLoaded with 0 and then removes the
                // placeholders. Page 1 with a null list only clears loading.
                int rows = hasPage ? count : -1;
                ((Activity) context).runOnUiThread(() -> pageEnded(summary, rows));
            }
        } catch (Exception e) {
            AppUtils.logError(context, "HistoryFragment GetHistoryRequest()", e);
            new AlertDialogHelper(R.drawable.alert_image, context, context.getString(R.string.terjadi_kesalahan), context.getString(R.string.request_exception));
            // The error path is reused to reset paging. It ignores its argument, so passing null
            // is fine.
            onErrorResponse(null);
        }
    }

    @Override
    public Boolean onErrorResponse(VolleyError error) {
        Context context = ((Fragment) fragment).getContext();
        // Here the summary is found from the fragment's class rather than from kind. This still
        // works when the exception in onResponse came from a cast made by kind.
        TransactionSummary summary = fragment instanceof BaseHistoryFragment ? summaryOf((BaseHistoryFragment) fragment) : null;
        if (context instanceof Activity && summary != null) {
            ((Activity) context).runOnUiThread(() -> pageEnded(summary, -1));
        }
        return Boolean.FALSE;
    }

    /**
     * Maps each of the seven history fragment classes to its transactionSummary. Any other
     * BaseHistoryFragment gives null, so no paging update happens.
     */
    private static TransactionSummary summaryOf(BaseHistoryFragment page) {
        if (page instanceof HistoryFragment8) return ((HistoryFragment8) page).transactionSummary;
        if (page instanceof HistoryFragment9) return ((HistoryFragment9) page).transactionSummary;
        if (page instanceof HistoryFragment10) return ((HistoryFragment10) page).transactionSummary;
        if (page instanceof HistoryFragment11) return ((HistoryFragment11) page).transactionSummary;
        if (page instanceof HistoryFragment13) return ((HistoryFragment13) page).transactionSummary;
        if (page instanceof HistoryFragment14) return ((HistoryFragment14) page).transactionSummary;
        if (page instanceof HistoryFragment15) return ((HistoryFragment15) page).transactionSummary;
        return null;
    }

    /** rows: the rows of the page that arrived, or -1 when none arrived. */
    private void pageEnded(TransactionSummary summary, int rows) {
        // Always runs on the UI thread, because both callers post it there.
        if (rows >= 0) {
            summary.pageLoaded((String) startDate, (String) endDate, page, rows);
        } else {
            summary.loading = false;
        }
        // Placeholders are removed only for a later page that brought no rows or failed; the first
        // page never removes them here.
        if (page > 1 && rows <= 0) {
            summary.adapter.removeLoadingPlaceholders();
        }
    }
}
