/*
 * Fills the home user card from viewModel.user. setViewModel stores the model and marks bit 2.
 * Each executeBindings pass with any bit set points slot 0 at the model's user LiveData and reads
 * its current UserModel. It formats balance and commission through AppUtils.formatCurrency and the
 * point through AppUtils.formatPoint, then writes all six texts and the row visibility together.
 * Later user updates come back through onFieldChange as bit 1, so a changed user redraws every
 * field, not just the one that differs.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.BR;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.utils.AppUtils;

/**
 * Binding of widget_home_user_card, the user card HomeBinding includes. Shows name, id, balance,
 * point, commission and hutang from viewModel.user. Bit 1 means the user value changed, bit 2 a
 * new view model, bit 4 invalidateAll.
 */
public final class WidgetHomeUserCardBinding extends UserCardBinding {

    public final TextView balanceText;
    public final TextView pointText;
    public final TextView commissionText;

    public long mDirtyFlags = -1L;

    public WidgetHomeUserCardBinding(View root) {
        // No ids are mapped: all eight slots come from binding tags, with 0 the card root and 1 to
        // 7 the texts and the layout.
        this(root, mapBindings(null, root, 8, null, null));
    }

    /**
     * Slots passed to super: 6 is balanceLayout, 1 is namaText, 7 is hutangText and 2 is idText.
     */
    private WidgetHomeUserCardBinding(View root, Object[] views) {
        super(null, root, (LinearLayout) views[6], (TextView) views[1], (TextView) views[7],
                (TextView) views[2]);
        ((MaterialCardView) views[0]).setTag(null);
        balanceText = (TextView) views[3];
        balanceText.setTag(null);
        pointText = (TextView) views[4];
        pointText.setTag(null);
        commissionText = (TextView) views[5];
        commissionText.setTag(null);
        // The four views handed to super are untagged here, after super has stored them.
        balanceLayout.setTag(null);
        namaText.setTag(null);
        hutangText.setTag(null);
        idText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // The value must be an AkunViewModel; another type throws ClassCastException.
            setViewModel((viewmodel.AkunViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable viewmodel.AkunViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before the model is read, so a user change
            // during the pass sets bit 1 for the next pass.
            mDirtyFlags = 0;
        }
        viewmodel.AkunViewModel viewModel = this.viewModel;
        LiveData viewModelUser = null;

        // Mask 0x7 covers all three bits, so every pass with pending flags recomputes the whole
        // card.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) viewModelUser = viewModel.user;
            // Replaces the user LiveData observed in slot 0; with no view model it clears the slot
            // and every text below becomes null.
            updateLiveDataRegistration(0, viewModelUser);
            UserModel userModel = null;
            if (viewModelUser != null) userModel = (UserModel) viewModelUser.getValue();

            int hutang = 0;
            String nama = null;
            String id = null;
            String saldoValue = null;
            String pointValue = null;
            String komisiValue = null;
            String hutangValue = null;
            // With no user every text is cleared; the card itself is hidden by HomeBinding then.
            if (userModel != null) {
                hutang = userModel.getHutang();
                nama = userModel.getNama();
                id = userModel.getId();
                // The currency format uses the root view's context.
                saldoValue = AppUtils.formatCurrency(getRoot().getContext(), userModel.getSaldo());
                pointValue = AppUtils.formatPoint(userModel.getPoint());
                komisiValue = AppUtils.formatCurrency(getRoot().getContext(), userModel.getKomisi());
                // hutang is an int, so it is turned into a String before formatting. Example:
                // hutang 5000 shows the row with the formatted 5000, while hutang 0 hides it.
                hutangValue = AppUtils.formatCurrency(getRoot().getContext(), String.valueOf(hutang));
            }

            // The hutang row is hidden whenever hutang is 0, including when there is no user.
            balanceLayout.setVisibility(hutang == 0 ? View.GONE : View.VISIBLE);
            TextViewBindingAdapter.setText(namaText, nama);
            TextViewBindingAdapter.setText(idText, id);
            TextViewBindingAdapter.setText(balanceText, saldoValue);
            TextViewBindingAdapter.setText(pointText, pointValue);
            TextViewBindingAdapter.setText(commissionText, komisiValue);
            TextViewBindingAdapter.setText(hutangText, hutangValue);
        }
    }
}
