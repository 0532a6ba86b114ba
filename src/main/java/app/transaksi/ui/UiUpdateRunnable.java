/*
 * Runs one small UI update, chosen by an action code, on a target whose type depends on that code.
 * It is meant to be posted to the UI thread, as KolektifCheckListener does with runOnUiThread.
 * Codes 0 to 2 refresh the collective screen, 3 fills the product card after loading, and 4
 * rebuilds the voucher tabs. Codes 5 to 7 push checked items into filter adapters, 8 and 9 show an
 * authentication error dialog, and any other code ends a loading state on a destination edit text.
 * A target of the wrong type for its code fails with ClassCastException.
 */
package app.transaksi.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import app.dialog.InputWatcher;

import app.adapters.TabPagerAdapter;
import app.api.AuthJsonRequest;
import app.payment.VoucherRangeFragment;
import app.payment.VoucherUnitFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.AppUtils;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import app.alert.AlertDialogHelper;
import state.TransaksiState;

public final class UiUpdateRunnable implements Runnable {

    public final int action;

    /**
     * A KolektifCheckListener for codes 0 and 1, a fragment for codes 2 and 4 to 7, a
     * ResponseHandler for 3, an AuthJsonRequest for 8, and a TransaksiState for 9 and above.
     */
    public final Object target;
    /** The target, under the name the saved-number dialog reads it by. */
    public final Object state;

    public UiUpdateRunnable(int action, Object target) {
        super();
        this.action = action;
        this.target = target;
        // Holds the same reference as target.
        this.state = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                // Codes 0 and 1 do the same refresh; they come from check-all and uncheck-all,
                // which have already set the total.
                KolektifResultFragment.updateTotalText(((KolektifCheckListener)target).fragment);
                return;
            }

            case 1: {
                KolektifResultFragment.updateTotalText(((KolektifCheckListener)target).fragment);
                return;
            }

            case 2: {
                KolektifResultFragment kolektifFragment = (KolektifResultFragment)target;
                kolektifFragment.adapter.notifyDataSetChanged();
                // Shows the handled count over the expected count; for example, 3 destinations out
                // of 10 gives "3/10".
                kolektifFragment.countText.setText(String.valueOf(kolektifFragment.tujuanList.size()) + "/" + kolektifFragment.count);
                kolektifFragment.successText.setText(String.valueOf(kolektifFragment.paidCount));
                KolektifResultFragment.updateTotalText(kolektifFragment);
                // The search field is shown and its text watcher added once, when the list first
                // holds at least 3 items.
                if (kolektifFragment.items.size() >= 3 && kolektifFragment.searchInput.getVisibility() != View.VISIBLE) {
                    kolektifFragment.searchInput.setVisibility(View.VISIBLE);
                    // The visibility test above ensures this watcher is added only once, since
                    // later runs find the field already visible.
                    kolektifFragment.searchInput.getEditText().addTextChangedListener(new InputWatcher(6, kolektifFragment));
                }
                return;
            }

            case 3: {
                ResponseHandler handler = (ResponseHandler)target;
                TransaksiNomorFragment nomorFragment = (TransaksiNomorFragment)handler.target;
                // The shimmer is stopped and removed, and the placeholder backgrounds are cleared,
                // before the real content is written.
                nomorFragment.loadingShimmer.stopShimmer();
                nomorFragment.loadingShimmer.setShimmer(null);
                nomorFragment.productImage.setBackground(null);
                nomorFragment.productName.setBackground(null);
                nomorFragment.productDescription.setBackground(null);
                nomorFragment.productPrice.setBackground(null);
                // For product type 3, the button shows the menu's button text.
                if (nomorFragment.product.getJenisproduk() == 3) {
                    nomorFragment.transaksiButton.setText(nomorFragment.menu.getTombol_text());
                }

                nomorFragment.productName.setText(nomorFragment.product.getNamaproduk());
                nomorFragment.productDescription.setText(nomorFragment.product.getDeskripsi());
                // The image comes from the menu's url, not the product's, and the same logo serves
                // as both placeholder and error image.
                RequestBuilder productImageRequest = (RequestBuilder) Glide.with(nomorFragment.rootView).load(String.valueOf(nomorFragment.menu.getImgurl())).placeholder(R.drawable.main_logo_light_small);
                ((RequestBuilder) productImageRequest.error(R.drawable.main_logo_light_small)).into(nomorFragment.productImage);
                // A price is shown only for products that are not type 3 and have a nonzero price;
                // for example, harga 10000 shows "Rp. " followed by the formatted 10000.
                if (nomorFragment.product.getJenisproduk() != 3 && nomorFragment.product.getHarga() != 0) {
                    nomorFragment.productPrice.setText("Rp. " + AppUtils.formatNumber(nomorFragment.product.getHarga()));
                    nomorFragment.productPrice.setVisibility(View.VISIBLE);

                    try {
                        // On promo, the main line shows hargapromo and the original price appears
                        // struck through; harga 10000 with hargapromo 9000 shows 9000 as the price
                        // and 10000 crossed out. Any exception hides the promo views but leaves
                        // the main price set.
                        if (nomorFragment.product.getPromo()) {
                            nomorFragment.productPrice.setText("Rp. " + AppUtils.formatNumber(nomorFragment.product.getHargapromo()));
                            nomorFragment.promoPrice.setText(AppUtils.formatNumber(nomorFragment.product.getHarga()));
                            // strikes through the original price
                            nomorFragment.promoPrice.setPaintFlags(16 | nomorFragment.promoPrice.getPaintFlags());
                            nomorFragment.promoPrice.setVisibility(View.VISIBLE);
                            nomorFragment.promoText.setVisibility(View.VISIBLE);
                        } else {
                            nomorFragment.promoPrice.setVisibility(View.GONE);
                            nomorFragment.promoText.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        nomorFragment.promoPrice.setVisibility(View.GONE);
                        nomorFragment.promoText.setVisibility(View.GONE);
                    }

                } else {
                    nomorFragment.productPrice.setVisibility(View.GONE);
                    nomorFragment.promoPrice.setVisibility(View.GONE);
                    nomorFragment.promoText.setVisibility(View.GONE);
                }

                return;
            }

            case 4: {
                VoucherInputFragment voucherFragment = (VoucherInputFragment)target;
                // The old adapter is detached first, so the pager drops its old pages before the
                // new tabs are added.
                voucherFragment.viewPager.setAdapter(null);
                TabPagerAdapter adapter = new TabPagerAdapter(voucherFragment.getChildFragmentManager());
                adapter.addFragment(new VoucherUnitFragment(), voucherFragment.getResources().getString(R.string.unit));
                Bundle bundle = new Bundle();

                // Only the range tab receives the menu argument; the unit tab is created without
                // arguments.
                bundle.putParcelable("menu", voucherFragment.menu);
                VoucherRangeFragment rangeFragment = new VoucherRangeFragment();
                rangeFragment.setArguments(bundle);
                adapter.addFragment(rangeFragment, voucherFragment.getResources().getString(R.string.jangka));
                // With a limit of 1, the other of the two tabs stays alive while hidden.
                voucherFragment.viewPager.setOffscreenPageLimit(1);
                voucherFragment.viewPager.setAdapter(adapter);
                return;
            }

            case 5: {
                PilihHvcProdukFragment2 fragment = (PilihHvcProdukFragment2) target;
                fragment.kategoriDropdownAdapter.updateCheckedItems(fragment.checkItems);
                return;
            }

            case 6: {
                PilihHvcProdukFragment hvcFragment = (PilihHvcProdukFragment) target;
                hvcFragment.filterAdapter.updateCheckedItems(hvcFragment.checkItems);
                return;
            }

            case 7: {
                PilihSimpleProdukFragment simpleFragment = (PilihSimpleProdukFragment) target;
                simpleFragment.filterAdapter.updateCheckedItems(simpleFragment.checkItems);
                return;
            }

            case 8: {
                // Codes 8 and 9 show the same dialog, taking the context from different targets.
                new AlertDialogHelper(R.drawable.alert_image, ((AuthJsonRequest) target).requestData.context, "Terjadi Kesalahan", "Kesahalan Saat Autentikasi");
                return;
            }

            case 9: {
                new AlertDialogHelper(R.drawable.alert_image, (Context) ((TransaksiState) target).source, "Terjadi Kesalahan", "Kesahalan Saat Autentikasi");
                return;
            }

            default: {
                // Here target is a TransaksiState whose target is the edit text and whose source
                // is the button beside it.
                TransaksiState state = (TransaksiState) target;
                ((TujuanTransaksiEditText) state.target).loadingIndicator.hide();
                ((ImageButton) state.source).setVisibility(View.VISIBLE);
                // The click listener is attached only on the first run, so later runs do not
                // replace it.
                if (!((ImageButton) state.source).hasOnClickListeners()) {
                    ((ImageButton) state.source).setOnClickListener(new ActionClickListener2(4, this));
                }
                return;
            }
        }
    }
}
