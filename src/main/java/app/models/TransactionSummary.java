package app.models;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.LoadingListAdapter;

/**
 * Paging of a history page: the pages that keep a layoutManager keep one of these on their list.
 * When the list is scrolled to its last row, the loading rows are added and the next page of the
 * period shown is asked for. HistoryLoadCallback tells it each page that arrives; a page with no
 * rows ends the paging of that period.
 */
public final class TransactionSummary extends RecyclerView.OnScrollListener {

    /** The page's loadHistory(startDate, endDate, page). */
    public interface PageLoader {
        void loadHistory(String startDate, String endDate, int page);
    }

    public final LinearLayoutManager layoutManager;
    public final LoadingListAdapter adapter;
    public final PageLoader loader;
    /** Period and number of the last page that arrived; startDate is null until the first. */
    public String startDate, endDate;
    public int page;
    public boolean loading, lastPage;

    public TransactionSummary(LinearLayoutManager layoutManager, LoadingListAdapter adapter, PageLoader loader) {
        this.layoutManager = layoutManager;
        this.adapter = adapter;
        this.loader = loader;
    }

    /** A page of the period arrived with count rows; page 1 starts the period again. */
    public final void pageLoaded(String startDate, String endDate, int page, int count) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.page = page;
        loading = false;
        lastPage = count == 0;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || loading || lastPage || startDate == null || adapter.loading) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            loading = true;
            // Rows may not change inside a scroll callback, so the loading rows go in just after.
            recyclerView.post(() -> {
                adapter.addLoadingPlaceholders();
                loader.loadHistory(startDate, endDate, page + 1);
            });
        }
    }
}
