package app.dialog;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.clicks.CallbackDispatcher;
import app.picker.ActionRunner;

/**
 * Holds one DialogTask, fixed at construction, and nothing else.
 */
public final class DialogHolderRef implements MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>>
{
    public final DialogTask holder;

    public DialogHolderRef(DialogTask dt)
    {
        holder = dt;
    }

    /**
     * OK of the date-range picker of DialogTask 13: the range is kept for the next opening and
     * handed to the history list as "dd/MM/yyyy" dates (the picker gives UTC midnights).
     */
    @Override
    public final void onPositiveButtonClick(Pair<Long, Long> selection)
    {
        if (selection == null || selection.first == null || selection.second == null)
        {
            return;
        }
        ActionRunner runner = (ActionRunner) holder.state;
        runner.range = selection;
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        ((CallbackDispatcher) runner.listener).applyFilter(format.format(new Date(selection.first)), format.format(new Date(selection.second)));
    }
}
