/*
 * Binds a voucher input layout that declares no variables and observes no data. The constructor
 * maps four slots, passes the card in slot 0 to the superclass as its root card, and schedules one
 * pass. That pass only clears the dirty flags, since no view receives a value from the binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.m23.cashpoin3.R;

public final class VoucherInputBinding extends SplashHolder {

    /**
     * Slots 1 to 3 hold the tab bar, view pager and OK button. Slot 0 is the tagged card, which is
     * why mapBindings is sized 4.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray view = new SparseIntArray();
        VIEW_IDS = view;

        view.put(R.id.input_tab, 1);
        view.put(R.id.voucher_input_viewpager, 2);
        view.put(R.id.ok_btn, 3);
    }

    public long mDirtyFlags = -1L;

    public VoucherInputBinding(View root) {
        this(
                root,
                mapBindings(null,
                        root,
                        4,
                        null,
                        VIEW_IDS
                )
        );
    }

    private VoucherInputBinding(View root, final Object[] views) {
        super(
                null,
                root,
                (MaterialCardView) views[0]
        );

        TabLayout inputTab = (TabLayout) views[1];
        MaterialCardView cardView = (MaterialCardView) views[0];
        MaterialButton okBtn = (MaterialButton) views[3];
        ViewPager voucherInputViewpager = (ViewPager) views[2];

        rootCard.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit this binding sets. Any nonzero value simply marks a pass as
            // pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        // Nothing is registered, so no field change can require a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variable, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
