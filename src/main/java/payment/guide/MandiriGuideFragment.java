/*
 * Builds the Mandiri bill payment guide screen on the shared guide layout. The toolbar gets its
 * title and a back action dispatched with code 19, and the logo is loaded with Glide. Two
 * sections, ATM and internet banking, are then expanded by addGuideSections into title cards with
 * their steps.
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

public class MandiriGuideFragment extends GuideFragmentBase {
    public MaterialToolbar toolbar;
    public LinearLayout guidesLayout;
    public ImageView logo;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_guide, container, false);

        toolbar = view.findViewById(R.id.topAppBar);
        toolbar.setTitle("Panduan Pembayaran Mandiri Bill");
        toolbar.setNavigationOnClickListener(new ClickDispatcher(19, this));
        ActivityHelper.setupToolbar(context, toolbar);

        LinearLayout atmLayout = view.findViewById(R.id.linearlayout_guide_atm);
        guidesLayout = (LinearLayout) view.findViewById(R.id.linearlayout_guides);
        logo = view.findViewById(R.id.payment_method_logo);
        Glide.with(view).load(R.drawable.mandiri).into(logo);

        // Each row pairs a card title with a string-array resource name, and cards appear in row
        // order; a name without a matching array makes the build throw.
        String[][] guideSections = {
                {"ATM", "guide_mandiri_atm"},
                {"Internet Banking", "guide_mandiri_internet"},
        };

        addGuideSections(guidesLayout, guideSections);

        return view;
    }
}
