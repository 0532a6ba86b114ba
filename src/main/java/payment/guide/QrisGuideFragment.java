/*
 * Builds the QRIS payment guide screen with the same flow as the bank guides: shared layout, a
 * titled toolbar with a back action dispatched with code 21, a logo loaded with Glide, and
 * sections expanded by addGuideSections.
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

public class QrisGuideFragment extends GuideFragmentBase {
    public MaterialToolbar toolbar;
    public LinearLayout guidesLayout;
    public ImageView logo;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_guide, container, false);

        toolbar = view.findViewById(R.id.topAppBar);
        toolbar.setTitle("Panduan Pembayaran QRIS");
        toolbar.setNavigationOnClickListener(new ClickDispatcher(21, this));
        // Uses the context stored by onAttach.
        ActivityHelper.setupToolbar(context, toolbar);

        LinearLayout atmLayout = view.findViewById(R.id.linearlayout_guide_atm);
        guidesLayout = (LinearLayout) view.findViewById(R.id.linearlayout_guides);
        logo = view.findViewById(R.id.payment_method_logo);
        Glide.with(view).load(R.drawable.qris).into(logo);

        // There is only one section here, so the screen shows a single E-Wallet card followed by
        // the steps from the guide_qris_ewallet array resource.
        String[][] guideSections = {
                {"E-Wallet", "guide_qris_ewallet"},
        };

        addGuideSections(guidesLayout, guideSections);

        return view;
    }
}
