/*
 * Shows the menus of one category as a list of tiles. When showMoreEnabled is set and there are
 * more menus than max_menu, only max_menu tiles are shown, plus a final extra tile titled Lainnya.
 * Item count, binding and the MenuClickListener2 made for each holder all apply the same test. A
 * position therefore maps either to menus.get(position) or to that extra tile.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ViewInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KategoriModel;

import java.util.Objects;

public final class KategoriMenuAdapter extends RecyclerView.Adapter {

	public MenuClickListener listener;
	public boolean showMoreEnabled = true;

	public final KategoriModel kategori;

	public KategoriMenuAdapter(KategoriModel kategori) {
		this.kategori = kategori;
    }

    // When there are more menus than max_menu, only max_menu are shown plus one "Lainnya" slot
    @Override
    public int getItemCount() {
        // Example: 10 menus with max_menu 8 and showMoreEnabled true gives 9 items; with the flag
        // off it gives 10; a null menu list gives 0.
        return kategori.getMenus() != null ? ((kategori.getMenus().size() > kategori.getMax_menu()) & showMoreEnabled) ? kategori.getMax_menu() + 1 : kategori.getMenus().size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		MenuViewHolder viewHolder = (MenuViewHolder) holder;
		// Only the slot at index max_menu is the extra tile, and it gets the ic_more drawable
		// instead of a loaded image.
		if (kategori.getMenus().size() > kategori.getMax_menu() & position == kategori.getMax_menu() & showMoreEnabled) {
			viewHolder.titleText.setText("Lainnya");
			Glide.with(viewHolder.itemView).load(R.drawable.ic_more).into(viewHolder.logoImage);
		} else {
		    // Otherwise the position indexes the menu list directly; when the list is capped,
		    // every position below max_menu is in range.
		    KategoriMenuModel menuModel = (KategoriMenuModel) kategori.getMenus().get(position);
			viewHolder.titleText.setText(String.valueOf(menuModel.getNama()));
		    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(viewHolder.itemView)
					.load(viewHolder.baseUrl + menuModel.getImgurl())
					.placeholder(R.drawable.main_logo_light_small))
					.error(R.drawable.main_logo_light_small))
					.diskCacheStrategy(DiskCacheStrategy.NONE))
					.into(viewHolder.logoImage);
		    // A badge shows only for a non-null, non-empty string; otherwise the view is removed
		    // from layout so a recycled tile does not keep an old badge.
		    if (menuModel.getBadge() != null && !Objects.equals(menuModel.getBadge(), "")) {
		        viewHolder.badgeText.setVisibility(View.VISIBLE);
		        viewHolder.badgeText.setText(menuModel.getBadge());
		    } else {
		        viewHolder.badgeText.setVisibility(View.GONE);
		    }
		}
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View v = ViewInflater.inflate(parent, R.layout.list_kategori_menu, parent, false);
		// The current listener and showMoreEnabled are captured when the holder is made, so
		// changing them later does not affect holders already created.
		return new MenuViewHolder(v, listener, kategori, showMoreEnabled);
	}
}
