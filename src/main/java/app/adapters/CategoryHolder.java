/*
 * Finds the title text view and a nested RecyclerView once per inflated category row, so an
 * adapter can set the title and give the inner list its own adapter without searching the view
 * tree again.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.m23.cashpoin3.R;

public final class CategoryHolder extends RecyclerView.ViewHolder {
    public final MaterialTextView titleText;
    public final RecyclerView recyclerView;

    public CategoryHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.kategori_title);
        recyclerView = itemView.findViewById(R.id.kategoriMenuListView);
    }
}
