/*
 * Shared base for the history pages: it keeps the Context received at attach time, binds the
 * period cards and total-summary views from an inflated layout, and formats a date some days back.
 * bindViews passes the stored context on, so it must run after onAttach.
 */
package app.history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import java.util.Calendar;

public class BaseHistoryFragment extends Fragment {

    public Context context;

    public MaterialCardView todayCard, weekCard, monthCard, pickDateCard, totalCard;
    public TextView totalDateText, totalAmountText, totalCountText;

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    public final void bindViews(View root) {
        todayCard = root.findViewById(R.id.hariini_card);
        weekCard = root.findViewById(R.id.hari7_card);
        monthCard = root.findViewById(R.id.hari30_card);
        pickDateCard = root.findViewById(R.id.pilihtanggal_card);
        totalDateText = root.findViewById(R.id.text_totalhistory_tanggal);
        totalAmountText = root.findViewById(R.id.text_totalhistory_total);
        totalCountText = root.findViewById(R.id.text_totalhistory_jumlah);
        totalCard = root.findViewById(R.id.include4);
        ActivityHelper.setupTextView(context, totalAmountText);
    }

    public static String dateDaysAgo(int days) {
        Calendar cal = Calendar.getInstance();
        // Calendar rolls back across month and year boundaries, and 0 days yields today.
        cal.add(Calendar.DATE, -days);
        int day   = cal.get(Calendar.DATE);
        // Months are zero-based, hence the +1. Nothing is zero-padded, so day 5 of month index 2
        // gives "5/3/" and then the year.
        int month = cal.get(Calendar.MONTH) + 1;
        int year  = cal.get(Calendar.YEAR);
        return day + "/" + month + "/" + year;
    }
}
