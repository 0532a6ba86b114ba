/*
 * Builds and binds the rows of several history lists in one RecyclerView adapter. The
 * constructor's viewType picks the list kind: 0 InboxModel, 1 InboxModel through
 * TransactionHolder, 2 HistoryKomisiModel, 3 HistoryPaymentModel, 4 HistoryRedeemModel, 5
 * HistoryRekapTransaksiModel, 6 HistorySaldoModel, and any other value HistoryTransferModel. Each
 * list has date-header rows (item type 0) and card rows (item type 1). onCreateViewHolder builds a
 * holder for each pair of list kind and row type, and onBindViewHolder casts it back by the same
 * pairing. Items, loading, context and listener are inherited; card holders report taps through
 * getItem and onItemClickListener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.HistoryKomisiModel;
import com.m23.cashpoin3.models.objects.HistoryPaymentModel;
import com.m23.cashpoin3.models.objects.HistoryRedeemModel;
import com.m23.cashpoin3.models.objects.HistoryRekapTransaksiModel;
import com.m23.cashpoin3.models.objects.HistorySaldoModel;
import com.m23.cashpoin3.models.objects.HistoryTransferModel;
import com.m23.cashpoin3.models.objects.InboxModel;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.Locale;

import app.items.ListItem;
import app.listeners.ListHost;

public final class HistoryListAdapter extends LoadingListAdapter {
    // Selects which kind of history list this adapter shows
    public final int viewType;

    /**
     * Stores the list kind once. The field is final, so showing another kind of history means
     * creating another adapter. Values 0 to 6 pick a specific row set; any other value, such as 7
     * or -1, falls to the default branches that show HistoryTransferModel cards.
     */
    public HistoryListAdapter(Context context, ListHost listHost, int viewType) {
        super(context, listHost);
        this.viewType = viewType;
    }

    /**
     * Click of an inbox or payment card (InboxViewHolder, PaymentViewHolder): position, model and
     * row of the card.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position, Object data, ListItem item);
    }

    /**
     * Card clicks go to the list's ListHost unless another listener is set.
     */
    public OnItemClickListener onItemClickListener = (view, position, data, item) -> {
        // The default ignores the view, position and data arguments and hands only the row to the
        // inherited listener. If that listener is null, the tap is dropped silently.
        if (listener != null) {
            listener.onItemClick(item);
        }
    };

    /**
     * Returns the row at the adapter position, with T chosen by the caller. The cast is unchecked,
     * so a wrong T is not caught here. It fails with ClassCastException only where data is used as
     * that type.
     */
    public <T> ListItem<T> getItem(int position) {
        return (ListItem<T>) items.get(position);
    }

    // Item view type 0 is a date header, 1 is a card
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The outer switch reads the field this.viewType (list kind), and the inner switch reads
        // the parameter viewType (row type), which shadows the field. Every list inflates the same
        // list_tanggal_header layout for headers but wraps it in its own holder class, while card
        // layouts differ per list. For example, list kind 3 with row type 1 inflates
        // list_payment_card into a PaymentViewHolder. A row type other than 0 or 1 returns null,
        // even though the method promises a holder.
        final RecyclerView.ViewHolder holder;

        switch (this.viewType) {
            case 0: {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

                switch (viewType) {
                    case 0 -> {
                        // attachToRoot is false because RecyclerView adds the row view itself. The
                        // parent is still passed so the layout's params are resolved against it.
                        View view = layoutInflater.inflate(R.layout.list_tanggal_header, parent, false);
                        holder = new DateHeaderViewHolder(view);
                    }
                    case 1 -> {
                        View view = layoutInflater.inflate(R.layout.list_inbox_card, parent, false);
                        // Card holders receive this adapter so their click handlers can call
                        // getItem and read onItemClickListener.
                        holder = new InboxViewHolder(this, view);
                    }
                    default -> {
                        return null;
                    }
                }

                break;
            }
            case 1: {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

                switch (viewType) {
                    case 0 -> {
                        View view = layoutInflater.inflate(R.layout.list_tanggal_header, parent, false);
                        holder = new DateHeaderViewHolder(view);
                    }
                    case 1 -> {
                        View view = layoutInflater.inflate(R.layout.list_inbox_card, parent, false);
                        // List kind 1 reuses the list_inbox_card layout but wraps it in
                        // TransactionHolder, whose fields onBindViewHolder reads under different
                        // names.
                        holder = new TransactionHolder(this, view);
                    }
                    default -> {
                        return null;
                    }
                }

                break;
            }
            case 2: {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

                switch (viewType) {
                    case 0 -> {
                        View view = layoutInflater.inflate(R.layout.list_tanggal_header, parent, false);
                        holder = new DateHeaderViewHolder2(view);
                    }
                    case 1 -> {
                        View view = layoutInflater.inflate(R.layout.list_komisi_card, parent, false);
                        holder = new RedeemHistoryViewHolder(this, view);
                    }
                    default -> {
                        return null;
                    }
                }

                break;
            }
            case 3: {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

                switch (viewType) {
                    case 0 -> {
                        View view = layoutInflater.inflate(R.layout.list_tanggal_header, parent, false);
                        holder = new DateLabelViewHolder(view);
                    }
                    case 1 -> {
                        View view = layoutInflater.inflate(R.layout.list_payment_card, parent, false);
                        holder = new PaymentViewHolder(this, view);
                    }
                    default -> {
                        return null;
                    }
                }

                break;
            }
            case 4: {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

                switch (viewType) {
                    case 0 -> {
                        View view = layoutInflater.inflate(R.layout.list_tanggal_header, parent, false);
                        holder = new DateViewHolder3(view);
                    }
                    case 1 -> {
                        View view = layoutInflater.inflate(R.layout.list_redeem_card, parent, false);
                        // HistoryViewHolder receives only the view, unlike the other card holders,
                        // which also receive this adapter.
                        holder = new HistoryViewHolder(view);
                    }
                    default -> {
                        return null;
                    }
                }

                break;
            }
            case 5: {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

                switch (viewType) {
                    case 0 -> {
                        View view = layoutInflater.inflate(R.layout.list_tanggal_header, parent, false);
                        holder = new DateLabelViewHolder(view);
                    }
                    case 1 -> {
                        View view = layoutInflater.inflate(R.layout.list_rekap_transaksi_card, parent, false);
                        holder = new RekapTransaksiViewHolder(this, view);
                    }
                    default -> {
                        return null;
                    }
                }

                break;
            }
            case 6: {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

                switch (viewType) {
                    case 0 -> {
                        View view = layoutInflater.inflate(R.layout.list_tanggal_header, parent, false);
                        holder = new DateViewHolder2(view);
                    }
                    case 1 -> {
                        View view = layoutInflater.inflate(R.layout.list_saldo_card, parent, false);
                        holder = new TransactionViewHolder(this, view);
                    }
                    default -> {
                        return null;
                    }
                }

                break;
            }
            // Reached for any list kind outside 0 to 6, so an unexpected value still builds
            // transfer rows instead of failing.
            default: {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

                switch (viewType) {
                    case 0 -> {
                        View view = layoutInflater.inflate(R.layout.list_tanggal_header, parent, false);
                        holder = new DateViewHolder(view);
                    }
                    case 1 -> {
                        View view = layoutInflater.inflate(R.layout.list_transfer_card, parent, false);
                        holder = new PaymentHistoryViewHolder(this, view);
                    }
                    default -> {
                        return null;
                    }
                }

                break;
            }
        }

        // holder is assigned on every path that does not return early, which is why it can be a
        // final local declared without an initializer.
        return holder;
    }

    /**
     * Binds by the same list-kind and row-type pairing that onCreateViewHolder used, so each cast
     * below matches the holder built there; changing one switch without the other throws
     * ClassCastException. Card rows follow one pattern. If the adapter is loading or the row is a
     * placeholder, the shimmer starts and the texts are blanked and painted with
     * shimmerBackground. Otherwise the shimmer stops and data returns with null backgrounds.
     * Holders are recycled, so each branch must reset every view the other touches.
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // v is the list kind and selects the outer case; each position's row kind is read
        // separately through holder.getItemViewType().
        int v = this.viewType;
        Context context = this.context;
        switch (v) {
            case 0:
                switch (holder.getItemViewType()) {
                    case 0 -> {
                        DateHeaderViewHolder dateViewHolder = (DateHeaderViewHolder) holder;

                        // While loading, the header keeps whatever text the recycled view had.
                        // This break leaves only the inner switch, and the outer break then ends
                        // the method.
                        if (loading) break; // jika shimmer

                        // Header rows carry their text in the item's header field rather than in
                        // data.
                        String header = items.get(position).header;

                        dateViewHolder.dateText.setText(header);
                    }
                    case 1 -> {
                        InboxViewHolder inboxViewHolder = (InboxViewHolder) holder;

                        // Either condition alone shows the shimmer, so placeholder rows keep
                        // shimmering even after loading has ended.
                        if (loading || items.get(position).placeholder) { // jika shimmer
                            inboxViewHolder.shimmerFrame.startShimmer();
                            inboxViewHolder.shimmerFrame.showShimmer(true);

                            inboxViewHolder.textTime.setText(null);
                            // setBackgroundResource paints the text view itself with the
                            // shimmerBackground colour, so the empty field shows as a block of
                            // that colour while the frame animates.
                            inboxViewHolder.textTime.setBackgroundResource(R.color.shimmerBackground);

                            inboxViewHolder.textDesc.setText(null);
                            inboxViewHolder.textDesc.setBackgroundResource(R.color.shimmerBackground);

                            inboxViewHolder.textIdTrx.setText(null);
                            inboxViewHolder.textIdTrx.setBackgroundResource(R.color.shimmerBackground);

                            // Returning here means the data cast below is never reached for
                            // shimmer rows.
                            break;
                        }

                        // Stopping and hiding the shimmer is needed because a recycled holder may
                        // still be animating from an earlier placeholder bind.
                        inboxViewHolder.shimmerFrame.stopShimmer();
                        inboxViewHolder.shimmerFrame.hideShimmer();

                        InboxModel inbox = (InboxModel) items.get(position).data;

                        // String.valueOf accepts the time whatever its declared type; a null
                        // reference would show as the text null.
                        inboxViewHolder.textTime.setText(String.valueOf(inbox.getJam()));
                        inboxViewHolder.textTime.setBackground(null);

                        inboxViewHolder.textDesc.setText(inbox.getIsi());
                        inboxViewHolder.textDesc.setBackground(null);

                        inboxViewHolder.textIdTrx.setText(inbox.getIdtransaksi());
                        inboxViewHolder.textIdTrx.setBackground(null);
                    }
                }

                break;
            case 1:
                // List kind 1 binds only card rows. Its header rows are not touched here, so they
                // keep the text of the inflated list_tanggal_header layout.
                switch (holder.getItemViewType()) {
                    case 1 -> {
                        TransactionHolder inboxViewHolder = (TransactionHolder) holder;

                        if (loading || items.get(position).placeholder) { // jika shimmer
                            inboxViewHolder.shimmerLayout.startShimmer();
                            inboxViewHolder.shimmerLayout.showShimmer(true);

                            inboxViewHolder.timeText.setText(null);
                            inboxViewHolder.timeText.setBackgroundResource(R.color.shimmerBackground);

                            inboxViewHolder.descText.setText(null);
                            inboxViewHolder.descText.setBackgroundResource(R.color.shimmerBackground);

                            inboxViewHolder.transactionIdText.setText(null);
                            inboxViewHolder.transactionIdText.setBackgroundResource(R.color.shimmerBackground);

                            break;
                        }

                        inboxViewHolder.shimmerLayout.stopShimmer();
                        inboxViewHolder.shimmerLayout.hideShimmer();

                        // data is cast to InboxModel without a check; a row holding another model
                        // type throws ClassCastException here.
                        InboxModel inbox = (InboxModel) items.get(position).data;

                        inboxViewHolder.timeText.setText(String.valueOf(inbox.getJam()));
                        inboxViewHolder.timeText.setBackground(null);

                        inboxViewHolder.descText.setText(inbox.getIsi());
                        inboxViewHolder.descText.setBackground(null);

                        inboxViewHolder.transactionIdText.setText(inbox.getIdtransaksi());
                        inboxViewHolder.transactionIdText.setBackground(null);
                    }
                }

                break;
            case 2:
                switch (holder.getItemViewType()) {
                    case 0 -> {
                        DateHeaderViewHolder2 dateViewHolder = (DateHeaderViewHolder2) holder;

                        if (loading) break; // jika shimmer

                        String header = items.get(position).header;

                        dateViewHolder.dateText.setText(header);
                    }
                    case 1 -> {
                        RedeemHistoryViewHolder komisiViewHolder = (RedeemHistoryViewHolder) holder;

                        if (loading || items.get(position).placeholder) { // jika shimmer
                            komisiViewHolder.shimmer.startShimmer();
                            komisiViewHolder.shimmer.showShimmer(true);

                            komisiViewHolder.timeText.setText(null);
                            komisiViewHolder.timeText.setBackgroundResource(R.color.shimmerBackground);

                            komisiViewHolder.descriptionText.setText(null);
                            komisiViewHolder.descriptionText.setBackgroundResource(R.color.shimmerBackground);

                            komisiViewHolder.amountText.setText(null);
                            komisiViewHolder.amountText.setBackgroundResource(R.color.shimmerBackground);

                            // INVISIBLE rather than GONE keeps the label's space, so the card does
                            // not change height between the shimmer and data states.
                            komisiViewHolder.redeemedLabel.setVisibility(View.INVISIBLE);
                            break;
                        }

                        komisiViewHolder.shimmer.stopShimmer();
                        komisiViewHolder.shimmer.hideShimmer();

                        HistoryKomisiModel historyKomisi = (HistoryKomisiModel) items.get(position).data;

                        komisiViewHolder.timeText.setText(String.valueOf(historyKomisi.getJam()));
                        komisiViewHolder.timeText.setBackground(null);

                        komisiViewHolder.descriptionText.setText(historyKomisi.getKeterangan());
                        komisiViewHolder.descriptionText.setBackground(null);

                        // formatMutasi takes the context as well as the amount, unlike the
                        // formatRupiah calls used by the other lists.
                        String mutasi = AppUtils.formatMutasi(context, historyKomisi.getMutasi());

                        komisiViewHolder.amountText.setText(mutasi);
                        komisiViewHolder.amountText.setBackground(null);

                        // The label is set in both branches because a recycled card may have shown
                        // it for an earlier redeemed row.
                        if (historyKomisi.getRedeemed()) {
                            komisiViewHolder.redeemedLabel.setVisibility(View.VISIBLE);
                        } else {
                            komisiViewHolder.redeemedLabel.setVisibility(View.INVISIBLE);
                        }

                    }
                }

                break;
            case 3:
                switch (holder.getItemViewType()) {
                    case 0 -> {
                        DateLabelViewHolder dateViewHolder = (DateLabelViewHolder) holder;

                        if (loading) break; // jika shimmer

                        String header = items.get(position).header;

                        dateViewHolder.label.setText(header);
                    }
                    case 1 -> {
                        PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;

                        if (loading || items.get(position).placeholder) { // jika shimmer
                            paymentViewHolder.shimmerFrame.startShimmer();
                            paymentViewHolder.shimmerFrame.showShimmer(true);

                            paymentViewHolder.textName.setText(null);
                            paymentViewHolder.textName.setBackgroundResource(R.color.shimmerBackground);
                            paymentViewHolder.textMessage.setText(null);
                            paymentViewHolder.textMessage.setBackgroundResource(R.color.shimmerBackground);
                            // Status and time are blanked but get no shimmer background.
                            // priceCurrency is hidden so the currency sign does not sit beside an
                            // empty price.
                            paymentViewHolder.textStatus.setText(null);
                            paymentViewHolder.textTime.setText(null);
                            paymentViewHolder.textPrice.setText(null);
                            paymentViewHolder.textPrice.setBackgroundResource(R.color.shimmerBackground);
                            paymentViewHolder.priceCurrency.setVisibility(View.INVISIBLE);

                            break;
                        }

                        paymentViewHolder.shimmerFrame.stopShimmer();
                        paymentViewHolder.shimmerFrame.hideShimmer();

                        // product is the row's HistoryPaymentModel; name starts as getNamaproduk
                        // and may be overridden just below.
                        HistoryPaymentModel product = (HistoryPaymentModel) items.get(position).data;
                        String name = product.getNamaproduk();


                        // A jenis of "0" replaces the product name with the fixed text Topup; any
                        // other value keeps getNamaproduk. A null jenis throws
                        // NullPointerException.
                        if (product.getJenis().toLowerCase(Locale.ROOT).equals("0")) name = "Topup";

                        paymentViewHolder.textName.setText(name);
                        paymentViewHolder.textName.setBackground(null);

                        paymentViewHolder.textMessage.setText(product.getPesan());
                        paymentViewHolder.textMessage.setBackground(null);

                        String status = product.getStatus();
                        // Only the three known lowercase values get a capitalised label, e.g.
                        // "gagal" becomes "Gagal". Any other value, such as "Sukses" or "proses",
                        // is shown unchanged. A null status throws NullPointerException in the
                        // string switch.
                        status = switch (status) {
                            case "sukses" -> "Sukses";
                            case "pending" -> "Pending";
                            case "gagal" -> "Gagal";
                            default -> status;
                        };

                        paymentViewHolder.textStatus.setText(status);

                        // The colour is chosen from the raw status again, not the relabelled one.
                        // "sukses" is green, "gagal" is red, and everything else, including
                        // "pending", uses the normal text colour. Setting a colour on every bind
                        // stops recycled views from keeping an earlier row's colour.
                        if (product.getStatus().equals("sukses")) {
                            paymentViewHolder.textStatus.setTextColor(
                                    context.getColor(R.color.greenbackground));
                        } else if (product.getStatus().equals("gagal")) {
                            paymentViewHolder.textStatus.setTextColor(
                                    context.getColor(R.color.redbackground));
                        } else {
                            paymentViewHolder.textStatus.setTextColor(
                                    context.getColor(R.color.text));
                        }

                        paymentViewHolder.textTime.setText(product.getJam());
                        paymentViewHolder.textPrice.setText(AppUtils.formatRupiah(product.getTotal()));
                        paymentViewHolder.textPrice.setBackground(null);
                        // priceCurrency comes back only after textPrice has a value, undoing the
                        // INVISIBLE state set for shimmer rows.
                        paymentViewHolder.priceCurrency.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 4:
                switch (holder.getItemViewType()) {
                    case 0 -> {
                        DateViewHolder3 dateViewHolder = (DateViewHolder3) holder;

                        if (loading) break; // jika shimmer

                        String header = items.get(position).header;

                        dateViewHolder.dateText.setText(header);
                    }
                    case 1 -> {
                        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;

                        if (loading || items.get(position).placeholder) { // jika shimmer
                            historyViewHolder.shimmerLayout.startShimmer();
                            historyViewHolder.shimmerLayout.showShimmer(true);

                            historyViewHolder.timeText.setText(null);
                            historyViewHolder.timeText.setBackgroundResource(R.color.shimmerBackground);

                            historyViewHolder.nameText.setText(null);
                            historyViewHolder.nameText.setBackgroundResource(R.color.shimmerBackground);

                            historyViewHolder.statusText.setText(null);

                            historyViewHolder.pointsText.setText(null);
                            historyViewHolder.pointsText.setBackgroundResource(R.color.shimmerBackground);

                            // Resource id 0 clears the ImageView's drawable, so a reused card does
                            // not show the previous reward image under the shimmer.
                            historyViewHolder.rewardImage.setImageResource(0);
                            historyViewHolder.rewardImage.setBackgroundResource(R.color.shimmerBackground);

                            break;
                        }

                        historyViewHolder.shimmerLayout.stopShimmer();
                        historyViewHolder.shimmerLayout.hideShimmer();

                        // redeem supplies the time, reward name, status text, status code, points
                        // and image path for this card.
                        HistoryRedeemModel redeem = (HistoryRedeemModel) items.get(position).data;

                        historyViewHolder.timeText.setText(redeem.getJam());
                        historyViewHolder.timeText.setBackground(null);

                        historyViewHolder.nameText.setText(redeem.getHadiah());
                        historyViewHolder.nameText.setBackground(null);

                        historyViewHolder.statusText.setText(redeem.getStatustext());
                        historyViewHolder.statusText.setBackground(null);

                        // getStatus is compared as a string: "1" is green, "2" is red, and any
                        // other value gets the normal text colour. A null status throws
                        // NullPointerException in the switch.
                        switch (redeem.getStatus()) {
                            case "1" ->
                                    historyViewHolder.statusText.setTextColor(context.getColor(R.color.greenbackground));
                            case "2" ->
                                    historyViewHolder.statusText.setTextColor(context.getColor(R.color.redbackground));
                            default -> historyViewHolder.statusText.setTextColor(context.getColor(R.color.text));
                        }

                        // The points text is the formatted number, a space, and the localized poin
                        // string.
                        String point = AppUtils.formatPoint(redeem.getJumlahpoint()) + " " + context.getString(R.string.poin);

                        historyViewHolder.pointsText.setText(point);
                        historyViewHolder.pointsText.setBackground(null);
                        // The shimmer background is removed before the Glide load, so both the
                        // placeholder drawable and the loaded image show on a clear background.
                        historyViewHolder.rewardImage.setBackground(null);

                        // The URL is baseUrl and getImgurl joined as strings, with no separator
                        // added. Glide ties the request to the item view's lifecycle and shows
                        // main_logo_light_small while loading and when the load fails. Loading
                        // into the same ImageView again replaces the earlier request for that
                        // view.
                        Glide.with(holder.itemView)
                                .load(historyViewHolder.baseUrl + redeem.getImgurl())
                                .placeholder(R.drawable.main_logo_light_small)
                                .error(R.drawable.main_logo_light_small)
                                .into(historyViewHolder.rewardImage);
                    }
                }

                break;
            case 5:
                switch (holder.getItemViewType()) {
                    case 0 -> {
                        DateLabelViewHolder rekapDateViewHolder = (DateLabelViewHolder) holder;

                        if (loading) break; // jika shimmer

                        String header = items.get(position).header;

                        rekapDateViewHolder.label.setText(header);
                    }
                    case 1 -> {
                        RekapTransaksiViewHolder rekapViewHolder = (RekapTransaksiViewHolder) holder;

                        if (loading || items.get(position).placeholder) { // jika shimmer
                            rekapViewHolder.shimmer.startShimmer();
                            rekapViewHolder.shimmer.showShimmer(true);

                            rekapViewHolder.namaText.setText(null);
                            rekapViewHolder.namaText.setBackgroundResource(R.color.shimmerBackground);
                            // totalText and kodeProdukText get no shimmer background; container is
                            // hidden instead until data is bound.
                            rekapViewHolder.totalText.setText(null);
                            rekapViewHolder.priceText.setText(null);
                            rekapViewHolder.priceText.setBackgroundResource(R.color.shimmerBackground);
                            rekapViewHolder.container.setVisibility(View.INVISIBLE);

                            break;
                        }

                        rekapViewHolder.shimmer.stopShimmer();
                        rekapViewHolder.shimmer.hideShimmer();

                        // Only rows that pass the placeholder check are cast, so placeholder rows
                        // need no HistoryRekapTransaksiModel.
                        HistoryRekapTransaksiModel rekap = (HistoryRekapTransaksiModel) items.get(position).data;

                        rekapViewHolder.namaText.setText(rekap.getNama());
                        rekapViewHolder.namaText.setBackground(null);

                        // kodeProdukText is filled here directly and has no shimmer styling of its
                        // own in the branch above.
                        String kodeProduk = rekap.getKodeproduk();

                        rekapViewHolder.kodeProdukText.setText(kodeProduk);
                        // totalText joins the localized total label, a colon and space, and
                        // getJumlah_transaksi formatted by formatRupiah.
                        rekapViewHolder.totalText.setText(context.getString(R.string.total) + ": " + AppUtils.formatRupiah(rekap.getJumlah_transaksi()));
                        rekapViewHolder.priceText.setText(AppUtils.formatRupiah(rekap.getTotal_harga()));
                        rekapViewHolder.priceText.setBackground(null);
                        rekapViewHolder.container.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 6:
                switch (holder.getItemViewType()) {
                    case 0 -> {
                        DateViewHolder2 dateViewHolder = (DateViewHolder2) holder;

                        if (loading) break; // jika shimmer

                        String header = items.get(position).header;

                        dateViewHolder.label.setText(header);
                    }
                    case 1 -> {
                        TransactionViewHolder transactionViewHolder = (TransactionViewHolder) holder;

                        if (loading || items.get(position).placeholder) { // jika shimmer
                            transactionViewHolder.shimmer.startShimmer();
                            transactionViewHolder.shimmer.showShimmer(true);

                            transactionViewHolder.timeText.setText(null);
                            transactionViewHolder.timeText.setBackgroundResource(R.color.shimmerBackground);

                            transactionViewHolder.descText.setText(null);
                            transactionViewHolder.descText.setBackgroundResource(R.color.shimmerBackground);

                            transactionViewHolder.amountText.setText(null);
                            transactionViewHolder.amountText.setBackgroundResource(R.color.shimmerBackground);

                            transactionViewHolder.balanceText.setText(null);
                            transactionViewHolder.balanceText.setBackgroundResource(R.color.shimmerBackground);

                            // Both currency labels hide during the shimmer and show again in the
                            // data branch below.
                            transactionViewHolder.currencyLabel1.setVisibility(View.INVISIBLE);
                            transactionViewHolder.currencyLabel2.setVisibility(View.INVISIBLE);

                            break;
                        }

                        transactionViewHolder.shimmer.stopShimmer();
                        transactionViewHolder.shimmer.hideShimmer();

                        // historySaldoModel provides the time, description, amount and remaining
                        // balance; both money values go through formatRupiah.
                        HistorySaldoModel historySaldoModel = (HistorySaldoModel) items.get(position).data;

                        transactionViewHolder.timeText.setText(String.valueOf(historySaldoModel.getJam()));
                        transactionViewHolder.timeText.setBackground(null);

                        transactionViewHolder.descText.setText(historySaldoModel.getKeterangan());
                        transactionViewHolder.descText.setBackground(null);

                        String mutasi = AppUtils.formatRupiah(historySaldoModel.getJumlah());

                        transactionViewHolder.amountText.setText(mutasi);
                        transactionViewHolder.amountText.setBackground(null);

                        String sisaSaldo = AppUtils.formatRupiah(historySaldoModel.getSisasaldo());

                        transactionViewHolder.balanceText.setText(sisaSaldo);
                        transactionViewHolder.balanceText.setBackground(null);
                        transactionViewHolder.currencyLabel1.setVisibility(View.VISIBLE);
                        transactionViewHolder.currencyLabel2.setVisibility(View.VISIBLE);
                    }
                }

                break;
            default:
                switch (holder.getItemViewType()) {
                    case 0 -> {
                        DateViewHolder dateViewHolder = (DateViewHolder) holder;

                        if (loading) break; // jika shimmer

                        String header = items.get(position).header;

                        dateViewHolder.dateText.setText(header);
                    }
                    case 1 -> {
                        PaymentHistoryViewHolder paymentHistoryViewHolder = (PaymentHistoryViewHolder) holder;

                        // Transfer cards follow the same reset pattern: four texts get the shimmer
                        // colour and currencyLabel is hidden.
                        if (loading || items.get(position).placeholder) { // jika shimmer
                            paymentHistoryViewHolder.shimmer.startShimmer();
                            paymentHistoryViewHolder.shimmer.showShimmer(true);

                            paymentHistoryViewHolder.timeText.setText(null);
                            paymentHistoryViewHolder.timeText.setBackgroundResource(R.color.shimmerBackground);

                            paymentHistoryViewHolder.nameText.setText(null);
                            paymentHistoryViewHolder.nameText.setBackgroundResource(R.color.shimmerBackground);

                            paymentHistoryViewHolder.idrsText.setText(null);
                            paymentHistoryViewHolder.idrsText.setBackgroundResource(R.color.shimmerBackground);

                            paymentHistoryViewHolder.amountText.setText(null);
                            paymentHistoryViewHolder.amountText.setBackgroundResource(R.color.shimmerBackground);

                            paymentHistoryViewHolder.currencyLabel.setVisibility(View.INVISIBLE);

                            break;
                        }

                        paymentHistoryViewHolder.shimmer.stopShimmer();
                        paymentHistoryViewHolder.shimmer.hideShimmer();

                        // item here is the transfer model, not a ListItem; it supplies getJam,
                        // getNama, getIddownline and getJumlah for the card.
                        HistoryTransferModel item = (HistoryTransferModel) items.get(position).data;

                        paymentHistoryViewHolder.timeText.setText(String.valueOf(item.getJam()));
                        paymentHistoryViewHolder.timeText.setBackground(null);

                        paymentHistoryViewHolder.nameText.setText(item.getNama());
                        paymentHistoryViewHolder.nameText.setBackground(null);

                        paymentHistoryViewHolder.idrsText.setText(item.getIddownline());
                        paymentHistoryViewHolder.idrsText.setBackground(null);

                        String amount = AppUtils.formatRupiah(item.getJumlah());

                        paymentHistoryViewHolder.amountText.setText(amount);
                        paymentHistoryViewHolder.amountText.setBackground(null);

                        // currencyLabel is shown only once a real amount is set, matching the hide
                        // in the shimmer branch.
                        paymentHistoryViewHolder.currencyLabel.setVisibility(View.VISIBLE);
                    }
                }

                break;
        }
    }
}
