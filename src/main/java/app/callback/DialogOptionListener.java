/*
 * Reacts to a choice in a dialog opened for one list item, with kind picking how target and data
 * are read. Kind 0 handles a downline's option list: edit, transfer balance, or toggle the active
 * state. Kind 1 dismisses the dialog and sends a request for a HadiahModel. Kinds 2 and 3 send
 * requests for a collective list or number and post a UI task, and any other kind sends a request
 * for a saved destination and removes it from two lists at once. Replies come through
 * RequestCallback or ClickAction objects that hold this listener, so their handlers can walk back
 * to target and data.
 */
package app.callback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.r1_2;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.DownlineListActivity;
import com.m23.cashpoin3.activity.EditDownlineActivity;
import com.m23.cashpoin3.activity.HadiahActivity;
import com.m23.cashpoin3.activity.TransferSaldoActivity;
import com.m23.cashpoin3.models.objects.HadiahModel;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.KolektifListNomorModel;
import com.m23.cashpoin3.models.objects.ResellerNomorTujuanModel;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import app.adapters.MixedListAdapter;
import app.api.ApiRequest2;
import app.api.TransactionRequest;
import binders.DaftarProdukBinder;
import state.TransaksiState;
import app.dialog.ClickAction;
import app.dialog.DialogTask;
import app.alert.AlertDialogHelper;
import app.holder.ContextHolder;
import listener.ResponseListener;
import app.transaksi.ui.ResponseHandler;
import app.transaksi.ui.ActionClickListener2;
import ui.UiUpdateRunnable;

import java.util.ArrayList;

public final class DialogOptionListener implements DialogInterface.OnClickListener {
     public final int kind;
     public final Object target;
     public final Parcelable data;

     /**
      * target is stored untyped and cast per kind to DaftarProdukBinder, CallbackHandler or r1_2;
      * data is the list item the dialog belongs to.
      */
     public DialogOptionListener(ResponseListener responseListener, Parcelable parcelable, int kind) {
          this.kind = kind;
          this.target = responseListener;
          this.data = parcelable;
     }

     @Override
     public final void onClick(DialogInterface dialogInterface, int i) {
          // Only kind 0 uses i, the index of the tapped option; the other kinds ignore it.
          switch (this.kind) {
               case 0:
                    // Downline options: 0 edit, 1 transfer saldo, 2 toggle active state
                    if (i != 0) {
                         if (i != 1) {
                              if (i == 2) {
                                   DaftarProdukBinder binder = (DaftarProdukBinder) this.target;
                                   DownlineListActivity listActivity = (DownlineListActivity) binder.activity;
                                   android.support.v4.media.b_2 b2 = new android.support.v4.media.b_2(R.drawable.main_logo_light_small, listActivity, "", "");
                                   UserModel model = (UserModel) this.data;
                                   String id = model.getId();
                                   // Sends the inverted state: an active user gives 0, an inactive
                                   // one gives 1.
                                   int aktif = !model.getAktif() ? 1 : 0;
                                   DownlineListActivity activity = (DownlineListActivity) binder.activity;
                                   AlertDialogHelper session = activity.session;
                                   // This listener owns the callback, so the reply handler can
                                   // reach the binder and the user through it.
                                   RequestCallback callback = new RequestCallback(this, 0, b2);
                                   new TransactionRequest(id, aktif, activity, session, callback, 5);
                              }
                         } else {
                              DaftarProdukBinder binder = (DaftarProdukBinder) this.target;
                              Intent intent = new Intent((DownlineListActivity) binder.activity, TransferSaldoActivity.class);
                              intent.putExtra("user", (UserModel) this.data);
                              ((DownlineListActivity) binder.activity).startActivity(intent);
                         }
                    } else {
                         DaftarProdukBinder binder = (DaftarProdukBinder) this.target;
                         Intent intent = new Intent((DownlineListActivity) binder.activity, EditDownlineActivity.class);
                         intent.putExtra("user", (UserModel) this.data);
                         ((DownlineListActivity) binder.activity).startActivity(intent);
                    }
                    return;
               case 1:
                    {
                         // The dialog is closed first, before the request is built.
                         dialogInterface.dismiss();
                         CallbackHandler callbackHandler = (CallbackHandler) this.target;
                         HadiahActivity hadiahActivity = (HadiahActivity) callbackHandler.target;
                         android.support.v4.media.b_2 b22 = new android.support.v4.media.b_2(R.drawable.main_logo_light_small, hadiahActivity, "", "");
                         String id2 = ((HadiahModel) this.data).getId();
                         HadiahActivity activity2 = (HadiahActivity) callbackHandler.target;
                         AlertDialogHelper session2 = activity2.session;
                         // CallbackHandler.onDismiss kind 3 reaches the HadiahActivity from a
                         // RequestCallback owned by a listener like this one, through target and
                         // then target.target.
                         RequestCallback callback2 = new RequestCallback(this, 4, b22);
                         new TransactionRequest(id2, activity2, session2, callback2);
                         return;
                    }
               case 2:
                    {
                         String id3 = ((KolektifListModel) this.data).getId();
                         r1_2 holder = (r1_2) this.target;
                         // The menu id sent with the request comes from the KategoriMenuModel in
                         // the holder's task state, turned into a String.
                         String valueOf = String.valueOf(((KategoriMenuModel) ((com.bumptech.glide.f_2) ((DialogTask) holder.n).state).g).getId());
                         Object obj = holder.n;
                         Context context = (Context) ((com.bumptech.glide.f_2) ((DialogTask) obj).state).c;
                         // Request kind 21 goes out first with the list id and menu id; a UI task
                         // with constant 3 is then posted on the activity taken from the same
                         // state.
                         new ApiRequest2(21, context, (AlertDialogHelper) holder.m, new ClickAction(3, this), id3, valueOf);
                         ((Activity) (Context) ((com.bumptech.glide.f_2) ((DialogTask) obj).state).c).runOnUiThread(new DialogTask(3, this));
                         return;
                    }
               case 3:
                    {
                         String id4 = ((KolektifListNomorModel) this.data).getId();
                         r1_2 holder2 = (r1_2) this.target;
                         // Same pattern for a single number: request kind 20 with its id, then a
                         // UI task with constant 7.
                         new ApiRequest2(20, (Context) ((AlertDialogHelper) ((DialogTask) holder2.n).state).context, (AlertDialogHelper) holder2.m, new ClickAction(6, this), id4);
                         ((Activity) (Context) ((AlertDialogHelper) ((DialogTask) holder2.n).state).context).runOnUiThread(new DialogTask(7, this));
                         return;
                    }
               default:
                    {
                         ResellerNomorTujuanModel model2 = (ResellerNomorTujuanModel) this.data;
                         String id5 = model2.getId();
                         r1_2 holder3 = (r1_2) this.target;
                         // Request kind 22 is created for the destination's id; the local removal
                         // below runs right after, not in the request's callback.
                         new ApiRequest2(22, (Context) ((ContextHolder) ((DialogTask) holder3.n).state).context, (AlertDialogHelper) holder3.m, new ClickAction(12, this), id5);
                         Object task = holder3.n;
                         // The input field is reached through the holder's task state, its
                         // ResponseHandler, that handler's ActionClickListener2 and its owner's
                         // TransaksiState.
                         ResponseHandler responseHandler = (ResponseHandler) ((ContextHolder) ((DialogTask) task).state).handler;
                         ActionClickListener2 actionListener = (ActionClickListener2) responseHandler.target;
                         ((TujuanTransaksiEditText) ((TransaksiState) ((app.transaksi.ui.UiUpdateRunnable) actionListener.owner).state).tujuanInput).tujuanList.remove(model2);
                         app.transaksi.ui.UiUpdateRunnable inputBinder = (app.transaksi.ui.UiUpdateRunnable) actionListener.owner;
                         // The clear button disappears once no destinations are left.
                         if (((TujuanTransaksiEditText) ((TransaksiState) inputBinder.state).tujuanInput).tujuanList.size() == 0) {
                              ((ImageButton) ((TransaksiState) inputBinder.state).clearButton).setVisibility(View.GONE);
                         }
                         // The input's adapter is reset with the shortened list and a
                         // UiUpdateRunnable is posted on the UI thread.
                         Object input = ((TransaksiState) inputBinder.state).tujuanInput;
                         ((TujuanTransaksiEditText) input).adapter.setItems(((TujuanTransaksiEditText) input).tujuanList);
                         ((Activity) (Context) ((TransaksiState) inputBinder.state).context).runOnUiThread(new UiUpdateRunnable(responseHandler, 1));
                         ((ArrayList) ((ContextHolder) ((DialogTask) task).state).items).remove(model2);
                         // The same item is then removed from the holder's own list, its
                         // MixedListAdapter is refreshed, and a UI task with constant 15 follows.
                         Object contextHolder = ((DialogTask) task).state;
                         ((MixedListAdapter) ((ContextHolder) contextHolder).adapter).setItems((ArrayList) ((ContextHolder) contextHolder).items);
                         ((Activity) (Context) ((ContextHolder) ((DialogTask) task).state).context).runOnUiThread(new DialogTask(15, this));
                         return;
                    }
          }
     }
}
