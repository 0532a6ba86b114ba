/*
 * Routes one click listener to one of many screen actions, chosen by the integer kind given at
 * construction together with the object that action works on. onClick casts the stored target to
 * the type its kind expects, so a dispatcher built with a mismatched kind and target fails with a
 * ClassCastException on the first click. Many kinds just go back, dismiss a guide or call a
 * fragment helper. The history kinds open an ActionRunner whose CallbackDispatcher holds this
 * dispatcher. The voucher kind builds the destination string and the destination total, checks
 * them and then starts a payment.
 */
package app.clicks;

import app.helpers.ViewInflater;

import app.picker.ActionRunner;

import app.adapters.VoucherAdapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import callbacks.SelectionCallback;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.transaksi.TransaksiDigiposActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobPilihOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiRitaActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiSidompulActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiSimpleActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiVoucherActivity;
import com.m23.cashpoin3.models.common.App;
import com.m23.cashpoin3.models.responses.DigiposProductResponse;

import fragments.PaymentFragment;
import fragments.QrisFragment;
import fragments.StoragePermissionFragment;

import app.alert.AlertDialogHelper;

import payment.guide.BniGuideFragment;
import payment.guide.MandiriGuideFragment;
import payment.guide.PermataGuideFragment;
import payment.guide.QrisGuideFragment;

import auth.AuthResult;

import app.history.HistoryFragment10;
import app.history.HistoryFragment11;
import app.history.HistoryFragment12;
import app.history.HistoryFragment13;
import app.history.HistoryFragment14;
import app.history.HistoryFragment15;
import app.history.HistoryFragment8;
import app.history.HistoryFragment9;

import app.payment.PaymentMethodCategoryFragment;
import app.payment.PaymentMethodListFragment;
import app.payment.VoucherUnitFragment;

import permissions.PermissionRequest;

import app.ui.tasks.UiTask;

import app.dialog.ClickAction;
import app.dialog.TopupPaymentDialog;

import transaction.PaymentTransaction;

import app.transaksi.ui.KolektifResultFragment;
import app.transaksi.ui.LoginPromptListener;
import app.transaksi.ui.MultiProductFragment;
import app.transaksi.ui.NomorKolektifFragment;
import app.transaksi.ui.NomorOperatorFragment;
import app.transaksi.ui.NomorPilihProdukFragment;
import app.transaksi.ui.NomorProdukFragment;
import app.transaksi.ui.NominalProductFragment;
import app.transaksi.ui.PilihHvcProdukFragment2;
import app.transaksi.ui.ResponseHandler;
import app.transaksi.ui.VoucherInputFragment;

import app.analytics.AnalyticsHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 28 each have their own case, and any other value
     * falls to the default branch, which expects a PilihHvcProdukFragment2.
     */
    public final int kind;
    /**
     * The object each branch acts on; its runtime type must match what the branch for kind casts
     * it to.
     */
    public final Object target;
    /** The target, under the name the history and payment-detail callbacks read it by. */
    public final Object historyFragment;

    /**
     * Stores the same target under both fields, so the history callbacks see exactly the object
     * onClick used.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.historyFragment = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kinds 0 to 4 each call onBackPressed on a transaction activity, the same as pressing
            // the system back button.
            case 0:
                ((TransaksiPpobPilihOperatorActivity) target).onBackPressed();
                return;
            case 1:
                ((TransaksiRitaActivity) target).onBackPressed();
                return;
            case 2:
                ((TransaksiSidompulActivity) target).onBackPressed();
                return;
            case 3:
                ((TransaksiSimpleActivity) target).onBackPressed();
                return;
            case 4:
                ((TransaksiVoucherActivity) target).onBackPressed();
                return;
            // Kinds 5 to 12 each start an ActionRunner on the history fragment's context, passing
            // a CallbackDispatcher of kind 18 to 25 that holds this dispatcher, so the callback
            // reaches the fragment through historyFragment.
            case 5: {
                Context context = ((HistoryFragment8) target).context;
                new ActionRunner(context, new CallbackDispatcher(18, this));
                return;
            }
            case 6: {
                Context context = ((HistoryFragment9) target).context;
                new ActionRunner(context, new CallbackDispatcher(19, this));
                return;
            }
            case 7: {
                Context context = ((HistoryFragment10) target).context;
                new ActionRunner(context, new CallbackDispatcher(20, this));
                return;
            }
            case 8: {
                Context context = ((HistoryFragment11) target).context;
                new ActionRunner(context, new CallbackDispatcher(21, this));
                return;
            }
            // Scrolling is stopped and the adapter's k() is called before the ActionRunner opens,
            // unlike most of the other history kinds.
            case 9: {
                HistoryFragment12 historyFragment12 = (HistoryFragment12) target;
                historyFragment12.recyclerView.stopScroll();
                historyFragment12.adapter.k();
                Context context = historyFragment12.context;
                new ActionRunner(context, new CallbackDispatcher(22, this));
                return;
            }
            case 10: {
                Context context = ((HistoryFragment13) target).context;
                new ActionRunner(context, new CallbackDispatcher(23, this));
                return;
            }
            // Same order of steps as kind 9, but on the simpleAdapter of HistoryFragment14.
            case 11: {
                HistoryFragment14 historyFragment14 = (HistoryFragment14) target;
                historyFragment14.recyclerView.stopScroll();
                historyFragment14.simpleAdapter.k();
                Context context = historyFragment14.context;
                new ActionRunner(context, new CallbackDispatcher(24, this));
                return;
            }
            case 12: {
                Context context = ((HistoryFragment15) target).context;
                new ActionRunner(context, new CallbackDispatcher(25, this));
                return;
            }
            // Walks from the list fragment's selection listener through its ClickAction to the
            // owning TopupPaymentDialog, then swaps the dialog's fragment container back to its
            // payment method fragment with a swipe-right enter and exit animation and no pop
            // animations.
            case 13: {
                TopupPaymentDialog topupPaymentDialog = (TopupPaymentDialog) ((ClickAction) ((PaymentMethodListFragment) target).selectionListener.target).target;
                PaymentMethodCategoryFragment paymentMethodCategoryFragment = topupPaymentDialog.paymentMethodFragment;
                FragmentManager fragmentManager = topupPaymentDialog.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = ViewInflater.beginTransaction(fragmentManager, fragmentManager);
                fragmentTransaction.setCustomAnimations(R.anim.swipe_right_in, R.anim.swipe_right_out, 0, 0);
                fragmentTransaction.replace(topupPaymentDialog.fragmentContainer.getId(), topupPaymentDialog.paymentMethodFragment);
                fragmentTransaction.commit();
                return;
            }
            // Appends one empty entry and reports only that single insertion, so existing rows are
            // not rebound; with two vouchers listed, the new blank row goes in at position 2.
            case 14: {
                VoucherAdapter voucherAdapter = ((VoucherUnitFragment) target).adapter;
                ArrayList values = voucherAdapter.values;
                values.add("");
                int position = values.size() - 1;
                voucherAdapter.notifyItemRangeInserted(position, 1);
                return;
            }
            // Copies the virtual account number under the label rekening and confirms with a short
            // toast; kind 17 does the same for PaymentFragment.
            case 15: {
                QrisFragment qrisFragment = (QrisFragment) target;
                String va = qrisFragment.paymentInfo.getVa();
                AnalyticsHelper.copyText(qrisFragment.context, "rekening", va);
                Toast.makeText(qrisFragment.context, "Nomor Rekening Berhasil Di Salin", Toast.LENGTH_SHORT).show();
                return;
            }
            case 16:
                // Below API 33 the write-storage permission is requested first, with request code
                // 21, running CallbackDispatcher 27 on grant and MultiCallback 18 on denial; on
                // API 33 and up the root view is saved at once without asking.
                if (Build.VERSION.SDK_INT < 33) {
                    StoragePermissionFragment storagePermissionFragment = (StoragePermissionFragment) target;
                    CallbackDispatcher onGranted = new CallbackDispatcher(27, this);
                    MultiCallback onDenied = new MultiCallback(18, this);
                    PermissionRequest permissionRequest = new PermissionRequest(storagePermissionFragment);
                    permissionRequest.permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
                    permissionRequest.onGranted = onGranted;
                    permissionRequest.onDenied = onDenied;
                    permissionRequest.request(21);
                    return;
                }
                StoragePermissionFragment storagePermissionFragment = (StoragePermissionFragment) target;
                StoragePermissionFragment.saveView(storagePermissionFragment, storagePermissionFragment.requireActivity().findViewById(R.id.root_view));
                return;
            case 17: {
                PaymentFragment paymentFragment = (PaymentFragment) target;
                String va = paymentFragment.paymentInfo.getVa();
                AnalyticsHelper.copyText(paymentFragment.context, "rekening", va);
                Toast.makeText(paymentFragment.context, "Nomor Rekening Berhasil Di Salin", Toast.LENGTH_SHORT).show();
                return;
            }
            // Kinds 18 to 21 each close a payment guide fragment.
            case 18:
                ((BniGuideFragment) target).dismiss();
                return;
            case 19:
                ((MandiriGuideFragment) target).dismiss();
                return;
            case 20:
                ((PermataGuideFragment) target).dismiss();
                return;
            case 21:
                ((QrisGuideFragment) target).dismiss();
                return;
            // Kinds 22, 23, 25 and 26 each call h() on a helper held by the fragment.
            case 22:
                ((NominalProductFragment) target).contactPicker.h();
                return;
            case 23:
                ((NomorPilihProdukFragment) target).activityResultHelper.h();
                return;
            // Editing the kolektif list needs a logged-in user: with no user on the App, a prompt
            // is shown whose LoginPromptListener holds this dispatcher; otherwise the menu and
            // current kolektif items go to a new f_2 whose m() is called.
            case 24: {
                NomorKolektifFragment nomorKolektifFragment = (NomorKolektifFragment) target;
                if (((App) nomorKolektifFragment.context.getApplicationContext()).user == null) {
                    Context context = nomorKolektifFragment.context;
                    new AlertDialogHelper(context, androidx.core.content.ContextCompat.getDrawable(context, R.drawable.alert_image), "Silahkan Masuk Untuk Bisa Menambahkan List, Ingin Masuk Sekarang?", "Belum Masuk", new LoginPromptListener(this));
                    return;
                } else {
                    new com.bumptech.glide.f_2(nomorKolektifFragment.context, nomorKolektifFragment.menu, nomorKolektifFragment.kolektifItems, new LoginPromptListener(this)).m();
                    return;
                }
            }
            case 25:
                ((NomorOperatorFragment) target).tujuanHelper.h();
                return;
            case 26:
                ((NomorProdukFragment) target).tujuanHelper.h();
                return;
            // Builds the voucher destination string and the number of destinations, checks both,
            // then starts the purchase; count is 9 unless a valid numeric range sets it to 99.
            case 27: {
                TransaksiVoucherActivity transaksiVoucherActivity = (TransaksiVoucherActivity) ((VoucherInputFragment) target).host;
                transaksiVoucherActivity.count = 9;
                String tujuan = "";
                int total = 1;
                // With index 0 the destinations are the listed items; items a, b and c give tujuan
                // a{&23}b{&23}c and total 3, while an empty list leaves tujuan empty.
                if (transaksiVoucherActivity.index == 0) {
                    total = transaksiVoucherActivity.viewModel.items.size();
                    Iterable<String> iterable = transaksiVoucherActivity.viewModel.items;
                    // destinations are joined with the {&23} separator
                    StringBuilder sb = new StringBuilder();
                    Iterator<String> it = iterable.iterator();
                    if (it.hasNext()) {
                        while (true) {
                            sb.append((CharSequence) it.next());
                            if (!it.hasNext()) {
                                break;
                            }
                            sb.append((CharSequence) "{&23}");
                        }
                    }
                    tujuan = sb.toString();
                } else {
                    // Any other index uses a start and an end value; if either is null or empty,
                    // tujuan stays empty and the check below shows its alert.
                    String start = transaksiVoucherActivity.viewModel.startValue;
                    if (start != null && !start.equals("")) {
                        String end = transaksiVoucherActivity.viewModel.endValue;
                        if (end != null && !end.equals("")) {
                            // range of numbers from start to end, both included
                            try {
                                // Counts the range inclusively with BigInteger so long numbers
                                // still parse: start 100 and end 104 give 104 + 1 - 100 = 5. If
                                // either value is not numeric or the size does not fit an int, the
                                // catch shows a range error and tujuan stays empty.
                                int rangeSize = Integer.parseInt(String.valueOf(new BigInteger(transaksiVoucherActivity.viewModel.endValue).add(new BigInteger("1")).subtract(new BigInteger(transaksiVoucherActivity.viewModel.startValue))));
                                // Only the two endpoints are sent, so the example range becomes
                                // 100{&23}104 rather than five numbers.
                                tujuan = transaksiVoucherActivity.viewModel.startValue + "{&23}" + transaksiVoucherActivity.viewModel.endValue;
                                transaksiVoucherActivity.count = 99;
                                total = rangeSize;
                            } catch (Exception e) {
                                // The exception is recorded before the alert; since tujuan is
                                // still empty, the empty-destination alert below follows as well.
                                crash.CrashReporter.getInstance().recordException(e);
                                new AlertDialogHelper(R.drawable.alert_image, transaksiVoucherActivity, transaksiVoucherActivity.getString(R.string.tujuan_salah), transaksiVoucherActivity.getString(R.string.gagal_memproses_jangka_tujuan));
                            }
                        }
                    }
                }
                // Stops here when no destination was built by either path.
                if (tujuan.equals("")) {
                    new AlertDialogHelper(R.drawable.alert_image, transaksiVoucherActivity, transaksiVoucherActivity.getString(R.string.tujuan_belum_diisi), transaksiVoucherActivity.getString(R.string.silahkan_lengkapi_tujuan));
                    return;
                }
                // A massal_max of 0 means no limit; otherwise a maximum of 50 with a total of 60
                // stops here with an alert naming 50.
                if (transaksiVoucherActivity.menu.getMassal_max() != 0 && total > transaksiVoucherActivity.menu.getMassal_max()) {
                    new AlertDialogHelper(R.drawable.alert_image, transaksiVoucherActivity, transaksiVoucherActivity.getString(R.string.maximal_tujuan), transaksiVoucherActivity.getString(R.string.maximal_tujuan_adalah) + " " + String.valueOf(transaksiVoucherActivity.menu.getMassal_max()));
                    return;
                }
                // nomor receives the destination count as text.
                transaksiVoucherActivity.nomor = String.valueOf(total);
                // Product type 3 is paid directly here; any other type goes through c0_2 with a
                // SelectionCallback that carries tujuan and count.
                if (transaksiVoucherActivity.produk.getJenisproduk() == 3) {
                    // If c0_2.b returns false, nothing further happens for this click.
                    if (androidx.appcompat.widget.c0_2.b(transaksiVoucherActivity, null)) {
                        // The request is kept on the activity and marked online, then the result
                        // fragment is shown for total before submitting with AuthResult 3 and
                        // MultiCallback 0, so the result screen is in place before the request is
                        // sent.
                        PaymentTransaction paymentTransaction = new PaymentTransaction(tujuan, transaksiVoucherActivity.produk, transaksiVoucherActivity.menu, null, 5, transaksiVoucherActivity.count, 1, transaksiVoucherActivity);
                        transaksiVoucherActivity.request = paymentTransaction;
                        paymentTransaction.isOnline = true;
                        transaksiVoucherActivity.detailFragment = null;
                        transaksiVoucherActivity.detailFragment = KolektifResultFragment.newInstance(String.valueOf(total), true);
                        transaksiVoucherActivity.showFragment(transaksiVoucherActivity.detailFragment, transaksiVoucherActivity.menu.getNama());
                        transaksiVoucherActivity.request.submit(new AuthResult(3), new MultiCallback(0, transaksiVoucherActivity));
                        return;
                    }
                    return;
                }
                // For other product types, the product, operator and total go to a new c0_2
                // together with a SelectionCallback carrying tujuan and count, and f() is called
                // on it.
                new androidx.appcompat.widget.c0_2(transaksiVoucherActivity.produk, transaksiVoucherActivity.operator, total, transaksiVoucherActivity, new SelectionCallback(transaksiVoucherActivity, tujuan, transaksiVoucherActivity.count, 7)).f();
                return;
            }
            // Opens the Digipos transaction screen from a UiTask: its target is a ResponseHandler
            // wrapping the MultiProductFragment, whose context, nomor and menu are passed along
            // with the products from the task's DigiposProductResponse payload.
            case 28: {
                UiTask uiTask = (UiTask) target;
                Intent intent = new Intent(((MultiProductFragment) ((ResponseHandler) uiTask.target).target).context, TransaksiDigiposActivity.class);
                intent.putExtra("nomor", ((MultiProductFragment) ((ResponseHandler) uiTask.target).target).nomor);
                intent.putExtra("products", ((DigiposProductResponse) uiTask.payload).digiposProducts);
                intent.putExtra("menu", ((MultiProductFragment) ((ResponseHandler) uiTask.target).target).menu);
                ((MultiProductFragment) ((ResponseHandler) uiTask.target).target).context.startActivity(intent);
                return;
            }
            // Every kind not matched above, including any out-of-range value, rebuilds the check
            // items before the category dropdown adapter's c() is called.
            default: {
                PilihHvcProdukFragment2 pilihHvcProdukFragment2 = (PilihHvcProdukFragment2) target;
                pilihHvcProdukFragment2.buildCheckItems();
                pilihHvcProdukFragment2.kategoriDropdownAdapter.c();
                return;
            }
        }
    }
}
