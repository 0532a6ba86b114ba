/*
 * Keeps the hvc_title text view of an inflated row so a binder can set the title without looking
 * it up again.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;

    public TitleViewHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.hvc_title);
    }
}
