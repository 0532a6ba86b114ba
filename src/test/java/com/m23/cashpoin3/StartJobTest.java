package com.m23.cashpoin3;

import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.Splash;

import org.robolectric.Robolectric;

import start.Host;

import org.junit.Test;

/** Start: Splash gets the token, settings and user from the server and opens the home tab. */
public class StartJobTest extends AppTestBase {

    @Test
    public void startsFromSplashToHomeWithServerData() {
        MainActivity main = startApp();
        String shown = text(main);
        assertTrue(shown, shown.contains("Masuk"));
    }

    @Test
    public void serverDownShowsRetryDialogThatReachesHomeOnceServerIsBack() {
        server.stop();
        try {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            waitUntil("server error dialog", () -> dialogText().contains(splash.getString(R.string.server_gagal)));
            assertTrue(dialogText().contains(splash.getString(R.string.koneksi_coba_lagi)));
            server = Host.prepare();
            clickInDialog(R.id.dialog_ok);
            MainActivity main = Host.follow(MainActivity.class, 20000);
            waitUntil("home data", () -> text(main).contains("Pulsa & Data"));
        } finally {
            BackendServer.startDefault();
        }
    }
}
