/*
 * Applies one finished result to the screen that asked for it. Each task holds a screen owner
 * (target), a result (payload) and a kind number, and run() switches on the kind to pick one
 * update. Each branch casts target and payload to the types it expects, so a kind that doesn't
 * match its target or payload fails with a ClassCastException when run() is called. Most of the
 * history branches (kinds 10 to 17) follow the same steps: choose the empty or list view, strip
 * loading placeholders, count the rows, append sections, notify the adapter and fill the totals.
 * Some branches build listeners or click dispatchers that hold this task, so the task is still
 * referenced after run() returns.
 */
package app.ui.tasks;

import android.view.View;
import android.widget.ArrayAdapter;

import app.dialog.InputWatcher;
import app.home.LocationSpinnerListener;

import app.adapters.LoadingListAdapter;
import app.adapters.KolektifListAdapter;
import app.adapters.MenuPagerAdapter;
import binders.DaftarProdukBinder;
import app.callback.CallbackHandler;
import app.callback.RegisterRegionCallback;
import app.camera.CallbackAdapter;
import app.clicks.CallbackDispatcher;
import app.clicks.ClickDispatcher;
import app.clicks.MultiCallback;
import app.clicks.PrefixInputCallback;
import app.history.HistoryFragment10;
import app.history.HistoryFragment11;
import app.history.HistoryFragment12;
import app.history.HistoryFragment13;
import app.history.HistoryFragment14;
import app.history.HistoryFragment15;
import app.history.HistoryFragment8;
import app.history.HistoryFragment9;
import app.callbacks.HistoryLoadCallback;
import app.payment.PaymentMethodCategoryFragment;
import results.HistoryResultCallback;
import app.transaksi.ui.ActionClickListener2;
import app.transaksi.ui.NomorOperatorFragment;
import app.transaksi.ui.KolektifPilihTujuanFragment;
import app.transaksi.ui.MultiProductFragment;
import app.transaksi.ui.NomorKolektifFragment;
import app.transaksi.ui.NomorProdukFragment;
import app.transaksi.ui.NominalProductFragment;
import app.transaksi.ui.OperatorListFragment;
import app.transaksi.ui.OperatorResponseListener;
import app.transaksi.ui.PilihHvcProdukFragment2;
import app.transaksi.ui.PilihProdukFragment;
import app.transaksi.ui.ResponseHandler;

import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.DaftarProdukActivity;
import com.m23.cashpoin3.activity.DownlineListActivity;
import com.m23.cashpoin3.activity.HadiahActivity;
import com.m23.cashpoin3.activity.RegisterActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikFilterProdukActivity;
import com.m23.cashpoin3.models.objects.HistoryKomisiModel;
import com.m23.cashpoin3.models.objects.HistoryPaymentModel;
import com.m23.cashpoin3.models.objects.HistoryRedeemModel;
import com.m23.cashpoin3.models.objects.HistoryRekapTransaksiModel;
import com.m23.cashpoin3.models.objects.HistorySaldoModel;
import com.m23.cashpoin3.models.objects.HistoryTransaksiModel;
import com.m23.cashpoin3.models.objects.HistoryTransferModel;
import com.m23.cashpoin3.models.objects.InboxModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.responses.DownlineResponse;
import com.m23.cashpoin3.models.responses.InboxResponse;
import com.m23.cashpoin3.models.responses.KolektifNomorListResponse;
import com.m23.cashpoin3.models.responses.KomisiHistoryResponse;
import com.m23.cashpoin3.models.responses.OperatorsResponse;
import com.m23.cashpoin3.models.responses.PaymentHistoryResponse;
import com.m23.cashpoin3.models.responses.PaymentMethodsResponse;
import com.m23.cashpoin3.models.responses.ProdukByOperatorResponse;
import com.m23.cashpoin3.models.responses.ProductResponse;
import com.m23.cashpoin3.models.responses.RedeemsResponse;
import com.m23.cashpoin3.models.responses.RekapTransaksiResponse;
import com.m23.cashpoin3.models.responses.RewardsResponse;
import com.m23.cashpoin3.models.responses.SaldoHistoryResponse;
import com.m23.cashpoin3.models.responses.TransactionHistoryResponse;
import com.m23.cashpoin3.models.responses.TransferHistoryResponse;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;

/** Applies a finished result to its screen; {@code kind} selects which update runs. */
public final class UiTask implements Runnable {

    /**
     * Selects the update that run() performs. Kind 0 does nothing, kinds 1 to 28 each have their
     * own case, and any other value, negative ones included, skips the switch and runs the
     * menu-card code after it.
     */
    public final int kind;
    /**
     * Owner of the views to update. This is a callback wrapper, a fragment or an activity, and its
     * class must match what the case for kind casts it to. Several cases reach the real screen
     * through a further target, activity, fragment or owner field of this object.
     */
    public final Object target;
    /**
     * Result to apply: a response object, a plain list or a spinner adapter, depending on kind.
     * Case 21 is the only branch that checks it for null. Cases 0 and 26 and the code after the
     * switch never read it.
     */
    public final Object payload;

    /**
     * The parameter order (target, kind, payload) differs from the field order. The references are
     * stored as given, with no check that kind, target and payload fit together.
     */
    public UiTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs exactly one branch. Every case ends in return, so cases never fall into each other, and
     * the code after the switch only runs for a kind outside 0 to 28. That code casts target to
     * MultiCallback and its target to PilihProdukFragment, shows the menu card and divider, and
     * wires the card's click to an ActionClickListener2 that holds this task.
     */
    @Override
    public final void run() {
        // Nothing here checks whether the fragment or activity is still attached. Each branch
        // writes straight into views and adapters reached through the casts.
        switch (kind) {
            case 0:
                // Kind 0 is a no-op. Neither target nor payload is read, so both may be anything,
                // including null.
                return;

            case 1:
                // Reaches DaftarProdukActivity through the binder's activity field. setItems3 is
                // handed all the response items, and the whole list is then refreshed with
                // notifyDataSetChanged.
                DaftarProdukBinder afterPage = (DaftarProdukBinder) target;
                ((DaftarProdukActivity) afterPage.activity).productAdapter.setItems3(((ProductResponse) payload).items);
                ((DaftarProdukActivity) afterPage.activity).productAdapter.notifyDataSetChanged();
                return;

            // The downlines replace the adapter's rows here, on the UI thread. The agent count
            // shown is the size of the response's downline list.
            case 2:
                // The target is a CallbackAdapter whose own target must be a DownlineListActivity.
                // The response's downlines list feeds both the adapter and the count text, so the
                // two stay in step.
                var downlineReply = (CallbackAdapter) target;
                ((DownlineListActivity) downlineReply.target).downlineAdapter.setItems(((DownlineResponse) payload).downlines);
                ((DownlineListActivity) downlineReply.target).downlineAdapter.notifyDataSetChanged();
                ((DownlineListActivity) downlineReply.target).totalAgentText.setText(String.valueOf(((DownlineResponse) payload).downlines.size()));
                return;

            case 3:
                // Unlike case 2, this calls addItems on the reward adapter rather than setItems,
                // then refreshes the whole list. The enclosing HadiahActivity is reached through
                // the CallbackAdapter's target.
                var hadiah = (CallbackAdapter) target;
                ((HadiahActivity) hadiah.target).rewardAdapter.addItems(((RewardsResponse) payload).rewards);
                ((HadiahActivity) hadiah.target).rewardAdapter.notifyDataSetChanged();
                return;

            case 4:
                // Province step of the region pickers. The spinner's direct parent must be a
                // MaterialCardView, because it is cast and made visible. The payload must be the
                // ArrayAdapter that fills the spinner.
                var provinceReply = (RegisterRegionCallback) target;
                ((MaterialCardView) provinceReply.activity.provinceSpinner.getParent()).setVisibility(View.VISIBLE);
                provinceReply.activity.provinceSpinner.setAdapter((ArrayAdapter) payload);
                // The item-selection listener gets the number 3 and this task. Cases 5 and 6 pass
                // 4 and 5 to the same listener class for the city and district spinners, so each
                // spinner gets its own listener setup.
                provinceReply.activity.provinceSpinner.setOnItemSelectedListener(new LocationSpinnerListener(3, this));
                return;

            case 5:
                // Same steps as case 4, but for the city spinner. The target is a CallbackAdapter
                // holding a RegisterActivity, while cases 4 and 6 reach the activity through
                // RegisterRegionCallback.activity.
                var cityReply = (CallbackAdapter) target;
                ((MaterialCardView) ((RegisterActivity) cityReply.target).citySpinner.getParent()).setVisibility(View.VISIBLE);
                ((RegisterActivity) cityReply.target).citySpinner.setAdapter((ArrayAdapter) payload);
                ((RegisterActivity) cityReply.target).citySpinner.setOnItemSelectedListener(new LocationSpinnerListener(4, this));
                return;

            case 6:
                // District step. It mirrors case 4: the parent card is shown, the payload adapter
                // is set and a listener is attached with the number 5 and this task.
                var districtReply = (RegisterRegionCallback) target;
                ((MaterialCardView) districtReply.activity.districtSpinner.getParent()).setVisibility(View.VISIBLE);
                districtReply.activity.districtSpinner.setAdapter((ArrayAdapter) payload);
                districtReply.activity.districtSpinner.setOnItemSelectedListener(new LocationSpinnerListener(5, this));
                return;

            case 7:
                // Hands the response's operators to the prefix fragment, reached through the
                // callback's input field. Showing or filtering them is left to that fragment's
                // setOperators.
                var prefixAndFetch = (PrefixInputCallback) target;
                prefixAndFetch.input.prefixFragment.setOperators(((OperatorsResponse) payload).operators);
                return;

            case 8:
                // Applies the same kind of operators list as case 7, but to the operatorFragment
                // of a TransaksiElektrikActivity reached through a CallbackHandler.
                var fetchOperatorAndShowNomor = (CallbackHandler) target;
                ((TransaksiElektrikActivity) fetchOperatorAndShowNomor.target).operatorFragment.setOperators(((OperatorsResponse) payload).operators);
                return;

            case 9:
                // The order matters here. operatorList gets the raw items first. The adapter then
                // gets the sectioned form from ProductModel.getSection, and filteredItems is
                // pointed at that same operatorList reference. After the full refresh, filtering
                // runs last so that it works on the newly loaded data.
                var productReply = (CallbackHandler) target;
                ((TransaksiElektrikFilterProdukActivity) productReply.target).produkFragment.operatorList = ((ProductResponse) payload).items;
                ((TransaksiElektrikFilterProdukActivity) productReply.target).produkFragment.produkAdapter.setItems3(ProductModel.getSection(((ProductResponse) payload).items));
                ((TransaksiElektrikFilterProdukActivity) productReply.target).produkFragment.produkAdapter.filteredItems = ((TransaksiElektrikFilterProdukActivity) productReply.target).produkFragment.operatorList;
                ((TransaksiElektrikFilterProdukActivity) productReply.target).produkFragment.produkAdapter.notifyDataSetChanged();
                // A number typed before the products came narrows them now.
                ((TransaksiElektrikFilterProdukActivity) productReply.target).produkFragment.produkAdapter.getFilter().filter(((TransaksiElektrikFilterProdukActivity) productReply.target).produkFragment.inputLayout.getEditText().getText());
                return;

            case 10:
                // Inbox history. The empty layout shows only when the response's inbox list is
                // empty; otherwise the recycler view shows and the empty layout hides. For
                // example, a response with 0 entries hides the list, and one with 3 entries shows
                // it.
                var hideLoadingAndSetData = (HistoryLoadCallback) target;
                int itemCount8 = 0;
                if (((InboxResponse) payload).inbox.size() > 0) {
                    ((HistoryFragment8) hideLoadingAndSetData.fragment).emptyLayout.setVisibility(View.GONE);
                    ((HistoryFragment8) hideLoadingAndSetData.fragment).recyclerView.setVisibility(View.VISIBLE);
                } else {
                    ((HistoryFragment8) hideLoadingAndSetData.fragment).emptyLayout.setVisibility(View.VISIBLE);
                    ((HistoryFragment8) hideLoadingAndSetData.fragment).recyclerView.setVisibility(View.GONE);
                }
                ((HistoryFragment8) hideLoadingAndSetData.fragment).adapter.removeLoadingPlaceholders();
                // When the adapter's loading flag is still true after the placeholders are
                // removed, the start index stays 0 rather than the adapter's count.
                if (!((HistoryFragment8) hideLoadingAndSetData.fragment).adapter.loading.booleanValue()) {
                    itemCount8 = ((HistoryFragment8) hideLoadingAndSetData.fragment).adapter.getItemCount();
                }
                // In this case oldItemCountN is the start index and position8 is the response
                // size, used as the count. For example, 20 rows already shown plus 10 new entries
                // gives notifyItemRangeInserted(20, 10).
                int oldItemCount8 = itemCount8;
                ArrayList<InboxModel> list8 = ((InboxResponse) payload).inbox;
                int position8 = list8.size();
                LoadingListAdapter loadingListAdapter = ((HistoryFragment8) hideLoadingAndSetData.fragment).adapter;
                // InboxModel.getSection receives both the new entries and the adapter's current
                // items. Whatever it returns is appended through addItems.
                loadingListAdapter.addItems(InboxModel.getSection(list8, loadingListAdapter.items));
                ((HistoryFragment8) hideLoadingAndSetData.fragment).adapter.notifyItemRangeInserted(oldItemCount8, position8);
                return;

            case 11:
                // Commission history. It follows the steps of case 10, then also fills the total
                // amount and the date range.
                var hideShimmerAndStopRefresh = (HistoryLoadCallback) target;
                int itemCount9 = 0;
                if (((KomisiHistoryResponse) payload).history.size() > 0) {
                    ((HistoryFragment9) hideShimmerAndStopRefresh.fragment).emptyLayout.setVisibility(View.GONE);
                    ((HistoryFragment9) hideShimmerAndStopRefresh.fragment).recyclerView.setVisibility(View.VISIBLE);
                } else {
                    ((HistoryFragment9) hideShimmerAndStopRefresh.fragment).emptyLayout.setVisibility(View.VISIBLE);
                    ((HistoryFragment9) hideShimmerAndStopRefresh.fragment).recyclerView.setVisibility(View.GONE);
                }
                ((HistoryFragment9) hideShimmerAndStopRefresh.fragment).adapter.removeLoadingPlaceholders();
                if (!((HistoryFragment9) hideShimmerAndStopRefresh.fragment).adapter.loading.booleanValue()) {
                    itemCount9 = ((HistoryFragment9) hideShimmerAndStopRefresh.fragment).adapter.getItemCount();
                }
                // Naming differs from case 10: here position9 is the start index and size9 is the
                // count.
                int position9 = itemCount9;
                ArrayList<HistoryKomisiModel> list9 = ((KomisiHistoryResponse) payload).history;
                int size9 = list9.size();
                LoadingListAdapter loadingListAdapter2 = ((HistoryFragment9) hideShimmerAndStopRefresh.fragment).adapter;
                loadingListAdapter2.addItems(HistoryKomisiModel.getSection(list9, loadingListAdapter2.items));
                ((HistoryFragment9) hideShimmerAndStopRefresh.fragment).adapter.notifyItemRangeInserted(position9, size9);
                ((HistoryFragment9) hideShimmerAndStopRefresh.fragment).totalAmountText.setText(AppUtils.formatCurrency(((KomisiHistoryResponse) payload).total));
                ((HistoryFragment9) hideShimmerAndStopRefresh.fragment).totalDateText.setText(((String) hideShimmerAndStopRefresh.startDate).replaceAll("/", "-") + " / " + ((String) hideShimmerAndStopRefresh.endDate).replaceAll("/", "-"));
                return;

            case 12:
                // Payment history. Same steps as case 11, but no total amount is written. Only the
                // date range text is set.
                var hideShimmerAndStopRefresh2 = (HistoryLoadCallback) target;
                int itemCount10 = 0;
                if (((PaymentHistoryResponse) payload).paymentHistory.size() > 0) {
                    ((HistoryFragment10) hideShimmerAndStopRefresh2.fragment).emptyLayout.setVisibility(View.GONE);
                    ((HistoryFragment10) hideShimmerAndStopRefresh2.fragment).recyclerView.setVisibility(View.VISIBLE);
                } else {
                    ((HistoryFragment10) hideShimmerAndStopRefresh2.fragment).emptyLayout.setVisibility(View.VISIBLE);
                    ((HistoryFragment10) hideShimmerAndStopRefresh2.fragment).recyclerView.setVisibility(View.GONE);
                }
                ((HistoryFragment10) hideShimmerAndStopRefresh2.fragment).adapter.removeLoadingPlaceholders();
                if (!((HistoryFragment10) hideShimmerAndStopRefresh2.fragment).adapter.loading.booleanValue()) {
                    itemCount10 = ((HistoryFragment10) hideShimmerAndStopRefresh2.fragment).adapter.getItemCount();
                }
                // As in case 11, position10 is the start index and size10 is the count passed with
                // it.
                int position10 = itemCount10;
                ArrayList<HistoryPaymentModel> list10 = ((PaymentHistoryResponse) payload).paymentHistory;
                int size10 = list10.size();
                LoadingListAdapter loadingListAdapter3 = ((HistoryFragment10) hideShimmerAndStopRefresh2.fragment).adapter;
                loadingListAdapter3.addItems(HistoryPaymentModel.getSection(list10, loadingListAdapter3.items));
                ((HistoryFragment10) hideShimmerAndStopRefresh2.fragment).adapter.notifyItemRangeInserted(position10, size10);
                ((HistoryFragment10) hideShimmerAndStopRefresh2.fragment).totalDateText.setText(((String) hideShimmerAndStopRefresh2.startDate).replaceAll("/", "-") + " / " + ((String) hideShimmerAndStopRefresh2.endDate).replaceAll("/", "-"));
                return;

            case 13:
                // Redeem history. Same steps as case 11, with the total taken from
                // RedeemsResponse.total. Naming follows case 10: oldItemCount is the start and
                // position is the count.
                var hideShimmerAndStopRefresh3 = (HistoryLoadCallback) target;
                int itemCount = 0;
                if (((RedeemsResponse) payload).redeems.size() > 0) {
                    ((HistoryFragment11) hideShimmerAndStopRefresh3.fragment).emptyLayout.setVisibility(View.GONE);
                    ((HistoryFragment11) hideShimmerAndStopRefresh3.fragment).recyclerView.setVisibility(View.VISIBLE);
                } else {
                    ((HistoryFragment11) hideShimmerAndStopRefresh3.fragment).emptyLayout.setVisibility(View.VISIBLE);
                    ((HistoryFragment11) hideShimmerAndStopRefresh3.fragment).recyclerView.setVisibility(View.GONE);
                }
                ((HistoryFragment11) hideShimmerAndStopRefresh3.fragment).adapter.removeLoadingPlaceholders();
                if (!((HistoryFragment11) hideShimmerAndStopRefresh3.fragment).adapter.loading.booleanValue()) {
                    itemCount = ((HistoryFragment11) hideShimmerAndStopRefresh3.fragment).adapter.getItemCount();
                }
                int oldItemCount = itemCount;
                ArrayList<HistoryRedeemModel> list = ((RedeemsResponse) payload).redeems;
                int position = list.size();
                LoadingListAdapter loadingListAdapter4 = ((HistoryFragment11) hideShimmerAndStopRefresh3.fragment).adapter;
                loadingListAdapter4.addItems(HistoryRedeemModel.getSection(list, loadingListAdapter4.items));
                ((HistoryFragment11) hideShimmerAndStopRefresh3.fragment).adapter.notifyItemRangeInserted(oldItemCount, position);
                ((HistoryFragment11) hideShimmerAndStopRefresh3.fragment).totalAmountText.setText(AppUtils.formatCurrency(((RedeemsResponse) payload).total));
                ((HistoryFragment11) hideShimmerAndStopRefresh3.fragment).totalDateText.setText(((String) hideShimmerAndStopRefresh3.startDate).replaceAll("/", "-") + " / " + ((String) hideShimmerAndStopRefresh3.endDate).replaceAll("/", "-"));
                return;

            case 14:
                // Transaction recap. The target is a HistoryResultCallback instead of a
                // HistoryLoadCallback, but it exposes the same fragment, startDate and endDate
                // fields.
                var hideShimmerAndStopRefresh4 = (HistoryResultCallback) target;
                int itemCount2 = 0;
                if (((RekapTransaksiResponse) payload).rekap.size() > 0) {
                    ((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).emptyLayout.setVisibility(View.GONE);
                    ((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).recyclerView.setVisibility(View.VISIBLE);
                } else {
                    ((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).emptyLayout.setVisibility(View.VISIBLE);
                    ((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).recyclerView.setVisibility(View.GONE);
                }
                ((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).adapter.removeLoadingPlaceholders();
                if (!((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).adapter.loading.booleanValue()) {
                    itemCount2 = ((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).adapter.getItemCount();
                }
                int oldItemCount2 = itemCount2;
                ArrayList<HistoryRekapTransaksiModel> list2 = ((RekapTransaksiResponse) payload).rekap;
                int position2 = list2.size();
                LoadingListAdapter loadingListAdapter5 = ((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).adapter;
                loadingListAdapter5.addItems(HistoryRekapTransaksiModel.getSection(list2, loadingListAdapter5.items));
                ((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).adapter.notifyItemRangeInserted(oldItemCount2, position2);
                ((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).totalAmountText.setText(AppUtils.formatCurrency(((RekapTransaksiResponse) payload).totalHarga));
                ((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).totalCountText.setText(((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).context.getString(R.string.total) + ": " + AppUtils.formatCurrency(((RekapTransaksiResponse) payload).jumlahTransaksi));
                ((HistoryFragment12) hideShimmerAndStopRefresh4.fragment).totalDateText.setText(((String) hideShimmerAndStopRefresh4.startDate).replaceAll("/", "-") + " / " + ((String) hideShimmerAndStopRefresh4.endDate).replaceAll("/", "-"));
                return;

            case 15:
                // Balance history. Same steps as case 13, with the rows from saldoHistory and the
                // amount from SaldoHistoryResponse.total.
                var showTotalSaldoHistory = (HistoryLoadCallback) target;
                int itemCount3 = 0;
                if (((SaldoHistoryResponse) payload).saldoHistory.size() > 0) {
                    ((HistoryFragment13) showTotalSaldoHistory.fragment).emptyLayout.setVisibility(View.GONE);
                    ((HistoryFragment13) showTotalSaldoHistory.fragment).recyclerView.setVisibility(View.VISIBLE);
                } else {
                    ((HistoryFragment13) showTotalSaldoHistory.fragment).emptyLayout.setVisibility(View.VISIBLE);
                    ((HistoryFragment13) showTotalSaldoHistory.fragment).recyclerView.setVisibility(View.GONE);
                }
                ((HistoryFragment13) showTotalSaldoHistory.fragment).adapter.removeLoadingPlaceholders();
                if (!((HistoryFragment13) showTotalSaldoHistory.fragment).adapter.loading.booleanValue()) {
                    itemCount3 = ((HistoryFragment13) showTotalSaldoHistory.fragment).adapter.getItemCount();
                }
                int oldItemCount3 = itemCount3;
                ArrayList<HistorySaldoModel> list3 = ((SaldoHistoryResponse) payload).saldoHistory;
                int position3 = list3.size();
                LoadingListAdapter loadingListAdapter6 = ((HistoryFragment13) showTotalSaldoHistory.fragment).adapter;
                loadingListAdapter6.addItems(HistorySaldoModel.getSection(list3, loadingListAdapter6.items));
                ((HistoryFragment13) showTotalSaldoHistory.fragment).adapter.notifyItemRangeInserted(oldItemCount3, position3);
                ((HistoryFragment13) showTotalSaldoHistory.fragment).totalAmountText.setText(AppUtils.formatCurrency(((SaldoHistoryResponse) payload).total));
                ((HistoryFragment13) showTotalSaldoHistory.fragment).totalDateText.setText(((String) showTotalSaldoHistory.startDate).replaceAll("/", "-") + " / " + ((String) showTotalSaldoHistory.endDate).replaceAll("/", "-"));
                return;

            case 16:
                // Transaction history. This fragment's list adapter is simpleAdapter, not adapter,
                // so the placeholder removal, row count, append and insert notice all go through
                // simpleAdapter.
                var showTotalTransactionHistory = (HistoryLoadCallback) target;
                int itemCount4 = 0;
                if (((TransactionHistoryResponse) payload).history.size() > 0) {
                    ((HistoryFragment14) showTotalTransactionHistory.fragment).emptyLayout.setVisibility(View.GONE);
                    ((HistoryFragment14) showTotalTransactionHistory.fragment).recyclerView.setVisibility(View.VISIBLE);
                } else {
                    ((HistoryFragment14) showTotalTransactionHistory.fragment).emptyLayout.setVisibility(View.VISIBLE);
                    ((HistoryFragment14) showTotalTransactionHistory.fragment).recyclerView.setVisibility(View.GONE);
                }
                ((HistoryFragment14) showTotalTransactionHistory.fragment).simpleAdapter.removeLoadingPlaceholders();
                if (!((HistoryFragment14) showTotalTransactionHistory.fragment).simpleAdapter.loading.booleanValue()) {
                    itemCount4 = ((HistoryFragment14) showTotalTransactionHistory.fragment).simpleAdapter.getItemCount();
                }
                int oldItemCount4 = itemCount4;
                ArrayList<HistoryTransaksiModel> list4 = ((TransactionHistoryResponse) payload).history;
                int position4 = list4.size();
                LoadingListAdapter loadingListAdapter7 = ((HistoryFragment14) showTotalTransactionHistory.fragment).simpleAdapter;
                loadingListAdapter7.addItems(HistoryTransaksiModel.getSection(list4, loadingListAdapter7.items));
                ((HistoryFragment14) showTotalTransactionHistory.fragment).simpleAdapter.notifyItemRangeInserted(oldItemCount4, position4);
                ((HistoryFragment14) showTotalTransactionHistory.fragment).totalAmountText.setText(AppUtils.formatCurrency(((TransactionHistoryResponse) payload).total));
                ((HistoryFragment14) showTotalTransactionHistory.fragment).totalDateText.setText(((String) showTotalTransactionHistory.startDate).replaceAll("/", "-") + " / " + ((String) showTotalTransactionHistory.endDate).replaceAll("/", "-"));
                return;

            case 17:
                // Transfer history. Same steps as case 13, with the rows and total taken from
                // TransferHistoryResponse.
                var hideLoadingAndSetData4 = (HistoryLoadCallback) target;
                int itemCount5 = 0;
                if (((TransferHistoryResponse) payload).history.size() > 0) {
                    ((HistoryFragment15) hideLoadingAndSetData4.fragment).emptyLayout.setVisibility(View.GONE);
                    ((HistoryFragment15) hideLoadingAndSetData4.fragment).recyclerView.setVisibility(View.VISIBLE);
                } else {
                    ((HistoryFragment15) hideLoadingAndSetData4.fragment).emptyLayout.setVisibility(View.VISIBLE);
                    ((HistoryFragment15) hideLoadingAndSetData4.fragment).recyclerView.setVisibility(View.GONE);
                }
                ((HistoryFragment15) hideLoadingAndSetData4.fragment).adapter.removeLoadingPlaceholders();
                if (!((HistoryFragment15) hideLoadingAndSetData4.fragment).adapter.loading.booleanValue()) {
                    itemCount5 = ((HistoryFragment15) hideLoadingAndSetData4.fragment).adapter.getItemCount();
                }
                int oldItemCount5 = itemCount5;
                ArrayList<HistoryTransferModel> list5 = ((TransferHistoryResponse) payload).history;
                int position5 = list5.size();
                LoadingListAdapter loadingListAdapter8 = ((HistoryFragment15) hideLoadingAndSetData4.fragment).adapter;
                loadingListAdapter8.addItems(HistoryTransferModel.getSection(list5, loadingListAdapter8.items));
                ((HistoryFragment15) hideLoadingAndSetData4.fragment).adapter.notifyItemRangeInserted(oldItemCount5, position5);
                ((HistoryFragment15) hideLoadingAndSetData4.fragment).totalAmountText.setText(AppUtils.formatCurrency(((TransferHistoryResponse) payload).total));
                ((HistoryFragment15) hideLoadingAndSetData4.fragment).totalDateText.setText(((String) hideLoadingAndSetData4.startDate).replaceAll("/", "-") + " / " + ((String) hideLoadingAndSetData4.endDate).replaceAll("/", "-"));
                return;

            case 18:
                // The category adapter is refreshed first. After that, the response's payment
                // methods are passed to the view model's paymentMethods holder through setValue.
                var setupPaymentMethodAdapter = (MultiCallback) target;
                ((PaymentMethodCategoryFragment) setupPaymentMethodAdapter.target).adapter.notifyDataSetChanged();
                ((PaymentMethodCategoryFragment) setupPaymentMethodAdapter.target).viewModel.paymentMethods.setValue(((PaymentMethodsResponse) payload).paymentMethods);
                return;

            case 19:
                var dispatcher = (CallbackDispatcher) target;
                // Reaches KolektifPilihTujuanFragment through the dispatcher's target and fills
                // its adapter directly, without calling a setter.
                KolektifListAdapter kolektifListAdapter = ((KolektifPilihTujuanFragment) dispatcher.target).adapter;
                ArrayList arrayList = ((KolektifNomorListResponse) payload).kolektifNomorList;
                // allItems and items each get their own copy of the response list. Later changes
                // to items, such as filtering, therefore leave allItems and the response list as
                // they were.
                kolektifListAdapter.allItems = new ArrayList(arrayList);
                kolektifListAdapter.items = new ArrayList(arrayList);
                // The loading flag is cleared before the refresh, so the adapter no longer treats
                // itself as loading when it rebinds.
                kolektifListAdapter.loading = Boolean.FALSE;
                // The search input appears only when there is more than one number. For example, 1
                // number hides it, while 2 numbers show it and attach an InputWatcher with the
                // number 5 and this fragment.
                if (((KolektifNomorListResponse) payload).kolektifNomorList.size() > 1) {
                    ((KolektifPilihTujuanFragment) dispatcher.target).cariInput.setVisibility(View.VISIBLE);
                    ((KolektifPilihTujuanFragment) dispatcher.target).cariInput.getEditText().addTextChangedListener(new InputWatcher(5, (KolektifPilihTujuanFragment) dispatcher.target));
                } else {
                    ((KolektifPilihTujuanFragment) dispatcher.target).cariInput.setVisibility(View.GONE);
                }
                ((KolektifPilihTujuanFragment) dispatcher.target).recyclerView.getRecycledViewPool().clear();
                ((KolektifPilihTujuanFragment) dispatcher.target).adapter.notifyDataSetChanged();
                return;

            case 20:
                // The target is the fragment itself. The payload list is not handed to the adapter
                // here; it is only measured, and the adapter is only told to refresh.
                var doAfterBind = (NominalProductFragment) target;
                doAfterBind.productAdapter.notifyDataSetChanged();
                // The search box shows only above 10 items. For example, 10 items hide it and 11
                // show it with an InputWatcher numbered 7.
                if (((ArrayList) payload).size() > 10) {
                    doAfterBind.searchInput.setVisibility(View.VISIBLE);
                    doAfterBind.searchInput.getEditText().addTextChangedListener(new InputWatcher(7, doAfterBind));
                } else {
                    doAfterBind.searchInput.setVisibility(View.GONE);
                }
                return;

            case 21:
                // A null payload leaves the spinner's current entries untouched. Otherwise the
                // entries are cleared before addAll, so the new list replaces the old one instead
                // of being added after it.
                var updateSpinner = (ArrayList) payload;
                if (updateSpinner != null) {
                    var updateView = (NomorKolektifFragment) target;
                    ((NomorKolektifFragment) updateView).spinnerAdapter.clear();
                    ((NomorKolektifFragment) updateView).spinnerAdapter.addAll(updateSpinner);
                    ((NomorKolektifFragment) updateView).spinnerAdapter.notifyDataSetChanged();
                }
                return;

            case 22:
                // Notifies the owner's produkAdapter, then decides on the second search input from
                // the size of produkByOperator. The owner must be a NomorKolektifFragment, and the
                // threshold is the same as in case 20: more than 10 shows the input.
                var getSpinnerData = (OperatorResponseListener) target;
                getSpinnerData.owner.produkAdapter.notifyDataSetChanged();
                if (((ProdukByOperatorResponse) payload).produkByOperator.size() > 10) {
                    ((NomorKolektifFragment) getSpinnerData.owner).inputLayout2.setVisibility(View.VISIBLE);
                    ((NomorKolektifFragment) getSpinnerData.owner).inputLayout2.getEditText().addTextChangedListener(new InputWatcher(9, (NomorKolektifFragment) getSpinnerData.owner));
                } else {
                    ((NomorKolektifFragment) getSpinnerData.owner).inputLayout2.setVisibility(View.GONE);
                }
                return;

            case 23:
                // allOperators holds the response list itself, while operators gets a new copy of
                // it. The copy can be narrowed without changing the full list. The loading flag is
                // cleared before the refresh.
                var setAdapter = (ResponseHandler) target;
                ((NomorOperatorFragment) setAdapter.target).produkAdapter.allOperators = ((OperatorsResponse) payload).operators;
                ((NomorOperatorFragment) setAdapter.target).produkAdapter.operators = new ArrayList<>(((NomorOperatorFragment) setAdapter.target).produkAdapter.allOperators);
                ((NomorOperatorFragment) setAdapter.target).produkAdapter.loading = Boolean.valueOf(false);
                ((NomorOperatorFragment) setAdapter.target).produkAdapter.notifyDataSetChanged();
                return;

            case 24:
                // Applies case 22's rule to NomorProdukFragment. More than 10 products shows
                // cariInput and attaches an InputWatcher numbered 11; otherwise the input is
                // hidden.
                var setupSearch3 = (ResponseHandler) target;
                ((NomorProdukFragment) setupSearch3.target).produkAdapter.notifyDataSetChanged();
                if (((ProdukByOperatorResponse) payload).produkByOperator.size() > 10) {
                    ((NomorProdukFragment) setupSearch3.target).cariInput.setVisibility(View.VISIBLE);
                    ((NomorProdukFragment) setupSearch3.target).cariInput.getEditText().addTextChangedListener(new InputWatcher(11, (NomorProdukFragment) setupSearch3.target));
                } else {
                    ((NomorProdukFragment) setupSearch3.target).cariInput.setVisibility(View.GONE);
                }
                return;

            case 25:
                // Each run builds a new MenuPagerAdapter from the child fragment manager, the
                // response items, the fragment's menu and the number 1. The adapter is stored on
                // the fragment before the view pager gets it.
                var pagerCallback = (MultiCallback) target;
                ((MultiProductFragment) pagerCallback.target).pagerAdapter = new MenuPagerAdapter(((MultiProductFragment) pagerCallback.target).getChildFragmentManager(), ((ProductResponse) payload).items, ((MultiProductFragment) pagerCallback.target).menu, 1);
                ((MultiProductFragment) pagerCallback.target).productViewPager.setAdapter(((MultiProductFragment) pagerCallback.target).pagerAdapter);
                // The tab mode is set to 0 only when there are more than two items; with two or
                // fewer, the mode stays as it was. Tabs are linked to the pager last, after the
                // new adapter is in place.
                if (((ProductResponse) payload).items.size() > 2) {
                    ((MultiProductFragment) pagerCallback.target).productTab.setTabMode(0);
                }
                ((MultiProductFragment) pagerCallback.target).productTab.setupWithViewPager(((MultiProductFragment) pagerCallback.target).productViewPager);
                return;

            case 26:
                // Shows the hvc card and sets its click to a ClickDispatcher that holds this task
                // with the number 28. The payload is not read.
                var simulateResponse = (ResponseHandler) target;
                ((MultiProductFragment) simulateResponse.target).hvcCard.setVisibility(View.VISIBLE);
                ((MultiProductFragment) simulateResponse.target).hvcCard.setOnClickListener(new ClickDispatcher(28, this));
                return;

            case 27:
                // Same steps as case 23, applied to OperatorListFragment's operatorAdapter: the
                // full list is stored, a working copy is made, loading is cleared and the list is
                // refreshed.
                var setupSearch2 = (ResponseHandler) target;
                ((OperatorListFragment) setupSearch2.target).operatorAdapter.allOperators = ((OperatorsResponse) payload).operators;
                ((OperatorListFragment) setupSearch2.target).operatorAdapter.operators = new ArrayList<>(((OperatorListFragment) setupSearch2.target).operatorAdapter.allOperators);
                ((OperatorListFragment) setupSearch2.target).operatorAdapter.loading = Boolean.valueOf(false);
                ((OperatorListFragment) setupSearch2.target).operatorAdapter.notifyDataSetChanged();
                return;

            case 28:
                // The payload list goes straight to setItems. The insert notice then covers
                // positions from 0 for the payload's size; for example, 5 items mark positions 0
                // to 4 as inserted.
                var setAdapter2 = (ResponseHandler) target;
                ((PilihHvcProdukFragment2) setAdapter2.target).produkAdapter.setItems(((ArrayList) payload));
                ((PilihHvcProdukFragment2) setAdapter2.target).produkAdapter.notifyItemRangeInserted(0, ((ArrayList) payload).size());
                return;
        }
        ((PilihProdukFragment) ((MultiCallback) this.target).target).menuCard.setVisibility(View.VISIBLE);
        ((PilihProdukFragment) ((MultiCallback) this.target).target).divider.setVisibility(View.VISIBLE);
        ((PilihProdukFragment) ((MultiCallback) this.target).target).menuCard.setOnClickListener(new ActionClickListener2(0, this));
    }
}
