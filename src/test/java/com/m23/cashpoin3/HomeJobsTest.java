/*
 * Robolectric tests that drive the main screen's home tab, its double back press to leave, and the
 * category, sub-menu and web menus, each starting from a signed-in session (login) or a guest one
 * (startApp) against the shared test server. Each test taps a view, then takes the screen it opens
 * with Host.follow and checks that screen's text or loaded URL. pullDown sends the touch events
 * and then calls the layout's refresh listener directly, because the draw pass that would call it
 * never runs.
 */
package com.m23.cashpoin3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.m23.cashpoin3.activity.KategoriMenuActivity;
import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.SubMenuActivity;
import com.m23.cashpoin3.activity.TopupActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikNominalActivity;
import com.m23.cashpoin3.activity.WebviewActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Field;
import java.time.Duration;

import app.home.HomeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** Home: the home tab and the category, sub-menu and web-page menus. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Drags a finger down the page, as a pull to refresh does. The spinner tells its listener when its
     * settle animation ends in a draw pass, which Robolectric does not run, so that hand-over is done here.
     */
    private static void pullDown(SwipeRefreshLayout view) throws Exception {
        // Every event shares the down time t, and each later event is stamped t plus its y in
        // milliseconds, so the times only increase. The release at t+1100 comes after the last
        // move at t+1000.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves run from y=40 to y=1000 in 40-pixel steps: 25 move events and a 990-pixel drag
        // from the touch at y=10.
        for (int y = 40; y <= 1000; y += 40) view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        // Checked before the listener is called by hand, so a drag that never started a refresh
        // fails here rather than passing on the manual call.
        assertTrue("spinner shows", view.isRefreshing());
        // mListener is a private field of SwipeRefreshLayout. This reflection depends on that
        // field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }

    @Test
    public void homeTabShowsBannersRunningTextMenusUserCardAndRefreshes() throws Exception {
        MainActivity main = login(ANDI);
        HomeFragment home = main.homeFragment;
        waitUntil("user card", () -> text(main).contains("Rp. 500.000"));
        String shown = text(main);
        for (String s : new String[] {"Andi Wijaya", "Rp. 500.000", "320", "Rp. 15.000", "Isi Saldo", "Selamat datang", "Pulsa & Data", "Lainnya", "Kirim Kolektif"}) {
            assertTrue(s + " in\n" + shown, shown.contains(s));
        }
        assertFalse(shown, shown.contains("Masuk untuk mulai bertransaksi"));
        // Pulsa & Data has 10 menus and max_menu 8: eight show, the ninth cell is "Lainnya".
        assertTrue(shown, shown.contains("Cari Produk") && !shown.contains("Pilih Produk") && !shown.contains("Nominal Pulsa"));
        // The adapter is set only when the banners arrive, so the test waits for it and for three
        // indicator tabs before counting the pages.
        waitUntil("banners", () -> home.bannerPager.getAdapter() != null && home.indicator.tabs.getTabCount() == 3);
        assertEquals(3, home.bannerPager.getAdapter().getItemCount());
        // Moving the main looper on by exactly one BANNER_INTERVAL fires one slide, from item 0 to
        // item 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HomeFragment.BANNER_INTERVAL));
        assertEquals("banners slide on", 1, home.bannerPager.getCurrentItem());

        pullDown(home.swipeRefresh);
        waitUntil("refresh done", () -> !home.swipeRefresh.isRefreshing());
        assertTrue(text(main).contains("Selamat datang"));

        // The user card is fetched again each time the main screen comes back to the front.
        server.run(ANDI, "{\"command\":\"redeemKomisi\",\"data\":{}}");
        // A pause and then a resume act as the screen coming back to the front. The card shows Rp.
        // 500.000 balance and Rp. 15.000 commission, so redeeming the commission gives 500.000 +
        // 15.000 = 515.000.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        waitUntil("card refreshed", () -> text(main).contains("Rp. 515.000"));

        click(main, R.id.btn_topup);
        Host.follow(TopupActivity.class, 5000);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        MainActivity main = startApp();
        main.onBackPressed();
        assertEquals("Tekan sekali lagi untuk keluar", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Waiting 2100 ms lets the two-second window of the first press run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse("a press after 2 s only warns again", main.isFinishing());
        // This press comes within two seconds of the one before it, so the screen finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void categorySubMenuAndWebMenusOpenTheirScreens() {
        MainActivity main = startApp();
        clickText(main, "Lainnya");
        KategoriMenuActivity kategori = Host.follow(KategoriMenuActivity.class, 5000);
        String all = text(kategori);
        assertTrue(all, all.contains("Pulsa & Data") && all.contains("Pilih Produk") && all.contains("Nominal Pulsa"));
        assertFalse(all, all.contains("Lainnya"));
        clickText(kategori, "Nominal Pulsa");
        Host.follow(TransaksiElektrikNominalActivity.class, 5000);
        // Opening a product from the category list closes that list.
        assertTrue(kategori.isFinishing());

        clickText(main, "Menu Lainnya");
        SubMenuActivity sub = Host.follow(SubMenuActivity.class, 5000);
        String subs = text(sub);
        assertTrue(subs, subs.contains("Token PLN") && subs.contains("Cara Deposit"));
        clickText(sub, "Cara Deposit");
        WebviewActivity deposit = Host.follow(WebviewActivity.class, 5000);
        assertEquals(server.baseUrl() + "web/deposit", shadowOf((WebView) deposit.findViewById(R.id.webview)).getLastLoadedUrl());

        clickText(main, "Info & Promo");
        WebviewActivity promo = Host.follow(WebviewActivity.class, 5000);
        assertTrue(text(promo).contains("Info & Promo"));
        assertEquals(server.baseUrl() + "web/promo", shadowOf((WebView) promo.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
