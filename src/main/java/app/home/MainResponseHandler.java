/*
 * Handles the home-screen callbacks for one HomeFragment: network responses, menu and category
 * clicks, pull-to-refresh, LiveData changes and request errors, with the kind fixed at
 * construction choosing the branch. Responses are parsed on the calling thread and stored on the
 * fragment. UI work is then posted to the main thread through MainRefreshRunnable,
 * UiUpdateRunnable or PageRefreshRunnable. The fragment's context is cast to Activity for that
 * posting, so it must be an Activity when a banner, notice or category response arrives.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.KategoriMenuActivity;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.models.objects.KategoriModel;
import com.m23.cashpoin3.models.objects.UserModel;
import com.m23.cashpoin3.models.responses.KategoriResponse;
import com.m23.cashpoin3.models.responses.NoticeResponse;
import com.m23.cashpoin3.models.responses.ProductResponse;
import com.m23.cashpoin3.models.responses.SettingsResponse;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;

import app.adapters.MenuClickListener;
import app.adapters.MixedListAdapter;

import app.analytics.AnalyticsHelper;
import crash.CrashReporter;
import listener.ResponseListener;
import app.listeners.ErrorListener;
import app.alert.AlertDialogHelper;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shared callback for the home screen; the kind selects the request it handles:
 * 0 = banners, 1 = settings, 2 = notice, 4 = user observer, 8 = banner reload, otherwise categories.
 */
public final class MainResponseHandler implements ResponseListener, MenuClickListener, Observer, ErrorListener {
    public final int kind;
    public final HomeFragment owner;

    public MainResponseHandler(HomeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject json) {
        int kind = this.kind;
        HomeFragment owner = this.owner;
        // Both banner kinds parse a ProductResponse; kind 8 may create the adapter, while kind 0
        // expects bannerAdapter to exist already.
        if (kind == 0 || kind == 8) {
            try {
                ProductResponse response = new ProductResponse(json, owner.context);
                if (kind == 8) {
                    ArrayList items = response.items;
                    // The indicator count is set from the new list before the adapter is touched,
                    // e.g. 5 banners give a count of 5 even when the adapter is only created
                    // below.
                    owner.indicator.count = items.size();
                    MixedListAdapter adapter = owner.bannerAdapter;
                    // An existing adapter only needs new items and a redraw, while a newly created
                    // adapter goes through MainRefreshRunnable kind 1, which calls
                    // HomeFragment.updateIndicator.
                    if (adapter != null) {
                        adapter.setItems(items);
                        ((Activity) owner.context).runOnUiThread(new MainRefreshRunnable(this, 0));
                    } else {
                        owner.bannerAdapter = new MixedListAdapter(owner.context, items);
                        ((Activity) owner.context).runOnUiThread(new MainRefreshRunnable(this, 1));
                    }
                } else {
                    // For kind 0 the indicator count is set later on the main thread by
                    // UiUpdateRunnable kind 0, which also counts this response toward stopping the
                    // refresh spinner.
                    owner.bannerAdapter.setItems(response.items);
                    ((Activity) owner.context).runOnUiThread(new UiUpdateRunnable(this, response, 0));
                }
            } catch (Exception e) {
                CrashReporter.getInstance().log(e);
                // The log tag differs by kind, so the two banner requests leave distinct entries
                // in the error log.
                AppUtils.logError(owner.context, kind == 8 ? "MainHomeFragment GetBannersRequest()" : "MainhomeFragment GetBannersRequest()", e);
            }
        } else if (kind == 1) {
            try {
                SettingsResponse orElse = new SettingsResponse(json, owner.context, 0);
                String secondaryColor = orElse.secondaryColor;
                // Colors are stored only when the response reports success and both colors are
                // present; if either is missing, both stored values stay unchanged.
                if ((Boolean)orElse.success) {
                    String primaryColor = orElse.primaryColor;
                    if (primaryColor != null && secondaryColor != null) {
                        // Each color is written through its own editor and applied asynchronously,
                        // under a key read from a string resource.
                        SharedPreferences.Editor edit = AnalyticsHelper.getPreferences(owner.context).edit();
                        edit.putString(AnalyticsHelper.getString(owner.context, R.string.primarycolor_key), primaryColor);
                        edit.apply();
                        SharedPreferences.Editor edit2 = AnalyticsHelper.getPreferences(owner.context).edit();
                        edit2.putString(AnalyticsHelper.getString(owner.context, R.string.secondarycolor_key), secondaryColor);
                        edit2.apply();
                    }
                }
            } catch (Exception e2) {
                AppUtils.logError(owner.context, "MainhomeFragment GetSettingsRequest()", e2);
                // Settings parse failures are shown to the user as an alert and are not sent to
                // the crash reporter.
                new AlertDialogHelper(owner.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
            }
        } else if (kind == 2) {
            try {
                NoticeResponse mNoticeResponse = new NoticeResponse(json, owner.context, 2);
                ((Activity) owner.context).runOnUiThread(new UiUpdateRunnable(this, mNoticeResponse, 1));
            } catch (Exception e3) {
                Toast.makeText(owner.context, e3.getMessage(), Toast.LENGTH_SHORT).show();
                // After the toast the exception is rethrown as unchecked, so it propagates out of
                // onResponse to whoever delivered the response.
                throw new RuntimeException(e3);
            }
        } else {
            try {
                owner.categories = new KategoriResponse(json, owner.context).kategoriList;
                // The adapter receives the list before the main-thread step; PageRefreshRunnable
                // kind 0 then redraws it and counts this response toward stopping the refresh
                // spinner.
                owner.categoryAdapter.setItems(owner.categories);
                ((Activity) owner.context).runOnUiThread(new PageRefreshRunnable(0, this));
            } catch (Exception e4) {
                CrashReporter.getInstance().log(e4);
                AppUtils.logError(owner.context, "MainhomeFragment GetKategoriRequest()", e4);
                new AlertDialogHelper(owner.context, R.drawable.alert_image, R.string.terjadi_kesalahan, R.string.request_exception);
            }
        }
    }

    @Override
    public final void onMenuClick(KategoriMenuModel kategori) {
        ActivityHelper.openMenu(this.owner.context, kategori);
    }

    @Override
    public final void onRefreshRequested() {
        HomeFragment owner = this.owner;
        owner.startRefresh();
        owner.loadData();
        // Fallback that stops the spinner after 5000 ms, even if fewer responses than the counter
        // waits for have arrived.
        new Handler(Looper.getMainLooper()).postDelayed(new PageRefreshRunnable(1, this), 5000);
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        HomeFragment owner = this.owner;
        // Any kind other than 4 treats the value as an Integer banner position.
        if (kind != 4) {
            Integer itemPosition = (Integer) obj;
            if (owner.bannerAdapter != null) {
                // When the pager has no adapter yet, HomeFragment.updateIndicator runs first, and
                // only then does the page switch with smooth scrolling.
                if (owner.bannerPager.getAdapter() == null) {
                    HomeFragment.updateIndicator(owner);
                }
                owner.bannerPager.setCurrentItem(itemPosition, true);
                return;
            }
            return;
        }
        // For kind 4, a non-null UserModel shows the account layout and hides the login layout;
        // null does the reverse.
        if ((UserModel) obj != null) {
            owner.loginLayout.setVisibility(View.GONE);
            owner.accountLayout.setVisibility(View.VISIBLE);
        } else {
            owner.accountLayout.setVisibility(View.GONE);
            owner.loginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final Boolean onErrorResponse(VolleyError mVolleyError) {
        int kind = this.kind;
        if (kind == 0) {
            return false;
        }
        if (kind == 1) {
            new AlertDialogHelper(owner.context, R.drawable.alert_image, R.string.server_gagal, R.string.koneksi_coba_lagi);
            return true;
        }
        if (kind == 8) {
            return false;
        }
        return kind == 2;
    }

    @Override
    public final void onCategoryClick(KategoriModel kategori) {
        HomeFragment owner = this.owner;
        Intent intent = new Intent(owner.context, KategoriMenuActivity.class);
        intent.putExtra("kategori", kategori);
        owner.openScreen(intent);
    }
}
