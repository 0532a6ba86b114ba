/*
 * Shows contact rows that each have a name, a number and a checkbox. While loading is true it
 * reports six placeholder rows that only run a shimmer. Once loading is false, each row binds the
 * model in items at its position: the name, the number, a checkbox tinted with the theme colour
 * and the model's checked flag, plus click listeners on the checkbox and on the whole row.
 * getCheckedItems later collects the models whose checked flag is set.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KolektifListNomorModel;

import app.filters.ItemFilter;
import app.analytics.AnalyticsHelper;

import java.util.ArrayList;

public final class KolektifListAdapter extends RecyclerView.Adapter implements Filterable {
    /**
     * Both lists start empty. Binding and getCheckedItems read only items; within this class
     * allItems is read only to log its size when a bind fails.
     */
    public ArrayList allItems;
    public ArrayList items;
    public final Context context;
    public Boolean loading;
    public final ItemFilter filter;

    public KolektifListAdapter(Context context) {
        allItems = new ArrayList();
        items = new ArrayList();
        // Built once and returned unchanged by getFilter, so every caller gets the same filter
        // tied to this adapter.
        filter = new ItemFilter(this, 12);
        this.context = context;
        loading = true;
    }

    @Override
    public int getItemCount() {
        // While loading, the count is six whatever items holds, so an empty list still shows six
        // shimmering rows. Afterwards the count is exactly items.size().
        return loading? 6 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = app.helpers.ViewInflater.inflate(parent, R.layout.list_check_tujuan_kolektif, parent, false);
        return new KolektifViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        KolektifViewHolder adapter = (KolektifViewHolder) holder;
        Boolean loading = this.loading;
        ShimmerFrameLayout shimmer = adapter.shimmer;
        MaterialCheckBox checkBox;

        if(loading){
            shimmer.startShimmer();
        }else{
            checkBox = adapter.checkBox;

            shimmer.stopShimmer();
            // setShimmer(null) removes the shimmer effect itself, not only its animation, so a
            // holder reused from the loading phase shows plain text.
            shimmer.setShimmer(null);

            // A failed cast, an index outside items or a colour string Color.parseColor rejects is
            // caught and only logged with the position and the allItems size. The row then keeps
            // whatever it showed before.
            try{
                KolektifListNomorModel nomor = (KolektifListNomorModel) items.get(position);

                String namakontak = String.valueOf(nomor.getNama());
                adapter.nameText.setText(namakontak);

                String nomorkontak = String.valueOf(nomor.getNomor());
                adapter.numberText.setText(nomorkontak);

                checkBox.setTextColor(Color.parseColor(AnalyticsHelper.getThemeColor(context)));

                ColorStateList imageButtonTint = ColorStateList.valueOf(Color.parseColor(AnalyticsHelper.getThemeColor(context)));
                checkBox.setButtonTintList(imageButtonTint);
                // The box is set from the model's checked flag on every bind, so a recycled row
                // never keeps the previous contact's state.
                checkBox.setChecked(nomor.isChecked());

                // Listener code 0 goes on the checkbox and code 1 on the whole row. Both get this
                // adapter, the model and the holder.
                View.OnClickListener updateButtonListener = new KolektifClickListener(this, nomor, adapter, 0);
                checkBox.setOnClickListener(updateButtonListener);

                View.OnClickListener viewListener = new KolektifClickListener(this, nomor, adapter, 1);
                adapter.itemView.setOnClickListener(viewListener);

            }catch(Exception e){
                Log.d("kambing", String.valueOf(position));
                Log.d("kambing", String.valueOf(allItems.size()));
            }
        }
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Reads items, not allItems, and keeps list order. An empty items gives an empty result.
     */
    public ArrayList getCheckedItems() {
        ArrayList checkedItems = new ArrayList();
        for(KolektifListNomorModel kontak : (ArrayList<KolektifListNomorModel>)
                items){
            if(kontak.isChecked()){
                checkedItems.add(kontak);
            }
        }
        return checkedItems;
    }
}
