/*
 * Shows a UserModel's name, id and five account figures in a detail layout. setUser stores the
 * model, sets bit 1 and asks for a rebind; invalidateAll sets bit 2. Either bit makes
 * executeBindings read all seven values, format five of them through AppUtils and write every text
 * view. Saldo, komisi and hutang go through formatCurrency with the root view's context, and
 * downline and point through formatNumber. Name and id are shown as read. The model is not
 * observed, so changes inside it appear only after setUser or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.utils.AppUtils;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class UserDetailBinding extends UserBinding {

    /**
     * Slots 8 to 12 come from this table. Slot 0 is the root layout, 1 and 2 the name and id
     * views, and 3 to 7 the five figure views.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include5, 8);
        sViewsWithIds.put(R.id.btn_hapusakun, 9);
        sViewsWithIds.put(R.id.card_header, 10);
        sViewsWithIds.put(R.id.tableLayout, 11);
        sViewsWithIds.put(R.id.textView5, 12);
    }

    public UserDetailBinding(View root) {
        // The mapping runs in the this() call because the superclass constructor needs the name
        // and id views before any statement can run.
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
    }

    private UserDetailBinding(View root, Object[] indents) {
        // Slot 1 becomes textNama and slot 2 textId.
        super(null, root, (TextView) indents[1], (TextView) indents[2]);
        final MaterialButton buttonHapusAkun = (MaterialButton) indents[9];
        final MaterialCardView cardHeader = (MaterialCardView) indents[10];
        final View includeView = (View) indents[8];
        final TableLayout tableLayout = (TableLayout) indents[11];
        final TextView textView = (TextView) indents[12];
        final ConstraintLayout constraintLayout = (ConstraintLayout) indents[0];
        constraintLayout.setTag(null);
        // These final fields are declared below the constructor but must still be set here,
        // exactly once each.
        textSaldo = (TextView) indents[3];
        textSaldo.setTag(null);
        textPoint = (TextView) indents[4];
        textPoint.setTag(null);
        textKomisi = (TextView) indents[5];
        textKomisi.setTag(null);
        textDownline = (TextView) indents[6];
        textDownline.setTag(null);
        textHutang = (TextView) indents[7];
        textHutang.setTag(null);
        textNama.setTag(null);
        textId.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final TextView textSaldo;
    public final TextView textPoint;
    public final TextView textKomisi;
    public final TextView textDownline;
    public final TextView textHutang;


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // These defaults remain when user is null: hutang stays 0 and every string stays null.
        int hutangInt = 0;
        String komisiString = null;
        String hutangString = null;
        String saldoString = null;
        String downlineString = null;
        String pointString = null;
        String id = null;
        String nama = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserModel user = mUser;
        String saldo = null;
        String komisi = null;
        String hutang = null;
        String downline = null;
        String point = null;
        // Mask 3 covers bits 1 and 2. setUser leaves the flags at 1 and the constructor's
        // invalidateAll leaves 2; both redo every read and write.
        if ((dirtyFlags & 3) != 0) {
            if (user != null) {
                // read user.hutang
                hutangInt = user.getHutang();
                // read user.komisi
                komisi = user.getKomisi();
                // read user.saldo
                saldo = user.getSaldo();
                // read user.downline
                downline = user.getDownline();
                // read user.point
                point = user.getPoint();
                // read user.id
                id = user.getId();
                // read user.nama
                nama = user.getNama();
            }


            // With a null user this turns 0 into "0", and the String.valueOf calls below turn each
            // null string into the text "null" before it is passed on for formatting.
            hutang = String.valueOf(hutangInt);
            komisi = String.valueOf(komisi);
            saldo = String.valueOf(saldo);
            downline = String.valueOf(downline);
            point = String.valueOf(point);
            // Currency formatting takes the Context of the root view; downline and point use
            // formatNumber, which takes none.
            hutangString = AppUtils.formatCurrency(getRoot().getContext(), hutang);
            komisiString = AppUtils.formatCurrency(getRoot().getContext(), komisi);
            saldoString = AppUtils.formatCurrency(getRoot().getContext(), saldo);
            downlineString = AppUtils.formatNumber(downline);
            pointString = AppUtils.formatNumber(point);
        }
        if ((dirtyFlags & 3) != 0) {

            TextViewBindingAdapter.setText(this.textSaldo, saldoString);
            TextViewBindingAdapter.setText(this.textPoint, pointString);
            TextViewBindingAdapter.setText(this.textKomisi, komisiString);
            TextViewBindingAdapter.setText(this.textDownline, downlineString);
            TextViewBindingAdapter.setText(this.textHutang, hutangString);
            // Name and id are not formatted; with a null user they are set to null and the views
            // are cleared.
            TextViewBindingAdapter.setText(this.textNama, nama);
            TextViewBindingAdapter.setText(this.textId, id);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing here ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than user returns false and leaves mUser unchanged.
        if (com.m23.cashpoin3.BR.user == variableId) {
            setUser((UserModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 1 marks a new user; the next pass rewrites all seven texts.
     */
    public void setUser(UserModel user) {
        mUser = user;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(com.m23.cashpoin3.BR.user);
        requestRebind();
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
