/*
 * Base adapter for ListItem lists that count six placeholder rows until the first data arrives.
 * setItems or addItems ends that loading state and tells RecyclerView the six rows are gone, and
 * clearItems returns to it. Flagged loading rows can also be appended and removed one by one at
 * the end of the real list.
 */
package app.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.items.ListItem;
import app.listeners.ListHost;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class LoadingListAdapter extends RecyclerView.Adapter {
    public ArrayList<ListItem> items;
    public final Context context;
    public final ListHost listener;
    public Boolean loading;

    public LoadingListAdapter(Context context, ListHost listener) {
        items = new ArrayList();
        this.context = context;
        loading = Boolean.TRUE;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the placeholder type 1 is reported, which covers the six rows counted
        // while loading.
        return items.size() == 0 ? 1 : ((ListItem) items.get(position)).type;
    }

    @Override
    public int getItemCount() {
        // While loading, six rows are counted whatever the list holds, so even an empty list shows
        // six placeholders.
        return loading ? 6 : items.size();
    }

    public void setItems(ArrayList list) {
        if (loading) {
            loading = Boolean.FALSE;
            // Only the first data call removes the six placeholder rows. No insert is notified
            // here for the new rows.
            notifyItemRangeRemoved(0, 6);
        }
        items = list;
    }

    public final void addItems(ArrayList list) {
        if (loading) {
            loading = Boolean.FALSE;
            notifyItemRangeRemoved(0, 6);
        }
        items.addAll(list);
    }

    public final void clearItems() {
        items.size();
        items.clear();
        notifyDataSetChanged();
        // Set after notifyDataSetChanged, so the next count is six placeholder rows again.
        loading = Boolean.TRUE;
    }

    // Appends 15 placeholder rows shown while more data loads
    public final void addLoadingPlaceholders() {
        for (int i = 0; i < 15; i++) {
            ListItem item = new ListItem("Loading...");
            item.placeholder = item.loading = Boolean.TRUE;
            item.type = 1;
            items.add(item);
            // The index is looked up after the add, so each of the 15 rows is notified at its own
            // position.
            int pos = items.indexOf(item);
            notifyItemRangeInserted(pos, 1);
        }
    }

    public final void removeLoadingPlaceholders() {
        // Acts only once data has arrived; while loading, flagged rows stay in place.
        if (!loading) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                ListItem item = (ListItem) it.next();
                if (item.loading) {
                    // The position is taken before removal, so the notify names the row that
                    // disappeared.
                    int pos = items.indexOf(item);
                    it.remove();
                    notifyItemRangeRemoved(pos, 1);
                }
            }
        }
    }

    /**
     * The name the history period and date handlers use for clearItems.
     */
    public final void k() {
        clearItems();
    }
}
