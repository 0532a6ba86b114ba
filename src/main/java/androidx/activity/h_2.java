package androidx.activity;

import app.callback.CallbackHandler;
import app.callback.TopupTicketsCallback;
import app.clicks.BaseTransaksiActivity;
import app.clicks.MultiCallback;
import app.transaksi.ui.InquiryTokenFragment;

import com.m23.cashpoin3.activity.PaymentDetailActivity;
import com.m23.cashpoin3.activity.TransaksiDetailActivity;

/**
 * UI-thread steps posted after a reply or a navigation change; kind picks the step and the type of
 * target.
 * <ul>
 *   <li>23: CallbackHandler of a PaymentDetailActivity whose payment is still pending: starts the
 *   view model's countdown, after which the payment is checked again.</li>
 *   <li>24: TopupTicketsCallback: redraws the ticket list.</li>
 *   <li>25: CallbackHandler of a TransaksiDetailActivity: applies the newly bound transaction.</li>
 *   <li>26: BaseTransaksiActivity after back: drops the closed screen's title and shows the one
 *   before it.</li>
 *   <li>28: MultiCallback of an InquiryTokenFragment: redraws the token product list.</li>
 * </ul>
 */
public final class h_2 implements Runnable {

    public final int kind;
    public final Object target;

    public h_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 23: {
                PaymentDetailActivity activity = (PaymentDetailActivity) ((CallbackHandler) target).target;
                if (!activity.isDestroyed() && activity.viewModel != null) {
                    activity.viewModel.startTimer();
                }
                return;
            }
            case 24:
                ((TopupTicketsCallback) target).activity.ticketAdapter.notifyDataSetChanged();
                return;
            case 25:
                ((TransaksiDetailActivity) ((CallbackHandler) target).target).binding.executePendingBindings();
                return;
            case 26: {
                BaseTransaksiActivity activity = (BaseTransaksiActivity) target;
                if (!activity.titleStack.isEmpty()) {
                    activity.titleStack.remove(activity.titleStack.size() - 1);
                }
                if (activity.toolbar != null && !activity.titleStack.isEmpty()) {
                    activity.toolbar.setTitle((CharSequence) activity.titleStack.get(activity.titleStack.size() - 1));
                }
                return;
            }
            default:
                ((InquiryTokenFragment) ((MultiCallback) target).target).adapter.notifyDataSetChanged();
                return;
        }
    }
}
