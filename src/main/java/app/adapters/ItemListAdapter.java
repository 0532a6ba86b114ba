/*
 * One adapter shows three kinds of list, downline users, collective lists and collective numbers,
 * with mode fixed by whichever constructor is used. While loading is true, getItemCount reports
 * six placeholder rows whose shimmer runs; setItems replaces the data and clears loading, and rows
 * bound after that stop the shimmer and show text. items is the list that is counted and bound,
 * and allItems is kept beside it; a ListFilter built with a mode-specific code holds this adapter
 * and is handed out by getFilter. onCreateViewHolder picks the row layout and holder class from
 * mode, and onBindViewHolder's casts rely on that same mode.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.r1_2;

import binders.DaftarProdukBinder;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KolektifListModel;
import com.m23.cashpoin3.models.objects.KolektifListNomorModel;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.utils.AppUtils;
import filtering.ListFilter;
import listeners.ItemListener;

import java.util.ArrayList;

public final class ItemListAdapter extends RecyclerView.Adapter implements Filterable {

    // 0: downline, 1: kolektif list, 2: kolektif nomor
    public final int mode;
    public final Context context;
    public final ItemListener listener;
    /**
     * Kept beside items; getItemCount and onBindViewHolder read items only, and allItems is read
     * here just by the mode 2 log.
     */
    public ArrayList allItems;
    public ArrayList items;
    /**
     * A boxed Boolean that getItemCount and onBindViewHolder unbox, so every constructor sets it;
     * each one shown does.
     */
    public Boolean loading;
    public final ListFilter filter;

    /**
     * Takes loaded data and ends the placeholder state; it does not notify the adapter, so the
     * caller must do that before the rows redraw.
     */
    public void setItems(ArrayList items) {
        switch (mode){
            case 0:
                // In mode 0, allItems keeps the caller's list itself while items is a copy, so
                // later changes the caller makes to its own list show in allItems but not in
                // items.
                this.allItems = items;
                this.items = new ArrayList<>(items);
                this.loading = false;

                break;
            case 2:
                // Modes 1 and 2 copy the input into both lists, so neither list shares storage
                // with the caller's list or with the other.
                allItems = new ArrayList<>(((ArrayList<KolektifListNomorModel>) items));
                this.items = new ArrayList<>((ArrayList<KolektifListNomorModel>) items);
                this.loading = false;
                break;
            default:
                allItems = new ArrayList<>(((ArrayList<KolektifListModel>) items));
                this.items = new ArrayList<>((ArrayList<KolektifListModel>) items);
                this.loading = false;
        }
    }

    /**
     * Collective-list mode: the given list is shown at once, so loading starts false and no
     * placeholders appear.
     */
    public ItemListAdapter(ArrayList list, Context context, r1_2 listener) {
        //kolektif list
        mode = 1;
        this.allItems = new ArrayList<>();
        this.items = new ArrayList<>();
        // Each constructor passes its own code to ListFilter: 4 here, 5 for collective numbers and
        // 3 for downline users.
        this.filter = new ListFilter(this, 4);
        this.allItems = new ArrayList<>(list);
        this.items = new ArrayList<>(list);
        this.context = context;
        this.listener = listener;
        this.loading = false;

    }

    /**
     * Starts empty and loading, so six placeholder rows show until setItems supplies the numbers.
     */
    public ItemListAdapter(Context context, r1_2 listener){
        //kolektif nomor
        mode = 2;
        items = new ArrayList<>();
        filter = new ListFilter(this, 5);
        this.context = context;
        this.listener = listener;
        loading = true;
    }

    /**
     * Mode 0 leaves items unset until setItems runs; getItemCount reads it only after loading
     * turns false, which only setItems does in this mode.
     */
    public ItemListAdapter(Context context, DaftarProdukBinder listener) {
        mode = 0;
        filter = new ListFilter(this, 3);
        this.context = context;
        this.listener = listener;
        loading = true;
    }

    @Override
    public int getItemCount() {
        switch (mode){
            case 0:
                // Example: while loading, the list shows 6 shimmer rows whatever the data; after
                // setItems with 10 users it shows 10.
                return loading ? 6 : items.size();
            case 2:
                return loading ? 6 : items.size();
            default:
                // Only this branch accepts a null items list, reporting 0 rows.
                return loading ? 6 : items == null ? 0 : items.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                DownlineViewHolder view = (DownlineViewHolder) holder;
                if (loading) view.shimmer.startShimmer();
                else {
                    MaterialTextView nama = view.nameText;
                    MaterialTextView nomor = view.numberText;
                    MaterialTextView markup = view.markupText;
                    MaterialTextView saldo = view.balanceText;
                    MaterialTextView komisi = view.commissionText;

                    // The shimmer is stopped and cleared and each text's placeholder background
                    // removed, because a holder bound during loading is reused for real data; an
                    // exception at any step skips the rest of this row.
                    try {
                        ((ShimmerFrameLayout) view.shimmer).stopShimmer();
                        ((ShimmerFrameLayout) view.shimmer).setShimmer(null);

                        nama.setText(String.valueOf(((UserModel) items.get(position)).getNama()));
                        nama.setBackground(null);
                        nomor.setText(((UserModel) items.get(position)).getId());
                        nomor.setBackground(null);
                        markup.setText(AppUtils.formatCurrency(context, ((UserModel) items.get(position)).getMarkup()));
                        markup.setBackground(null);
                        saldo.setText(AppUtils.formatCurrency(context, ((UserModel) items.get(position)).getSaldo()));
                        saldo.setBackground(null);
                        komisi.setText(AppUtils.formatCurrency(context, ((UserModel) items.get(position)).getKomisi()));
                        komisi.setBackground(null);
                        view.markupLabel.setVisibility(View.VISIBLE);
                        view.balanceLabel.setVisibility(View.VISIBLE);
                        view.commissionLabel.setVisibility(View.VISIBLE);

                        try {
                            // Both colours are set explicitly because a recycled card keeps
                            // whatever colour it was last given: inactive users get kosong, active
                            // users white.
                            if (!((UserModel) items.get(position)).getAktif()) {
                                view.cardView.setCardBackgroundColor(context.getColor(R.color.kosong));
                            } else {
                                view.cardView.setCardBackgroundColor(context.getColor(R.color.white));
                            }
                        } catch (Exception e) {}
                    } catch (Exception e) {}


                }
                return;
            case 1:
                KolektifViewHolder kolektifViewHolder = (KolektifViewHolder) holder;
                if (loading) kolektifViewHolder.shimmer.startShimmer();
                else {
                    kolektifViewHolder.shimmer.stopShimmer();
                    kolektifViewHolder.shimmer.setShimmer(null);
                    // String.valueOf turns a null name into the text "null" instead of throwing.
                    String name = String.valueOf(((KolektifListModel) items.get(position)).getNama());
                    kolektifViewHolder.nameText.setText(name);
                };
                return;

            case 2:
                TujuanViewHolder tujuanViewHolder = (TujuanViewHolder) holder;
                if (loading) tujuanViewHolder.shimmer.startShimmer();
                else {
                    tujuanViewHolder.shimmer.stopShimmer();
                    tujuanViewHolder.shimmer.setShimmer(null);
                    try{
                        KolektifListNomorModel model = (KolektifListNomorModel) items.get(position);
                        tujuanViewHolder.nameText.setText(String.valueOf(model.getNama()));
                        tujuanViewHolder.numberText.setText(String.valueOf(model.getNomor()));
                    } catch (Exception e) {
                        Log.d("kambing", String.valueOf(position));
                        Log.d("kambing", String.valueOf(allItems.size()));
                    }

                }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // Mode 2 falls to the default branch, so any mode other than 0 or 1 also gets the
         // collective-number row.
         switch (mode){
             case 0:
                 View view = app.helpers.ViewInflater.inflate(parent, R.layout.list_downline_card, parent, false);
                 DownlineViewHolder downlineViewHolder = new DownlineViewHolder(this, view);


                 return downlineViewHolder;
             case 1:
                 View view1 = app.helpers.ViewInflater.inflate(parent, R.layout.list_kolektif_list, parent, false);
                 KolektifViewHolder kolektifViewHolder = new KolektifViewHolder(this, view1);
                 return kolektifViewHolder;
            default:
                 View view2 = app.helpers.ViewInflater.inflate(parent, R.layout.list_kolektif_nomor, parent, false);
                 TujuanViewHolder tujuanViewHolder = new TujuanViewHolder(this, view2);
                 return tujuanViewHolder;
         }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
