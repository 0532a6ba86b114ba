/*
 * Fills a transaction-history detail screen from a HistoryTransaksiModel. setTransaksi and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes a snapshot of
 * the bits, clears them, and rewrites every bound view in one block if any bit was set. Balances
 * and price are turned into strings and passed through AppUtils.formatNumber, and date and time
 * are joined into one line. A status of 2, or a missing model, hides the action button, info card,
 * divider, info label and mutation text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.Strings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.HistoryTransaksiModel;
import com.m23.cashpoin3.utils.AppUtils;

/**
 * Binds a HistoryTransaksiModel given through setTransaksi. Nothing is observed, so changes
 * inside the model object are not shown until the setter runs again.
 */
public final class TransactionDetailBinding extends BaseTransactionDetailBinding {

    /**
     * Maps the ids of untagged views to slots 17 to 41; slots 0 to 16 hold the tagged views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include2, 17);
        sViewsWithIds.put(R.id.scrollView2, 18);
        sViewsWithIds.put(R.id.materialCardView5, 19);
        sViewsWithIds.put(R.id.label_detail, 20);
        sViewsWithIds.put(R.id.label_waktu, 21);
        sViewsWithIds.put(R.id.label_idtransaksi, 22);
        sViewsWithIds.put(R.id.text_status, 23);
        sViewsWithIds.put(R.id.materialCardView6, 24);
        sViewsWithIds.put(R.id.label_pembayaran, 25);
        sViewsWithIds.put(R.id.label_produk, 26);
        sViewsWithIds.put(R.id.label_tujuan, 27);
        sViewsWithIds.put(R.id.tujuan_copy, 28);
        sViewsWithIds.put(R.id.label_sn, 29);
        sViewsWithIds.put(R.id.sn_copy, 30);
        sViewsWithIds.put(R.id.label_harga, 31);
        sViewsWithIds.put(R.id.label_mutasi, 32);
        sViewsWithIds.put(R.id.label_saldoawal, 33);
        sViewsWithIds.put(R.id.label_total, 34);
        sViewsWithIds.put(R.id.divider2, 35);
        sViewsWithIds.put(R.id.label_saldoakhir, 36);
        sViewsWithIds.put(R.id.materialCardView9, 37);
        sViewsWithIds.put(R.id.label_deskripsi, 38);
        sViewsWithIds.put(R.id.materialCardView8, 39);
        sViewsWithIds.put(R.id.linearLayout, 40);
        sViewsWithIds.put(R.id.btn_komplain, 41);
    }

    // 1 = transaction model changed, 2 = invalidate all
    public long mDirtyFlags = -1L;

    public final TextView textId, textStatus;

    public TransactionDetailBinding(View rootView) {
        // 42 slots, one more than the highest index 41 in sViewsWithIds.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 42, null, sViewsWithIds));
    }

    private TransactionDetailBinding(View rootView, Object[] objects) {
        // The base receives the views in these slots: button 16, divider 8, label 9, card 11, then
        // texts 15, 7, 4, 14, 12, 6, 13, 10, 5 and 1, in the order of the base constructor's
        // parameters.
        super(null, rootView, (MaterialButton) objects[16], (View) objects[8], (TextView) objects[9], (MaterialCardView) objects[11],
                (TextView) objects[15], (TextView) objects[7], (TextView) objects[4], (TextView) objects[14], (TextView) objects[12],
                (TextView) objects[6], (TextView) objects[13], (TextView) objects[10], (TextView) objects[5], (TextView) objects[1]);

        MaterialButton buttonAction = (MaterialButton) objects[16];
        MaterialButton btnKomplain = (MaterialButton) objects[41];
        View divider = (View) objects[8];
        View divider2 = (View) objects[35];
        View include2 = (View) objects[17];
        TextView labelDeskripsi = (TextView) objects[38];
        TextView labelDetail = (TextView) objects[20];
        TextView labelHarga = (TextView) objects[31];
        TextView labelIdtransaksi = (TextView) objects[22];
        TextView labelMutasi = (TextView) objects[32];
        TextView labelPembayaran = (TextView) objects[25];
        TextView labelProduk = (TextView) objects[26];
        TextView labelSaldoakhir = (TextView) objects[36];
        TextView labelSaldoawal = (TextView) objects[33];
        TextView labelSn = (TextView) objects[29];
        TextView labelTotal = (TextView) objects[34];
        TextView labelInfo = (TextView) objects[9];
        TextView labelTujuan = (TextView) objects[27];
        TextView labelWaktu = (TextView) objects[21];
        LinearLayout linearLayout = (LinearLayout) objects[40];
        MaterialCardView materialCardView5 = (MaterialCardView) objects[19];
        MaterialCardView materialCardView6 = (MaterialCardView) objects[24];
        MaterialCardView cardInfo = (MaterialCardView) objects[11];
        MaterialCardView materialCardView8 = (MaterialCardView) objects[39];
        MaterialCardView materialCardView9 = (MaterialCardView) objects[37];
        ScrollView scrollView2 = (ScrollView) objects[18];
        ImageView snCopy = (ImageView) objects[30];
        TextView textSender = (TextView) objects[15];
        TextView textHarga = (TextView) objects[7];
        TextView textProduk = (TextView) objects[4];
        TextView textSaldoakhir = (TextView) objects[14];
        TextView textSaldoawal = (TextView) objects[12];
        TextView textSn = (TextView) objects[6];
        TextView textStatusLabel = (TextView) objects[23];
        TextView textTotal = (TextView) objects[13];
        TextView textMutasi = (TextView) objects[10];
        TextView textTujuan = (TextView) objects[5];
        TextView textWaktu = (TextView) objects[1];
        ImageView tujuanCopy = (ImageView) objects[28];

        // Clears the tags that mapBindings used to locate these views.
        buttonAction.setTag(null);
        divider.setTag(null);
        labelInfo.setTag(null);
        cardInfo.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);

        textId = (TextView) objects[2];
        textId.setTag(null);
        textStatus = (TextView) objects[3];
        textStatus.setTag(null);
        textSender.setTag(null);
        textHarga.setTag(null);
        textProduk.setTag(null);
        textSaldoakhir.setTag(null);
        textSaldoawal.setTag(null);
        textSn.setTag(null);
        textTotal.setTag(null);
        textMutasi.setTag(null);
        textTujuan.setTag(null);
        textWaktu.setTag(null);

        // Stores this binding on the root view under the dataBinding id so it can be found from
        // the view.
        rootView.setTag(R.id.dataBinding, this);
        // The first pass runs with no model: texts are null, the three amounts format "0", and the
        // status-dependent views are GONE.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2, which falls in mask 3, so every bound view is rewritten on the next
            // pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the starting all-ones value, counts as pending.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setTransaksi(HistoryTransaksiModel transactionModel) {
        // The model is stored before the flag is set, so the pass that follows reads the new
        // model.
        this.transactionModel = transactionModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the lock keeps any bit set during the pass for the next
            // one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HistoryTransaksiModel transactionModel = this.transactionModel;
        // Mask 3 covers bit 1 (model set) and bit 2 (invalidate all); either one recomputes every
        // value.
        long dirtyFlags2 = 3L & dirtyFlags;
        boolean modelNotNull;
        String sn;
        String sender;
        String tujuan;
        String saldoakhirText;
        String hargaText;
        String saldoawalText;
        String namaproduk;
        String id;
        String waktu;
        String statusTransaksiString;

        if (dirtyFlags2 != 0L) {
            modelNotNull = transactionModel != null;
            if (dirtyFlags2 != 0L) {
                if (modelNotNull) {
                    // Bit 8 means a model is present and gates the status read below; bit 4 means
                    // no model.
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            int saldoakhir;
            int harga;
            int saldoawal;
            String jam;
            String tanggal;
            if (transactionModel != null) {
                saldoakhir = transactionModel.getSaldoakhir();
                harga = transactionModel.getHarga();
                sn = transactionModel.getSn();
                sender = transactionModel.getSender();
                saldoawal = transactionModel.getSaldoawal();
                jam = transactionModel.getJam();
                tujuan = transactionModel.getTujuan();
                namaproduk = transactionModel.getNamaproduk();
                id = transactionModel.getId();
                statusTransaksiString = transactionModel.getStatusTransaksiString();
                tanggal = transactionModel.getTanggal();
            } else {
                saldoakhir = 0;
                jam = null;
                tanggal = null;
                harga = 0;
                sn = null;
                sender = null;
                saldoawal = 0;
                tujuan = null;
                namaproduk = null;
                id = null;
                statusTransaksiString = null;
            }

            // formatNumber takes strings, so the ints are converted first; a missing model yields
            // "0" for each.
            String numberSaldoakhir = String.valueOf(saldoakhir);
            String numberHarga = String.valueOf(harga);
            String numberSaldoawal = String.valueOf(saldoawal);
            String tanggalWithSpace = tanggal + " ";

            saldoakhirText = AppUtils.formatNumber(numberSaldoakhir);
            hargaText = AppUtils.formatNumber(numberHarga);
            saldoawalText = AppUtils.formatNumber(numberSaldoawal);
            waktu = Strings.concat(tanggalWithSpace, jam);
        } else {
            namaproduk = null;
            statusTransaksiString = null;
            saldoakhirText = null;
            sender = null;
            id = null;
            hargaText = null;
            modelNotNull = false;
            saldoawalText = null;
            waktu = null;
            tujuan = null;
            sn = null;
        }

        boolean statusNotTwo;
        if ((8L & dirtyFlags) != 0L) {
            // The status is read only when bit 8 shows a model is present; it is then compared
            // with 2.
            Integer status = Integer.valueOf(transactionModel != null ? transactionModel.getStatus() : null);
            statusNotTwo = (status == null ? 0 : status.intValue()) != 2;
        } else {
            statusNotTwo = false;
        }

        long dirtyFlags3 = 3L & dirtyFlags;
        int statusVisibility;
        if (dirtyFlags3 != 0L) {
            // Without a model, the status is treated as equal to 2, so the extra views are hidden.
            if (!modelNotNull) {
                statusNotTwo = false;
            }
            if (dirtyFlags3 != 0L) {
                dirtyFlags |= statusNotTwo ? 32L : 16L;
            }
            // Example: status 2 gives GONE (8) for the button, divider, info label, info card and
            // mutation text; status 1 gives VISIBLE (0).
            if (!statusNotTwo) {
                statusVisibility = 8;
            } else {
                statusVisibility = 0;
            }
        } else {
            statusVisibility = 0;
        }

        // All views are written together whenever either bit 1 or bit 2 was set.
        if ((dirtyFlags & 3L) != 0L) {
            buttonAction.setVisibility(statusVisibility);
            divider.setVisibility(statusVisibility);
            labelInfo.setVisibility(statusVisibility);
            cardInfo.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(textId, id);
            TextViewBindingAdapter.setText(textStatus, statusTransaksiString);
            TextViewBindingAdapter.setText(textSender, sender);
            TextViewBindingAdapter.setText(textHarga, hargaText);
            TextViewBindingAdapter.setText(textProduk, namaproduk);
            TextViewBindingAdapter.setText(textSaldoakhir, saldoakhirText);
            TextViewBindingAdapter.setText(textSaldoawal, saldoawalText);
            TextViewBindingAdapter.setText(textSn, sn);
            // textTotal and textMutasi show the same formatted price as textHarga.
            TextViewBindingAdapter.setText(textTotal, hargaText);
            textMutasi.setVisibility(statusVisibility);
            TextViewBindingAdapter.setText(textMutasi, hargaText);
            TextViewBindingAdapter.setText(textTujuan, tujuan);
            TextViewBindingAdapter.setText(textWaktu, waktu);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the transaksi variable is accepted; any other id returns false.
        if (com.m23.cashpoin3.BR.transaksi == variableId) {
            setTransaksi((HistoryTransaksiModel) variable);
            return true;
        }
        return false;
    }
}
