/*
 * Keeps the keypad cell's button and the owning adapter, and on construction attaches to the
 * button a c_2 listener given this holder, the number 8 and that adapter.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.widget.c_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.m23.cashpoin3.R;

public final class KeyboardViewHolder extends RecyclerView.ViewHolder {

	public final MaterialButton keyButton;

	public final KeyboardAdapter adapter;

	public KeyboardViewHolder(final KeyboardAdapter adapter, View itemView) {
        super(itemView);

		this.adapter = adapter;

		keyButton = itemView.findViewById(R.id.keyboard_btn);

		keyButton.setOnClickListener(new c_2(this, 8, adapter));
    }
}
