/*
 * Builds and shows the app's dialogs on demand, and refreshes lists inside dialogs that are
 * already open, choosing the work by an integer kind. Each instance carries one kind and one state
 * object. run() casts the state to the holder type that kind expects, inflates a layout into a new
 * Dialog, BottomSheetDialog or MaterialDatePicker, and stores the found views back into that
 * holder. It then attaches click and dismiss listeners that each receive this task. Refresh kinds
 * later reach a holder again through a target whose n field leads back to a DialogTask, so they
 * rely on a building kind having filled that holder first. Showing is skipped when the context is
 * null or its Activity is destroyed, and kinds 10 and 18 also gate on an application-wide counter.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r1_2;

import app.adapters.CheckItemAdapter;
import app.adapters.ItemListAdapter;
import app.adapters.MenuAdapter;
import app.adapters.MixedListAdapter;
import app.api.ApiRequest;
import app.callback.DialogOptionListener;
import androidx.core.util.Pair;
import androidx.core.content.ContextCompat;
import app.alert.AlertDialogHelper;
import app.holder.ContextHolder;
import app.picker.ActionRunner;
import app.transaksi.ui.LoginPromptListener;
import app.transaksi.ui.NomorKolektifFragment;
import app.transaksi.ui.ResponseHandler;
import app.util.FieldUtils;
import app.util.ServiceLocator;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.common.App;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.KolektifListNomorModel;
import com.m23.cashpoin3.models.objects.PaymentItemModel;
import com.m23.cashpoin3.models.objects.ResellerNomorTujuanModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;

/**
 * As a Runnable, all of its work happens inside run() on whichever thread calls it; since every
 * branch creates, fills or notifies views, that must be the UI thread.
 */
public final class DialogTask implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 18 have their own cases, and every other value,
     * negative ones included, falls to the default branch with the dialog_transaksi_selesai
     * layout.
     */
    public final int kind;
    /**
     * The concrete type must match the kind: for example kind 1 casts it to DialogViews and kind
     * 13 to ActionRunner, so a mismatched pair fails with ClassCastException as soon as run()
     * starts. Branches write the created dialog and views back into it, so callers keeping the
     * holder can reach them after run() returns.
     */
    public final Object state;

    /**
     * Stores both values without checks; a wrong kind or state type only surfaces when run()
     * executes.
     */
    public DialogTask(int kind, Object state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final void run() {
        // Each case ends in break, so one branch runs per call; calling run() twice builds a
        // second dialog and replaces the views stored in the holder.
        switch (kind) {
            case 0:
                // Kind 0: confirmation dialog with logo, title, message and two buttons; message
                // text comes from value, title from data and image from extra, so these must be a
                // String, a String and a Drawable or the casts fail.
                AlertDialogHelper dj0 = (AlertDialogHelper) state;
                dj0.dialog = new Dialog((Context) dj0.context);
                ((Dialog) dj0.dialog).setContentView(R.layout.dialog_confirmation);
                // Views are looked up only after setContentView, because findViewById on a dialog
                // searches its content view; reversing the order would return null views.
                dj0.anchor = (ImageView) ((Dialog) dj0.dialog).findViewById(R.id.dialog_logo);
                dj0.textView = (TextView) ((Dialog) dj0.dialog).findViewById(R.id.dialog_pesan);
                dj0.mainView = (TextView) ((Dialog) dj0.dialog).findViewById(R.id.dialog_title);
                dj0.actionView = (MaterialButton) ((Dialog) dj0.dialog).findViewById(R.id.btn_ok);
                dj0.secondaryView = (MaterialButton) ((Dialog) dj0.dialog).findViewById(R.id.btn_batal);
                ((TextView) dj0.textView).setText((String) dj0.value);
                ((TextView) dj0.mainView).setText((String) dj0.data);
                ((ImageView) dj0.anchor).setImageDrawable((Drawable) dj0.extra);
                ((MaterialButton) dj0.actionView).setOnClickListener(new DialogActionListener(this, 1));
                ((MaterialButton) dj0.secondaryView).setOnClickListener(new DialogActionListener(this, 0));

                // The context is cast to Activity, so it must be one. A destroyed Activity is
                // skipped because showing a dialog on a dead window fails with a bad-token error.
                // The transparent window background means only the layout's own background is
                // drawn. The same guard recurs in most branches below.
                if ((Context) dj0.context != null && !((Activity) (Context) dj0.context).isDestroyed()) {
                    ((Dialog) dj0.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((Dialog) dj0.dialog).show();
                }
                break;
            case 1:
                // Kind 1: dialog with a text input, where the two tabs of the TabLayout are added
                // in code rather than declared in the layout.
                DialogViews dj1 = (DialogViews) state;
                dj1.dialog = new Dialog(dj1.context);
                dj1.dialog.setContentView(R.layout.dialog_struk_harga);
                dj1.messageView = dj1.dialog.findViewById(R.id.dialog_pesan);
                dj1.titleView = dj1.dialog.findViewById(R.id.dialog_title);
                dj1.inputField = dj1.dialog.findViewById(R.id.dialog_input);
                dj1.okButton = dj1.dialog.findViewById(R.id.btn_ok);
                dj1.cancelButton = dj1.dialog.findViewById(R.id.btn_batal);
                dj1.tabLayout = dj1.dialog.findViewById(R.id.tab_hargastruk);
                dj1.messageView.setText(dj1.message);
                dj1.titleView.setText(dj1.title);

                // -1 keeps the input type declared in the layout; any other value, such as
                // InputType.TYPE_CLASS_NUMBER (2), replaces it.
                if (dj1.inputType != -1) {
                    dj1.inputField.setInputType(dj1.inputType);
                }

                // Focus is requested on the input so typing goes there as soon as the dialog
                // opens.
                dj1.inputField.requestFocus();

                // Tabs are added in this order, so the edit_harga tab sits at position 0 and is
                // selected automatically as the first added, and the jasa_loket tab sits at
                // position 1; reading the selected position gives 0 or 1 accordingly.
                TabLayout t4 = dj1.tabLayout;
                TabLayout.Tab tab4 = t4.newTab();
                Context context4 = dj1.context;
                tab4.setText(context4.getString(R.string.edit_harga));
                tab4.setIcon(ContextCompat.getDrawable(context4, R.drawable.ic_cash_register));
                t4.addTab(tab4);

                TabLayout t1b = dj1.tabLayout;
                TabLayout.Tab tab1b = t1b.newTab();
                Context context1b = dj1.context;
                tab1b.setText(context1b.getString(R.string.jasa_loket));
                tab1b.setIcon(ContextCompat.getDrawable(context1b, R.drawable.ic_calculation));
                t1b.addTab(tab1b);

                // Both buttons share TabSubmitClickListener with this task, so the listener gets
                // the holder, with its input field and tabs, through state.
                dj1.okButton.setOnClickListener(new TabSubmitClickListener(this, 0));
                dj1.cancelButton.setOnClickListener(new TabSubmitClickListener(this, 1));

                if (dj1.context != null && !((Activity) dj1.context).isDestroyed()) {
                    dj1.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dj1.dialog.show();
                }
                break;
            case 2:
                // Kind 2: bottom sheet listing checkable items; the title text comes from b and
                // the list from g, wrapped in a CheckItemAdapter that is stored in f.
                android.support.v4.media.b_2 dj2 = (android.support.v4.media.b_2) state;
                dj2.c = new BottomSheetDialog((Context) dj2.d);
                ((Dialog) dj2.c).setContentView(R.layout.dialog_item_check);
                dj2.h = (TextView) ((Dialog) dj2.c).findViewById(R.id.text_title);
                dj2.i = (RecyclerView) ((Dialog) dj2.c).findViewById(R.id.recyclerview_item);
                ((TextView) dj2.h).setText((String) dj2.b);
                dj2.f = new CheckItemAdapter((ArrayList) dj2.g);
                FieldUtils.setupRecycler(1, (RecyclerView) dj2.i);
                ((RecyclerView) dj2.i).setAdapter((CheckItemAdapter) dj2.f);
                ((Dialog) dj2.c).setOnDismissListener(new DismissListener(this, 0));
                break;
            case 3:
                // Kind 3: follows target through n to a DialogTask whose state is a glide f_2, and
                // the casts match the fields kind 4 fills, with f as the shared ArrayList and e as
                // the ItemListAdapter built on it.
                DialogOptionListener dh3 = (DialogOptionListener) state;
                NomorKolektifFragment f3 = (NomorKolektifFragment) ((LoginPromptListener) ((com.bumptech.glide.f_2) ((DialogTask) ((r1_2) dh3.target).n).state).d).holder.fragment;
                int defaultValue = NomorKolektifFragment.defaultValue;
                // The fragment reload runs first, then the chosen KolektifListModel is removed
                // from the list in place. ArrayList.remove uses equals(), so if no element matches
                // the list is unchanged and the adapter just redraws the same rows. updateList and
                // setItems receive that same list, and notifyDataSetChanged is needed for the
                // RecyclerView to redraw.
                f3.loadKolektifList();
                ((ArrayList) ((com.bumptech.glide.f_2) ((DialogTask) ((r1_2) dh3.target).n).state).f).remove((KolektifListModel) dh3.data);
                ((LoginPromptListener) ((com.bumptech.glide.f_2) ((DialogTask) ((r1_2) dh3.target).n).state).d).updateList((ArrayList) ((com.bumptech.glide.f_2) ((DialogTask) ((r1_2) dh3.target).n).state).f);
                ((ItemListAdapter) ((com.bumptech.glide.f_2) ((DialogTask) ((r1_2) dh3.target).n).state).e).setItems((ArrayList) ((com.bumptech.glide.f_2) ((DialogTask) ((r1_2) dh3.target).n).state).f);
                ((ItemListAdapter) ((com.bumptech.glide.f_2) ((DialogTask) ((r1_2) dh3.target).n).state).e).notifyDataSetChanged();
                break;
            case 4:
                // Kind 4: bottom sheet of lists for the KategoriMenuModel in g, with c as the
                // context; the found views go into h, i, j and k. The title is a string resource,
                // a space, then the category name.
                com.bumptech.glide.f_2 dh4 = (com.bumptech.glide.f_2) state;
                dh4.b = new BottomSheetDialog((Context) dh4.c, R.style.BottomSheetDialog);
                ((Dialog) dh4.b).setContentView(R.layout.dialog_kolektif_list);
                // The helper from ServiceLocator is passed, together with this task, into the r1_2
                // that the ItemListAdapter receives below.
                AlertDialogHelper data4 = (AlertDialogHelper) ServiceLocator.get((Context) dh4.c).helper;
                dh4.h = (RecyclerView) ((Dialog) dh4.b).findViewById(R.id.recyclerview_payment_items);
                dh4.i = (TextView) ((Dialog) dh4.b).findViewById(R.id.text_title);
                dh4.j = (ImageButton) ((Dialog) dh4.b).findViewById(R.id.button_add);
                dh4.k = (TextInputLayout) ((Dialog) dh4.b).findViewById(R.id.cari_input_text);
                ((TextView) dh4.i).setText(((Context) dh4.c).getString(R.string.list_nomor_di_menu) + " " + ((KategoriMenuModel) dh4.g).getNama());
                // Styling comes from ActivityHelper using the context, before any listeners are
                // set.
                ActivityHelper.styleImageButton((Context) dh4.c, (ImageButton) dh4.j);
                ActivityHelper.styleInputLayout((Context) dh4.c, (TextInputLayout) dh4.k);

                // A null list is replaced by an empty one and stored back, so the size check and
                // the adapter never see null, and kind 3 later removes from this same object. With
                // 6 items the search field is shown and gets an InputWatcher on the holder; with 5
                // or fewer, including the empty list, it is hidden.
                if ((ArrayList) dh4.f == null) {
                    dh4.f = new ArrayList();
                }

                // The search field only appears for longer lists
                if (((ArrayList) dh4.f).size() > 5) {
                    ((TextInputLayout) dh4.k).setVisibility(View.VISIBLE);
                    ((TextInputLayout) dh4.k).getEditText().addTextChangedListener(new InputWatcher(0, dh4));
                } else {
                    ((TextInputLayout) dh4.k).setVisibility(View.GONE);
                }

                ((ImageButton) dh4.j).setOnClickListener(new DialogButtonClickListener(this, 0));
                // The adapter gets the same list object kept in f, so in-place removal followed by
                // setItems and notifyDataSetChanged, as in kind 3, changes what the sheet shows.
                dh4.e = new ItemListAdapter((ArrayList) dh4.f, (Context) dh4.c, new r1_2(this, 8, data4));
                FieldUtils.setupRecycler(1, (RecyclerView) dh4.h);
                ((RecyclerView) dh4.h).setAdapter((ItemListAdapter) dh4.e);

                if ((Context) dh4.c != null && !((Activity) (Context) dh4.c).isDestroyed()) {
                    ((Dialog) dh4.b).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((Dialog) dh4.b).show();
                }
                break;
            case 5:
                // Kind 5: bottom sheet editing a KolektifListModel's name. The title is replaced
                // with tambah_list only when isNew is set; otherwise the layout's own title stays.
                KolektifDialog d5 = (KolektifDialog) state;
                d5.dialog = new BottomSheetDialog(d5.context, R.style.BottomSheetDialog);
                d5.dialog.setContentView(R.layout.dialog_kolekitf_list_edit);
                d5.titleView = d5.dialog.findViewById(R.id.text_title);
                d5.valueView = (TextInputLayout) d5.dialog.findViewById(R.id.input_nama);
                d5.okButton = d5.dialog.findViewById(R.id.dialog_ok);
                d5.cancelButton = d5.dialog.findViewById(R.id.dialog_cancel);

                if (d5.isNew) {
                    d5.titleView.setText(d5.context.getString(R.string.tambah_list));
                }

                // Next, the name is prefilled and the cursor is set to its length, so a 5-letter
                // name gives selection 5, i.e. after the last character. getNama() must not return
                // null, because its length is read.
                ActivityHelper.styleInputLayout(d5.context, (TextInputLayout) d5.valueView);
                ActivityHelper.styleButton(d5.context, d5.okButton);
                ((TextInputLayout) d5.valueView).getEditText().setText(((KolektifListModel) d5.data).getNama());
                ((TextInputLayout) d5.valueView).getEditText().setSelection(((KolektifListModel) d5.data).getNama().length());
                ((TextInputLayout) d5.valueView).getEditText().requestFocus();
                // Ok and cancel share SubmitClickListener with this task, told apart only by the
                // int passed.
                d5.okButton.setOnClickListener(new SubmitClickListener(this, 0));
                d5.cancelButton.setOnClickListener(new SubmitClickListener(this, 1));

                if (d5.context != null && !((Activity) d5.context).isDestroyed()) {
                    d5.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    d5.dialog.show();
                }
                break;
            case 6:
                // Kind 6: refreshes the list sheet built by kind 8, reached through target and n,
                // where value is the ItemListAdapter and mainView the RecyclerView. The list in
                // data is handed to the adapter. The recycled view pool is cleared before
                // notifying, so rows are bound to fresh holders instead of reused ones laid out
                // for earlier items.
                ClickAction ca6 = (ClickAction) state;
                ((ItemListAdapter) ((AlertDialogHelper) ((DialogTask) ((r1_2) ca6.target).n).state).value).setItems((ArrayList) ((AlertDialogHelper) ((DialogTask) ((r1_2) ca6.target).n).state).data);
                ((RecyclerView) ((AlertDialogHelper) ((DialogTask) ((r1_2) ca6.target).n).state).mainView).getRecycledViewPool().clear();
                ((ItemListAdapter) ((AlertDialogHelper) ((DialogTask) ((r1_2) ca6.target).n).state).value).notifyDataSetChanged();
                break;
            case 7:
                // Kind 7: same removal path as kind 3, but for a KolektifListNomorModel. The
                // fragment is reached through the holder's extra, a ResponseHandler, and its
                // LoginPromptListener target. The entry is removed from data in place, and the
                // list is pushed to the adapter in value and redrawn. Unlike kind 3, there is no
                // updateList call.
                DialogOptionListener dh7 = (DialogOptionListener) state;
                NomorKolektifFragment f7 = (NomorKolektifFragment) ((LoginPromptListener) ((ResponseHandler) ((AlertDialogHelper) ((DialogTask) ((r1_2) dh7.target).n).state).extra).target).holder.fragment;
                int defaultValue7 = NomorKolektifFragment.defaultValue;
                f7.loadKolektifList();
                ((ArrayList) ((AlertDialogHelper) ((DialogTask) ((r1_2) dh7.target).n).state).data).remove((KolektifListNomorModel) dh7.data);
                ((ItemListAdapter) ((AlertDialogHelper) ((DialogTask) ((r1_2) dh7.target).n).state).value).setItems((ArrayList) ((AlertDialogHelper) ((DialogTask) ((r1_2) dh7.target).n).state).data);
                ((ItemListAdapter) ((AlertDialogHelper) ((DialogTask) ((r1_2) dh7.target).n).state).value).notifyDataSetChanged();
                break;
            case 8:
                // Kind 8: bottom sheet of numbers in the KolektifListModel held in model; the
                // title is the nomor_di_menu string, a space and the list name.
                AlertDialogHelper dj8 = (AlertDialogHelper) state;
                dj8.dialog = new BottomSheetDialog((Context) dj8.context, R.style.BottomSheetDialog);
                ((Dialog) dj8.dialog).setContentView(R.layout.dialog_kolektif_list);
                AlertDialogHelper data8 = (AlertDialogHelper) ServiceLocator.get((Context) dj8.context).helper;
                dj8.mainView = (RecyclerView) ((Dialog) dj8.dialog).findViewById(R.id.recyclerview_payment_items);
                dj8.textView = (TextView) ((Dialog) dj8.dialog).findViewById(R.id.text_title);
                dj8.actionView = (ImageButton) ((Dialog) dj8.dialog).findViewById(R.id.button_add);
                dj8.secondaryView = (TextInputLayout) ((Dialog) dj8.dialog).findViewById(R.id.cari_input_text);
                ((TextView) dj8.textView).setText(((Context) dj8.context).getString(R.string.nomor_di_menu) + " " + ((KolektifListModel) dj8.model).getNama());
                ActivityHelper.styleImageButton((Context) dj8.context, (ImageButton) dj8.actionView);
                ActivityHelper.styleInputLayout((Context) dj8.context, (TextInputLayout) dj8.secondaryView);
                ((ImageButton) dj8.actionView).setOnClickListener(new DialogButtonClickListener(this, 1));
                // The ItemListAdapter starts without a list here, so rows only appear once items
                // are pushed in through setItems on value, as kinds 6 and 7 do.
                dj8.value = new ItemListAdapter((Context) dj8.context, new r1_2(this, 9, data8));
                // Layout setup, adapter and a cleared recycled view pool all come before the
                // request below, so the list is wired up by the time anything reaches it through
                // this task.
                FieldUtils.setupRecycler(1, (RecyclerView) dj8.mainView);
                ((RecyclerView) dj8.mainView).setAdapter((ItemListAdapter) dj8.value);
                ((RecyclerView) dj8.mainView).getRecycledViewPool().clear();
                // The request is created with the helper, the list's id and a ClickAction wrapping
                // this task, and it is created before the show check, whatever that check decides.
                new ApiRequest(15, (Context) dj8.context, data8, new ClickAction(7, this), ((KolektifListModel) dj8.model).getId());

                if ((Context) dj8.context != null && !((Activity) (Context) dj8.context).isDestroyed()) {
                    ((Dialog) dj8.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((Dialog) dj8.dialog).show();
                }
                break;
            case 9:
                // Kind 9: bottom sheet editing a number entry from model. Name and number fields
                // are both prefilled with the cursor at their end, so "0812" gives selection 4.
                // Both getters must return non-null, because their lengths are read. The title
                // becomes tambah_nomor only when isNew is set.
                KolektifFormDialog n9 = (KolektifFormDialog) state;
                n9.dialog = new BottomSheetDialog(n9.context, R.style.BottomSheetDialog);
                n9.dialog.setContentView(R.layout.dialog_kolekitf_list_nomor_edit);
                n9.titleView = n9.dialog.findViewById(R.id.text_title);
                n9.nameLayout = n9.dialog.findViewById(R.id.input_nama);
                n9.phoneLayout = n9.dialog.findViewById(R.id.input_nomor);
                n9.submitButton = n9.dialog.findViewById(R.id.dialog_ok);
                n9.cancelButton = n9.dialog.findViewById(R.id.dialog_cancel);

                if (n9.isNew) {
                    n9.titleView.setText(n9.context.getString(R.string.tambah_nomor));
                }

                ActivityHelper.styleInputLayout(n9.context, (TextInputLayout) n9.nameLayout);
                ActivityHelper.styleInputLayout(n9.context, (TextInputLayout) n9.phoneLayout);
                ActivityHelper.styleButton(n9.context, n9.submitButton);
                n9.nameLayout.getEditText().setText(n9.model.getNama());
                n9.phoneLayout.getEditText().setText(n9.model.getNomor());
                n9.nameLayout.getEditText().setSelection(n9.model.getNama().length());
                n9.phoneLayout.getEditText().setSelection(n9.model.getNomor().length());
                // Focus goes to the name field, so editing starts there although both fields are
                // filled.
                n9.nameLayout.getEditText().requestFocus();
                // Submit and cancel share PayClickListener with this task, told apart only by the
                // int passed.
                n9.submitButton.setOnClickListener(new PayClickListener(this, 0));
                n9.cancelButton.setOnClickListener(new PayClickListener(this, 1));

                if (n9.context != null && !((Activity) n9.context).isDestroyed()) {
                    n9.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    n9.dialog.show();
                }
                break;
            case 10:
                // Kind 10: simple dialog whose logo is loaded by Glide from the string in d, with
                // message from e and title from f. Showing is gated by App.dialogShownCount: at 0
                // the dialog shows and the count becomes 1. A second call while it is still 1
                // builds the dialog but leaves it hidden. This gate also skips the isDestroyed
                // check used elsewhere.
                com.bumptech.glide.f_2 dj10 = (com.bumptech.glide.f_2) state;
                dj10.b = new Dialog((Context) dj10.c);
                ((Dialog) dj10.b).setContentView(R.layout.dialog_simple);
                dj10.h = (ImageView) ((Dialog) dj10.b).findViewById(R.id.dialog_logo);
                dj10.j = (TextView) ((Dialog) dj10.b).findViewById(R.id.dialog_pesan);
                dj10.i = (TextView) ((Dialog) dj10.b).findViewById(R.id.dialog_title);
                dj10.k = (MaterialButton) ((Dialog) dj10.b).findViewById(R.id.dialog_ok);
                ((TextView) dj10.j).setText((String) dj10.e);
                ((TextView) dj10.i).setText((String) dj10.f);
                // Glide needs a non-null context, so the check throws NullPointerException before
                // any load starts and before listeners are attached. info_image is used both as
                // the placeholder while loading and as the error image when the load fails.
                Context ct10 = ((Dialog) dj10.b).getContext();

                if (ct10 == null) {
                    throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                }

                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(ct10).load((String) dj10.d).placeholder(R.drawable.info_image)).error(R.drawable.info_image)).into((ImageView) dj10.h);
                ((MaterialButton) dj10.k).setOnClickListener(new DialogButtonClickListener(this, 2));
                ((Dialog) dj10.b).setOnDismissListener(new DismissListener(this, 1));

                // Only one such dialog is shown at a time per application
                if ((Context) dj10.c != null && Boolean.valueOf(((App) ((Context) dj10.c).getApplicationContext()).dialogShownCount < 1)) {
                    ((App) ((Context) dj10.c).getApplicationContext()).dialogShownCount++;
                    ((Dialog) dj10.b).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((Dialog) dj10.b).show();
                }
                break;
            case 11:
                // Kind 11: payment confirmation bottom sheet listing the PaymentItemModel entries
                // in data through a MenuAdapter, with the total from
                // PaymentItemModel.getTotalPrice formatted by AppUtils.formatPrice. When isNew is
                // set, the title becomes cek_tagihan and the OK button text becomes cek.
                KolektifDialog d11 = (KolektifDialog) state;
                d11.dialog = new BottomSheetDialog(d11.context);
                d11.dialog.setContentView(R.layout.dialog_payment_confirmation);
                d11.recycler = (RecyclerView) d11.dialog.findViewById(R.id.recyclerview_payment_items);
                d11.titleView = d11.dialog.findViewById(R.id.text_title);
                d11.valueView = (TextView) d11.dialog.findViewById(R.id.text_payment_total);
                d11.okButton = d11.dialog.findViewById(R.id.dialog_ok);
                d11.cancelButton = d11.dialog.findViewById(R.id.dialog_cancel);
                ActivityHelper.styleButton(d11.context, d11.okButton);
                FieldUtils.setupRecycler(1, (RecyclerView) d11.recycler);
                ((RecyclerView) d11.recycler).setAdapter(new MenuAdapter((ArrayList) d11.data, d11.context));

                if (d11.isNew) {
                    d11.titleView.setText(d11.context.getString(R.string.cek_tagihan));
                    d11.okButton.setText(d11.context.getString(R.string.cek));
                }

                ((TextView) d11.valueView).setText(AppUtils.formatPrice(PaymentItemModel.getTotalPrice((ArrayList) d11.data)));
                // Both buttons share DialogButtonListener with this task, told apart only by the
                // int passed.
                d11.okButton.setOnClickListener(new DialogButtonListener(this, 1));
                d11.cancelButton.setOnClickListener(new DialogButtonListener(this, 0));

                if (d11.context != null && !((Activity) d11.context).isDestroyed()) {
                    d11.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    d11.dialog.show();
                }
                break;
            case 12:
                // Kind 12: progress dialog that neither the back key nor a touch outside can
                // dismiss, so it stays until code closes it. Message comes from b, title from f,
                // and the logo drawable from e, with the fadeloop animation set on the logo.
                android.support.v4.media.b_2 dj12 = (android.support.v4.media.b_2) state;
                dj12.c = new Dialog((Context) dj12.d);
                ((Dialog) dj12.c).setCancelable(false);
                ((Dialog) dj12.c).setCanceledOnTouchOutside(false);
                ((Dialog) dj12.c).setContentView(R.layout.dialog_proses);
                dj12.g = (ImageView) ((Dialog) dj12.c).findViewById(R.id.dialog_logo);
                dj12.i = (TextView) ((Dialog) dj12.c).findViewById(R.id.dialog_pesan);
                dj12.h = (TextView) ((Dialog) dj12.c).findViewById(R.id.dialog_title);
                ((TextView) dj12.i).setText((String) dj12.b);
                ((TextView) dj12.h).setText((String) dj12.f);
                ((ImageView) dj12.g).setImageDrawable((Drawable) dj12.e);
                ((ImageView) dj12.g).setAnimation(AnimationUtils.loadAnimation((Context) dj12.d, R.anim.fadeloop));

                if ((Context) dj12.d != null && !((Activity) (Context) dj12.d).isDestroyed()) {
                    ((Dialog) dj12.c).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((Dialog) dj12.c).show();
                }
                break;
            case 13:
                // Kind 13: date range picker with title and optional preselected range taken from
                // ActionRunner. A range with start after end, such as 2000 and 1000 ms, throws
                // IllegalArgumentException. A range with either end null, such as 1000 and null,
                // passes the check and goes to setSelection as given. A null range leaves no
                // preselection.
                MaterialDatePicker.Builder<androidx.core.util.Pair<Long, Long>> l13 = MaterialDatePicker.Builder.dateRangePicker();
                String title13 = (String) ((ActionRunner) state).title;
                Pair range13 = (Pair) ((ActionRunner) state).range;

                if (range13 != null) {
                    Long rangeStart13 = (Long) range13.first;
                    Long end13 = (Long) range13.second;
                    boolean arg13 = rangeStart13 == null || end13 == null || rangeStart13 <= end13;

                    if (!arg13) {
                        throw new IllegalArgumentException();
                    }

                    l13.setSelection(new androidx.core.util.Pair<>(rangeStart13, end13));
                }

                // The built picker is stored in the holder's fragment field before the listener is
                // added and before showing. DialogHolderRef holds this task, so the picker is
                // reachable through state.
                MaterialDatePicker rangeDatePickerDialogFragment13 = l13.setTheme(R.style.RangeDatePicker).setTitleText(title13).build();
                DialogTask newDialog13 = this;
                ((ActionRunner) state).fragment = rangeDatePickerDialogFragment13;
                rangeDatePickerDialogFragment13.addOnPositiveButtonClickListener(new DialogHolderRef(newDialog13));

                // The picker is a DialogFragment shown through the support FragmentManager with
                // tag DATE_PICKER, so the context must be a FragmentActivity, not merely an
                // Activity.
                if ((Context) ((ActionRunner) state).context != null && !((Activity) ((Context) ((ActionRunner) state).context)).isDestroyed()) {
                    ((MaterialDatePicker) ((ActionRunner) state).fragment).show(((androidx.fragment.app.FragmentActivity) ((Context) ((ActionRunner) state).context)).getSupportFragmentManager(), "DATE_PICKER");
                }
                break;
            case 14:
                // Kind 14: redraws the MixedListAdapter stored by kind 16, reached from a
                // ClickAction's target through n to that task's ContextHolder.
                ClickAction dj3 = (ClickAction) state;
                ((MixedListAdapter) ((ContextHolder) ((DialogTask) ((r1_2) dj3.target).n).state).adapter).notifyDataSetChanged();
                break;
            case 15:
                // Kind 15: same redraw as kind 14, reached from a DialogOptionListener instead.
                DialogOptionListener data15 = (DialogOptionListener) state;
                ((MixedListAdapter) ((ContextHolder) ((DialogTask) ((r1_2) data15.target).n).state).adapter).notifyDataSetChanged();
                break;
            case 16:
                // Kind 16: bottom sheet of saved numbers for the KategoriMenuModel in model. The
                // title is the string resource followed directly by the category name, with
                // nothing added between them.
                ContextHolder v16 = (ContextHolder) state;
                v16.dialog = new BottomSheetDialog((Context) v16.context);
                ((Dialog) v16.dialog).setContentView(R.layout.dialog_saved_nomor);
                AlertDialogHelper r16 = (AlertDialogHelper) ServiceLocator.get((Context) v16.context).helper;
                v16.recycler = (RecyclerView) ((Dialog) v16.dialog).findViewById(R.id.recyclerview_payment_items);
                v16.titleView = (TextView) ((Dialog) v16.dialog).findViewById(R.id.text_title);
                v16.closeButton = (ImageButton) ((Dialog) v16.dialog).findViewById(R.id.button_close);
                DialogTask dj16 = this;
                ((TextView) v16.titleView).setText(((Context) v16.context).getString(R.string.nomor_tersimpan_untuk_menu) + ((KategoriMenuModel) v16.model).getNama());
                // The adapter is kept in the holder's adapter field, which kinds 14 and 15 notify.
                // The LinearLayoutManager here is vertical (1) and not reversed, and it is set
                // directly rather than through FieldUtils.setupRecycler.
                v16.adapter = new MixedListAdapter((ArrayList) v16.items, (Context) v16.context, new r1_2(dj16, 10, r16));
                ((RecyclerView) v16.recycler).setLayoutManager(new LinearLayoutManager((Context) v16.context, 1, false));
                ((RecyclerView) v16.recycler).setAdapter((MixedListAdapter) v16.adapter);
                ((ImageButton) v16.closeButton).setOnClickListener(new DialogButtonClickListener(dj16, 3));

                if ((Context) v16.context != null && !((Activity) (Context) v16.context).isDestroyed()) {
                    ((Dialog) v16.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((Dialog) v16.dialog).show();
                }
                break;
            case 17:
                // Kind 17: bottom sheet editing a ResellerNomorTujuanModel held in e. Name and
                // number are prefilled, but only the name gets its cursor moved to the end and the
                // focus. Name and number must be non-null for setText and length. Both buttons use
                // SubmitClickListener, the same type as kind 5.
                com.bumptech.glide.f_2 dj17 = (com.bumptech.glide.f_2) state;
                dj17.b = new BottomSheetDialog((Context) dj17.c);
                ((Dialog) dj17.b).setContentView(R.layout.dialog_reseller_nomor_tujuan_edit);
                dj17.g = (TextView) ((Dialog) dj17.b).findViewById(R.id.text_title);
                dj17.h = (TextInputLayout) ((Dialog) dj17.b).findViewById(R.id.input_nama);
                dj17.i = (TextInputLayout) ((Dialog) dj17.b).findViewById(R.id.input_nomor);
                dj17.j = (MaterialButton) ((Dialog) dj17.b).findViewById(R.id.dialog_ok);
                dj17.k = (MaterialButton) ((Dialog) dj17.b).findViewById(R.id.dialog_cancel);
                ActivityHelper.styleInputLayout((Context) dj17.c, (TextInputLayout) dj17.h);
                ActivityHelper.styleInputLayout((Context) dj17.c, (TextInputLayout) dj17.i);
                ActivityHelper.styleButton((Context) dj17.c, (MaterialButton) dj17.j);
                ((TextInputLayout) dj17.h).getEditText().setText(((ResellerNomorTujuanModel) dj17.e).getNama());
                ((TextInputLayout) dj17.i).getEditText().setText(((ResellerNomorTujuanModel) dj17.e).getNomor());
                ((TextInputLayout) dj17.h).getEditText().setSelection(((ResellerNomorTujuanModel) dj17.e).getNama().length());
                ((TextInputLayout) dj17.h).getEditText().requestFocus();
                ((MaterialButton) dj17.j).setOnClickListener(new SubmitClickListener(this, 0));
                ((MaterialButton) dj17.k).setOnClickListener(new SubmitClickListener(this, 1));

                if ((Context) dj17.c != null && !((Activity) (Context) dj17.c).isDestroyed()) {
                    ((Dialog) dj17.b).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((Dialog) dj17.b).show();
                }
                break;
            case 18:
                // Kind 18: simple dialog like kind 10, but its logo is a Drawable from extra
                // instead of a loaded image. It is built on anchor, which must be an Activity,
                // while the counter is read through context. Here mainView holds the logo and
                // actionView the message, unlike kind 0, so readers of the holder must know which
                // kind filled it.
                AlertDialogHelper a18 = (AlertDialogHelper) state;
                a18.dialog = new Dialog((Activity) a18.anchor);
                ((Dialog) a18.dialog).setContentView(R.layout.dialog_simple);
                a18.mainView = (ImageView) ((Dialog) a18.dialog).findViewById(R.id.dialog_logo);
                a18.actionView = (TextView) ((Dialog) a18.dialog).findViewById(R.id.dialog_pesan);
                a18.textView = (TextView) ((Dialog) a18.dialog).findViewById(R.id.dialog_title);
                a18.secondaryView = (MaterialButton) ((Dialog) a18.dialog).findViewById(R.id.dialog_ok);
                ((TextView) a18.actionView).setText((String) a18.value);
                ((TextView) a18.textView).setText((String) a18.data);
                ((ImageView) a18.mainView).setImageDrawable((Drawable) a18.extra);
                ((MaterialButton) a18.secondaryView).setOnClickListener(new DialogButtonClickListener(this, 4));
                ((Dialog) a18.dialog).setOnDismissListener(new DismissListener(this, 2));

                // Only one such dialog is shown at a time per application
                if ((Context) a18.context != null && !((Activity) a18.anchor).isDestroyed() && Boolean.valueOf(((App) ((Context) a18.context).getApplicationContext()).dialogShownCount < 1)) {
                    ((App) ((Context) a18.context).getApplicationContext()).dialogShownCount++;
                    ((Dialog) a18.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((Dialog) a18.dialog).show();
                }
                break;
            default:
                // Default: dialog_transaksi_selesai layout with logo, title, message and two
                // buttons sharing ConfirmClickListener, plus a DismissListener with this task. It
                // is reached for every kind not handled above.
                AlertDialogHelper data19 = (AlertDialogHelper) state;
                data19.dialog = new Dialog((Context) data19.context);
                ((Dialog) data19.dialog).setContentView(R.layout.dialog_transaksi_selesai);
                data19.anchor = (ImageView) ((Dialog) data19.dialog).findViewById(R.id.dialog_logo);
                data19.textView = (TextView) ((Dialog) data19.dialog).findViewById(R.id.dialog_pesan);
                data19.mainView = (TextView) ((Dialog) data19.dialog).findViewById(R.id.dialog_title);
                data19.actionView = (MaterialButton) ((Dialog) data19.dialog).findViewById(R.id.btn_ok);
                data19.secondaryView = (MaterialButton) ((Dialog) data19.dialog).findViewById(R.id.btn_batal);
                ((TextView) data19.textView).setText((String) data19.value);
                ((TextView) data19.mainView).setText((String) data19.data);
                ((ImageView) data19.anchor).setImageDrawable((Drawable) data19.extra);
                ((MaterialButton) data19.actionView).setOnClickListener(new ConfirmClickListener(this, 0));
                ((MaterialButton) data19.secondaryView).setOnClickListener(new ConfirmClickListener(this, 1));
                ((Dialog) data19.dialog).setOnDismissListener(new DismissListener(this, 3));

                // Same guard as the other branches: a null context or destroyed Activity leaves
                // the dialog built but not shown.
                if ((Context) data19.context != null && !((Activity) (Context) data19.context).isDestroyed()) {
                    ((Dialog) data19.dialog).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    ((Dialog) data19.dialog).show();
                }
                break;
        }

    }
}
