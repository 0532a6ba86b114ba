/*
 * One RecyclerView adapter serves eight different lists: rewards, banners, categories, payment
 * method categories, payment methods, saved numbers, saved contacts and deposit tickets. The
 * constructor chooses the list and fixes it in viewType. onCreateViewHolder, onBindViewHolder and
 * getItemCount each switch on that mode, so adding a list needs a constructor and a case in all
 * three. The listener and loading fields are untyped. In most modes loading is a Boolean that
 * shows shimmering placeholder rows until setItems clears it, but in banner mode it carries the
 * image base URL. setItems always applies its change on the main thread and sends no notify
 * itself.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.CallbackHandler;
import app.callback.TopupTicketsCallback;
import app.dialog.ClickAction;
import app.helpers.ViewInflater;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.BannerModel;
import com.m23.cashpoin3.models.objects.HadiahModel;
import com.m23.cashpoin3.models.objects.KategoriModel;
import com.m23.cashpoin3.models.objects.PaymentMethodKategoriModel;
import com.m23.cashpoin3.models.objects.PaymentMethodModel;
import com.m23.cashpoin3.models.objects.ResellerNomorTujuanModel;
import com.m23.cashpoin3.models.objects.TiketDepositModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;
import com.m23.cashpoin3.utils.Tools;

import java.util.ArrayList;
import java.util.Locale;

public final class MixedListAdapter extends RecyclerView.Adapter {
    /**
     * The element type depends on the mode: HadiahModel, BannerModel, KategoriModel,
     * PaymentMethodKategoriModel, PaymentMethodModel, ResellerNomorTujuanModel or
     * TiketDepositModel. It is null until set in modes 0, 3 and 7.
     */
    public ArrayList items;
    // Listener of the shown list; for banners the Tools instance
    public Object listener;
    // Boolean loading flag; for banners the image base URL
    public Object loading;
    // Which list this adapter shows, fixed by the constructor used
    public final int viewType;
    public final Context context;

    /**
     * Banner mode 1 has no loading state. The Tools instance goes into listener, and its getbase()
     * result goes into loading, which is later prefixed to each image path.
     */
    public MixedListAdapter(Context context, ArrayList items) {
        this.viewType = 1;
        Tools tools = new Tools();
        listener = tools;
        loading = tools.getbase();
        this.context = context;
        this.items = items;
    }

    /**
     * Reward mode 0 starts loading with no list, so getItemCount counts six placeholders and
     * binding never touches items until setItems.
     */
    public MixedListAdapter(Context context, CallbackHandler listener) {
        this.viewType = 0;
        loading = Boolean.TRUE;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Contact mode 6 starts with its list and is not loading, so rows bind names and numbers at
     * once.
     */
    public MixedListAdapter(ArrayList items, Context context, androidx.recyclerview.widget.r1_2 listener) {
        this.viewType = 6;
        this.items = items;
        loading = Boolean.FALSE;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Payment method grid mode 4 starts with its PaymentMethodModel list and is not loading.
     */
    public MixedListAdapter(ArrayList items, Context context, ClickAction listener) {
        this.viewType = 4;
        this.items = items;
        loading = Boolean.FALSE;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Payment method category mode 3 starts loading with no list and waits for setItems.
     */
    public MixedListAdapter(Context context, ClickAction listener) {
        this.viewType = 3;
        loading = Boolean.TRUE;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Ticket mode 7 is served by the default branch of every switch. It starts loading with no
     * list.
     */
    public MixedListAdapter(Context context, TopupTicketsCallback listener) {
        this.viewType = 7;
        loading = Boolean.TRUE;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Saved number mode 5 starts with an empty list and counts zero rows while loading, so nothing
     * is shown until setItems.
     */
    public MixedListAdapter(Context context, androidx.fragment.app.l_2 listener) {
        this.viewType = 5;
        this.items = new ArrayList();
        loading = Boolean.TRUE;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Category mode 2 sets no listener, so the nested menu adapters get none unless the public
     * field is assigned from outside.
     */
    public MixedListAdapter(ArrayList items, Context context) {
        this.viewType = 2;
        this.items = items;
        loading = Boolean.FALSE;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument is ignored. Every row's holder and layout come from the adapter's
        // fixed mode.
        switch (this.viewType) {
            case 0:
                return new RewardViewHolder(this, ViewInflater.inflate(parent, R.layout.list_hadiah_card, parent, false));
            case 1:
                return new BannerViewHolder(this, ViewInflater.inflate(parent, R.layout.list_banner_image, parent, false));
            case 2:
                return new CategoryHolder(ViewInflater.inflate(parent, R.layout.list_kategori, parent, false));
            case 3:
                return new PaymentMethodHolder(this, ViewInflater.inflate(parent, R.layout.list_payment_method, parent, false));
            case 4:
                return new PaymentMethodGridHolder(this, ViewInflater.inflate(parent, R.layout.list_payment_method, parent, false));
            case 5:
                return new NomorViewHolder(this, ViewInflater.inflate(parent, R.layout.list_saved_nomor, parent, false));
            case 6:
                return new ContactViewHolder(this, ViewInflater.inflate(parent, R.layout.list_saved_nomor_nama, parent, false));
            // Mode 7, and any other value, gets ticket cards.
            default:
                return new TicketHolder(this, ViewInflater.inflate(parent, R.layout.list_tiket_card, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        switch (viewType) {

            case 3:
                PaymentMethodHolder h3 = (PaymentMethodHolder) holder;
                // While loading, rows have no data behind them, so only the shimmer runs.
                if (((Boolean) loading)) {
                    h3.shimmerLayout.startShimmer();
                } else {
                    h3.shimmerLayout.stopShimmer();
                    // Loaded rows stop and remove the shimmer, then clear the text and image
                    // backgrounds before showing real content.
                    h3.shimmerLayout.setShimmer(null);
                    PaymentMethodKategoriModel item = (PaymentMethodKategoriModel) items.get(position);
                    // String.valueOf shows a missing name as the text "null" rather than throwing.
                    String nama = String.valueOf(item.getNama());
                    h3.nameText.setText(nama);
                    h3.nameText.setBackground(null);
                    String deskripsi = String.valueOf(item.getDeskripsi());
                    h3.descText.setText(deskripsi);
                    h3.imageView.setBackground(null);
                    // Glide loads the logo asynchronously into the row's image view, tied to the
                    // row view's lifecycle.
                    com.bumptech.glide.Glide.with(h3.itemView).load(item.getLogo()).into(h3.imageView);
                }
                break;
            case 4:
                PaymentMethodGridHolder h4 = (PaymentMethodGridHolder) holder;
                if (((Boolean) loading)) {
                    h4.shimmerLayout.startShimmer();
                } else {
                    h4.shimmerLayout.stopShimmer();
                    h4.shimmerLayout.setShimmer(null);
                    PaymentMethodModel pitem = (PaymentMethodModel) items.get(position);
                    String nam = String.valueOf(pitem.getNama());
                    h4.nameText.setText(nam);
                    h4.nameText.setBackground(null);
                    String desk = String.valueOf(pitem.getDeskripsi());
                    h4.descText.setText(desk);
                    h4.imageView.setBackground(null);
                    com.bumptech.glide.Glide.with(h4.itemView).load(pitem.getLogo()).into(h4.imageView);
                }
                break;
            case 1:
                // Banners have no placeholder state, so each bind loads the image straight away.
                BannerViewHolder h1 = (BannerViewHolder) holder;
                try {
                    com.bumptech.glide.request.BaseRequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions();
                    com.bumptech.glide.RequestBuilder h_dstskrn = com.bumptech.glide.Glide.with(h1.itemView)
                            .load((String)loading+((BannerModel)items.get(position)).getImgurl())
                            .apply(requestOptions.transform(
                                    new com.bumptech.glide.load.MultiTransformation(new com.bumptech.glide.load.Transformation[]{
                                            new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                            new com.bumptech.glide.load.resource.bitmap.RoundedCorners(16)
                                    })
                                    )
                            ).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                    h_dstskrn.into(h1.bannerImage);
                } catch (Exception ignored){}
                break;
            case 0:
                RewardViewHolder hh = (RewardViewHolder) holder;
                if (((Boolean) loading)) {
                    hh.shimmerLayout.startShimmer();
                } else {
                    hh.shimmerLayout.stopShimmer();
                    hh.shimmerLayout.setShimmer(null);
                    String nam = String.valueOf(((HadiahModel) items.get(position)).getNama());
                    hh.nameText.setText(nam);
                    hh.nameText.setBackground(null);
                    // Points are shown as the number followed by " Poin", so 250 becomes "250
                    // Poin".
                    String poin = String.valueOf(((HadiahModel) items.get(position)).getJumlahpoin()) + " Poin";
                    hh.poinText.setText(poin);
                    hh.poinText.setBackground(null);
                    // The exchange button is made visible and styled only on loaded rows.
                    hh.exchangeButton.setVisibility(View.VISIBLE);
                    ActivityHelper.styleButton(context, hh.exchangeButton);
                    // Glide shows the small light logo while the reward image loads and if it
                    // fails.
                    com.bumptech.glide.RequestBuilder put = com.bumptech.glide.Glide.with(hh.itemView)
                            .load(String.valueOf(((HadiahModel) items.get(position)).getImgurl()))
                            .placeholder(R.drawable.main_logo_light_small)
                            .error(R.drawable.main_logo_light_small);
                    put.into(hh.imageView);
                }
                break;
            case 2:
                CategoryHolder h2 = (CategoryHolder) holder;
                // Category rows bind nothing while loading, so the three placeholder rows keep
                // their layout as inflated.
                if (!((Boolean) loading)) {
                    String menuName = String.valueOf(((KategoriModel) items.get(position)).getTitle());
                    h2.titleText.setText(menuName);
                    h2.titleText.setBackground(null);
                    // Each bind creates a new nested adapter for this category's menus, laid out
                    // in a five-column grid.
                    KategoriMenuAdapter menuAdapter = new KategoriMenuAdapter((KategoriModel) items.get(position));
                    GridLayoutManager grid = new GridLayoutManager(context, 5);
                    h2.recyclerView.setLayoutManager(grid);
                    h2.recyclerView.setAdapter(menuAdapter);
                    if (listener != null) {
                        // The listener must be a MenuClickListener here, or this cast throws.
                        menuAdapter.listener = (MenuClickListener) listener;
                    }
                }
                break;
            case 5:
                NomorViewHolder h5 = (NomorViewHolder) holder;
                if (((Boolean) loading)) {
                    h5.shimmer.startShimmer();
                } else {
                    h5.shimmer.stopShimmer();
                    h5.shimmer.setShimmer(null);
                    String nomor = String.valueOf(((ResellerNomorTujuanModel) items.get(position)).getNomor());
                    // Saved number rows show only the number; mode 6 also shows the name.
                    h5.numberText.setText(nomor);
                }
                break;
            case 6:
                ContactViewHolder h6 = (ContactViewHolder) holder;
                if (((Boolean) loading)) {
                    h6.shimmer.startShimmer();
                } else {
                    h6.shimmer.stopShimmer();
                    h6.shimmer.setShimmer(null);
                    ResellerNomorTujuanModel contactItem = (ResellerNomorTujuanModel) items.get(position);
                    String name = String.valueOf(contactItem.getNama());
                    h6.nameText.setText(name);
                    String number = String.valueOf(contactItem.getNomor());
                    h6.numberText.setText(number);
                }
                break;
            default:
                TicketHolder holder_ = (TicketHolder) holder;
                if (((Boolean) loading)) {
                    holder_.shimmerLayout.startShimmer();
                } else {
                    holder_.shimmerLayout.stopShimmer();
                    holder_.shimmerLayout.setShimmer(null);
                    // The ticket amount is formatted by AppUtils.formatNominal with this adapter's
                    // context.
                    String nominal = String.valueOf(AppUtils.formatNominal(context, ((TiketDepositModel) items.get(position)).getNominal()));
                    holder_.nominalText.setText(nominal);
                    holder_.nominalText.setBackground(null);
                    String waktu = ((TiketDepositModel) items.get(position)).getWaktu();
                    holder_.timeText.setText(waktu);
                    holder_.timeText.setBackground(null);
                    // The status must not be null. It is lower-cased with Locale.ROOT so matching
                    // does not depend on the device language. For example, "S" and "1" both show
                    // "Sukses" in green, "0" or "o" show "Menunggu", and "2" or "c" show
                    // "Dibatalkan" in red.
                    switch (((TiketDepositModel) items.get(position)).getStatus().toLowerCase(Locale.ROOT)) {
                        case "1", "s" -> {
                            holder_.statusText.setText("Sukses");
                            holder_.statusText.setTextColor(context.getColor(R.color.greenbackground));
                        }
                        case "0", "o" -> {
                            holder_.statusText.setText("Menunggu");
                            holder_.statusText.setTextColor(context.getColor(R.color.text_dark));
                        }
                        case "2", "c" -> {
                            holder_.statusText.setText("Dibatalkan");
                            holder_.statusText.setTextColor(context.getColor(R.color.redbackground));
                        }
                        // Unknown codes are shown as received, and the text colour left from
                        // earlier binds is kept.
                        default -> holder_.statusText.setText(((TiketDepositModel) items.get(position)).getStatus());
                    }
                    holder_.statusText.setBackground(null);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Placeholder counts differ by mode: six for modes 0, 3, 6 and 7, five for the grid, three
        // for categories and none for saved numbers. Banners count only real items, or 0 when the
        // list is null.
        switch (viewType) {
            case 3:
                return !(((Boolean) loading)) ? items.size() : 6;
            case 1:
                return items != null ? items.size() : 0;
            case 4:
                return (((Boolean) loading)) ? 5 : items.size();
            case 0:
                return !(((Boolean) loading)) ? items.size() : 6;
            case 2:
                return !(((Boolean) loading)) ? (items == null ? 0 : items.size()) : 3;
            case 5:
                return !(((Boolean) loading)) ? items.size() : 0;
            case 6:
                return !(((Boolean) loading)) ? items.size() : 6;
            default:
                return !(((Boolean) loading)) ? items.size() : 6;
        }
    }

    public void setItems(ArrayList newItems) {
        // Replies call this on the network thread and then queue the notify on the UI thread; the
        // rows change on the UI thread too (queued first, so just before that notify), or a layout
        // pass in between binds rows the list was not told of (IndexOutOfBoundsException).
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            // The call is re-posted to the main looper, so when called from another thread it
            // returns before the list has changed.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> setItems(newItems));
            return;
        }
        // Every mode replaces the list, and every mode except banners also leaves the loading
        // state.
        switch (viewType) {

            case 3:
                items = newItems;
                loading = Boolean.FALSE;
                break;
            case 5:
                items = newItems;
                loading = Boolean.FALSE;
                break;
            case 6:
                items = newItems;
                loading = Boolean.FALSE;
                break;
            case 1:
                // Banner mode keeps the base URL in loading, so that field is not touched here.
                items = newItems;
                break;
            case 2:
                items = newItems;
                loading = Boolean.FALSE;
                break;
            case 0:
                items = newItems;
                loading = Boolean.FALSE;
                break;
            default:
                items = newItems;
                loading = Boolean.FALSE;
                break;
        }
    }

    /**
     * Appends to the shown list (rewards page by page); a list not loaded yet starts with these.
     */
    public void addItems(ArrayList newItems) {
        // A null or still-loading list is replaced by a copy of the new items, which also ends
        // loading. Otherwise the items are appended in place. In banner mode loading is a String,
        // so the instanceof check prevents a bad cast.
        if (items == null || (loading instanceof Boolean && (Boolean) loading)) {
            setItems(new ArrayList(newItems));
        } else {
            items.addAll(newItems);
        }
    }

    /**
     * The name the ticket reply (TopupTicketsCallback) uses for setItems.
     */
    public void h(ArrayList newItems) {
        setItems(newItems);
    }
}
