/*
 * Shows bank account cards: a name, a number, a bank name and a logo. While loading is true it
 * reports six rows whose content container is hidden and only the shimmer runs. Once loading is
 * false, each row binds the RekeningModel at its position in items, makes the container visible,
 * and loads the logo with Glide from the holder's baseUrl followed by the model's image path.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.RekeningModel;

import java.util.ArrayList;

public final class RekeningListAdapter extends RecyclerView.Adapter {
    /**
     * Not set by the constructor, so it stays null until assigned. It must hold a list before
     * loading becomes false, because the count and binding then read it.
     */
    public ArrayList items;
    public final Context context;
    public Boolean loading;

    public RekeningListAdapter(Context context) {
        this.context = context;
        loading = true;
    }

    @Override
    public int getItemCount() {
        // Six placeholder rows while loading, for example before any accounts arrive. After that,
        // exactly items.size().
        return loading? 6 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = app.helpers.ViewInflater.inflate(parent, R.layout.list_rekening_card, parent, false);
        return new RekeningViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RekeningViewHolder adapter2 = (RekeningViewHolder) holder;
        Boolean loading = this.loading;
        View parent = adapter2.container;
        ShimmerFrameLayout shimmer = adapter2.shimmer;

        if(loading){
            shimmer.startShimmer();
            // INVISIBLE keeps the container's space in the layout, so the placeholder card keeps
            // its size while only the shimmer shows.
            parent.setVisibility(View.INVISIBLE);
        }else{
            shimmer.stopShimmer();
            shimmer.setShimmer(null);

            RekeningModel rekening = (RekeningModel) items.get(position);

            String namaRekening = String.valueOf(rekening.getNama());
            adapter2.nameText.setText(namaRekening);
            adapter2.nameText.setBackground(null);

            String nomorRekening = String.valueOf(rekening.getNomor());
            adapter2.numberText.setText(nomorRekening);
            adapter2.numberText.setBackground(null);

            String namabank = String.valueOf(rekening.getBank());
            adapter2.bankText.setText(namabank);
            adapter2.bankText.setBackground(null);

            // The container is shown only after all three labels are filled, so a recycled
            // placeholder never briefly shows empty fields.
            parent.setVisibility(View.VISIBLE);

            // DiskCacheStrategy.ALL caches both the downloaded data and the resized image.
            // Glide.with(itemView) ties the request to that view's lifecycle.
            String bankIcon = adapter2.baseUrl + rekening.getImgurl();
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(adapter2.itemView).load(bankIcon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(adapter2.logoImage);
        }
    }
}
