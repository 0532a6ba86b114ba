/*
 * Receives product taps and filter-dialog dismissals for PilihSimpleProdukFragment. Both methods
 * read the fragment's fields through host.
 */
package app.transaksi.ui;

import com.m23.cashpoin3.activity.transaksi.TransaksiSimpleActivity;
import com.m23.cashpoin3.models.objects.ItemCheckModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.simple.SimpleProdukModel;

import app.callback.RequestCallback;
import app.dialog.DismissCallback;
import app.items.ListItem;
import app.listeners.ListHost;
import app.listeners.SimpleSelectionHost;

import java.util.ArrayList;

public final class SimpleProdukFilterHandler implements ListHost, DismissCallback {

    public final PilihSimpleProdukFragment host;

    public SimpleProdukFilterHandler(PilihSimpleProdukFragment fragment) {
        this.host = fragment;
    }

    @Override
    public final void onItemClick(ListItem item) {
        SimpleSelectionHost listener = host.listener;
        SimpleProdukModel produk = (SimpleProdukModel) item.data;
        // The listener is cast to TransaksiSimpleActivity. A tap opens the next step with the
        // tapped product, an operator from OperatorModel's factory, and a RequestCallback with
        // action 28.
        TransaksiSimpleActivity activity = (TransaksiSimpleActivity) listener;
        new androidx.appcompat.widget.c0_2(produk, OperatorModel.newDigiposOperator(activity), activity,
                new RequestCallback(activity, 28, produk)).f();
    }

    @Override
    public final void onDismiss() {
        PilihSimpleProdukFragment fragment = host;
        ArrayList<ItemCheckModel> items = fragment.checkItems;
        // Reapplies the adapter filter with the current check entries. If they were never built,
        // the dismissal does nothing.
        if (items != null) {
            fragment.produkAdapter.setPendingList(items).filter("");
        }
    }
}
