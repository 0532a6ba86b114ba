/*
 * Abstract data-binding base for the transaction detail screen. The constructor receives every
 * view that the concrete binding has already found and keeps each one in a final field. The
 * transaction shown is passed in through the abstract setTransaksi, which the concrete binding
 * implements.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.models.objects.HistoryTransaksiModel;

/**
 * Base binding of activity_transaksi_detail: the views the transaction fills and the transaksi
 * variable. Nothing is observed; the model is shown again each time setTransaksi runs.
 */
public abstract class BaseTransactionDetailBinding extends ViewDataBinding {

    public final MaterialButton buttonAction;
    public final View divider;
    public final TextView labelInfo;
    public final MaterialCardView cardInfo;
    public final TextView textSender;
    public final TextView textHarga;
    public final TextView textProduk;
    public final TextView textSaldoakhir;
    public final TextView textSaldoawal;
    public final TextView textSn;
    public final TextView textTotal;
    public final TextView textMutasi;
    public final TextView textTujuan;
    public final TextView textWaktu;
    /**
     * Starts null and is never assigned in this class, so it holds a model only after a subclass
     * stores one.
     */
    public HistoryTransaksiModel transactionModel;

    /**
     * The views must arrive in the order of the parameters. Most of them are TextViews, so passing
     * two in swapped order would still compile and would put, for example, the price into the
     * product field.
     */
    public BaseTransactionDetailBinding(Object bindingComponent, View root, MaterialButton buttonAction,
                                        View divider, TextView labelInfo, MaterialCardView cardInfo,
                                        TextView textSender, TextView textHarga, TextView textProduk,
                                        TextView textSaldoakhir, TextView textSaldoawal, TextView textSn,
                                        TextView textTotal, TextView textMutasi, TextView textTujuan,
                                        TextView textWaktu) {
        // The 0 is ViewDataBinding's count of local observable fields. With none registered, a
        // change inside the model does not refresh the views, and only a new setTransaksi call
        // does.
        super(bindingComponent, root, 0);
        this.buttonAction = buttonAction;
        this.divider = divider;
        this.labelInfo = labelInfo;
        this.cardInfo = cardInfo;
        this.textSender = textSender;
        this.textHarga = textHarga;
        this.textProduk = textProduk;
        this.textSaldoakhir = textSaldoakhir;
        this.textSaldoawal = textSaldoawal;
        this.textSn = textSn;
        this.textTotal = textTotal;
        this.textMutasi = textMutasi;
        this.textTujuan = textTujuan;
        this.textWaktu = textWaktu;
    }

    /**
     * Abstract, so each concrete binding decides how the model's values reach the views above.
     */
    public abstract void setTransaksi(HistoryTransaksiModel transaksi);

}
