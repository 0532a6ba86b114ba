/*
 * Caches the logo, title and badge views of one category tile, plus the base address from
 * Tools.getbase(), which KategoriMenuAdapter prefixes to each menu's image path. It installs its
 * own click listener at construction and passes it the category and the show-more flag. Clicks are
 * therefore decoded the same way the adapter binds the tiles.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriModel;
import com.m23.cashpoin3.utils.Tools;

public final class MenuViewHolder extends RecyclerView.ViewHolder {

	public final String baseUrl;
	public final ImageView logoImage;
	public final TextView badgeText;
	public final MaterialTextView titleText;

	public MenuViewHolder(View itemView, MenuClickListener listener, KategoriModel kategori, boolean showMore) {
        super(itemView);

		baseUrl = new Tools().getbase();
		logoImage = itemView.findViewById(R.id.menu_logo);
		titleText = itemView.findViewById(R.id.menu_title);
		MaterialCardView cardView = itemView.findViewById(R.id.card_menu);
		RelativeLayout container = itemView.findViewById(R.id.menucard_container);
		badgeText = itemView.findViewById(R.id.text_badge);

		// The listener holds this holder so it can read the current binding position on each tap.
		itemView.setOnClickListener(new MenuClickListener2(this, listener, kategori, showMore));
    }
}
