/*
 * Builds the BNI payment guide screen: it inflates the shared guide layout, sets the toolbar title
 * and back action, and loads the bank logo with Glide. It then passes five titled sections to
 * addGuideSections, which expands each one into a header card and its list of steps.
 */
package payment.guide;

import app.clicks.ClickDispatcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

public class BniGuideFragment extends GuideFragmentBase {

    public MaterialToolbar toolbar;
    public LinearLayout guidesLayout;
    public ImageView logo;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_guide, container, false);

        toolbar = view.findViewById(R.id.topAppBar);
        toolbar.setTitle("Panduan Pembayaran BNI");
        toolbar.setNavigationOnClickListener(new ClickDispatcher(18, this));
        // context was stored by onAttach, which runs before the view is built.
        ActivityHelper.setupToolbar(context, toolbar);

        LinearLayout atmLayout = view.findViewById(R.id.linearlayout_guide_atm);
        guidesLayout = (LinearLayout) view.findViewById(R.id.linearlayout_guides);
        logo = view.findViewById(R.id.payment_method_logo);
        Glide.with(view).load(R.drawable.bni).into(logo);

        // Rows are {card title, string-array resource name} and appear on screen in this order; a
        // name with no such array makes addGuideSections throw.
        String[][] guideSections = {
                {"ATM", "guide_bni_atm"},
                {"Mobile Banking", "guide_bni_mobile"},
                {"SMS Banking", "guide_bni_sms"},
                {"Internet Banking", "guide_bni_internet"},
                {"Bank Lain", "guide_bni_banklain"}
        };

        addGuideSections(guidesLayout, guideSections);

        return view;
    }
}
