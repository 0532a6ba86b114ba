/*
 * Binds the home screen layout and drives an included user card binding from the same
 * AkunViewModel; the home screen's own views carry no data. The constructor maps eleven slots,
 * places the include inside slot 2 with its binding in slot 4, and adopts that binding as a
 * contained child. Each pass watches the view model's user LiveData only to hide the card when no
 * user is loaded. It hands the view model down when it changes and then runs the card's own
 * bindings. Invalidation, pending checks and the lifecycle owner are all passed on to the card as
 * well.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.UserModel;

public final class HomeBinding extends UserCardBaseBinding {

    /**
     * Describes the layouts included in this one: slot 2 holds widget_home_user_card, and its
     * binding lands in slot 4 of the eleven-slot views array.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(2,
                new String[]{
                        "widget_home_user_card"},
                new int[]{4},
                new int[]{R.layout.widget_home_user_card});
    }

    /**
     * Views found by id get slots 3 and 5 to 10, because slot 4 is taken by the included card's
     * binding.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray view = new SparseIntArray();
        VIEW_IDS = view;

        view.put(R.id.main_appbar, 3);
        view.put(R.id.swipe_refresh, 5);
        view.put(R.id.card_runningtext, 6);
        view.put(R.id.text_runningtext, 7);
        view.put(R.id.viewpager_banner, 8);
        view.put(R.id.tablayout_indicator, 9);
        view.put(R.id.kategoriListView, 10);
    }

    public final WidgetHomeUserCardBinding includedWidget;

    public long mDirtyFlags = -1L;

    public HomeBinding(View root) {
        this(
                root,
                mapBindings(null,
                        root,
                        11,
                        includedLayouts,
                        VIEW_IDS
                )
        );
    }

    private HomeBinding(View root, final Object[] views) {
        // The 1 declares a single observed local field, the user LiveData. Slot 2 becomes
        // contentLayout, the container of the included card.
        super(
                null,
                root,
                1,
                (LinearLayout) views[2]
        );

        MaterialCardView cardRunningtext = (MaterialCardView) views[6];

        RecyclerView kategoriListView = (RecyclerView) views[10];

        View mainAppbar = (View) views[3];

        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) views[5];
        TabLayout tablayoutIndicator = (TabLayout) views[9];
        TextView textRunningtext = (TextView) views[7];
        ViewPager2 viewpagerBanner = (ViewPager2) views[8];

        contentLayout.setTag(null);
        ((LinearLayout) views[0]).setTag(null);
        ((ConstraintLayout) views[1]).setTag(null);
        includedWidget = (WidgetHomeUserCardBinding) views[4];
        // Makes the included binding a child of this one.
        if (includedWidget != null) setContainedBinding(includedWidget);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // A full refresh also invalidates the card. includedWidget must already be assigned, which
        // is why the constructor calls this method last.
        this.includedWidget.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelUser(
                        (LiveData) object,
                        fieldId
                );
            }
        }
        return false;
    }

    private boolean onChangeViewModelUser(LiveData viewModelUser, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included card observe its own LiveData under the same
        // lifecycle.
        includedWidget.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x2 makes the next pass register the new view model's user LiveData and hand the view
     * model to the card.
     */
    @Override
    public final void setViewModel(viewmodel.AkunViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int includedWidgetVisibility = 0;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        LiveData viewModelUser = null;
        viewmodel.AkunViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) viewModelUser = viewModel.user;
            updateLiveDataRegistration(0, viewModelUser);
            UserModel userModel = null;
            if (viewModelUser != null) userModel = (UserModel) viewModelUser.getValue();

            // Only whether a user exists matters here; the card binding shows the user's fields
            // itself.
            boolean hasUser = userModel != null;

            if ((dirtyFlags & 0x7L) != 0) {
                if (hasUser) dirtyFlags |= 0x10L;
                else dirtyFlags |= 0x8L;
            }
            if (!hasUser) {
                // 8 is View.GONE: without a user the card's root is hidden, otherwise it stays
                // visible (0).
                includedWidgetVisibility = 8;
            }
        }

        if ((dirtyFlags & 0x7L) != 0) this.includedWidget.getRoot().setVisibility(includedWidgetVisibility);
        // Mask 0x6 matches a replaced view model or a full invalidation. A user change alone (0x1)
        // does not need to resend the view model.
        if ((dirtyFlags & 0x6L) != 0) this.includedWidget.setViewModel(viewModel);
        // Runs the card's pending bindings within this pass, after the card has received the view
        // model.
        executeBindingsOn(includedWidget);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in the child also counts, so a caller waiting on this binding also
            // waits for the card.
            if (mDirtyFlags != 0) return true;
        }
        if (includedWidget.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.m23.cashpoin3.BR.viewModel == variableId) {
            setViewModel((viewmodel.AkunViewModel) variable);
            return true;
        }
        return false;
    }
}
