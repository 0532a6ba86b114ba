/*
 * Holds the banner image of one row in MixedListAdapter's banner list. The image view is found
 * once by id, and its click listener is built with this holder and the owning adapter.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public final MixedListAdapter adapter;
    public final ImageView bannerImage;

    public BannerViewHolder(MixedListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        bannerImage = view.findViewById(R.id.imageview_banner);
        bannerImage.setOnClickListener(
                new androidx.appcompat.widget.c_2(
                        this,
                        5,
                        adapter
                )
        );
    }
}
