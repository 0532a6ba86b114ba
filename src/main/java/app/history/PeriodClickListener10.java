/*
 * Handles clicks on one period card of HistoryFragment10: each click stops the list scrolling,
 * empties the adapter, then requests page 1 of a range ending at the date captured at
 * construction. Position 0 asks for that date alone, and position 1 starts 7 days back.
 */
package app.history;

import android.view.View;

public final class PeriodClickListener10 implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (position) {
            case 0 -> {
                fragment.recyclerView.stopScroll();
                fragment.adapter.clearItems();
                fragment.loadHistory(date, date, 1);
            }
            case 1 -> {
                fragment.recyclerView.stopScroll();
                fragment.adapter.clearItems();
                fragment.loadHistory(BaseHistoryFragment.dateDaysAgo(7), date, 1);
            }
            // Position 2, and any value other than 0 or 1, lands here and starts the range 30 days
            // back.
            default -> {
                fragment.recyclerView.stopScroll();
                fragment.adapter.clearItems();
                fragment.loadHistory(BaseHistoryFragment.dateDaysAgo(30), date, 1);
            }
        }
    }

    public final int position;
    public final HistoryFragment10 fragment;
    public final String date;

    public PeriodClickListener10(HistoryFragment10 fragment, String date, int position) {
        this.position = position;
        this.fragment = fragment;
        this.date = date;
    }

}
