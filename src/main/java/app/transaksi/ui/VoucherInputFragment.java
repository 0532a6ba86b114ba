/*
 * Builds the voucher input screen: a TabLayout tied to a ViewPager, styled from the theme color,
 * and an OK button. onAttach keeps the host if it implements VoucherHost. onCreateView needs that
 * host to be a TransaksiVoucherActivity and resets its index to 0 on every view creation. A
 * UiUpdateRunnable holding this fragment goes through runOnUiThread, which runs it at once because
 * onCreateView runs on the main thread. Tab selection is sent to a TabListener and OK clicks to a
 * ClickDispatcher, each holding this fragment.
 */
package app.transaksi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.binding.VoucherInputBinding;
import app.clicks.ClickDispatcher;
import app.analytics.AnalyticsHelper;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.content.ContextCompat;
import app.tabs.TabListener;
import app.util.ServiceLocator;
import app.viewmodel.ProductViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.transaksi.TransaksiVoucherActivity;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.utils.ActivityHelper;

public class VoucherInputFragment extends Fragment {
    public Context context;
    public KategoriMenuModel menu;
    public VoucherInputBinding binding;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MaterialButton okButton;
    public VoucherHost host;

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
        // Verify that the host activity implements the callback interface
        if (this.context instanceof VoucherHost) {
            this.host = (VoucherHost) this.context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, menu stays null.
            menu = getArguments().getParcelable("menu");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = (VoucherInputBinding) DataBindingUtil.inflate(
                inflater, R.layout.transaksi_fragment_nomor_voucher, container, false);
        View view = binding.getRoot();
        binding.setLifecycleOwner(requireActivity());
        ProductViewModel vm = (ProductViewModel) new ViewModelProvider(requireActivity()).get(ProductViewModel.class);
        // Throws NullPointerException if inflation gave no binding, before the host cast that
        // follows. That cast throws if the host is not a TransaksiVoucherActivity.
        binding.getClass();

        ((TransaksiVoucherActivity)host).index = 0;

        ServiceLocator.getInstance(context).getClass();

        tabLayout = view.findViewById(R.id.input_tab);
        viewPager = view.findViewById(R.id.voucher_input_viewpager);
        okButton = view.findViewById(R.id.ok_btn);
        ActivityHelper.styleButton(context, okButton);
        ((Activity) context).runOnUiThread(new UiUpdateRunnable(4, this));

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabListener(1, this));
        // Color.parseColor throws IllegalArgumentException when the theme color string isn't a
        // form it accepts, such as "#1E88E5".
        final int selectedColor = Color.parseColor(AnalyticsHelper.getThemeColor(context));
        // Index 0 holds the unselected color and index 1 the selected one, in the same order as
        // the state array below.
        int[] colors = new int[]{ContextCompat.getColor(context, R.color.UnselectedState), selectedColor};

        // mutate() gives this copy its own state, so the filter and stroke changes don't leak to
        // other drawables from tab_bg_selected, including the second copy made below. The resource
        // must be a LayerDrawable whose first layer is a GradientDrawable, or the casts throw.
        Drawable selected = ContextCompat.getDrawable(context, R.drawable.tab_bg_selected).mutate();
        selected.setColorFilter(ContextCompat.getColor(context, R.color.greenbackground), PorterDuff.Mode.SRC_ATOP);
        GradientDrawable transparent = (GradientDrawable) ((LayerDrawable) selected).getDrawable(0);
        // A stroke width of 0 removes the border in the selected look.
        transparent.setStroke(0, ContextCompat.getColor(context, R.color.greenbackground));

        Drawable unselectedDrawable = ContextCompat.getDrawable(context, R.drawable.tab_bg_selected).mutate();
        LayerDrawable unselected = (LayerDrawable) unselectedDrawable;
        GradientDrawable bordered = (GradientDrawable) unselected.getDrawable(0);
        // The unselected look has a 2-pixel border in the theme color and no color filter.
        bordered.setStroke(2, selectedColor);

        StateListDrawable tabStates = new StateListDrawable();
        // A StateListDrawable uses the first matching entry, so the selected entry must come
        // before WILD_CARD, which matches every state.
        tabStates.addState(new int[]{android.R.attr.state_selected}, selected);
        tabStates.addState(StateSet.WILD_CARD, unselected);

        tabLayout.setBackground(tabStates);

        // A selected state fails the first set, which requires not-selected, and so takes the
        // second color.
        int[][] states = new int[][] {
            new int[] { -android.R.attr.state_selected},  // not selected
            new int[] { android.R.attr.state_selected }
        };

        tabLayout.setTabTextColors(new ColorStateList(states, colors));

        okButton.setOnClickListener(new ClickDispatcher(27, this));

        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
