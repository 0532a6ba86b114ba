/*
 * Shows the results of a collective transaction run as a list, with a "done/count" counter, a
 * running total and, only in paid mode, a pay button plus check-all and uncheck-all buttons.
 * newInstance stores the count and the paid flag in the arguments, onCreate reads them back, and
 * onCreateView builds the views and a TransaksiActionHandler adapter that is told the paid flag.
 * Each result arrives through showDetail or addTransaction, which run addItem on the UI thread.
 * addItem keeps two parallel lists keyed by destination, gives the adapter fresh copies and then
 * posts a UiUpdateRunnable refresh.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TransaksiActionHandler;
import app.clicks.MultiCallback;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KolektifTransaksiModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;

public class KolektifResultFragment extends Fragment {
    /**
     * Set in onAttach only when the host activity implements KolektifSelectionCallback, so it
     * stays null under any other host.
     */
    public KolektifSelectionCallback        listener;
    public Context context;
    public TextView countText;
    public TextView successText;
    public TextView totalText;
    public MaterialButton payButton;
    public MaterialButton uncheckAllButton;
    public MaterialButton checkAllButton;
    public RecyclerView recyclerView;
    public TextInputLayout searchInput;

    /**
     * Stays false when the fragment was created without arguments, which hides the pay and check
     * buttons.
     */
    public boolean                          isPaid = false;
    public String                           count;
    public TransaksiActionHandler adapter;
    /**
     * Null until the first addItem call. Each index of items pairs with the same index of
     * tujuanList, which holds that item's destination.
     */
    public ArrayList                        items  = null;
    public ArrayList                        tujuanList = null;
    /**
     * Counts results whose status is "1". It is raised before the duplicate check, so a
     * replacement row with status "1" is counted again.
     */
    public int paidCount;
    /**
     * Not changed in this class. updateTotalText only formats whatever value it holds.
     */
    public int total;

    /**
     * Static, so a callback can redraw the total with just the fragment. It needs onAttach
     * (context) and onCreateView (totalText) to have run. The text is the R.string.total label,
     * then ": Rp. ", then AppUtils.formatNumber(total).
     */
    public static void updateTotalText(final KolektifResultFragment kolektifResultFragment) {
        kolektifResultFragment.totalText.setText((CharSequence)(kolektifResultFragment.context.getString(R.string.total) + ": Rp. " + AppUtils.formatNumber(kolektifResultFragment.total)));
    }

    /**
     * The keys "bayar" and "count" must match the keys onCreate reads.
     */
    public static KolektifResultFragment newInstance(final String count, final boolean isPaid) {
        final KolektifResultFragment kolektifResultFragment = new KolektifResultFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("bayar", isPaid);
        bundle.putString("count", count);
        kolektifResultFragment.setArguments(bundle);
        return kolektifResultFragment;
    }

    @Override
    public final void onAttach(final Context context) {
        // The context is kept before super.onAttach, and every view setup and runOnUiThread call
        // in this class uses it.
        this.context = context;
        super.onAttach(context);
        if (this.context instanceof KolektifSelectionCallback) {
            this.listener = (KolektifSelectionCallback)this.context;
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // When there are no arguments, isPaid stays false and count stays null.
        if (getArguments() != null) {
            this.isPaid = getArguments().getBoolean("bayar");
            this.count = getArguments().getString("count");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle savedInstanceState) {
        final View inflate = layoutInflater.inflate(R.layout.transaksi_fragment_kolektif_result, viewGroup, false);
        this.countText = (TextView)inflate.findViewById(R.id.text_count);
        this.successText = (TextView)inflate.findViewById(R.id.text_sukses);
        this.totalText = (TextView)inflate.findViewById(R.id.text_tagihan);
        this.payButton = (MaterialButton)inflate.findViewById(R.id.button_bayartagihan);
        this.uncheckAllButton = (MaterialButton)inflate.findViewById(R.id.button_hapuscentang);
        this.checkAllButton = (MaterialButton)inflate.findViewById(R.id.button_centangsemua);
        this.recyclerView = (RecyclerView)inflate.findViewById(R.id.recyclerview_transaksi);
        this.searchInput = (TextInputLayout)inflate.findViewById(R.id.cari_input_text);
        ActivityHelper.applyButtonStyle(this.context, this.payButton);
        ActivityHelper.applyInputStyle(this.context, this.searchInput);
        // The search field is hidden in both modes.
        this.searchInput.setVisibility(View.GONE);
        // Paid mode shows the three buttons and wires only the pay button here, with code 0. The
        // other mode hides them.
        if (this.isPaid) {
            this.payButton.setVisibility(View.VISIBLE);
            this.checkAllButton.setVisibility(View.VISIBLE);
            this.uncheckAllButton.setVisibility(View.VISIBLE);
            this.payButton.setOnClickListener(new KolektifCheckListener(this, 0));
        }
        else {
            this.payButton.setVisibility(View.GONE);
            this.checkAllButton.setVisibility(View.GONE);
            this.uncheckAllButton.setVisibility(View.GONE);
        }
        // The counter starts at zero against the count passed to newInstance. With count "5" it
        // reads "0/5".
        this.countText.setText((CharSequence)("0/" + this.count));
        // The adapter gets the same paid flag, so its rows match the visible buttons. Its callback
        // is MultiCallback code 20 bound to this fragment.
        this.adapter = new TransaksiActionHandler(this.isPaid, this.context, new MultiCallback(20, this));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // Check-all (code 1) and uncheck-all (code 2) are wired in both modes, even when their
        // buttons are hidden.
        this.checkAllButton.setOnClickListener(new KolektifCheckListener(this, 1));
        this.uncheckAllButton.setOnClickListener(new KolektifCheckListener(this, 2));
        return inflate;
    }

    /** Adds the result row of one destination (see addItem) on the UI thread. */
    public final void showDetail(final KolektifTransaksiModel kolektifTransaksiModel) {
        ((Activity)this.context).runOnUiThread(() -> addItem(kolektifTransaksiModel));
    }

    /** Adds the result row of one destination (see addItem) on the UI thread. */
    public final void addTransaction(final KolektifTransaksiModel kolektifTransaksiModel) {
        ((Activity)this.context).runOnUiThread(() -> addItem(kolektifTransaksiModel));
    }

    /**
     * Callers reach this through showDetail or addTransaction, which run it on the UI thread. A
     * result whose destination is already listed replaces its row in place. For example, with rows
     * A("0812") and B("0813"), a new C("0812") gives [C, B], and tujuanList is unchanged.
     */
    public final void addItem(final KolektifTransaksiModel kolektifTransaksiModel) {
        // Both lists are created together, which keeps their indices aligned.
        if (this.items == null) {
            this.items = new ArrayList();
            this.tujuanList = new ArrayList();
        }
        // getStatus() must not be null, or equals throws here.
        if (kolektifTransaksiModel.getStatus().equals((Object)"1")) {
            ++this.paidCount;
        }
        // Every incoming row starts unchecked, including a row that replaces a checked one.
        kolektifTransaksiModel.setChecked(false);
        if (this.tujuanList.contains((Object)kolektifTransaksiModel.getTujuan())) {
            this.items.set(this.tujuanList.indexOf((Object)kolektifTransaksiModel.getTujuan()), (Object)kolektifTransaksiModel);
            final TransaksiActionHandler adapter = this.adapter;
            final ArrayList items = this.items;
            // The adapter gets new copies, so later changes to items do not change the adapter's
            // lists until the next call.
            adapter.items = new ArrayList(items);
            adapter.filteredItems = new ArrayList(items);
            // allChecked is cleared because the new row is unchecked.
            adapter.allChecked = false;
        }
        else {
            this.items.add((Object)kolektifTransaksiModel);
            this.tujuanList.add((Object)kolektifTransaksiModel.getTujuan());
            final TransaksiActionHandler adapter2 = this.adapter;
            final ArrayList items2 = this.items;
            adapter2.items = new ArrayList(items2);
            adapter2.filteredItems = new ArrayList(items2);
            adapter2.allChecked = false;
        }
        ((Activity)this.context).runOnUiThread(new UiUpdateRunnable(2, this));
    }
}
