/*
 * Binds a payment-result screen to a PaymentDetailViewModel by observing two of its LiveData
 * values: the payment detail and a response string. A changed value, a new view model or
 * invalidateAll sets bits in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings then takes a snapshot of those bits, clears them, and recomputes only the groups
 * the bits cover. The payment model drives the status text and colour, the currency-formatted
 * amounts, the product label, and the visibility of the cards, dividers and action button. The
 * response string drives only textResponse. Views are found once in the constructor and shared
 * with the ProductGridBinding base.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.util.Strings;
import app.viewmodels.PaymentDetailViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.PaymentDetailModel;
import com.m23.cashpoin3.utils.AppUtils;

public final class PaymentDetailBinding extends ProductGridBinding {

    /**
     * Maps the ids of views that carry no binding tag to slots 14 to 20 of the array that
     * mapBindings fills; slots 0 to 13 hold the tagged views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include7, 14);
        sViewsWithIds.put(R.id.include8, 15);
        sViewsWithIds.put(R.id.label_produk, 16);
        sViewsWithIds.put(R.id.label_tujuan, 17);
        sViewsWithIds.put(R.id.label_sn, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.label_harga, 20);
    }

    // 1 = payment detail changed, 2 = response changed, 8 = invalidate all
    public long mDirtyFlags = -1L;

    /**
     * These two views exist only in this class and are read from slots 5 and 6; the other bound
     * views come through the base constructor.
     */
    public final TextView textStatus, textMessage;

    // The base class's views under the names executeBindings uses (same objects).
    public final MaterialButton buttonOne;
    public final MaterialCardView firstDetailCard, cardOne;
    public final FrameLayout divider2;
    public final View include8;
    public final TextView labelDetail, textResponse, textTotal, textProduk, textAdmin, textAmount;

    public PaymentDetailBinding(View rootView) {
        // Asks for 21 slots, one more than the highest index 20 in sViewsWithIds. The filled array
        // goes to the private constructor, so the base fields and the local views come from one
        // lookup.
        this(rootView, ViewDataBinding.mapBindings(null, rootView, 21, null, sViewsWithIds));
    }

    private PaymentDetailBinding(View rootView, Object[] objects) {
        // The base receives the views in these slots: button 13, cards 8 and 4, frame 7, include
        // 15, label 3, root layout 0, then texts 2, 12, 9, 11 and 10. The argument order must
        // match the base constructor's parameters, or the casts fail or the views land in the
        // wrong fields.
        super(null, rootView, (MaterialButton) objects[13], (MaterialCardView) objects[8], (MaterialCardView) objects[4],
                (FrameLayout) objects[7], (View) objects[15], (TextView) objects[3],
                (LinearLayout) objects[0], (TextView) objects[2], (TextView) objects[12], (TextView) objects[9],
                (TextView) objects[11], (TextView) objects[10]);

        MaterialButton buttonOne = (MaterialButton) objects[13];
        MaterialCardView firstDetailCard = (MaterialCardView) objects[8];
        MaterialCardView cardOne = (MaterialCardView) objects[4];
        View divider = (View) objects[19];
        FrameLayout divider2 = (FrameLayout) objects[7];
        View include7 = (View) objects[14];
        View include8 = (View) objects[15];
        TextView labelDetail = (TextView) objects[3];
        TextView labelHarga = (TextView) objects[20];
        TextView labelProduk = (TextView) objects[16];
        TextView labelSn = (TextView) objects[18];
        TextView labelTujuan = (TextView) objects[17];

        this.buttonOne = buttonMain;
        this.firstDetailCard = cardFirst;
        this.cardOne = cardSecond;
        this.divider2 = frameContainer;
        this.include8 = dividerView;
        this.labelDetail = textLabel;
        this.textResponse = textOne;
        this.textTotal = textTwo;
        this.textProduk = textThree;
        this.textAdmin = textFour;
        this.textAmount = textFive;
        // The tags were needed only so mapBindings could find each view; clearing them leaves the
        // views without binding markers.
        buttonOne.setTag(null);
        firstDetailCard.setTag(null);
        cardOne.setTag(null);
        divider2.setTag(null);
        labelDetail.setTag(null);

        ConstraintLayout detailsLayout = (ConstraintLayout) objects[1];
        detailsLayout.setTag(null);

        textStatus = (TextView) objects[5];
        textStatus.setTag(null);
        textMessage = (TextView) objects[6];
        textMessage.setTag(null);
        layoutRow.setTag(null);
        textResponse.setTag(null);
        textTotal.setTag(null);
        textProduk.setTag(null);
        textAdmin.setTag(null);
        textAmount.setTag(null);

        // Stores this binding on the root view under the dataBinding id, so it can be looked up
        // from the view later.
        rootView.setTag(R.id.dataBinding, this);
        // Schedules the first pass before any view model is set. With no view model, both LiveData
        // reads yield null and the defaults apply: status shows "Pembayaran Gagal" in red, amounts
        // format "0", firstDetailCard and cardOne are gone, and the button is invisible.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. Bit 8 falls inside both the 13 and 14 masks of
            // executeBindings, so a single pass rewrites the model views and the response text.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local id 0 is the paymentDetail registration made in executeBindings and id 1 is the
        // response registration; any other id is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            androidx.lifecycle.LiveData responseLiveData = (androidx.lifecycle.LiveData) object;
            return onChangeResponse(fieldId);
        }
        androidx.lifecycle.LiveData paymentLiveData = (androidx.lifecycle.LiveData) object;
        // Only fieldId 0 sets bit 1, which falls in mask 13 but not mask 14, so the response text
        // is left alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    public final boolean onChangeResponse(int fieldId) {
        // Bit 2 falls only in mask 14, so a response change rewrites textResponse and none of the
        // payment views.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing under the same lock keeps any bit set during the pass for the
            // next pass, so no change is lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PaymentDetailViewModel paymentViewModel = this.mViewModel;

        int amount = 0;
        boolean modelNull;
        int visibilityIfNull;
        PaymentDetailModel paymentModel;
        String statusText;
        boolean isSukses;
        boolean isPending;
        int visibilityIfNotNull;
        boolean isTopup;
        String moneyTotal;
        int statusColor;
        boolean notPending;
        int visibilityNotPending;
        String responseText;
        String moneyAdmin;
        String moneyAmount;

        // Mask 15 covers bits 1, 2, 4 and 8. When none are set, no LiveData is read and every
        // derived value takes its default.
        if ((dirtyFlags & 15L) != 0L) {
            long dirtyFlags3 = dirtyFlags & 13L;
            // Mask 13 covers bits 1, 4 and 8: the payment detail changed, a new view model was
            // set, or everything was invalidated.
            if (dirtyFlags3 != 0L) {
                androidx.lifecycle.LiveData paymentLiveData;
                if (paymentViewModel != null) {
                    paymentLiveData = paymentViewModel.paymentDetail;
                } else {
                    paymentLiveData = null;
                }
                // Registering slot 0 again on each such pass lets a swapped view model's
                // paymentDetail replace the old observer. A null LiveData leaves slot 0 with
                // nothing observed.
                updateLiveDataRegistration(0, paymentLiveData);
                if (paymentLiveData != null) {
                    paymentModel = (PaymentDetailModel) paymentLiveData.getValue();
                } else {
                    paymentModel = null;
                }

                String status;
                int total;
                String jenis;
                int admin;
                if (paymentModel != null) {
                    admin = paymentModel.getAdmin();
                    amount = paymentModel.getAmount();
                    status = paymentModel.getStatus();
                    total = paymentModel.getTotal();
                    jenis = paymentModel.getJenis();
                } else {
                    admin = 0;
                    total = 0;
                    jenis = null;
                    status = null;
                }

                boolean modelNotNull = paymentModel != null;
                modelNull = paymentModel == null;
                if (dirtyFlags3 != 0L) {
                    // This bit and the larger bits set below record which branch each condition
                    // took. Later steps test some of them: 1024 means a model is present, 256
                    // means not a top-up, and 4096 and 8192 mean failure and success.
                    dirtyFlags |= modelNotNull ? 32768L : 16384L;
                }

                if ((dirtyFlags & 13L) != 0L) {
                    dirtyFlags |= modelNull ? 32L | 2048L | 8388608L
                            : 16L | 1024L | 4194304L;
                }

                String numberAdmin = String.valueOf(admin);
                String numberAmount = String.valueOf(amount);
                String numberTotal = String.valueOf(total);

                // 8 is GONE and 0 is VISIBLE. include8 is hidden when a model exists and
                // firstDetailCard is hidden when none does, so exactly one of the two shows.
                visibilityIfNotNull = modelNotNull ? 8 : 0;
                visibilityIfNull = modelNull ? 8 : 0;

                // These are exact, case-sensitive matches. Any other status, or null, counts as
                // neither pending nor success and is shown with the failure text.
                if (status != null) {
                    isPending = status.equals("pending");
                    isSukses = status.equals("sukses");
                } else {
                    isPending = false;
                    isSukses = false;
                }

                if ((dirtyFlags & 1024L) != 0L) {
                    dirtyFlags |= isPending ? 128L : 64L;
                }

                if ((dirtyFlags & 13L) != 0L) {
                    dirtyFlags |= isSukses ? 8192L | 131072L | 524288L
                            : 4096L | 65536L | 262144L;
                }

                // A jenis of "0" marks a top-up; its product text is fixed to "Topup" instead of
                // the model's namaproduk.
                if (jenis != null) {
                    isTopup = jenis.equals("0");
                } else {
                    isTopup = false;
                }

                if ((dirtyFlags & 13L) != 0L) {
                    dirtyFlags |= isTopup ? 512L : 256L;
                }

                // The ints are turned into strings first because formatCurrency takes a string
                // plus the root view's context. A missing model still formats "0" for each amount.
                moneyAdmin = AppUtils.formatCurrency(getRoot().getContext(), numberAdmin);
                moneyAmount = AppUtils.formatCurrency(getRoot().getContext(), numberAmount);
                moneyTotal = AppUtils.formatCurrency(getRoot().getContext(), numberTotal);

                notPending = !isPending;

                // Text and colour depend only on success, so a pending payment is shown with the
                // failure text and the red background colour.
                statusText = isSukses ? "Pembayaran Berhasil" : "Pembayaran Gagal";

                statusColor = ViewDataBinding.getColorFromResource(textStatus,
                        isSukses ? R.color.greenbackground : R.color.redbackground);

                if ((dirtyFlags & 13L) != 0L) {
                    dirtyFlags |= notPending ? 33554432L : 16777216L;
                }

                // divider2, labelDetail and textResponse share this value and are visible only
                // while the status is "pending".
                visibilityNotPending = notPending ? 8 : 0;
            } else {
                modelNull = false;
                statusColor = 0;
                isSukses = false;
                visibilityNotPending = 0;
                moneyAdmin = null;
                moneyAmount = null;
                statusText = null;
                isPending = false;
                visibilityIfNull = 0;
                paymentModel = null;
                visibilityIfNotNull = 0;
                notPending = false;
                isTopup = false;
                moneyTotal = null;
            }

            // Mask 14 covers bits 2, 4 and 8. The response LiveData is registered in slot 1 and
            // its value is cast to a String.
            if ((dirtyFlags & 14L) != 0L) {
                androidx.lifecycle.LiveData responseLiveData;
                if (paymentViewModel != null) {
                    responseLiveData = paymentViewModel.response;
                } else {
                    responseLiveData = null;
                }
                updateLiveDataRegistration(1, responseLiveData);
                if (responseLiveData != null) {
                    responseText = (String) responseLiveData.getValue();
                } else {
                    responseText = null;
                }
            } else {
                responseText = null;
            }
        } else {
            isPending = false;
            isSukses = false;
            visibilityIfNotNull = 0;
            isTopup = false;
            visibilityIfNull = 0;
            statusColor = 0;
            visibilityNotPending = 0;
            notPending = false;
            modelNull = false;
            responseText = null;
            moneyAdmin = null;
            moneyAmount = null;
            moneyTotal = null;
            statusText = null;
            paymentModel = null;
        }

        long dirtyFlags2 = dirtyFlags & 13L;
        int buttonVisibility;
        if (dirtyFlags2 != 0L) {
            // With no model, the button is treated as not pending.
            if (modelNull) {
                notPending = true;
            }
            if (dirtyFlags2 != 0L) {
                dirtyFlags |= notPending ? 2097152L : 1048576L;
            }
            // 4 is INVISIBLE, which keeps the button's space in the layout. The button appears
            // only when a model is present and its status is "pending".
            if (notPending) {
                buttonVisibility = 4;
            } else {
                buttonVisibility = 0;
            }
        } else {
            buttonVisibility = 0;
        }

        // The product name is read only when bit 256 (not a top-up) was set in this pass.
        String namaProduk = (dirtyFlags & 256L) != 0L && paymentModel != null
                ? paymentModel.getNamaproduk() : null;
        int pendingVisibility;
        if ((dirtyFlags & 1024L) != 0L && isPending) {
            pendingVisibility = 8;
        } else {
            pendingVisibility = 0;
        }

        String pesan;
        // 12288 is 4096 | 8192, and one of those bits is set on every pass that ran the model
        // block, so pesan is read whether the payment succeeded or failed.
        if ((dirtyFlags & 12288L) != 0L && paymentModel != null) {
            pesan = paymentModel.getPesan();
        } else {
            pesan = null;
        }

        String dateTimeMessage;
        // Success only. tanggal, a space, jam, a newline and pesan are chained through
        // Strings.concat in that order: for tanggal T, jam J and pesan P, the pieces are "T", " ",
        // "J", "\n", "P".
        if ((dirtyFlags & 8192L) != 0L) {
            String jamString;
            String tanggalString;
            if (paymentModel != null) {
                tanggalString = paymentModel.getTanggal();
                jamString = paymentModel.getJam();
            } else {
                tanggalString = null;
                jamString = null;
            }
            String timeWithSpace = Strings.concat(tanggalString, " ");
            String timeOnly = Strings.concat(timeWithSpace, jamString);
            String dateAndTime = Strings.concat(timeOnly, "\n");
            dateTimeMessage = Strings.concat(dateAndTime, pesan);
        } else {
            dateTimeMessage = null;
        }

        long dirtyFlags4 = dirtyFlags & 13L;
        String messageText;
        String produkText;
        int detailCardVisibility;
        if (dirtyFlags4 != 0L) {
            // Example: status "pending" and jenis "1" give isPending true and isSukses false. The
            // message is plain pesan and the product is namaproduk. cardOne is GONE, while
            // divider2, labelDetail, textResponse and the button are visible.
            messageText = isSukses ? dateTimeMessage : pesan;
            produkText = isTopup ? "Topup" : namaProduk;
            detailCardVisibility = modelNull ? 8 : pendingVisibility;
        } else {
            detailCardVisibility = 0;
            produkText = null;
            messageText = null;
        }

        // These views are written only when a model-related bit was set; a response-only change
        // (bit 2) skips this block.
        if (dirtyFlags4 != 0L) {
            buttonOne.setVisibility(buttonVisibility);
            firstDetailCard.setVisibility(visibilityIfNull);
            cardOne.setVisibility(detailCardVisibility);
            divider2.setVisibility(visibilityNotPending);
            include8.setVisibility(visibilityIfNotNull);
            labelDetail.setVisibility(visibilityNotPending);
            textStatus.setTextColor(statusColor);
            TextViewBindingAdapter.setText(textStatus, statusText);
            TextViewBindingAdapter.setText(textMessage, messageText);
            textResponse.setVisibility(visibilityNotPending);
            TextViewBindingAdapter.setText(textTotal, moneyTotal);
            TextViewBindingAdapter.setText(textProduk, produkText);
            TextViewBindingAdapter.setText(textAdmin, moneyAdmin);
            TextViewBindingAdapter.setText(textAmount, moneyAmount);
        }

        // Separate mask: a payment-only change (bit 1) does not touch the response text.
        if ((dirtyFlags & 14L) != 0L) {
            TextViewBindingAdapter.setText(textResponse, responseText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; returning false tells the caller this binding
        // does not know the id.
        if (com.m23.cashpoin3.BR.viewModel == variableId) {
            setViewModel((PaymentDetailViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 4 marks a new view model; the next pass registers its detail and response LiveData.
     */
    public void setViewModel(PaymentDetailViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // Notifies listeners of the viewModel property, then schedules a pass that registers both
        // LiveData slots against the new model.
        notifyPropertyChanged(com.m23.cashpoin3.BR.viewModel);
        requestRebind();
    }

    @Override
    public void requestRebind() {
        // Only delegates to the base class.
        super.requestRebind();
    }
}
