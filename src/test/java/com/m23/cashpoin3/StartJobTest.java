package com.m23.cashpoin3;

import static org.junit.Assert.assertTrue;

import com.m23.cashpoin3.activity.MainActivity;

import org.junit.Test;

/** A1/A2 start: Splash gets the token, settings and user from the server and opens the home tab. */
public class StartJobTest extends AppTestBase {

    @Test
    public void startsFromSplashToHomeWithServerData() {
        MainActivity main = startApp();
        String shown = text(main);
        assertTrue(shown, shown.contains("Pulsa & Data"));
        assertTrue(shown, shown.contains("Masuk"));
    }

    @Test
    public void loginThroughOtpShowsUserCard() {
        MainActivity main = login(ANDI);
        waitUntil("user card", () -> text(main).contains("Andi"));
    }
}
