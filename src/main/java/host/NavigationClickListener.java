package host;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar back arrow of a screen. kind only tells the screens apart (6 DaftarProduk, 7 Hadiah,
 * 8 KategoriMenu, 9 Privacy, 10 SubMenu, 11 Webview, 12-17 the NewTransaksi screens, 18-29 the
 * Transaksi screens); each one goes back as the system back key would, so a screen's own
 * onBackPressed (web history, fragment steps) applies to the arrow as well.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final int kind;
    public final Object activity;

    public NavigationClickListener(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((Activity) activity).onBackPressed();
    }
}
