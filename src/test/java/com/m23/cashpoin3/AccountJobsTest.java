/*
 * Robolectric tests for the account features, driven from MainActivity against the test server
 * object and the helpers of AppTestBase, such as startApp, toOtpStep, submitOtp, click, text and
 * waitUntil. Each test clicks real views, waits for the next activity through Host with 5000 as
 * the limit, and then checks both the screen text and the server's stored records.
 */
package com.m23.cashpoin3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.m23.cashpoin3.activity.BiometricSettingsActivity;
import com.m23.cashpoin3.activity.DaftarProdukActivity;
import com.m23.cashpoin3.activity.DownlineListActivity;
import com.m23.cashpoin3.activity.EditProfilActivity;
import com.m23.cashpoin3.activity.GantiPinActivity;
import com.m23.cashpoin3.activity.HadiahActivity;
import com.m23.cashpoin3.activity.HapusAkunActivity;
import com.m23.cashpoin3.activity.KomplainActivity;
import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.PrivacyActivity;
import com.m23.cashpoin3.activity.RegisterActivity;
import com.m23.cashpoin3.activity.ScanQrcodeActivity;
import com.m23.cashpoin3.activity.TopupActivity;
import com.m23.cashpoin3.models.objects.UserModel;

import app.analytics.AnalyticsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import start.Host;

/** Account: sign-in, registration, account tab, logout, privacy, notification permission. */
public class AccountJobsTest extends AppTestBase {

    /**
     * The server has no user for this number, so finishing OTP leads to RegisterActivity instead
     * of home.
     */
    private static final String NEW_PHONE = "089912345678";

    /**
     * Polls until the login's secondary fragment shows exactly this status text; the status also
     * serves as the wait's label.
     */
    private static void waitForStatus(LoginActivity login, String status) {
        waitUntil(status, () -> status.equals(login.secondaryFragment.statusText.getText().toString()));
    }

    @Test
    public void loginByPhoneAndOtpShowsTheUserOnHome() {
        MainActivity main = startApp();
        LoginActivity login = toOtpStep(main, ANDI, R.id.button_metode_sms);
        assertTrue(text(login), text(login).contains("Masukkan kode OTP yang dikirim ke " + ANDI));
        submitOtp(login, server.lastOtp(ANDI));
        // Login was opened from main, so it hands its result back to that same main instead of
        // starting a new one.
        Host.returnResult(login, main, 5000);
        waitUntil("user card", () -> text(main).contains("Andi Wijaya"));
        assertFalse(text(main).contains("Masuk untuk mulai bertransaksi"));
        assertFalse(AnalyticsHelper.getAuthToken(main).isEmpty());
    }

    @Test
    public void wrongOtpTellsTriesLeftThenUsedUpResetsTheFlow() {
        MainActivity main = startApp();
        click(main, R.id.btn_login);
        LoginActivity login = Host.follow(LoginActivity.class, 5000);
        click(login, R.id.nomor_login_btn);
        // With the number field empty, the button opens no next step, so pageFragment stays null.
        assertNull("an empty number goes nowhere", login.pageFragment);
        login.onBackPressed();
        login = toOtpStep(main, ANDI, R.id.button_metode_whatsapp);
        // Picks a code that cannot match: if the server's last OTP is "000000", "111111" is sent,
        // otherwise "000000".
        String wrong = server.lastOtp(ANDI).equals("000000") ? "111111" : "000000";
        submitOtp(login, wrong);
        // Three wrong tries count down from 2 to 1 and then to the otphabis text, after which
        // inputCode is null, stepIndex is back at 0 and the login screen stays open.
        waitForStatus(login, "Tersisa 2 Kali Lagi");
        assertTrue(dialogText(), dialogText().contains("Otp Salah") && dialogText().contains("Tersisa 2 Kali Lagi"));
        submitOtp(login, wrong);
        waitForStatus(login, "Tersisa 1 Kali Lagi");
        submitOtp(login, wrong);
        waitForStatus(login, login.getString(R.string.otphabis));
        assertNull(login.inputCode);
        assertEquals(0, login.stepIndex);
        assertFalse(login.isFinishing());
    }

    @Test
    public void newNumberRegistersWithRegionAndOpensHome() {
        MainActivity main = startApp();
        LoginActivity login = toOtpStep(main, NEW_PHONE, R.id.button_metode_sms);
        submitOtp(login, server.lastOtp(NEW_PHONE));
        RegisterActivity reg = Host.follow(RegisterActivity.class, 5000);
        assertEquals(NEW_PHONE, reg.phoneLayout.getEditText().getText().toString());
        // The districts of the default province load first, and Tebet is the first one selected.
        waitUntil("districts", () -> reg.districtSpinner.getAdapter() != null && reg.districtSpinner.getAdapter().getCount() > 0);
        assertEquals("Tebet", reg.districtSpinner.getSelectedItem().toString());
        // Choosing province index 1 reloads the cities and then the districts, so the two waits
        // run in that order.
        reg.provinceSpinner.setSelection(1);
        waitUntil("Jawa Timur cities", () -> "Surabaya".equals(String.valueOf(reg.citySpinner.getSelectedItem())));
        waitUntil("Surabaya districts", () -> "Gubeng".equals(String.valueOf(reg.districtSpinner.getSelectedItem())));

        // Name and address need 4 characters, the PIN exactly 4: all three errors show, nothing is sent.
        type(reg, R.id.input_nama, "Ani");
        type(reg, R.id.input_alamat, "Jl");
        type(reg, R.id.input_pin, "12345");
        click(reg, R.id.btn_daftar);
        assertEquals(reg.getString(R.string.nama_minimal_4), String.valueOf(reg.nameLayout.getError()));
        assertEquals(reg.getString(R.string.Alamat_minimal_4), String.valueOf(reg.addressLayout.getError()));
        assertEquals(reg.getString(R.string.pin_minimal_4), String.valueOf(reg.pinLayout.getError()));
        // Lets queued work finish before checking that the server still has no user, so any
        // request that was sent would be caught.
        idle();
        assertNull(server.user(NEW_PHONE));

        type(reg, R.id.input_nama, "Ani Susanti");
        type(reg, R.id.input_alamat, "Jl. Mawar 7");
        type(reg, R.id.input_pin, "2468");
        // An unknown referral code makes the server refuse the registration, and the refusal
        // dialog names the code.
        type(reg, R.id.input_referral, "NOPE99");
        click(reg, R.id.btn_daftar);
        waitUntil("refused", () -> dialogText().contains(reg.getString(R.string.registerasi_gagal)));
        assertTrue(dialogText(), dialogText().contains("NOPE99"));
        clickInDialog(R.id.dialog_ok);

        type(reg, R.id.input_referral, "ANDI01");
        click(reg, R.id.btn_daftar);
        waitUntil("welcome", () -> dialogText().contains(reg.getString(R.string.selamat_datang)));
        clickInDialog(R.id.dialog_ok);
        MainActivity home = Host.follow(MainActivity.class, 5000);
        // After the welcome dialog, home opens and the register screen finishes.
        assertTrue(reg.isFinishing());
        waitUntil("new user on home", () -> text(home).contains("Ani Susanti"));
        JsonObject user = server.user(NEW_PHONE);
        assertEquals("Jl. Mawar 7", user.get("alamat").getAsString());
        assertEquals("357801", user.get("distrik").getAsString());
        // The server keeps the last PIN typed, not the rejected five-digit one.
        assertEquals("2468", server.pin(NEW_PHONE));
    }

    @Test
    public void registerScreenKeluarGoesBackToLogin() {
        MainActivity main = startApp();
        LoginActivity login = toOtpStep(main, NEW_PHONE, R.id.button_metode_telepon);
        submitOtp(login, server.lastOtp(NEW_PHONE));
        RegisterActivity reg = Host.follow(RegisterActivity.class, 5000);
        // The logout button on the register screen returns to login and closes register.
        click(reg, R.id.btn_logout);
        Host.follow(LoginActivity.class, 5000);
        waitUntil("register closed", reg::isFinishing);
    }

    @Test
    public void accountCardsOpenTheirScreens() {
        MainActivity main = accountTab();
        // Pairs each account card id with the screen class that clicking it must open.
        Object[][] cards = {
            {R.id.card_daftaragen, DownlineListActivity.class}, {R.id.card_isisaldo, TopupActivity.class},
            {R.id.card_scan, ScanQrcodeActivity.class}, {R.id.card_tukarpoin, HadiahActivity.class},
            {R.id.card_komplain, KomplainActivity.class}, {R.id.card_daftarproduk, DaftarProdukActivity.class},
            {R.id.card_privacy, PrivacyActivity.class}, {R.id.card_gantipin, GantiPinActivity.class},
            {R.id.card_hapusakun, HapusAkunActivity.class}, {R.id.card_editprofil, EditProfilActivity.class},
            {R.id.card_sidikjari_setting, BiometricSettingsActivity.class},
        };
        for (Object[] card : cards) {
            click(main, (Integer) card[0]);
            @SuppressWarnings("unchecked")
            Activity opened = Host.follow((Class<? extends Activity>) card[1], 5000);
            // Only these two screens receive the user as a parcel, and its id must be ANDI.
            if (opened instanceof HapusAkunActivity || opened instanceof EditProfilActivity) {
                UserModel user = opened.getIntent().getParcelableExtra("user");
                assertEquals(ANDI, user.getId());
            }
        }
        // This card opens a dialog instead of a screen, and Batal must close it.
        click(main, R.id.card_komisi);
        assertTrue(dialogText(), dialogText().contains("15"));
        clickText(main, main.getString(R.string.batal));
        assertFalse(dialog() != null && dialog().isShowing());
    }

    @Test
    public void logoutAsksThenClearsTheSessionAndOpensLogin() {
        MainActivity main = accountTab();
        click(main, R.id.card_logout);
        assertTrue(dialogText(), dialogText().contains("Yakin Ingin Keluar Akun?"));
        // Answering Tidak leaves the session and the main screen untouched.
        clickText(main, "Tidak");
        assertFalse(main.isFinishing());
        click(main, R.id.card_logout);
        clickText(main, "Ya");
        LoginActivity login = Host.follow(LoginActivity.class, 5000);
        assertTrue(main.isFinishing());
        // A login screen reached through logout is not marked as opened from main.
        assertFalse(login.fromMainActivity);
        assertEquals("", AnalyticsHelper.getAuthToken(login));
        // Signing in again from here opens a new main screen instead of handing a result back.
        submitOtp(toOtpStep(login, ANDI, R.id.button_metode_sms), server.lastOtp(ANDI));
        MainActivity again = Host.follow(MainActivity.class, 5000);
        waitUntil("user again", () -> text(again).contains("Andi Wijaya"));
    }

    @Test
    public void privacyPageLoadsFromServerWithAppName() {
        MainActivity main = accountTab();
        click(main, R.id.card_privacy);
        PrivacyActivity privacy = Host.follow(PrivacyActivity.class, 5000);
        assertTrue(text(privacy).contains(privacy.getString(R.string.privacy_policy)));
        WebView web = privacy.findViewById(R.id.webview);
        String url = server.baseUrl() + "privacy";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView does not run the page, so the finish callback is called directly; it
        // then loads a script that replaces the <appname> placeholder with the app name.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("replace('<appname>', 'Loket Pulsa')"));
    }

    @Test
    public void homeAsksForNotificationsUnlessAllowed() {
        MainActivity main = startApp();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // On first start, home requests POST_NOTIFICATIONS alone, with request code 23.
        assertEquals(23, asked.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.POST_NOTIFICATIONS}, asked.requestedPermissions);

        // Once the permission is granted, a fresh start of home requests nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity again = startApp();
        assertNull(shadowOf(again).getLastRequestedPermission());
    }
}
