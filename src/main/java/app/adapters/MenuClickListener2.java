/*
 * Turns a tap on a category tile into a listener call. The extra Lainnya slot reports the whole
 * category through onCategoryClick, and any other slot reports its menu through onMenuClick. It
 * repeats the slot test used by KategoriMenuAdapter, so both must change together.
 */
package app.adapters;

import android.view.View;

import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KategoriModel;

public final class MenuClickListener2 implements View.OnClickListener {
    public final MenuViewHolder holder;
    public final MenuClickListener listener;
    public final KategoriModel kategori;
    public final boolean showMore;

    // * Constructor untuk menerima variabel eksternal
    public MenuClickListener2(MenuViewHolder holder, MenuClickListener listener, KategoriModel kategori, boolean showMore) {
        this.holder = holder;
        this.listener = listener;
        this.kategori = kategori;
        this.showMore = showMore;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int position = holder.getBindingAdapterPosition();
            // -1 means the holder is not bound to a position at the moment, so the tap is ignored;
            // a null listener is ignored as well.
            if (position != -1) {
                // Periksa apakah itu item "Lainnya" atau bukan
                if (kategori.getMenus().size() > kategori.getMax_menu() & position == kategori.getMax_menu() & showMore) {
                    listener.onCategoryClick(kategori);
                } else {
                    listener.onMenuClick((KategoriMenuModel) kategori.getMenus().get(position));
                }
            }
        }
    }
}
