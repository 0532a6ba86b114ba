/*
 * Builds the Permata payment guide screen: it inflates the shared guide layout, titles the toolbar
 * and routes its back action through ClickDispatcher with code 20, and loads the Permata logo with
 * Glide. It then lets addGuideSections turn four sections into title cards with their steps.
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

public class PermataGuideFragment extends GuideFragmentBase {
    public MaterialToolbar toolbar;
    public LinearLayout guidesLayout;
    public ImageView logo;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_guide, container, false);

        toolbar = view.findViewById(R.id.topAppBar);
        toolbar.setTitle("Panduan Pembayaran Permata");
        toolbar.setNavigationOnClickListener(new ClickDispatcher(20, this));
        ActivityHelper.setupToolbar(context, toolbar);

        LinearLayout atmLayout = view.findViewById(R.id.linearlayout_guide_atm);
        guidesLayout = (LinearLayout) view.findViewById(R.id.linearlayout_guides);
        logo = view.findViewById(R.id.payment_method_logo);
        Glide.with(view).load(R.drawable.permata).into(logo);

        // Rows are {card title, string-array name} and render top to bottom in this order; each
        // name must exist as an array resource, or getStringArray throws when the view is built.
        String[][] guideSections = {
                {"ATM", "guide_permata_atm"},
                {"Mobile Banking", "guide_permata_mobile"},
                {"Internet Banking", "guide_permata_internet"},
                {"Bank Lain", "guide_permata_banklain"},
        };

        addGuideSections(guidesLayout, guideSections);

        return view;
    }
}
