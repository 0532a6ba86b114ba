package androidx.appcompat.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.journeyapps.barcodescanner.ScanOptions;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.CaptureActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiOmniActivity;
import com.m23.cashpoin3.models.objects.BannerModel;
import com.m23.cashpoin3.models.objects.HadiahModel;
import com.m23.cashpoin3.models.objects.OperatorModel;
import com.m23.cashpoin3.models.objects.PaymentMethodKategoriModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ProductModel;
import com.m23.cashpoin3.models.objects.ResellerNomorTujuanModel;
import com.m23.cashpoin3.models.objects.TiketDepositModel;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.models.objects.omni.OmniProdukModel;

import java.util.Locale;

import app.adapters.HistoryListAdapter;
import app.adapters.ItemListAdapter;
import app.adapters.KeyboardAdapter;
import app.adapters.LoadingListAdapter;
import app.adapters.MixedListAdapter;
import app.adapters.OmniProductAdapter;
import app.adapters.OperatorAdapter;
import app.adapters.OperatorListener;
import app.adapters.ProductAdapter;
import app.adapters.ProductAdapter2;
import app.adapters.ProductListAdapter2;
import app.adapters.VoucherAdapter;
import app.callback.CallbackHandler;
import app.callback.DialogOptionListener;
import app.callback.RequestCallback;
import app.callback.TopupTicketsCallback;
import app.dialog.ClickAction;
import app.dialog.TopupPaymentDialog;
import app.items.ListItem;
import app.listeners.ListHost;
import app.payment.PaymentMethodListFragment;
import app.payment.VoucherUnitFragment;
import binders.DaftarProdukBinder;

/**
 * The row click of the list holders; kind tells which holder set it and what the third argument
 * (the holder's adapter) is. Every kind reads the row at the holder's current position, so a
 * recycled holder always acts on the row it shows now; a holder with no position (-1) and the
 * placeholder rows of a list still loading are ignored.
 * <ul>
 *   <li>2, 20, 22, 23: buy button of a ProductListAdapter2 card: the row goes to its ListHost.</li>
 *   <li>3: downline row of ItemListAdapter: the downline's options.</li>
 *   <li>4: exchange button of a reward (MixedListAdapter, CallbackHandler of HadiahActivity).</li>
 *   <li>5: banner: the banner image is opened.</li>
 *   <li>7, 9, 21, 26: history rows of HistoryListAdapter, 25: TransactionAdapter row: the row
 *   goes to the list's ListHost.</li>
 *   <li>8: a key of the PIN keypad.</li>
 *   <li>10: buy button of an omni product.</li>
 *   <li>11: operator row of OperatorAdapter.</li>
 *   <li>13: payment-method category row: the category's methods are shown.</li>
 *   <li>14: payment-method row: the method is chosen.</li>
 *   <li>15: product row of ProductAdapter, 16: product card of ProductAdapter2.</li>
 *   <li>19: saved-number row under a destination field: the number fills the field.</li>
 *   <li>24: deposit ticket row of TopupActivity.</li>
 *   <li>27: scan icon of a voucher number row.</li>
 * </ul>
 */
public final class c_2 implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;
    public final int kind;
    public final Object adapter;

    public c_2(RecyclerView.ViewHolder holder, int kind, Object adapter) {
        this.holder = holder;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getBindingAdapterPosition();
        if (position == -1) {
            return;
        }
        switch (kind) {
            case 2:
            case 20:
            case 22:
            case 23: {
                ProductListAdapter2 list = (ProductListAdapter2) adapter;
                if (!list.loading && list.listener != null) {
                    list.listener.onItemClick(list.items3.get(position));
                }
                return;
            }
            case 3: {
                ItemListAdapter list = (ItemListAdapter) adapter;
                if (!list.loading) {
                    ((DaftarProdukBinder) list.listener).showOptions((UserModel) list.items.get(position));
                }
                return;
            }
            case 4: {
                MixedListAdapter list = (MixedListAdapter) adapter;
                if ((Boolean) list.loading) {
                    return;
                }
                HadiahModel hadiah = (HadiahModel) list.items.get(position);
                Context context = list.context;
                new MaterialAlertDialogBuilder(context)
                        .setTitle(context.getString(R.string.tukar_poin))
                        .setMessage("Tukar " + hadiah.getJumlahpoin() + " poin dengan " + hadiah.getNama() + "?")
                        .setNegativeButton(context.getString(R.string.batal), (dialog, which) -> dialog.dismiss())
                        .setPositiveButton(context.getString(R.string.ya), new DialogOptionListener((CallbackHandler) list.listener, hadiah, 1))
                        .show();
                return;
            }
            case 5: {
                // Banners carry only their image; a tap opens it full size in a viewer.
                MixedListAdapter list = (MixedListAdapter) adapter;
                String url = (String) list.loading + ((BannerModel) list.items.get(position)).getImgurl();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(list.context.getPackageManager()) != null) {
                    list.context.startActivity(intent);
                }
                return;
            }
            case 7:
            case 9:
            case 16:
            case 21:
            case 25:
            case 26: {
                LoadingListAdapter list = (LoadingListAdapter) adapter;
                if (list.loading || list.listener == null) {
                    return;
                }
                ListItem item = kind == 16 ? (ListItem) ((ProductAdapter2) list).items4.get(position) : list.items.get(position);
                if (item.type == 1 && !item.placeholder) {
                    list.listener.onItemClick(item);
                }
                return;
            }
            case 8: {
                KeyboardAdapter keypad = (KeyboardAdapter) adapter;
                InputConnection input = keypad.inputConnection;
                String key = KeyboardAdapter.KEYS[position];
                if (input == null || key.equals("")) {
                    return;
                }
                if (key.equals("<")) {
                    input.deleteSurroundingText(1, 0);
                } else {
                    input.commitText(key, 1);
                }
                return;
            }
            case 10: {
                OmniProductAdapter list = (OmniProductAdapter) adapter;
                if (list.isLoading) {
                    return;
                }
                OmniProdukModel product = list.items.get(position);
                TransaksiOmniActivity activity = (TransaksiOmniActivity) list.listener;
                new c0_2(product, OperatorModel.newDigiposOperator(activity), activity,
                        new RequestCallback(activity, 22, product)).f();
                return;
            }
            case 11: {
                OperatorAdapter list = (OperatorAdapter) adapter;
                if (!list.loading) {
                    ((OperatorListener) list.callback).onOperatorClick((OperatorModel) list.operators.get(position));
                }
                return;
            }
            case 13: {
                // A category opens its methods in the same payment sheet; the back button of the
                // list (ClickDispatcher 13) returns to the categories.
                MixedListAdapter list = (MixedListAdapter) adapter;
                if ((Boolean) list.loading) {
                    return;
                }
                ClickAction selection = (ClickAction) list.listener;
                TopupPaymentDialog sheet = (TopupPaymentDialog) selection.target;
                PaymentMethodListFragment methods = new PaymentMethodListFragment();
                Bundle args = new Bundle();
                args.putParcelable("method", (PaymentMethodKategoriModel) list.items.get(position));
                methods.setArguments(args);
                methods.selectionListener = new ClickAction(9, selection);
                sheet.paymentMethodList = methods;
                FragmentManager fm = sheet.getChildFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.replace(sheet.fragmentContainer.getId(), methods);
                transaction.commit();
                return;
            }
            case 14: {
                MixedListAdapter list = (MixedListAdapter) adapter;
                if (!(Boolean) list.loading) {
                    ((ClickAction) list.listener).select((PaymentMethodModel) list.items.get(position));
                }
                return;
            }
            case 15: {
                ProductAdapter list = (ProductAdapter) adapter;
                if (!list.loading) {
                    list.listener.onProdukSelected((ProductModel) list.filteredItems.get(position), list.operator);
                }
                return;
            }
            case 19: {
                MixedListAdapter list = (MixedListAdapter) adapter;
                if (!(Boolean) list.loading) {
                    ((androidx.fragment.app.l_2) list.listener).onNomorSelected((ResellerNomorTujuanModel) list.items.get(position));
                }
                return;
            }
            case 24: {
                MixedListAdapter list = (MixedListAdapter) adapter;
                if ((Boolean) list.loading) {
                    return;
                }
                TiketDepositModel ticket = (TiketDepositModel) list.items.get(position);
                String status = String.valueOf(ticket.getStatus()).toLowerCase(Locale.ROOT);
                // Only a ticket still waiting for payment has transfer instructions to show again.
                if (status.equals("0") || status.equals("o")) {
                    ((TopupTicketsCallback) list.listener).activity.showMessageDialog(ticket.getPesan(), String.valueOf(ticket.getJumlah()), ticket.getId());
                } else {
                    Toast.makeText(list.context, ticket.getPesan() != null ? ticket.getPesan() : ticket.getStatus(), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 27: {
                // The scanned code lands in this row (ActivityResultHandler 16 reads selectedIndex).
                VoucherAdapter list = (VoucherAdapter) adapter;
                list.selectedIndex = position;
                ScanOptions options = new ScanOptions();
                options.setBeepEnabled(false);
                options.setPrompt(" ");
                options.setCaptureActivity(CaptureActivity.class);
                ((VoucherUnitFragment) list.listenerA.target).launcher.launch(options);
                return;
            }
            default:
        }
    }
}
