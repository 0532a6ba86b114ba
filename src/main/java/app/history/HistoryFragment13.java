/*
 * Shows one history list: it inflates the shared history layout, binds a RecyclerView to a
 * HistoryListAdapter with a TransactionSummary scroll listener, and loads today's records as page
 * 1. The today, 7-day and 30-day cards get PeriodClickListener13 instances that reset the list and
 * call loadHistory again, and the pick-date card goes to a ClickDispatcher. Every request passes
 * through loadHistory into an ApiRequest2.
 */
package app.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.HistoryListAdapter;
import app.clicks.ClickDispatcher;
import app.clicks.MultiCallback;
import app.api.ApiRequest2;
import app.models.TransactionSummary;
import app.util.ServiceLocator;
import app.callbacks.HistoryLoadCallback;
import app.alert.AlertDialogHelper;
import com.m23.cashpoin3.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HistoryFragment13 extends BaseHistoryFragment {

    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public HistoryListAdapter adapter;
    public AlertDialogHelper sessionStore;
    public TransactionSummary transactionSummary;
    public LinearLayout emptyLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history_page, container, false);
        recyclerView = root.findViewById(R.id.transaksi_recyclerview);
        sessionStore = (AlertDialogHelper) ServiceLocator.getInstance(context).dialogHelper;
        emptyLayout = root.findViewById(R.id.empty_list_layout);
        bindViews(root);
        adapter = new HistoryListAdapter(context, new MultiCallback(13, this), 6);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The listener receives layoutManager, adapter and a reference to loadHistory, and the
        // same object is also kept in transactionSummary.
        recyclerView.addOnScrollListener(transactionSummary = new TransactionSummary(layoutManager, adapter, this::loadHistory));

        // Captured once: the period listeners keep this string as the range end, and "yyy" still
        // prints the full year.
        String today = new SimpleDateFormat("dd/MM/yyy", Locale.getDefault()).format(new Date());
        loadHistory(today, today, 1);

        todayCard.setOnClickListener(new PeriodClickListener13(this, today, 0));
        weekCard.setOnClickListener(new PeriodClickListener13(this, today, 1));
        monthCard.setOnClickListener(new PeriodClickListener13(this, today, 2));
        pickDateCard.setOnClickListener(new ClickDispatcher(10, this));

        return root;
    }

    public final void loadHistory(String dateFrom, String dateTo, int page) {
        // Halts any scroll in progress before a new request. The initial load runs this too, so
        // recyclerView must already be assigned.
        recyclerView.stopScroll();
        HistoryLoadCallback callback = new HistoryLoadCallback(this, dateFrom, dateTo, page, 9);
        new ApiRequest2(String.valueOf(page), dateFrom, dateTo, context, sessionStore, callback, 6);
    }
}
