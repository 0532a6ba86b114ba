/*
 * Refreshes the product list of the PilihProdukFragment held by source.owner on the UI thread once
 * an operator's products arrive, then sets whether its search field shows. More than 10 products
 * show the field and attach a watcher that filters the adapter as the user types; 10 or fewer hide
 * it.
 */
package app.transaksi.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.m23.cashpoin3.models.responses.ProdukByOperatorResponse;

/**
 * Shows the products of the operator on the UI thread (kind 0, owner the product request's
 * OperatorRequestCallback). With more than 10 products the search field appears and filters them.
 */
public final class ProductRunnable implements Runnable {

    public final OperatorRequestCallback source;
    public final int kind;
    public final ProdukByOperatorResponse payload;

    public ProductRunnable(OperatorRequestCallback source, int kind, ProdukByOperatorResponse payload) {
        this.source = source;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final PilihProdukFragment fragment = source.owner;
        fragment.produkAdapter.notifyDataSetChanged();
        // The visibility check stops a later reply from adding a second watcher. For example, a
        // reply with 12 products then one with 15 attaches only one watcher, because the field is
        // already visible the second time.
        if (payload.produkByOperator.size() > 10 && fragment.cariInput.getVisibility() != View.VISIBLE) {
            fragment.cariInput.setVisibility(View.VISIBLE);
            fragment.cariInput.getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change filters the adapter again with the whole current text, not just
                    // the typed characters.
                    fragment.produkAdapter.filter.filter(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        } else if (payload.produkByOperator.size() <= 10) {
            // Reached only for 10 or fewer products. A reply of 11 or more while the field is
            // already visible matches neither branch, so the field and its watcher stay as they
            // are.
            fragment.cariInput.setVisibility(View.GONE);
        }
    }
}
