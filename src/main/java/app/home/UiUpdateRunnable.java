/*
 * Applies parsed network results to views on the main thread. Each kind pairs a receiver type with
 * a payload type, and a mismatched pair fails with ClassCastException. Kinds 0 and 1 serve
 * MainResponseHandler for the banners and the notice marquee, and kinds 2 to 4 serve
 * DownlineRegionListener for the province, city and district spinners. Every other kind fills the
 * account list of the TopupMessageFragment behind a MultiActionListener.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import app.adapters.RekeningListAdapter;

import com.google.android.material.card.MaterialCardView;

import com.m23.cashpoin3.models.responses.NoticeResponse;
import com.m23.cashpoin3.models.responses.ProductResponse;
import com.m23.cashpoin3.models.responses.RekeningsResponse;

import listener.ResponseListener;

/**
 * Applies a parsed response to the UI on the main thread; the kind selects which
 * receiver and payload types are expected.
 */
public final class UiUpdateRunnable implements Runnable {
    public final int kind;
    public final ResponseListener receiver;
    public final Object payload;

    public UiUpdateRunnable(ResponseListener receiver, Object payload, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int k = this.kind;
        Object p = this.payload;
        ResponseListener r = this.receiver;
        switch (k) {
            case 0:
                HomeFragment holder = ((MainResponseHandler)r).owner;
                holder.bannerAdapter.notifyDataSetChanged();
                // The indicator count comes from the same list already given to bannerAdapter on
                // the response thread.
                holder.indicator.count = ((ProductResponse)p).items.size();
                MainRefreshHolder refreshHolder = holder.refreshHolder;
                HomeFragment target = refreshHolder.fragment;
                // This counter is shared with PageRefreshRunnable kind 0, so banner and category
                // callbacks advance the same count.
                int count = target.refreshCount;
                // Stop the refresh indicator once all pending requests have reported back
                if (count == 3) {
                    target.swipeRefresh.setRefreshing(false);
                    target.refreshCount = 0;
                } else {
                    target.refreshCount = count + 1;
                }
                break;
            case 1:
                NoticeResponse response = (NoticeResponse)p;
                // The marquee is shown only for a successful notice with non-empty text; a null or
                // empty message hides it.
                if ((Boolean) response.success && response.message != null && !response.message.equals("")) {
                    MainResponseHandler m_handler = (MainResponseHandler)r;
                    m_handler.owner.marqueeContainer.setVisibility(View.VISIBLE);
                    HomeFragment m_holder = m_handler.owner;
                    m_holder.marqueeText.setText(response.message);
                    m_holder.marqueeText.measure(0,0);
                    // A TextView marquee only scrolls while selected, together with single-line
                    // mode and MARQUEE ellipsizing.
                    m_holder.marqueeText.setSelected(true);
                    m_holder.marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    m_holder.marqueeText.setSingleLine(true);
                    m_holder.marqueeText.getMeasuredWidth();
                } else {
                    MainResponseHandler m_handler = (MainResponseHandler)r;
                    m_handler.owner.marqueeText.clearAnimation();
                    m_handler.owner.marqueeContainer.setVisibility(View.GONE);
                }
                break;
            case 2:
                DownlineRegionListener listener = (DownlineRegionListener)r;
                // The spinner's parent is cast to MaterialCardView and made visible only once its
                // options have arrived.
                final MaterialCardView m_linearLayout = (MaterialCardView) listener.fragment.provinceSpinner.getParent();
                m_linearLayout.setVisibility(View.VISIBLE);
                RegisterDownlineFragment m_fragment = listener.fragment;
                m_fragment.provinceSpinner.setAdapter((ArrayAdapter)p);
                // Kinds 2, 3 and 4 install LocationSpinnerListener with index 0, 1 and 2
                // respectively, each time passing this runnable.
                m_fragment.provinceSpinner.setOnItemSelectedListener(new LocationSpinnerListener(this, 0));
                break;
            case 3:
                DownlineRegionListener handler2 = (DownlineRegionListener)r;
                MaterialCardView m_linearLayout2 = (MaterialCardView)handler2.fragment.citySpinner.getParent();
                m_linearLayout2.setVisibility(View.VISIBLE);
                RegisterDownlineFragment mainfragment2 = handler2.fragment;
                mainfragment2.citySpinner.setAdapter((ArrayAdapter)p);
                mainfragment2.citySpinner.setOnItemSelectedListener(new LocationSpinnerListener(this, 1));
                break;
            case 4:
                DownlineRegionListener handler3 = (DownlineRegionListener)r;
                MaterialCardView m_linearLayout3 = (MaterialCardView)handler3.fragment.districtSpinner.getParent();
                m_linearLayout3.setVisibility(View.VISIBLE);
                RegisterDownlineFragment mainfragment3 = handler3.fragment;
                mainfragment3.districtSpinner.setAdapter((ArrayAdapter)p);
                mainfragment3.districtSpinner.setOnItemSelectedListener(new LocationSpinnerListener(this, 2));
                break;
            default:
                RekeningsResponse rekResp = (RekeningsResponse)p;
                RekeningListAdapter adapter = ((TopupMessageFragment)((MultiActionListener)r).holder).accountAdapter;
                // The account list is replaced, the loading flag cleared and the adapter redrawn
                // in that order, so the redraw shows the new items without the loading state.
                adapter.items = rekResp.rekenings;
                adapter.loading = false;
                adapter.notifyDataSetChanged();
        }
    }
}
