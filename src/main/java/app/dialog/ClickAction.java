package app.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r1_2;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.responses.EmptyResponse;
import com.m23.cashpoin3.models.responses.KolektifNomorListResponse;
import com.m23.cashpoin3.models.responses.UpdateResellerNomorTujuanResponse;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import app.adapters.ItemListAdapter;
import app.adapters.MixedListAdapter;
import app.alert.AlertDialogHelper;
import app.callback.DialogOptionListener;
import app.holder.ContextHolder;
import app.transaksi.ui.LoginPromptListener;
import app.transaksi.ui.ResponseHandler;
import listener.ResponseListener;

/**
 * One action object for the kolektif, saved-number and payment-method dialogs; kind fixes what
 * target is and which role is used.
 * <ul>
 *   <li>1: target DialogButtonClickListener of the kolektif-list sheet (DialogTask 4): a list was
 *   added, onListUpdated refreshes the sheet and the host fragment.</li>
 *   <li>3, 6, 12: target DialogOptionListener: reply of deleteKolektifList, deleteKolektifListNomor
 *   and deleteResellerNomorTujuan. The rows are already gone; a refusal is shown.</li>
 *   <li>4: target DialogButtonClickListener of the number sheet (DialogTask 8): a number was
 *   added.</li>
 *   <li>5: target the number sheet's r1_2: a number was edited.</li>
 *   <li>7: target the number sheet's DialogTask: reply of getKolektifListNomor.</li>
 *   <li>8: target KolektifFormDialog: OK of its failure alert, the form may be sent again.</li>
 *   <li>9: target another ClickAction: a method picked in PaymentMethodListFragment is passed on.</li>
 *   <li>10: target TopupPaymentDialog: a payment method was picked.</li>
 *   <li>11: target the saved-number sheet's r1_2 (DialogTask 16): reply of the rename.</li>
 *   <li>13: target the kolektif-list sheet's r1_2 (DialogTask 4): a list was renamed.</li>
 * </ul>
 */
public final class ClickAction implements ResponseListener, ErrorRetryListener {

    public final int kind;
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * A payment method was chosen (kinds 9 and 10).
     */
    public void select(PaymentMethodModel method) {
        if (kind == 9) {
            ((ClickAction) target).select(method);
            return;
        }
        TopupPaymentDialog dialog = (TopupPaymentDialog) target;
        dialog.dismiss();
        dialog.listener.onPaymentMethodSelected(method);
    }

    /**
     * The server's new list after an add or edit (kinds 1, 4, 5 and 13).
     */
    public void onListUpdated(ArrayList list) {
        switch (kind) {
            case 1:
            case 13: {
                DialogTask task = kind == 1
                        ? (DialogTask) ((DialogButtonClickListener) target).target
                        : (DialogTask) ((r1_2) target).n;
                com.bumptech.glide.f_2 sheet = (com.bumptech.glide.f_2) task.state;
                runOnUi(sheet.c, () -> {
                    sheet.f = list;
                    ((LoginPromptListener) sheet.d).updateList(list);
                    ((ItemListAdapter) sheet.e).setItems(list);
                    ((ItemListAdapter) sheet.e).notifyDataSetChanged();
                });
                return;
            }
            case 4:
            case 5: {
                DialogTask task = kind == 4
                        ? (DialogTask) ((DialogButtonClickListener) target).target
                        : (DialogTask) ((r1_2) target).n;
                showNumbers((AlertDialogHelper) task.state, list);
                return;
            }
            default:
        }
    }

    @Override
    public void retry() {
        // The form stays open after a refused save; its button is enabled so it can be sent again.
        if (kind == 8) {
            ((KolektifFormDialog) target).submitButton.setEnabled(true);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        switch (kind) {
            case 7: {
                AlertDialogHelper sheet = (AlertDialogHelper) ((DialogTask) target).state;
                Context context = (Context) sheet.context;
                try {
                    KolektifNomorListResponse reply = new KolektifNomorListResponse(response, context);
                    if ((Boolean) reply.o) {
                        showNumbers(sheet, reply.kolektifNomorList);
                    } else {
                        showNumbers(sheet, new ArrayList());
                    }
                } catch (Exception e) {
                    AppUtils.logError(context, "KolektifListNomor GetKolektifListNomorRequest()", e);
                }
                return;
            }
            case 11: {
                ContextHolder holder = (ContextHolder) ((DialogTask) ((r1_2) target).n).state;
                Context context = (Context) holder.context;
                try {
                    UpdateResellerNomorTujuanResponse reply = new UpdateResellerNomorTujuanResponse(response, context);
                    if ((Boolean) reply.o) {
                        runOnUi(context, () -> {
                            // The list is refilled in place: the destination input shares it.
                            ArrayList items = (ArrayList) holder.items;
                            items.clear();
                            items.addAll(reply.nomorTujuanList);
                            ((MixedListAdapter) holder.adapter).setItems(items);
                        });
                        runOnUi(context, new DialogTask(14, this));
                    } else {
                        new AlertDialogHelper(R.drawable.alert_image, context, context.getString(R.string.gagal), (String) reply.p);
                    }
                } catch (Exception e) {
                    AppUtils.logError(context, "SavedNomor UpdateResellerNomorTujuanRequest()", e);
                }
                return;
            }
            case 3:
            case 6:
            case 12: {
                DialogTask task = (DialogTask) ((r1_2) ((DialogOptionListener) target).target).n;
                Context context = contextOf(task.state);
                try {
                    EmptyResponse reply = new EmptyResponse(response, context);
                    if (!(Boolean) reply.o) {
                        new AlertDialogHelper(R.drawable.alert_image, context, context.getString(R.string.gagal), (String) reply.p);
                    } else if (kind == 6) {
                        // The number is gone from the sheet; the list's count follows it.
                        AlertDialogHelper sheet = (AlertDialogHelper) task.state;
                        runOnUi(context, () -> ((ResponseHandler) sheet.extra).updateCount((KolektifListModel) sheet.model, (ArrayList) sheet.data));
                    }
                } catch (Exception e) {
                    AppUtils.logError(context, "ClickAction DeleteRequest()", e);
                }
                return;
            }
            default:
        }
    }

    @Override
    public Boolean onErrorResponse(VolleyError error) {
        return Boolean.FALSE;
    }

    /**
     * Puts a number list into the number sheet (DialogTask 8 state), its adapter and the count of
     * its kolektif list.
     */
    private static void showNumbers(AlertDialogHelper sheet, ArrayList list) {
        runOnUi(sheet.context, () -> {
            sheet.data = list;
            ((ItemListAdapter) sheet.value).setItems(list);
            ((RecyclerView) sheet.mainView).getRecycledViewPool().clear();
            ((ItemListAdapter) sheet.value).notifyDataSetChanged();
            if (sheet.extra instanceof ResponseHandler) {
                ((ResponseHandler) sheet.extra).updateCount((KolektifListModel) sheet.model, list);
            }
        });
    }

    private static Context contextOf(Object state) {
        if (state instanceof AlertDialogHelper) {
            return (Context) ((AlertDialogHelper) state).context;
        }
        if (state instanceof ContextHolder) {
            return (Context) ((ContextHolder) state).context;
        }
        return (Context) ((com.bumptech.glide.f_2) state).c;
    }

    private static void runOnUi(Object context, Runnable work) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(work);
        }
    }
}
