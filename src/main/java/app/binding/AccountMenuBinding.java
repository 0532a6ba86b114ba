/*
 * Binds the account menu layout to an AkunViewModel. The constructor maps the inflated views into
 * a 38-slot array, keeps the views that receive data, and schedules a first pass. setViewModel,
 * invalidateAll and changes to the view model's user LiveData each set a bit in mDirtyFlags and
 * ask for a rebind. executeBindings then reads the current UserModel and writes name, id, balance,
 * points, commission and debt text, plus the visibility of the balance row. The bits are 0x1 for a
 * user change, 0x2 for a replaced view model and 0x4 for a full invalidation, and every pass tests
 * them together with mask 0x7.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.utils.AppUtils;

public final class AccountMenuBinding extends UserCardBinding {

    /**
     * Maps each layout id listed here to its slot in the array returned by mapBindings. Slots 0 to
     * 7 hold the tagged views that the constructor reads directly, so a new entry needs slot 38 or
     * higher and a larger count in the constructor.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray view = new SparseIntArray();
        VIEW_IDS = view;

        view.put(R.id.card_header, 8);
        view.put(R.id.label_saldo, 9);
        view.put(R.id.label_point, 10);
        view.put(R.id.label_agen, 11);
        view.put(R.id.label_hutang, 12);
        view.put(R.id.relativeLayout, 13);
        view.put(R.id.label_kelola, 14);
        view.put(R.id.card_daftaragen, 15);
        view.put(R.id.label_daftaragen, 16);
        view.put(R.id.card_isisaldo, 17);
        view.put(R.id.label_isisaldo, 18);
        view.put(R.id.card_scan, 19);
        view.put(R.id.label_scan, 20);
        view.put(R.id.card_komplain, 21);
        view.put(R.id.label_komplain, 22);
        view.put(R.id.card_tukarpoin, 23);
        view.put(R.id.label_tukarpoin, 24);
        view.put(R.id.card_komisi, 25);
        view.put(R.id.label_komisi, 26);
        view.put(R.id.linearLayout2, 27);
        view.put(R.id.label_informasi, 28);
        view.put(R.id.card_daftarproduk, 29);
        view.put(R.id.card_versi, 30);
        view.put(R.id.card_privacy, 31);
        view.put(R.id.label_akun, 32);
        view.put(R.id.card_editprofil, 33);
        view.put(R.id.card_sidikjari_setting, 34);
        view.put(R.id.card_gantipin, 35);
        view.put(R.id.card_hapusakun, 36);
        view.put(R.id.card_logout, 37);
    }

    public final TextView balanceText;
    public final TextView pointText;
    public final TextView commissionText;

    public long mDirtyFlags = -1L;

    /**
     * The 38 passed to mapBindings is the size of the views array: one more than the highest slot
     * used, 37 for card_logout.
     */
    public AccountMenuBinding(View root) {
        this(
                root,
                mapBindings(null,
                        root,
                        38,
                        null,
                        VIEW_IDS
                )
        );
    }

    /**
     * Slots 6, 1, 7 and 2 go to the parent as the balance row, name, debt and id views. The other
     * locals are only cast, which throws ClassCastException if a view's type in the layout
     * changes.
     */
    private AccountMenuBinding(View root, final Object[] views) {
        super(
                null,
                root,
                (LinearLayout) views[6],
                (TextView) views[1],
                (TextView) views[7],
                (TextView) views[2]
        );

        MaterialCardView cardDaftaragen = (MaterialCardView) views[15];
        MaterialCardView cardDaftarproduk = (MaterialCardView) views[29];
        MaterialCardView cardEditprofil = (MaterialCardView) views[33];
        MaterialCardView cardGantipin = (MaterialCardView) views[35];
        MaterialCardView cardHapusakun = (MaterialCardView) views[36];
        MaterialCardView cardHeader = (MaterialCardView) views[8];
        MaterialCardView cardIsisaldo = (MaterialCardView) views[17];
        MaterialCardView cardKomisi = (MaterialCardView) views[25];
        MaterialCardView cardKomplain = (MaterialCardView) views[21];
        MaterialCardView cardLogout = (MaterialCardView) views[37];
        MaterialCardView cardPrivacy = (MaterialCardView) views[31];
        MaterialCardView cardScan = (MaterialCardView) views[19];
        MaterialCardView cardSidikjariSetting = (MaterialCardView) views[34];
        MaterialCardView cardTukarpoin = (MaterialCardView) views[23];
        MaterialCardView cardVersi = (MaterialCardView) views[30];

        TextView labelAgen = (TextView) views[11];
        TextView labelAkun = (TextView) views[32];
        TextView labelDaftaragen = (TextView) views[16];
        TextView labelHutang = (TextView) views[12];
        TextView labelInformasi = (TextView) views[28];
        TextView labelIsisaldo = (TextView) views[18];
        TextView labelKelola = (TextView) views[14];
        TextView labelKomisi = (TextView) views[26];
        TextView labelKomplain = (TextView) views[22];
        TextView labelPoint = (TextView) views[10];
        TextView labelSaldo = (TextView) views[9];
        TextView labelScan = (TextView) views[20];
        TextView labelTukarpoin = (TextView) views[24];

        LinearLayout linearLayout2 = (LinearLayout) views[27];
        RelativeLayout relativeLayout = (RelativeLayout) views[13];

        ((LinearLayout) views[6]).setTag(null);
        ((ScrollView) views[0]).setTag(null);
        // The tags that mapBindings used to locate the bound views are cleared here. The root
        // instead receives this binding under R.id.dataBinding.
        balanceText = (TextView) views[3];
        balanceText.setTag(null);
        pointText = (TextView) views[4];
        pointText.setTag(null);
        commissionText = (TextView) views[5];
        commissionText.setTag(null);
        namaText.setTag(null);
        hutangText.setTag(null);
        idText.setTag(null);
        // Storing the binding on the root lets the data binding library find this instance again
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // Called last so that it replaces the -1 field default with 0x4, and the first pass binds
        // every view and registers the user LiveData.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending 0x1 or 0x2 bits, since 0x4 alone already passes
            // every 0x7 test.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        // Only local field 0 is observed: the user LiveData registered in executeBindings. Any
        // other id returns false.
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
            // Returning true tells the framework that a rebind is needed, and the 0x1 bit makes
            // the next pass read the user value again.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String saldoValue = null;
        String komisiValue;
        String pointValue;
        String hutangValue;
        String nama;
        String id;
        int balanceVisibility = 0;

        // Flags are copied and cleared under the lock. A change that arrives while the views are
        // written therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        LiveData viewModelUser = null;
        viewmodel.AkunViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) viewModelUser = viewModel.user;
            // Registering again on every dirty pass moves the observer to the user LiveData of a
            // new view model. When there is no view model, null is registered in slot 0.
            updateLiveDataRegistration(
                    0,
                    viewModelUser
            );
            UserModel userModel = null;
            if (viewModelUser != null) userModel = (UserModel) viewModelUser.getValue();

            int hutangInt = 0;
            String saldo = null;
            String komisi = null;
            String point = null;
            nama = null;
            id = null;

            // With no user, nama and id stay null and hutang stays 0. That still hides the balance
            // row below.
            if (userModel != null) {
                hutangInt = userModel.getHutang();
                saldo = userModel.getSaldo();
                id = userModel.getId();
                komisi = userModel.getKomisi();
                point = userModel.getPoint();
                nama = userModel.getNama();
            }

            boolean noHutang = hutangInt == 0;

            // String.valueOf of a null String returns the text "null". Without a user, the
            // currency formatter therefore receives "null" for saldo and komisi, and formatPoint
            // receives it for point.
            String hutangStr = String.valueOf(hutangInt);
            String saldoStr = String.valueOf(saldo);
            String komisiStr = String.valueOf(komisi);
            String pointStr = String.valueOf(point);

            if ((dirtyFlags & 0x7L) != 0) {
                if (noHutang) dirtyFlags |= 0x10L;
                else dirtyFlags |= 0x8L;
            }
            // 8 and 0 are View.GONE and View.VISIBLE. A hutang of 0 hides balanceLayout, while a
            // hutang of 1500 shows it.
            balanceVisibility = (noHutang) ? 8 : 0;
            hutangValue = AppUtils.formatCurrency(getRoot().getContext(), hutangStr);
            saldoValue = AppUtils.formatCurrency(getRoot().getContext(), saldoStr);
            komisiValue = AppUtils.formatCurrency(getRoot().getContext(), komisiStr);
            pointValue = AppUtils.formatPoint(pointStr);
        } else {
            nama = null;
            hutangValue = null;
            komisiValue = null;
            id = null;
            pointValue = null;
        }

        // Views are written only when some bit in 0x7 was set, so the nulls assigned in the else
        // branch never reach them.
        if ((dirtyFlags & 0x7L) != 0) {
            this.balanceLayout.setVisibility(balanceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, saldoValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointText, pointValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commissionText, komisiValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.namaText, nama);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hutangText, hutangValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idText, id);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending, including bits set by a change that arrived
            // after the last pass took its snapshot.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted. Other ids return false, which signals that the
        // variable does not belong to this layout.
        if (com.m23.cashpoin3.BR.viewModel == variableId) {
            setViewModel((viewmodel.AkunViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 marks a new viewModel; the next pass registers its user LiveData.
     */
    public void setViewModel(viewmodel.AkunViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers of this binding learn that viewModel changed, and requestRebind schedules the
        // pass that reads it.
        notifyPropertyChanged(com.m23.cashpoin3.BR.viewModel);
        requestRebind();
    }
}
