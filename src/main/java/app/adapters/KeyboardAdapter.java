package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.l_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.f1_2;
import androidx.recyclerview.widget.g0_2;

import a0.y_2;
import b0.c_2;
import com.m23.cashpoin3.R;

/**
 * Keypad of twelve keys, where a key's position in KEYS is its place on screen.
 */
public final class KeyboardAdapter extends g0_2 {

    public final Context context;
    public final l_2 host;

	/**
	 * Order matters: index 9 is a blank key and index 11 is backspace.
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
		KEYS[9] = "";
		KEYS[10] = "0";
		KEYS[11] = "<";
    }

    public KeyboardAdapter(Context context, l_2 host) {
		this.context = context;

		this.host = host;
    }

    @Override
    public int a() {
        return KEYS.length;
    }

    @Override
    public void f(@NonNull f1_2 holder, int position) {
    	KeyboardViewHolder viewHolder0 = (KeyboardViewHolder) holder;

		// Backspace shows an icon instead of text; every other key, including the blank one, shows
		// its string.
		if (KEYS[position].equals("<")) {
			viewHolder0.keyButton.setIcon(c_2.b(context, R.drawable.ic_round_backspace));
		} else {
			viewHolder0.keyButton.setText(String.valueOf(KEYS[position]));
		}
    }

    @NonNull
    @Override
    public f1_2 g(@NonNull RecyclerView parent, int viewType) {
        View v = y_2.e(parent, R.layout.keyboard_btn, parent, false);
        f1_2 viewHolder = new KeyboardViewHolder(this, v);
		viewHolder.o(false);

		return viewHolder;
    }
}
