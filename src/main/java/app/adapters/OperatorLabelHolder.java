/*
 * Finds the operator label text view once when the row is created, so binding code can set the
 * label directly.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.m23.cashpoin3.R;

/**
 * ViewHolder untuk label operator
 */
public final class OperatorLabelHolder extends RecyclerView.ViewHolder {
    /**
     * Null if the inflated layout has no view with this id.
     */
    public final TextView labelView;

    public OperatorLabelHolder(View view) {
        super(view);
        labelView = view.findViewById(R.id.label_operator);
    }
}
