/*
 * Runnable that updates the views of RitaProdukFragment, so it must run on the main thread. kind
 * selects the work. Kind 0 refreshes the best-product section and the product sections from the
 * fragment's current data. Any other kind opens the filter dialog with the current filter items.
 */
package app.transaksi.ui;

import android.view.View;

import com.m23.cashpoin3.models.objects.rita.RitaProdukKategoriModel;

public final class UiUpdateTask implements Runnable {
    public final RitaProdukFragment owner;
    public final int kind;

    public UiUpdateTask(RitaProdukFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            RitaProdukFragment f = owner;
            if (f.terbaik != null) {
                f.layoutTerbaik.setVisibility(View.VISIBLE);
                f.terbaikAdapter.data = f.terbaik;
                f.terbaikAdapter.notifyDataSetChanged();
            } else {
                f.layoutTerbaik.setVisibility(View.GONE);
            }

            if (f.produks != null) {
                // Example: zero or one entries hide the filter card, while two or more show it.
                if (f.produks.size() <= 1) {
                    f.cardFilter.setVisibility(View.GONE);
                } else {
                    f.cardFilter.setVisibility(View.VISIBLE);
                }

                // Sections are rebuilt from produks on each run before the adapter is notified.
                f.produkAdapter.setSections(RitaProdukKategoriModel.getSection(f.produks));
                f.produkAdapter.notifyDataSetChanged();
            }
            break;
        }
        default: {
            RitaProdukFragment f = owner;
            f.filterDialog.show(f.filterItems);
            break;
        }
        }
    }
}
