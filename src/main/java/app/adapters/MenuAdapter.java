/*
 * Drives one RecyclerView in one of three fixed modes chosen by the constructor and stored in
 * viewType: payment item rows, Rita product cards, or the sub-menus of one category. The untyped
 * public fields data and host hold that mode's list or model and its context or listener, and
 * getItemCount, onBindViewHolder and onCreateViewHolder each switch on viewType and cast the
 * fields back. Each adapter uses one row layout, picked from the mode and never from the viewType
 * argument. The second and third constructors each leave one of data and host unset.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.PaymentItemModel;
import com.m23.cashpoin3.models.objects.rita.RitaProdukKategoriModel;
import com.m23.cashpoin3.models.objects.rita.RitaProdukModel;
import com.m23.cashpoin3.utils.AppUtils;
import app.camera.CallbackAdapter;
import app.transaksi.ui.RitaProdukListener;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter {
    /**
     * Mode 0 is payment items, 1 is Rita products, and any other value is category sub-menus; the
     * mode is fixed for the adapter's life.
     */
    public final int viewType;

    /**
     * Mode 0 stores a PaymentItemModel list and a Context. In mode 1, host is the
     * RitaProdukListener and data is a RitaProdukKategoriModel assigned after construction. In
     * mode 2, data is a KategoriMenuModel and host is not set by the constructor.
     */
    public Object data, host;

    /**
     * Payment mode; the context formats prices and supplies the quantity label string.
     */
    public MenuAdapter(ArrayList<PaymentItemModel> arrayList, Context context) {
        this.viewType = 0;

        this.data = arrayList;
        this.host = context;
    }

    /**
     * Product mode; the list shows no rows until data is assigned, because getItemCount returns 0
     * for null data.
     */
    public MenuAdapter(RitaProdukListener ritaProdukListener) {
        this.viewType = 1;

        this.host = ritaProdukListener;
    }

    public MenuAdapter(KategoriMenuModel menu) {
        this.viewType = 2;

        this.data = menu;
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            // Payment mode has no null check, so the list passed in must not be null.
            case 0: return ((ArrayList<PaymentItemModel>)this.data).size();
            // Returns zero when no category has been assigned yet or when the category has no
            // product list.
            case 1: return (((RitaProdukKategoriModel) this.data) == null || ((RitaProdukKategoriModel) this.data).getProducts() == null) ? 0 : ((RitaProdukKategoriModel) this.data).getProducts().size();
            // The category itself must be set; only a null sub list counts as empty.
            default: return (((KategoriMenuModel) this.data).getSubs() != null)? ((KategoriMenuModel) this.data).getSubs().size() : 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                PaymentItemModel menu = ((ArrayList<PaymentItemModel>) data).get(position);

                ((PaymentItemViewHolder)holder).itemName.setText(String.valueOf(menu.getNama()));
                ((PaymentItemViewHolder)holder).itemDesc.setText(String.valueOf(menu.getDesc()));
                ((PaymentItemViewHolder)holder).itemPrice.setText(String.valueOf(AppUtils.formatCurrency((Context)host, menu.getPrice())));

                // A quantity of 3 shows "3 " followed by the produk string. A quantity of 1 or
                // less hides the label, so a recycled row does not keep an old count.
                if (menu.getQuantity()>1) {
                    ((PaymentItemViewHolder)holder).itemQuantity.setVisibility(View.VISIBLE);
                    ((PaymentItemViewHolder)holder).itemQuantity.setText(String.valueOf(menu.getQuantity()) + " " + ((Context)host).getString(R.string.produk));
                } else {
                    ((PaymentItemViewHolder)holder).itemQuantity.setVisibility(View.GONE);
                }

                RequestManager requestManager = Glide.with(((PaymentItemViewHolder)holder).itemView);
                // The drawable is used only when the logo string is exactly empty and a drawable
                // exists; otherwise the string goes to Glide even when it is empty. getLogo must
                // not return null, since equals is called on it.
                Object logo = menu.getLogo().equals("") && menu.getLogoDrawable() != null ? menu.getLogoDrawable() : menu.getLogo();
                RequestBuilder<Drawable> request = requestManager.asDrawable();
                request = request.load(logo);
                // Glide replaces any earlier request on the same ImageView, so a recycled row
                // drops the previous row's pending logo.
                request.into(((PaymentItemViewHolder)holder).image);
            }
            break;
            // The shimmer is stopped and removed, and the text backgrounds are cleared, on every
            // bind, because card holders are reused.
            case 1: {
                ((RitaProdukViewHolder)holder).shimmer.stopShimmer();
                ((RitaProdukViewHolder)holder).shimmer.setShimmer(null);

                RitaProdukModel model = ((RitaProdukKategoriModel) data).getProducts().get(position);

                ((RitaProdukViewHolder)holder).title.setBackground(null);
                ((RitaProdukViewHolder)holder).desc.setBackground(null);
                ((RitaProdukViewHolder)holder).title.setText(String.valueOf(model.getNamaproduk()));
                ((RitaProdukViewHolder)holder).desc.setText(AppUtils.formatCurrency(((RitaProdukViewHolder)holder).itemView.getContext(), model.getHarga()));

                // The chip is shown or hidden on every bind, so a recycled card never keeps the
                // previous product's state.
                if (model.isPromo()) {
                    ((RitaProdukViewHolder) holder).chip.setVisibility(View.VISIBLE);
                } else {
                    ((RitaProdukViewHolder) holder).chip.setVisibility(View.GONE);
                }
            }
                break;
            default: {
                // Each row is one sub of the category, while show_deskripsi is read from the
                // category itself, so it applies to every row alike.
                final KategoriMenuModel menu = ((KategoriMenuModel) this.data).getSubs().get(position);

                ((MenuItemHolder)holder).titleText.setText(String.valueOf(menu.getNama()));

                // The image URL is the holder's baseUrl followed by the sub's imgurl. The same
                // drawable shows while loading and on failure, and DiskCacheStrategy.NONE keeps
                // the image out of Glide's disk cache.
                Glide
                    .with(((MenuItemHolder)holder).itemView)
                    .load(((MenuItemHolder)holder).baseUrl + ((KategoriMenuModel) this.data).getSubs().get(position).getImgurl())
                    .placeholder(R.drawable.main_logo_light_small)
                    .error(R.drawable.main_logo_light_small)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .into(((MenuItemHolder)holder).iconView);

                // Only in this case does the holder have a descText: MenuItemHolder looks it up
                // under the same flag, and onCreateViewHolder then picks the vertical layout.
                if (((KategoriMenuModel) this.data).isShow_deskripsi()) {
                    ((MenuItemHolder)holder).descText.setText(((KategoriMenuModel) this.data).getSubs().get(position).getDeskripsi());
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View view;
        // Switches on the field and ignores the viewType parameter of the same name, so every row
        // in one adapter gets the same layout.
        switch (this.viewType) {
            case 0: {
                view = app.helpers.ViewInflater.inflate(recyclerView, R.layout.list_payment_item, recyclerView, false);
                return new PaymentItemViewHolder(view);
            }
            case 1: {
                view = app.helpers.ViewInflater.inflate(recyclerView, R.layout.list_rita_terbaik_card, recyclerView, false);
                // The card receives the listener and whatever data holds when the row is created.
                return new RitaProdukViewHolder(view, (RitaProdukListener) host, (RitaProdukKategoriModel) data);
            }
            default: {
                if (((KategoriMenuModel) this.data).isShow_deskripsi()) {
                    view = app.helpers.ViewInflater.inflate(recyclerView, R.layout.list_kategori_sub_menu_vertical, recyclerView, false);
                } else {
                    view = app.helpers.ViewInflater.inflate(recyclerView, R.layout.list_kategori_sub_menu, recyclerView, false);
                }
                // host is passed cast to CallbackAdapter; the category constructor never sets it,
                // so it is null unless a caller assigned one.
                return new MenuItemHolder(view, (CallbackAdapter) this.host, (KategoriMenuModel) this.data);
            }
        }
    }
}
