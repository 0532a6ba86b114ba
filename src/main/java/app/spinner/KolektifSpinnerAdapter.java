package app.spinner;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KolektifListModel;

import java.util.ArrayList;

/**
 * The saved destination lists of a collective menu in a spinner; each shows its name.
 */
public final class KolektifSpinnerAdapter extends ArrayAdapter<KolektifListModel> {

    public KolektifSpinnerAdapter(Context context, ArrayList<KolektifListModel> lists) {
        super(context, R.layout.spinner_item, lists);
        setDropDownViewResource(R.layout.spinner_item);
    }
}
