package com.m23.cashpoin3.widgets.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.MixedListAdapter;
import app.api.ApiRequest2;
import app.util.ServiceLocator;

import com.google.android.material.textfield.TextInputEditText;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.ResellerNomorTujuanModel;

import java.util.ArrayList;

import state.TransaksiState;

/**
 * The destination-number field of a purchase screen. Besides what is typed, it knows the numbers
 * the account saved for the screen's menu (getResellerNomorTujuan): they are listed under the field
 * for a tap to fill it in, and the saved-numbers button opens them for picking, renaming or
 * deleting.
 */
public class TujuanTransaksiEditText extends TextInputEditText {

    /** The saved numbers (ResellerNomorTujuanModel) of the menu; empty until loaded. */
    public final ArrayList tujuanList = new ArrayList();
    /** The same list, under the name the saved-numbers dialog takes it by. */
    public final ArrayList text = tujuanList;
    /** Adapter of the list under the field; a tap puts that number in the field. */
    public MixedListAdapter adapter;
    /** Shown in place of the saved-numbers button while the numbers load. */
    public ContentLoadingProgressBar loadingIndicator;
    public RecyclerView nomorRecycler;
    public ImageButton showNomorButton;

    public TujuanTransaksiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the saved numbers of menu. The button stays hidden and a small progress indicator
     * stands next to it until they are in; the state built here then wires the button.
     */
    public void bindNomorList(KategoriMenuModel menu, ImageButton showNomorButton, RecyclerView nomorRecycler, Context context) {
        this.showNomorButton = showNomorButton;
        this.nomorRecycler = nomorRecycler;
        if (adapter == null) {
            adapter = new MixedListAdapter(context, new androidx.fragment.app.l_2(this));
        }
        if (nomorRecycler != null) {
            nomorRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            nomorRecycler.setAdapter(adapter);
        }
        if (showNomorButton != null) {
            showNomorButton.setVisibility(View.GONE);
            if (loadingIndicator == null && showNomorButton.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) showNomorButton.getParent();
                loadingIndicator = new ContentLoadingProgressBar(context);
                int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
                parent.addView(loadingIndicator, parent.indexOfChild(showNomorButton), new ViewGroup.LayoutParams(size, size));
            }
        }
        if (loadingIndicator != null) {
            loadingIndicator.show();
        }
        TransaksiState state = new TransaksiState(context, menu, this, showNomorButton);
        new ApiRequest2(0, context, ServiceLocator.get(context).alertDialogHelper, state, String.valueOf(menu.getId()));
    }

    /** Shows the loaded numbers under the field (the list is hidden while there are none). */
    public void showTujuanList() {
        if (loadingIndicator != null) {
            loadingIndicator.hide();
        }
        if (adapter != null) {
            adapter.setItems(tujuanList);
            adapter.notifyDataSetChanged();
        }
        if (nomorRecycler != null) {
            nomorRecycler.setVisibility(tujuanList.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    /** Puts a saved number in the field, with the cursor at its end. */
    public void selectNomor(ResellerNomorTujuanModel nomor) {
        String number = String.valueOf(nomor.getNomor());
        setText(number);
        setSelection(number.length());
    }
}
