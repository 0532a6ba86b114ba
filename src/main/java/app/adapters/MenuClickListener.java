/*
 * Declares two callbacks, one taking a picked KategoriMenuModel and one taking a picked
 * KategoriModel.
 */
package app.adapters;

import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KategoriModel;

public interface MenuClickListener {
    void onMenuClick(KategoriMenuModel menu);

    void onCategoryClick(KategoriModel kategori);
}
