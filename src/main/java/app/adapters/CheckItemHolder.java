/*
 * Holds one checkbox row and keeps a link to the adapter that made it, so the checkbox listener
 * can reach the adapter's list.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

public final class CheckItemHolder extends RecyclerView.ViewHolder {
    public final CheckItemAdapter adapter;
    public final CheckBox checkBox;

    public CheckItemHolder(CheckItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.checkBox = itemView.findViewById(R.id.checkbox_item);
        // There is one listener per holder, set at creation and kept across rebinds; it looks up
        // its row only when it fires.
        this.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
    }
}
