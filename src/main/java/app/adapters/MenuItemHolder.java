/*
 * Finds a sub-menu row's icon, title and optional description views once, reads the base image URL
 * once per holder, and makes the whole row clickable through an ItemClickListener built with the
 * callback and category it was given.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.utils.Tools;
import app.camera.CallbackAdapter;

public final class MenuItemHolder extends RecyclerView.ViewHolder {
    public final String baseUrl;
    public final ImageView iconView;
    public final MaterialTextView titleText;
    /**
     * Stays null unless the category shows descriptions; MenuAdapter writes it only under the same
     * flag.
     */
    public MaterialTextView descText;

    public MenuItemHolder(View view, CallbackAdapter callback, KategoriMenuModel model) {
        super(view);

        iconView = view.findViewById(R.id.menu_logo);
        titleText = view.findViewById(R.id.menu_title);

        if (model.isShow_deskripsi()) {
            descText = view.findViewById(R.id.menu_deskripsi);
        }

        // A new Tools is made for each holder; MenuAdapter puts this value in front of each sub's
        // imgurl.
        baseUrl = new Tools().getbase();

        // Passes the whole category, not a single sub, along with the callback.
        view.setOnClickListener(new ItemClickListener(this, callback, model, 1));
    }
}
