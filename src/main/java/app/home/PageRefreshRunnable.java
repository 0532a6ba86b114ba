/*
 * Runs on the main thread to end a refresh step. It takes its target as an untyped Object: kinds 0
 * and 1 cast it to MainResponseHandler, and other kinds cast it to MainRefreshHolder. A mismatched
 * pair therefore fails with ClassCastException.
 */
package app.home;

/**
 * Kind 0 refreshes the category list and counts finished requests,
 * the other kinds stop the swipe refresh indicator.
 */
public final class PageRefreshRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PageRefreshRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        if (kind == 0) {
            MainResponseHandler handler = (MainResponseHandler) target;
            handler.owner.categoryAdapter.notifyDataSetChanged();
            HomeFragment holder = handler.owner.refreshHolder.fragment;
            int count = holder.refreshCount;
            // This counter is shared with UiUpdateRunnable kind 0, and the spinner stops on the
            // callback that finds it at 3; starting from 0 that is the fourth callback, after
            // which the counter resets to 0.
            if (count == 3) {
                holder.swipeRefresh.setRefreshing(false);
                holder.refreshCount = 0;
            } else {
                holder.refreshCount = count + 1;
            }
        } else if (kind != 1) {
            ((MainRefreshHolder) target).owner.swipeRefresh.setRefreshing(false);
        } else {
            ((MainResponseHandler) target).owner.swipeRefresh.setRefreshing(false);
        }
    }
}
