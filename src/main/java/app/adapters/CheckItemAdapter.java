/*
 * Shows a list of ItemCheckModel entries as checkboxes, one row per element. Each row writes its
 * checked state back into the same objects through CheckChangeListener. The constructor keeps the
 * caller's list itself rather than a copy, so the caller can read the choices from its own
 * elements afterwards.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.ItemCheckModel;

import java.util.ArrayList;

public final class CheckItemAdapter extends RecyclerView.Adapter {
    public ArrayList items;

    public CheckItemAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows; a non-null list must hold only ItemCheckModel, since bind
        // casts each element.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckItemHolder viewHolder = (CheckItemHolder) holder;
        ItemCheckModel item = (ItemCheckModel) this.items.get(position);

        // CompoundButton calls the holder's listener only when this actually changes the state.
        viewHolder.checkBox.setChecked(item.getChecked());
        viewHolder.checkBox.setText(item.getTitle());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = app.helpers.ViewInflater.inflate(parent, R.layout.list_item_check, parent, false);
        return new CheckItemHolder(this, view);
    }
}
