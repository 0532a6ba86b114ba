package app.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;
import androidx.recyclerview.widget.g0_2;

import a0.y_2;
import com.bumptech.glide.b_2;
import com.bumptech.glide.h_2;
import d2.p_2;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KategoriModel;

import java.util.Objects;

/**
 * Grid of a category's menus, cut to max_menu items plus a "Lainnya" slot when there are more.
 */
public final class KategoriMenuAdapter extends g0_2 {

	public MenuClickListener listener;
	public boolean showMoreEnabled = true;

	public final KategoriModel kategori;

	public KategoriMenuAdapter(KategoriModel kategori) {
		this.kategori = kategori;
    }

    // When there are more menus than max_menu, only max_menu are shown plus one "Lainnya" slot
    @Override
    public int a() {
        // Null menus give 0 rows; 10 menus with max_menu 7 give 8 rows; 5 menus give 5.
        return kategori.getMenus() != null ? ((kategori.getMenus().size() > kategori.getMax_menu()) & showMoreEnabled) ? kategori.getMax_menu() + 1 : kategori.getMenus().size() : 0;
    }

    @Override
    public void f(@NonNull f1_2 holder, int position) {
		MenuViewHolder viewHolder = (MenuViewHolder) holder;
		// Must match the test in MenuClickListener2, or the "Lainnya" cell would open a single
		// menu.
		if (kategori.getMenus().size() > kategori.getMax_menu() & position == kategori.getMax_menu() & showMoreEnabled) {
			viewHolder.titleText.setText("Lainnya");
			b_2.e(viewHolder.a).m(R.drawable.ic_more).t(viewHolder.logoImage);
		} else {
		    KategoriMenuModel menuModel = (KategoriMenuModel) kategori.getMenus().get(position);
			viewHolder.titleText.setText(String.valueOf(menuModel.getNama()));
		    ((h_2) ((h_2) ((h_2) b_2.e(viewHolder.a)
					.n(viewHolder.baseUrl + menuModel.getImgurl())
					.i(R.drawable.main_logo_light_small))
					.e(R.drawable.main_logo_light_small))
					.d(p_2.b))
					.t(viewHolder.logoImage);
		    // A null or empty badge hides the view; it is set both ways on every bind because
		    // holders are reused.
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
    public f1_2 g(@NonNull RecyclerView parent, int viewType) {
		// The listener and showMoreEnabled are read here, so set them before the list creates its
		// holders.
		View v = y_2.e(parent, R.layout.list_kategori_menu, parent, false);
		return new MenuViewHolder(v, listener, kategori, showMoreEnabled);
	}
}
