/*
 * Shows one product list whose item model, card layout and holder class depend on kind, fixed at
 * construction. The pairings are DigiposProdukModel with ProductCardViewHolder, RitaProdukModel
 * with ProductViewHolder, SidompulProdukModel with ProductGridHolder and SimpleProdukModel with
 * ProductListHolder. Rows are ListItem entries held in items3, replaced by a fresh copy whenever
 * setItems runs; each item's viewType picks a header (0) or a product card (1). While the base
 * class's loading flag is set, the adapter reports six rows and product cards only shimmer.
 * Filtering uses one AdapterFilter whose mode follows kind.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.digipos.DigiposProdukModel;
import com.m23.cashpoin3.models.objects.digipos.DurationModel;
import com.m23.cashpoin3.models.objects.digipos.QuotaModel;
import com.m23.cashpoin3.models.objects.rita.RitaProdukModel;
import com.m23.cashpoin3.models.objects.sidompul.SidompulProdukModel;
import com.m23.cashpoin3.models.objects.simple.SimpleProdukModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;

import java.util.ArrayList;

import app.analytics.AnalyticsHelper;
import app.filters.AdapterFilter;
import app.items.ListItem;
import app.listeners.ListHost;

public final class ProductListAdapter2 extends LoadingListAdapter implements Filterable {

    /**
     * May be null; binding then falls back to showPoints to decide whether points are shown.
     */
    public final KategoriMenuModel menu;

    //0 > digipos
    //1 > rita
    //2 > sidompul
    //other > simple
    public final int kind;

    /**
     * Replaced, not copied, by setPendingList, so it is the caller's own list object.
     */
    public ArrayList<ListItem> pendingList;

    /**
     * Always true, set in the constructor; it only matters for binding when menu is null.
     */
    public final boolean showPoints;

    /**
     * The list that counting, view types and binding all read. The constructor and setItems
     * replace it with a fresh copy; the code here never changes it in place.
     */
    public ArrayList<ListItem> items3 = new ArrayList<>();

    public ProductListAdapter2(KategoriMenuModel menuList, Context context, ListHost listeners, int kind) {
        // super must run first: it supplies items, loading and context, and the copy into items3
        // below reads items as the base constructor left it.
        super(context, listeners);

        this.kind = kind;

        showPoints = true;

        // each product kind uses its own filter mode
        switch (kind) {
            // Every branch assigns the final fields filter and menu exactly once and copies items
            // into items3; only the filter mode passed to AdapterFilter differs.
            case(1) -> {
                filter = new AdapterFilter(this, 8);
                this.menu = menuList;
                items3 = new ArrayList<>(items);
            }
            case(2) -> {
                filter = new AdapterFilter(this, 9);
                this.menu = menuList;
                items3 = new ArrayList<>(items);
            }
            case(3) -> {
                filter = new AdapterFilter(this, 10);
                this.menu = menuList;
                items3 = new ArrayList<>(items);
            }
            // Kind 0 has no case of its own and lands here, along with every kind other than 1, 2
            // and 3.
            default -> {
                filter = new AdapterFilter(this, 2);
                this.menu = menuList;
                items3 = new ArrayList<>(items);
            }
        }
    }

    /**
     * Every branch returns items3 itself, not a copy, so the result is the same list for every
     * kind.
     */
    public ArrayList getItems() {
        switch (kind) {
            case(0) -> {
                return items3;
            }
            case(1) -> {
                return items3;
            }
            case(2) -> {
                return items3;
            }
            default -> {
                return items3;
            }
        }
    }

    /**
     * Every branch stores the argument and returns filter, the same instance getFilter returns.
     */
    public AdapterFilter setPendingList(ArrayList list_value) {
        switch (kind) {
            case(0) -> {
                pendingList = list_value;
                return filter;
            }
            case(1) -> {
                pendingList = list_value;
                return filter;
            }
            case(2) -> {
                pendingList = list_value;
                return filter;
            }
            default -> {
                pendingList = list_value;
                return filter;
            }
        }
    }

    @Override
    public int getItemCount() {
        // All branches count alike: six placeholder rows while loading, otherwise items3.size().
        // loading is a Boolean object, so it must be non-null when this runs.
        switch (kind) {
            case(0) -> {
                return !loading.booleanValue() ? items3.size() : 6;
            }
            case(1) -> {
                return !loading.booleanValue() ? items3.size() : 6;
            }
            case(2) -> {
                return !loading.booleanValue() ? items3.size() : 6;
            }
            default -> {
                return !loading.booleanValue() ? items3.size() : 6;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // When items3 is empty, every position gets type 1; while loading, that makes six
        // shimmering product cards for positions 0 to 5, and no header is created. Otherwise the
        // viewType stored on the ListItem at position decides.
        switch (kind) {
            case(0) -> {
                return items3.size() != 0 ? ((ListItem) items3.get(position)).viewType : 1;
            }
            case(1) -> {
                return items3.size() != 0 ? ((ListItem) items3.get(position)).viewType : 1;
            }
            case(2) -> {
                return items3.size() != 0 ? ((ListItem) items3.get(position)).viewType : 1;
            }
            default -> {
                return items3.size() != 0 ? ((ListItem) items3.get(position)).viewType : 1;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Stays null for any viewType other than 0 or 1.
        RecyclerView.ViewHolder holder = null;
        // Views are inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        switch (kind) {

            // Kind 0 pairs the Digipos card layout with ProductCardViewHolder and its headers with
            // HeaderTitleViewHolder.
            case(0) -> {
                switch (viewType) {

                    case 1 -> {
                        View view = layoutInflater.inflate(R.layout.list_digipos_produk_card, parent, false);
                        holder = new ProductCardViewHolder(this, view);
                    }

                    case 0 -> {
                        View view = layoutInflater.inflate(R.layout.list_digipos_produk_header, parent, false);
                        holder = new HeaderTitleViewHolder(view);
                    }
                }
            }

            // Kind 1 uses the Sidompul card layout with ProductViewHolder; binding fills it from
            // RitaProdukModel.
            case(1) -> {
                switch (viewType) {

                    case 1 -> {
                        View view = layoutInflater.inflate(R.layout.list_sidompul_produk_card, parent, false);
                        holder = new ProductViewHolder(this, view);
                    }

                    case 0 -> {
                        View view = layoutInflater.inflate(R.layout.list_digipos_produk_header, parent, false);
                        holder = new HeaderViewHolder(view);
                    }
                }
            }

            // Kind 2 uses the same card layout as kind 1 but holds it in ProductGridHolder.
            case(2) -> {


                switch (viewType) {

                    case 1 -> {
                        View view = layoutInflater.inflate(R.layout.list_sidompul_produk_card, parent, false);
                        holder = new ProductGridHolder(this, view);
                    }

                    case 0 -> {
                        View view = layoutInflater.inflate(R.layout.list_digipos_produk_header, parent, false);
                        holder = new TitleViewHolder(view);
                    }

                }
            }

            // All other kinds get the simple card layout. Every kind shares one header layout but
            // uses its own header holder class, and the casts in onBindViewHolder rely on these
            // exact pairings.
            default -> {


                switch (viewType) {

                    case 1 -> {
                        View view = layoutInflater.inflate(R.layout.list_simple_produk_card, parent, false);
                        holder = new ProductListHolder(this, view);
                    }

                    case 0 -> {
                        View view = layoutInflater.inflate(R.layout.list_digipos_produk_header, parent, false);
                        holder = new HvcTitleHolder(view);
                    }
                }
            }

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is read from the holder, so each cast below matches the class
        // onCreateViewHolder built for that type under the same kind.
        int type = holder.getItemViewType();

        switch (kind) {
            case(0) -> {
                switch (type) {
                    case 1 -> {
                        ProductCardViewHolder menuCardHolder = (ProductCardViewHolder) holder;

                        // While loading, only the shimmer starts; items3 isn't read, since
                        // positions 0 to 5 may lie beyond it.
                        if (loading) {

                            menuCardHolder.shimmer.startShimmer();

                        } else {

                            menuCardHolder.shimmer.stopShimmer();
                            // Clearing the shimmer configuration after stopping it keeps a
                            // recycled card that once shimmered from drawing the effect over real
                            // content; every kind below does the same.
                            menuCardHolder.shimmer.setShimmer(null);

                            // Kind 0 items must carry DigiposProdukModel values, or this cast
                            // throws ClassCastException.
                            DigiposProdukModel model = (DigiposProdukModel) items3.get(position).value;

                            menuCardHolder.titleText.setText(model.getNamaproduk());

                            // Each text's background is cleared once data is present; the other
                            // kinds repeat this for their own views.
                            menuCardHolder.titleText.setBackground(null);

                            // Holders are recycled, so the chip group may still contain chips from
                            // a product bound earlier. The group is emptied first, then one
                            // duration chip per DurationModel and one quota chip per QuotaModel
                            // are added in that order.
                            LayoutInflater layoutInflater = LayoutInflater.from(context);

                            //REMOVE PREVIOUS CHIPS
                            menuCardHolder.chipGroup.removeAllViews();

                            //ADD DURATION CHIPS
                            for (DurationModel durationModel : model.getDurasi()) {

                                // Inflated with attachToRoot false, so the addView below attaches
                                // each chip exactly once.
                                Chip chipDurasi = (Chip) layoutInflater.inflate(R.layout.chip_durasi, menuCardHolder.chipGroup,
                                        false);
                                            // Color.parseColor throws IllegalArgumentException if
                                            // the hex string from AnalyticsHelper isn't a valid
                                            // colour, and nothing here catches it.
                                            chipDurasi.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor(
                                                    AnalyticsHelper.getColorHex(context))));

                                chipDurasi.setText(durationModel.getDurasi());

                                menuCardHolder.chipGroup.addView(chipDurasi);

                            }

                            // Quota chips keep the look given by the chip_quota layout; only
                            // duration chips are recoloured.
                            for (QuotaModel quotaModel : model.getQuota()) {

                                Chip chipQuota = (Chip) layoutInflater.inflate(R.layout.chip_quota, menuCardHolder.chipGroup,
                                        false);

                                chipQuota.setText(quotaModel.getQuota());

                                menuCardHolder.chipGroup.addView(chipQuota);

                            }

                            menuCardHolder.chipGroup.setBackground(null);

                            // The regular price is written first and replaced below when the
                            // product is on promo.
                            String priceString = AppUtils.formatPrice(model.getHarga());

                            menuCardHolder.priceText.setText(priceString);

                            menuCardHolder.priceText.setBackground(null);

                            menuCardHolder.currencyText.setVisibility(View.VISIBLE);

                            menuCardHolder.buyButton.setVisibility(View.VISIBLE);

                            // Promo example: with harga 10000 and hargapromo 8000, priceText shows
                            // formatPrice(8000) and promoPriceText shows formatCurrency(10000)
                            // with a strike-through.
                            if (model.getPromo()) {

                                menuCardHolder.priceText.setText(AppUtils.formatPrice(model.getHargapromo()));

                                String promoPriceString = AppUtils.formatCurrency(context, model.getHarga());

                                menuCardHolder.promoPriceText.setText(promoPriceString);

                                // OR-ing the strike-through flag into the current flags keeps any
                                // other paint flags the view already has.
                                menuCardHolder.promoPriceText.setPaintFlags(
                                        menuCardHolder.promoPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                menuCardHolder.promoPriceText.setVisibility(View.VISIBLE);

                                menuCardHolder.promoText.setVisibility(View.VISIBLE);

                            } else {

                                // INVISIBLE rather than GONE keeps the space these views occupy,
                                // so promo and non-promo cards share one arrangement.
                                menuCardHolder.promoPriceText.setVisibility(View.INVISIBLE);

                                menuCardHolder.promoText.setVisibility(View.INVISIBLE);

                            }

                            // Points show when the menu asks for them or, with no menu, when
                            // showPoints is true; showPoints is always true here, so a null menu
                            // always shows points.
                            if ((menu != null && menu.isShow_points()) || (menu == null && showPoints) ) {

                                menuCardHolder.poinText.setVisibility(View.VISIBLE);

                                // Kind 0 takes the suffix from the poin string resource, while the
                                // other kinds append a literal " Poin".
                                String strPoin = String.valueOf(model.getPoin()) + context.getString(R.string.poin);

                                menuCardHolder.poinText.setText(strPoin);

                            }

                        }

                    }

                    case 0 -> {
                        HeaderTitleViewHolder headerCardHolder = (HeaderTitleViewHolder) holder;
                        // Header text is set only after loading, when items3 holds a real item at
                        // this position.
                        if (!loading) {
                            String title = items3.get(position).title;
                            headerCardHolder.titleText.setText(title);
                        }
                    }

                }

            }

            case(1) -> {
                switch (type) {
                    case 1 -> {
                        ProductViewHolder menuCardHolder = (ProductViewHolder) holder;

                        if (loading) {

                            menuCardHolder.shimmerLayout.startShimmer();

                        } else {

                            menuCardHolder.shimmerLayout.stopShimmer();
                            menuCardHolder.shimmerLayout.setShimmer(null);

                            // Kind 1 items must carry RitaProdukModel values, or this cast throws
                            // ClassCastException.
                            RitaProdukModel model = (RitaProdukModel) items3.get(position).value;

                            menuCardHolder.titleText.setText(model.getNamaproduk());

                            menuCardHolder.titleText.setBackground(null);

                            menuCardHolder.descText.setText(model.getDeskripsi());

                            menuCardHolder.descText.setBackground(null);

                            // Unlike the other kinds, kind 1 has no promo branch, so priceText
                            // always shows the formatted harga.
                            String priceString = AppUtils.formatPrice(model.getHarga());

                            menuCardHolder.priceText.setText(priceString);

                            menuCardHolder.priceText.setBackground(null);

                            menuCardHolder.priceCurrencyText.setVisibility(View.VISIBLE);

                            menuCardHolder.buyButton.setVisibility(View.VISIBLE);

                            if ((menu != null && menu.isShow_points()) || (menu == null && showPoints)) {

                                menuCardHolder.poinText.setVisibility(View.VISIBLE);

                                String strPoin = String.valueOf(model.getPoin()) + " Poin";

                                menuCardHolder.poinText.setText(strPoin);

                            }

                        }

                    }

                    case 0 -> {
                        HeaderViewHolder headerCardHolder = (HeaderViewHolder) holder;
                        if (!loading) {
                            String title = items3.get(position).title;
                            headerCardHolder.titleText.setText(title);

                            // The colour is set in both branches because a recycled header may
                            // still carry the accent colour from an earlier "CUANKU" title.
                            if (title.equals("CUANKU")) {
                                ActivityHelper.applyAccentColor(context, headerCardHolder.titleText);
                            } else {
                                headerCardHolder.titleText.setTextColor(context.getColor(R.color.text_dark));
                            }
                        }
                    }

                }

            }

            case(2) -> {
                switch (type) {
                    case 1 -> {
                        ProductGridHolder menuCardHolder = (ProductGridHolder) holder;

                        if (loading) {

                            menuCardHolder.shimmerLayout.startShimmer();

                        } else {

                            menuCardHolder.shimmerLayout.stopShimmer();
                            menuCardHolder.shimmerLayout.setShimmer(null);

                            // Kind 2 items must carry SidompulProdukModel values; this model
                            // exposes isPromo, while the Digipos model uses getPromo.
                            SidompulProdukModel model = (SidompulProdukModel) items3.get(position).value;

                            menuCardHolder.titleText.setText(model.getNamaproduk());

                            menuCardHolder.titleText.setBackground(null);

                            menuCardHolder.descText.setText(model.getDeskripsi());

                            menuCardHolder.descText.setBackground(null);

                            String priceString = AppUtils.formatPrice(model.getHarga());

                            menuCardHolder.priceText.setText(priceString);

                            menuCardHolder.priceText.setBackground(null);

                            menuCardHolder.priceCurrencyText.setVisibility(View.VISIBLE);

                            menuCardHolder.buyButton.setVisibility(View.VISIBLE);

                            // Same promo swap as kind 0: the promo price replaces the price text,
                            // and the old price appears struck through.
                            if (model.isPromo()) {

                                menuCardHolder.priceText.setText(AppUtils.formatPrice(model.getHargapromo()));

                                String promoPriceString = AppUtils.formatCurrency(context, model.getHarga());

                                menuCardHolder.promoPriceText.setText(promoPriceString);

                                menuCardHolder.promoPriceText.setPaintFlags(
                                        menuCardHolder.promoPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                menuCardHolder.promoPriceText.setVisibility(View.VISIBLE);

                                menuCardHolder.promoText.setVisibility(View.VISIBLE);

                            } else {


                                menuCardHolder.promoPriceText.setVisibility(View.INVISIBLE);

                                menuCardHolder.promoText.setVisibility(View.INVISIBLE);

                            }

                            if ((menu != null && menu.isShow_points()) || (menu == null && showPoints)) {

                                menuCardHolder.poinText.setVisibility(View.VISIBLE);

                                String strPoin = String.valueOf(model.getPoin()) + " Poin";

                                menuCardHolder.poinText.setText(strPoin);

                            }

                        }

                    }

                    case 0 -> {
                        TitleViewHolder headerCardHolder = (TitleViewHolder) holder;
                        if (!loading) {
                            String title = items3.get(position).title;
                            headerCardHolder.title.setText(title);
                            // As with kind 1, both branches set a colour so a reused header never
                            // keeps a stale accent.
                            if (title.equals("CUANKU")) {
                                ActivityHelper.applyAccentColor(context, headerCardHolder.title);
                            } else {
                                headerCardHolder.title.setTextColor(context.getColor(R.color.text_dark));
                            }
                        }
                    }

                }

            }

            default -> {
                switch (type) {
                    case 1 -> {
                        ProductListHolder menuCardHolder = (ProductListHolder) holder;

                        if (loading) {

                            menuCardHolder.shimmerLayout.startShimmer();

                        } else {

                            menuCardHolder.shimmerLayout.stopShimmer();
                            menuCardHolder.shimmerLayout.setShimmer(null);

                            // Items of the default kind must carry SimpleProdukModel values, or
                            // this cast throws.
                            SimpleProdukModel model = (SimpleProdukModel) items3.get(position).value;

                            menuCardHolder.titleText.setText(model.getNamaproduk());

                            menuCardHolder.titleText.setBackground(null);

                            menuCardHolder.descText.setText(model.getDeskripsi());

                            menuCardHolder.descText.setBackground(null);

                            String priceString = AppUtils.formatPrice(model.getHarga());

                            menuCardHolder.priceText.setText(priceString);

                            menuCardHolder.priceText.setBackground(null);

                            menuCardHolder.priceCurrencyText.setVisibility(View.VISIBLE);

                            menuCardHolder.buyButton.setVisibility(View.VISIBLE);

                            // Same promo handling as kinds 0 and 2, with INVISIBLE keeping the
                            // layout space when there is no promo.
                            if (model.isPromo()) {

                                menuCardHolder.priceText.setText(AppUtils.formatPrice(model.getHargapromo()));

                                String promoPriceString = AppUtils.formatCurrency(context, model.getHarga());

                                menuCardHolder.promoPriceText.setText(promoPriceString);

                                menuCardHolder.promoPriceText.setPaintFlags(
                                        menuCardHolder.promoPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                menuCardHolder.promoPriceText.setVisibility(View.VISIBLE);

                                menuCardHolder.promoText.setVisibility(View.VISIBLE);

                            } else {

                                menuCardHolder.promoPriceText.setVisibility(View.INVISIBLE);

                                menuCardHolder.promoText.setVisibility(View.INVISIBLE);

                            }

                            if ((menu != null && menu.isShow_points()) || (menu == null && showPoints)) {

                                menuCardHolder.poinText.setVisibility(View.VISIBLE);

                                String strPoin = String.valueOf(model.getPoin()) + " Poin";

                                menuCardHolder.poinText.setText(strPoin);

                            }

                        }

                    }

                    case 0 -> {
                        HvcTitleHolder headerCardHolder = (HvcTitleHolder) holder;
                        if (!loading) {
                            String title = items3.get(position).title;
                            headerCardHolder.titleView.setText(title);

                            // The default kind accents "HOTPROMO" headers instead of "CUANKU"; the
                            // else branch resets recycled headers to the dark text colour.
                            if (title.equals("HOTPROMO")) {
                                ActivityHelper.applyAccentColor(context, headerCardHolder.titleView);
                            } else {
                                headerCardHolder.titleView.setTextColor(context.getColor(R.color.text_dark));
                            }
                        }
                    }

                }
            }

        }


    }

    @Override
    public void setItems(ArrayList listHolders) {
        // The base class gets the list first. Then every branch replaces items3 with a shallow
        // copy, so later changes to listHolders don't reach the displayed rows.
        super.setItems(listHolders);
        switch (kind) {
            case(0) -> {
                items3 = new ArrayList<>(listHolders);
            }
            case(1) -> {
                items3 = new ArrayList<>(listHolders);
            }
            case(2) -> {
                items3 = new ArrayList<>(listHolders);
            }
            default -> {
                items3 = new ArrayList<>(listHolders);
            }
        }
    }

    /**
     * Assigned exactly once, in the constructor's switch, with the mode chosen by kind.
     */
    public final AdapterFilter filter;

    @Override
    public Filter getFilter() {
        // Returns the same instance that setPendingList and createFilter return.
        return filter;
    }

    /**
     * The name the Rita filter dialog uses for setPendingList.
     */
    public AdapterFilter createFilter(ArrayList checkItems) {
        // Pure delegate; it adds no step of its own to setPendingList.
        return setPendingList(checkItems);
    }

    /**
     * The name the Rita product reply uses for setItems.
     */
    public void setSections(ArrayList sections) {
        // Pure delegate, so the base class and items3 are updated exactly as setItems does.
        setItems(sections);
    }
}
