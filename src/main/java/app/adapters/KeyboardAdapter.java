/*
 * Builds a twelve-key numeric keypad inside a given RecyclerView. The constructor installs a
 * three-column grid and attaches this adapter to it. Each position binds one entry of KEYS, either
 * as a button label or, for the last entry, as a backspace icon. Click handling is wired per cell
 * in KeyboardViewHolder.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import android.view.inputmethod.InputConnection;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helpers.ViewInflater;
import androidx.core.content.ContextCompat;
import com.m23.cashpoin3.R;

public final class KeyboardAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final RecyclerView host;
    /**
     * The field the keys type into (the PIN input); c_2 kind 8 commits each key to it.
     */
    public InputConnection inputConnection;

	/**
	 * The grid fills row by row: 1-2-3, 4-5-6, 7-8-9, then blank, 0 and backspace.
	 */
	public final static String[] KEYS = new String[12];
    static {
		KEYS[0] = "1";
		KEYS[1] = "2";
		KEYS[2] = "3";
		KEYS[3] = "4";
		KEYS[4] = "5";
		KEYS[5] = "6";
		KEYS[6] = "7";
		KEYS[7] = "8";
		KEYS[8] = "9";
		// The empty label leaves the bottom-left cell as a blank button, which keeps 0 in the
		// middle column.
		KEYS[9] = "";
		KEYS[10] = "0";
		KEYS[11] = "<";
    }

    public KeyboardAdapter(Context context, RecyclerView host) {
		this.context = context;

		this.host = host;
		// The keypad lays itself out in the given list: three keys per row.
		host.setLayoutManager(new GridLayoutManager(context, 3));
		// Setting the adapter here means creating a KeyboardAdapter is enough to show the keypad
		// in host.
		host.setAdapter(this);
    }

    @Override
    public int getItemCount() {
        return KEYS.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    	KeyboardViewHolder viewHolder0 = (KeyboardViewHolder) holder;

		// The < entry is drawn as an icon instead of text.
		if (KEYS[position].equals("<")) {
			viewHolder0.keyButton.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_round_backspace));
		} else {
			viewHolder0.keyButton.setText(String.valueOf(KEYS[position]));
		}
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = ViewInflater.inflate(parent, R.layout.keyboard_btn, parent, false);
        RecyclerView.ViewHolder viewHolder = new KeyboardViewHolder(this, v);
		// Holders are never recycled, so each of the twelve keys keeps its own bound view.
		viewHolder.setIsRecyclable(false);

		return viewHolder;
    }
}
