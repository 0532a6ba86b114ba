/*
 * Writes a checkbox's new state into the ItemCheckModel at the holder's current position in its
 * adapter's list, so the list stays in step with what the user ticked.
 */
package app.adapters;

import android.widget.CompoundButton;

import com.m23.cashpoin3.models.objects.ItemCheckModel;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        public final CheckItemHolder holder;

        public CheckChangeListener(CheckItemHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The position is read when the event fires, not when the listener is built, because
            // the holder is rebound to other rows; -1 is RecyclerView.NO_POSITION (the holder has
            // no current row), and the change is then dropped.
            int position = this.holder.getBindingAdapterPosition();
            if (position != -1) {
                ItemCheckModel item = (ItemCheckModel) this.holder.adapter.items.get(position);
                item.setChecked(isChecked);
            }
        }
    }
