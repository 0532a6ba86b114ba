/*
 * Shows the transaction history screen: a toolbar titled from a string resource above tabs bound
 * to a ViewPager whose pages come from TransaksiPagerAdapter. The context saved in onAttach is
 * used later in onCreateView for toolbar and tab styling. That works because the framework
 * attaches the fragment before it creates its view.
 */
package app.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import app.adapters.TransaksiPagerAdapter;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

public class HistoryFragment extends Fragment {
    public Context context;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MaterialToolbar toolbar;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment_history, container, false);
        tabLayout = view.findViewById(R.id.history_tab);
        viewPager = view.findViewById(R.id.history_viewpager);
        toolbar = view.findViewById(R.id.topAppBar);
        toolbar.setTitle(R.string.riwayat);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than the activity's.
        TransaksiPagerAdapter adapter = new TransaksiPagerAdapter(getChildFragmentManager());
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
        // Styling failures are swallowed, so the view is still returned, just unstyled.
        try {
            ActivityHelper.setupToolbar(context, toolbar);
            ActivityHelper.styleTabLayout(context, tabLayout);
        }
        catch (Exception ignored) {}
        return view;
    }
}
