package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh role of the home screen's shared callback (MainResponseHandler): a pull
 * calls onRefreshRequested, which reloads the home data.
 */
public interface ErrorListener extends SwipeRefreshLayout.OnRefreshListener {

    void onRefreshRequested();

    @Override
    default void onRefresh() {
        onRefreshRequested();
    }
}
