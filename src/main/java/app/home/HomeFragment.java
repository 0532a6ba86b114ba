package app.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.ActivityHelper;

import java.util.ArrayList;

import app.adapters.MixedListAdapter;
import app.alert.AlertDialogHelper;
import app.api.ApiRequest;
import app.api.ApiRequest2;
import app.binding.HomeBinding;
import app.util.ServiceLocator;
import viewmodel.AkunViewModel;

/**
 * Home tab of the main screen: running text, banner pager with its dot indicator, the menu
 * categories, and either the user card with the top-up button or the login prompt. A pull on the
 * page reloads everything. The requests and their replies go through MainResponseHandler, whose
 * kind tells them apart (0/8 banners, 1 settings, 2 running text, 3 categories, 4 user).
 */
public class HomeFragment extends Fragment {

    // Milliseconds a banner stays before the pager moves to the next one.
    public static final long BANNER_INTERVAL = 5000;

    public Context context;
    public HomeBinding binding;
    public AkunViewModel viewModel;
    public AlertDialogHelper session;

    public SwipeRefreshLayout swipeRefresh;
    public ViewPager2 bannerPager;
    public BannerIndicator indicator;
    public MixedListAdapter bannerAdapter;
    public RecyclerView categoryList;
    public ArrayList categories = new ArrayList();
    public MixedListAdapter categoryAdapter;
    public View accountLayout, loginLayout, marqueeContainer;
    public TextView marqueeText;
    public MaterialButton loginButton, topupButton;

    public MainRefreshHolder refreshHolder;
    /**
     * Reports of finished requests during a refresh; the report that finds 3 stops the indicator.
     */
    public int refreshCount = 0;

    /** Position the banner pager should show; MainResponseHandler moves the pager to it. */
    public final MutableLiveData<Integer> bannerPosition = new MutableLiveData<>();
    public final Handler bannerHandler = new Handler(Looper.getMainLooper());
    public final Runnable bannerSlide = new Runnable() {
        @Override
        public void run() {
            int count = indicator != null ? indicator.count : 0;
            if (count > 1 && bannerPager != null) {
                bannerPosition.setValue((bannerPager.getCurrentItem() + 1) % count);
            }
            bannerHandler.postDelayed(this, BANNER_INTERVAL);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (HomeBinding) DataBindingUtil.inflate(inflater, R.layout.main_fragment_home, container, false);
        View root = binding.getRoot();
        binding.setLifecycleOwner(getViewLifecycleOwner());

        viewModel = (AkunViewModel) new ViewModelProvider(requireActivity()).get(AkunViewModel.class);
        binding.setViewModel(viewModel);
        session = (AlertDialogHelper) ServiceLocator.getInstance(context).session;

        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        bannerPager = root.findViewById(R.id.viewpager_banner);
        indicator = new BannerIndicator(root.findViewById(R.id.tablayout_indicator));
        categoryList = root.findViewById(R.id.kategoriListView);
        marqueeContainer = root.findViewById(R.id.card_runningtext);
        marqueeText = root.findViewById(R.id.text_runningtext);
        loginLayout = root.findViewById(R.id.layout_login);
        accountLayout = root.findViewById(R.id.layout_akun);
        loginButton = root.findViewById(R.id.btn_login);
        topupButton = root.findViewById(R.id.btn_topup);

        ActivityHelper.styleButton(context, loginButton);
        ActivityHelper.styleButton(context, topupButton);
        topupButton.setOnClickListener(new MainNavClickListener(this, 0));
        loginButton.setOnClickListener(new MainNavClickListener(this, 1));

        refreshHolder = new MainRefreshHolder(this);
        MainResponseHandler categoryHandler = new MainResponseHandler(this, 3);
        swipeRefresh.setOnRefreshListener(categoryHandler);

        categoryAdapter = new MixedListAdapter(categories, context);
        categoryAdapter.listener = categoryHandler;
        categoryList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        categoryList.setAdapter(categoryAdapter);

        // A guest sees the login prompt, a signed-in user the top-up button.
        viewModel.user.observe(getViewLifecycleOwner(), new MainResponseHandler(this, 4));
        bannerPosition.observe(getViewLifecycleOwner(), new MainResponseHandler(this, 0));

        loadData();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        bannerHandler.removeCallbacks(bannerSlide);
        bannerHandler.postDelayed(bannerSlide, BANNER_INTERVAL);
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerHandler.removeCallbacks(bannerSlide);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bannerHandler.removeCallbacks(bannerSlide);
        indicator.detach();
    }

    /**
     * Sends the four home requests: banners, colours, running text and menu categories. Banners go
     * to kind 8 until the banner adapter exists, then to kind 0, which also reports to the refresh.
     */
    public void loadData() {
        new ApiRequest(context, session, new MainResponseHandler(this, bannerAdapter == null ? 8 : 0), 0);
        new ApiRequest2(context, session, new MainResponseHandler(this, 1), 7);
        new ApiRequest2(context, session, new MainResponseHandler(this, 2), 5);
        new ApiRequest(context, session, new MainResponseHandler(this, 3), 14);
    }

    /**
     * Shows the refresh indicator. Two of the requests report back (banners and categories), so
     * the count starts two short of the report that stops it.
     */
    public void startRefresh() {
        refreshCount = 2;
        swipeRefresh.setRefreshing(true);
    }

    /**
     * Opens a screen from the home tab. Login hands the signed-in user back to MainActivity as a
     * result with request code 3, so screens are started for that result by the activity itself.
     */
    public void openScreen(Intent intent) {
        requireActivity().startActivityForResult(intent, 3);
    }

    /**
     * Gives the pager the banner adapter (once) and rebuilds the dots for the current banners.
     */
    public static void updateIndicator(HomeFragment fragment) {
        if (fragment.bannerPager.getAdapter() == null) {
            fragment.bannerPager.setAdapter(fragment.bannerAdapter);
        }
        fragment.indicator.attach(fragment.bannerPager);
    }

    /**
     * The dots under the banner pager, one tab per banner; count is the number of banners.
     */
    public static final class BannerIndicator {
        public final TabLayout tabs;
        public int count;
        public TabLayoutMediator mediator;

        public BannerIndicator(TabLayout tabs) {
            this.tabs = tabs;
        }

        public void attach(ViewPager2 pager) {
            detach();
            mediator = new TabLayoutMediator(tabs, pager, (tab, position) -> { });
            mediator.attach();
        }

        public void detach() {
            if (mediator != null) {
                mediator.detach();
                mediator = null;
            }
        }
    }
}
