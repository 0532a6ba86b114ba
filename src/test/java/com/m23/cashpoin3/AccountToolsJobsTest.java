/*
 * Drives the account-tab tools end to end under Robolectric. Each test opens a screen from the
 * main activity, fills fields and taps buttons, then waits for the reply dialog and checks both
 * the visible text and the state the test server holds. The class-level Config installs the nested
 * FingerprintSensor shadow for every test. That shadow stores each biometric prompt's crypto
 * object, executor and callback in static fields, so touch() can later answer whichever prompt is
 * pending. Helpers set the biometric manager's enrolment, return fake scanner and contact-picker
 * results, and find rows in lists and dialogs; PhoneContacts serves the one contact number the
 * picker test reads.
 */
package com.m23.cashpoin3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.payment.VoucherRangeFragment;
import app.payment.VoucherUnitFragment;
import app.util.FieldUtils;

import com.m23.cashpoin3.activity.BiometricSettingsActivity;
import com.m23.cashpoin3.activity.CaptureActivity;
import com.m23.cashpoin3.activity.DaftarProdukActivity;
import com.m23.cashpoin3.activity.EditProfilActivity;
import com.m23.cashpoin3.activity.GantiPinActivity;
import com.m23.cashpoin3.activity.HapusAkunActivity;
import com.m23.cashpoin3.activity.KomplainActivity;
import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.ScanQrcodeActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiVoucherActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import start.Host;

/** Account tools: price list, PIN, profile, account deletion, complaint, fingerprint, saved numbers, scan, contacts, error reports. */
@Config(shadows = AccountToolsJobsTest.FingerprintSensor.class)
public class AccountToolsJobsTest extends AppTestBase {

    /**
     * The shadow's state lives in static fields, so it is cleared before each test; otherwise
     * touch() could answer a callback left pending by an earlier test instead of waiting for a new
     * prompt.
     */
    @Before
    public void noPromptYet() {
        FingerprintSensor.reset();
    }

    /**
     * Scans only the children the RecyclerView has currently laid out, not every adapter item. A
     * child counts as a header when its view type is 0 and its trimmed screen text equals the
     * operator exactly, so "XL" would not match a header reading "XL Axiata".
     */
    private static boolean isHeader(RecyclerView list, String operator) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildViewHolder(child).getItemViewType() == 0 && Host.screenText(child).trim().equals(operator)) return true;
        }
        return false;
    }

    /**
     * Returns the drawable resource the status view's background was created from, read through
     * its shadow, or 0 when the view has no background. The price test compares this with
     * gangguan_list and kosong_list, and expects 0 for a product with no status mark.
     */
    private static int badge(View row) {
        View status = row.findViewById(R.id.view_status);
        return status.getBackground() == null ? 0 : shadowOf(status.getBackground()).getCreatedFromResId();
    }

    @Test
    public void priceListGroupsByOperatorWithBadgesAndSearch() {
        MainActivity main = accountTab();
        click(main, R.id.card_daftarproduk);
        DaftarProdukActivity prices = Host.follow(DaftarProdukActivity.class, 5000);
        RecyclerView list = prices.productList;
        // The list fills asynchronously, so the test waits for a product's text before it inspects
        // headers, codes and prices.
        waitUntil("price list", () -> text(prices).contains("Telkomsel 5.000"));
        String shown = text(prices);
        assertTrue(shown, isHeader(list, "Telkomsel"));
        assertTrue(shown, shown.contains("S5"));
        assertTrue(shown, shown.contains("Rp. 5.875"));

        // The search combines operator and denomination. The wait needs both the X50 row to appear
        // and the Telkomsel rows to vanish, so the assertions that follow see the finished filter
        // and not a partly filtered list.
        type(prices, R.id.input_cari, "XL 50");
        waitUntil("filtered", () -> row(list, "X50") != null && !text(prices).contains("Telkomsel 5.000"));
        assertTrue(text(prices), isHeader(list, "XL"));
        assertEquals(R.drawable.gangguan_list, badge(row(list, "X50")));

        type(prices, R.id.input_cari, "Tri 10");
        waitUntil("filtered", () -> row(list, "T10") != null);
        assertEquals(R.drawable.kosong_list, badge(row(list, "T10")));

        type(prices, R.id.input_cari, "zzz");
        // An item count of 0 means a query with no match leaves no headers either, not just no
        // products.
        waitUntil("nothing matches", () -> list.getAdapter().getItemCount() == 0);

        // Clearing the query brings back the full list, including S5, whose row carries no status
        // badge.
        type(prices, R.id.input_cari, "");
        waitUntil("all back", () -> row(list, "S5") != null);
        assertEquals(0, badge(row(list, "S5")));
    }

    /**
     * Reads the TextInputLayout's error text and maps null (no error) to "", so assertEquals can
     * compare plain strings.
     */
    private static String error(android.app.Activity activity, int id) {
        CharSequence e = ((com.google.android.material.textfield.TextInputLayout) view(activity, id)).getError();
        return e == null ? "" : e.toString();
    }

    @Test
    public void changePinChecksFieldsThenOldPinAndStoresNewPin() {
        MainActivity main = accountTab();
        click(main, R.id.card_gantipin);
        GantiPinActivity form = Host.follow(GantiPinActivity.class, 5000);
        // Both the old PIN ("12", too short) and the confirmation (mismatched) are wrong here, yet
        // only the old-PIN error is asserted, so the length check reports before the match check
        // does.
        type(form, R.id.input_pinlama, "12");
        type(form, R.id.input_pinbaru, "5678");
        type(form, R.id.input_pinbarukonfirmasi, "5679");
        click(form, R.id.btn_gantipin);
        assertEquals(form.getString(R.string.pin_minimal_4), error(form, R.id.input_pinlama));
        type(form, R.id.input_pinlama, "9999");
        click(form, R.id.btn_gantipin);
        assertEquals(form.getString(R.string.pin_baru_tidak_sama), error(form, R.id.input_pinbarukonfirmasi));

        // "9999" passes every local check, so only the server rejects it, and the stored PIN stays
        // ANDI_PIN.
        type(form, R.id.input_pinbarukonfirmasi, "5678");
        click(form, R.id.btn_gantipin);
        waitUntil("wrong PIN reply", () -> dialogText().contains("PIN lama salah"));
        assertEquals(ANDI_PIN, server.pin(ANDI));
        clickInDialog(R.id.dialog_ok);

        // The correct old PIN changes the server-side PIN to "5678", and dismissing the success
        // dialog closes the form.
        type(form, R.id.input_pinlama, ANDI_PIN);
        click(form, R.id.btn_gantipin);
        waitUntil("changed", () -> dialogText().contains("PIN berhasil diganti"));
        assertTrue(dialogText().contains(form.getString(R.string.berhasil)));
        assertEquals("5678", server.pin(ANDI));
        clickInDialog(R.id.dialog_ok);
        assertTrue(form.isFinishing());
    }

    @Test
    public void editProfileIsPrefilledChecksFieldsAndSaves() {
        MainActivity main = accountTab();
        click(main, R.id.card_editprofil);
        EditProfilActivity form = Host.follow(EditProfilActivity.class, 5000);
        // Only the first word of the prefilled name is compared, so any surname stored for the
        // user does not matter.
        assertEquals("Andi", FieldUtils.textOf(form.nameInput).split(" ")[0]);
        assertEquals("ANDI01", FieldUtils.textOf(form.referralInput));
        type(form, R.id.input_nama, "Ab");
        click(form, R.id.btn_simpanprofil);
        assertEquals(form.getString(R.string.nama_minimal_4), error(form, R.id.input_nama));

        type(form, R.id.input_nama, "Andi Saputra");
        // The address "andi-at-mail" passes the local checks. The refusal comes back as a reply
        // dialog, not as a field error.
        type(form, R.id.input_email, "andi-at-mail");
        click(form, R.id.btn_simpanprofil);
        waitUntil("bad email reply", () -> dialogText().contains("Email tidak valid"));
        clickInDialog(R.id.dialog_ok);

        type(form, R.id.input_email, "andi@mail.id");
        type(form, R.id.input_alamat, "Jl. Merdeka 1");
        click(form, R.id.btn_simpanprofil);
        waitUntil("saved", () -> dialogText().contains("Profil berhasil diperbarui"));
        // Name and address are read back from the server record, which shows the save reached the
        // server and did not only update the form.
        assertEquals("Andi Saputra", server.user(ANDI).get("nama").getAsString());
        assertEquals("Jl. Merdeka 1", server.user(ANDI).get("alamat").getAsString());
        clickInDialog(R.id.dialog_ok);
        assertTrue(form.isFinishing());
    }

    @Test
    public void deleteAccountAsksThenClearsSessionAndOpensLogin() {
        MainActivity main = accountTab();
        click(main, R.id.card_hapusakun);
        HapusAkunActivity screen = Host.follow(HapusAkunActivity.class, 5000);
        assertTrue(text(screen), text(screen).contains("Andi"));
        click(screen, R.id.btn_hapusakun);
        assertTrue(dialogText().contains(screen.getString(R.string.hapus_akun_confirm)));
        // Cancelling the confirmation dialog leaves the account on the server.
        clickInDialog(R.id.btn_batal);
        assertTrue(server.user(ANDI) != null);

        click(screen, R.id.btn_hapusakun);
        clickInDialog(R.id.btn_ok);
        waitUntil("deleted", () -> dialogText().contains("berhasil dihapus"));
        assertEquals(null, server.user(ANDI));
        clickInDialog(R.id.dialog_ok);
        // After deletion the app opens the login screen. The extra "mainactivity" is read with a
        // default of true, so the check fails both when it is missing and when it is true. The
        // stored auth token must be empty.
        LoginActivity login = Host.follow(LoginActivity.class, 10000);
        assertFalse(login.getIntent().getBooleanExtra("mainactivity", true));
        assertEquals("", AnalyticsHelper.getAuthToken(login));
    }

    @Test
    public void complaintNeedsFourCharactersAndIsSent() {
        MainActivity main = accountTab();
        click(main, R.id.card_komplain);
        KomplainActivity form = Host.follow(KomplainActivity.class, 5000);
        // "abc" has three characters, one short of the minimum. The literal error text is
        // asserted, and no complaint report reaches the server.
        type(form, R.id.input_pesan, "abc");
        click(form, R.id.btn_kirim);
        assertEquals("Pesan Minimal 4 Karakter", error(form, R.id.input_pesan));
        assertEquals(null, server.lastReport("komplain"));

        type(form, R.id.input_pesan, "Pulsa belum masuk");
        click(form, R.id.btn_kirim);
        waitUntil("sent", () -> dialogText().contains("Komplain diterima"));
        assertEquals("Pulsa belum masuk", server.lastReport("komplain").get("pesan").getAsString());
        clickInDialog(R.id.dialog_ok);
        assertTrue(form.isFinishing());
    }

    /**
     * The device's fingerprint sensor: the framework prompt as a device runs it, handing back the
     * crypto object it was given (Robolectric's own prompt shadow answers without one).
     */
    @Implements(value = android.hardware.biometrics.BiometricPrompt.class, minSdk = 28)
    public static class FingerprintSensor {
        /**
         * Arguments of the most recent prompt. A non-null callback means a prompt is pending;
         * touch() clears it once it has answered.
         */
        static android.hardware.biometrics.BiometricPrompt.CryptoObject crypto;
        static java.util.concurrent.Executor executor;
        static android.hardware.biometrics.BiometricPrompt.AuthenticationCallback callback;

        /**
         * Records the arguments instead of showing UI. The cancellation signal is ignored, so a
         * prompt stays pending until touch() or reset().
         */
        @Implementation
        protected void authenticate(android.hardware.biometrics.BiometricPrompt.CryptoObject crypto, android.os.CancellationSignal cancel,
                java.util.concurrent.Executor executor, android.hardware.biometrics.BiometricPrompt.AuthenticationCallback callback) {
            FingerprintSensor.crypto = crypto;
            FingerprintSensor.executor = executor;
            FingerprintSensor.callback = callback;
        }

        /**
         * Prompts opened without a crypto object go through the four-argument version with null,
         * so touch() then succeeds with a null crypto object.
         */
        @Implementation
        protected void authenticate(android.os.CancellationSignal cancel, java.util.concurrent.Executor executor,
                android.hardware.biometrics.BiometricPrompt.AuthenticationCallback callback) {
            authenticate(null, cancel, executor, callback);
        }

        /** A finger on the sensor: the prompt that is showing succeeds. */
        static void touch() {
            // Waits until some prompt is pending, so a test can call touch() right after the step
            // that opens one.
            waitUntil("fingerprint prompt", () -> callback != null);
            // The callback is copied to a local before the field is cleared. A second touch() then
            // waits for a new prompt instead of answering the same one twice.
            android.hardware.biometrics.BiometricPrompt.AuthenticationCallback answer = callback;
            android.hardware.biometrics.BiometricPrompt.AuthenticationResult result =
                    new android.hardware.biometrics.BiometricPrompt.AuthenticationResult(crypto, android.hardware.biometrics.BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC);
            callback = null;
            // Success is delivered on the executor the app supplied, with the stored crypto
            // object, and idle() then runs the work this queued.
            executor.execute(() -> answer.onAuthenticationSucceeded(result));
            idle();
        }

        @Resetter
        public static void reset() {
            // Also run by the Before method before every test.
            crypto = null;
            executor = null;
            callback = null;
        }
    }

    /** A phone with a fingerprint enrolled (or, with false, a phone without a usable sensor). */
    private static void enrolFinger() {
        enrolFinger(true);
    }

    /**
     * Sets whether the shadow BiometricManager reports that it can authenticate. Only the enrolled
     * case also sets the authenticator type to BIOMETRIC_STRONG; with false the method returns
     * before that.
     */
    private static void enrolFinger(boolean enrolled) {
        android.hardware.biometrics.BiometricManager manager = RuntimeEnvironment.getApplication().getSystemService(android.hardware.biometrics.BiometricManager.class);
        org.robolectric.shadows.ShadowBiometricManager shadow = org.robolectric.shadow.api.Shadow.extract(manager);
        shadow.setCanAuthenticate(enrolled);
        if (!enrolled) return;
        shadow.setAuthenticatorType(android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG);
    }

    private static String storedFingerprintPin(android.content.Context context) throws Exception {
        // Reads the app's preferences under the key derived from the biometric_key resource,
        // giving "" when nothing is stored; the tests take "" to mean no PIN is kept for the
        // fingerprint.
        return AnalyticsHelper.getPrefs(context).getString(AnalyticsHelper.getKey(context, R.string.biometric_key), "");
    }

    /** From the account tab: the fingerprint card, the PIN, a finger on the sensor. */
    private BiometricSettingsActivity addFingerprint(MainActivity main, String pin) {
        click(main, R.id.card_sidikjari_setting);
        BiometricSettingsActivity settings = Host.follow(BiometricSettingsActivity.class, 5000);
        // Precondition: the add card is visible and the status card is hidden, meaning no
        // fingerprint is registered yet. Callers only use this helper in that state.
        assertEquals(View.VISIBLE, settings.fingerprintAddCard.getVisibility());
        assertEquals(View.GONE, settings.fingerprintStatusCard.getVisibility());
        click(settings, R.id.card_fingerprint_add);
        enterPin(settings, pin);
        // The finger is placed after the PIN is entered, so it answers the prompt opened after PIN
        // entry. The helper returns before the server replies, so callers wait on the dialog
        // themselves.
        FingerprintSensor.touch();
        return settings;
    }

    @Test
    public void fingerprintIsAddedWithPinAndPromptAndDeletedWithPin() throws Exception {
        // With no usable sensor, both the add card and the status card stay hidden.
        enrolFinger(false);
        MainActivity main = accountTab();
        click(main, R.id.card_sidikjari_setting);
        BiometricSettingsActivity noSensor = Host.follow(BiometricSettingsActivity.class, 5000);
        assertEquals(View.GONE, noSensor.fingerprintAddCard.getVisibility());
        assertEquals(View.GONE, noSensor.fingerprintStatusCard.getVisibility());
        noSensor.finish();

        enrolFinger();
        // A wrong PIN is refused even though the finger prompt succeeds: the server flag stays
        // false and no PIN is stored locally.
        BiometricSettingsActivity settings = addFingerprint(main, "9999");
        waitUntil("refused", () -> dialogText().contains("PIN salah"));
        assertFalse(server.biometric(ANDI));
        assertEquals("", storedFingerprintPin(settings));
        clickInDialog(R.id.dialog_ok);
        settings.finish();

        settings = addFingerprint(main, ANDI_PIN);
        waitUntil("added", () -> dialogText().contains("Sidik jari berhasil ditambahkan"));
        clickInDialog(R.id.dialog_ok);
        assertTrue(server.biometric(ANDI));
        // The locally stored PIN decrypts back to ANDI_PIN when decrypted with the cipher obtained
        // from p_2 built on the settings screen.
        assertEquals(ANDI_PIN, AnalyticsHelper.decryptPin(settings, new androidx.emoji2.text.p_2(settings).cipher(false)));
        assertEquals(View.VISIBLE, settings.fingerprintStatusCard.getVisibility());
        assertEquals(View.GONE, settings.fingerprintAddCard.getVisibility());

        // Deletion also asks for the PIN. A wrong PIN leaves the server flag set, and only the
        // correct PIN clears both the flag and the stored PIN.
        click(settings, R.id.imagebutton_delete);
        enterPin(settings, "9999");
        waitUntil("refused", () -> dialogText().contains("PIN salah"));
        clickInDialog(R.id.dialog_ok);
        assertTrue(server.biometric(ANDI));
        click(settings, R.id.imagebutton_delete);
        enterPin(settings, ANDI_PIN);
        waitUntil("deleted", () -> dialogText().contains("Sidik jari berhasil dihapus"));
        assertFalse(server.biometric(ANDI));
        assertEquals("", storedFingerprintPin(settings));
        assertEquals(View.VISIBLE, settings.fingerprintAddCard.getVisibility());
    }

    /** The view with the given id in the row of a dialog list that shows the text. */
    private static View inDialogRow(String shown, int id) {
        // Looks only in the dialog's payment-items list and fails with the full dialog text when
        // no row shows the given text.
        RecyclerView list = dialog().findViewById(R.id.recyclerview_payment_items);
        View row = row(list, shown);
        org.junit.Assert.assertNotNull("row " + shown + " in\n" + dialogText(), row);
        // An id of 0 returns the row itself; any other id returns that child of the row, such as
        // the edit or delete button.
        return id == 0 ? row : row.findViewById(id);
    }

    @Test
    public void savedNumbersArePickedRenamedAndDeleted() {
        MainActivity main = login(ANDI);
        TransaksiElektrikActivity screen = pulsa(main);
        // The saved numbers arrive asynchronously; the wait ends once the button that opens them
        // becomes visible.
        waitUntil("saved numbers", () -> view(screen, R.id.button_show_nomor).getVisibility() == View.VISIBLE);
        // A tap on a number listed under the field fills the field.
        row((RecyclerView) view(screen, R.id.recyclerview_nomor), "081311112222").performClick();
        idle();
        assertEquals("081311112222", FieldUtils.textOf((com.google.android.material.textfield.TextInputLayout) view(screen, R.id.input_nomor)));
        // The field is cleared, so the later assertion proves that the dialog path filled it
        // again.
        type(screen, R.id.input_nomor, "");

        click(screen, R.id.button_show_nomor);
        // The dialog's title is the resource text with the menu name "Pulsa" appended directly.
        assertTrue(dialogText(), dialogText().contains(screen.getString(R.string.nomor_tersimpan_untuk_menu) + "Pulsa"));
        inDialogRow("Ibu", 0).performClick();
        idle();
        assertEquals("081311112222", FieldUtils.textOf((com.google.android.material.textfield.TextInputLayout) view(screen, R.id.input_nomor)));

        click(screen, R.id.button_show_nomor);
        inDialogRow("Ibu", R.id.button_edit).performClick();
        idle();
        // An empty name is refused with a dialog, and the server keeps the name "Ibu".
        typeInDialog(R.id.input_nama, "");
        clickInDialog(R.id.dialog_ok);
        waitUntil("refused", () -> dialogText().contains("Nama tidak boleh kosong"));
        clickInDialog(R.id.dialog_ok);
        assertEquals("Ibu", server.savedNumbers(ANDI, "101").get(0).getAsJsonObject().get("nama").getAsString());

        inDialogRow("Ibu", R.id.button_edit).performClick();
        idle();
        typeInDialog(R.id.input_nama, "Ibu Rumah");
        clickInDialog(R.id.dialog_ok);
        waitUntil("renamed", () -> dialogText().contains("Ibu Rumah"));
        assertEquals("Ibu Rumah", server.savedNumbers(ANDI, "101").get(0).getAsJsonObject().get("nama").getAsString());

        // Deleting asks for confirmation, and the confirmation dialog shows the name. "Ya"
        // confirms it, and the wait ends once the server's list for this menu is empty.
        inDialogRow("Ibu Rumah", R.id.button_hapus).performClick();
        idle();
        assertTrue(dialogText(), dialogText().contains("Ibu Rumah"));
        clickText(screen, "Ya");
        waitUntil("deleted", () -> server.savedNumbers(ANDI, "101").size() == 0);
        assertFalse(text(screen), text(screen).contains("Ibu Rumah"));
    }

    /** The scanner the field started hands back a code, or is cancelled when code is null (the camera itself is not rebuilt). */
    private static void scanReturns(android.app.Activity screen, String code) {
        // A one-element array lets the lambda store the intent it polls for.
        android.content.Intent[] started = new android.content.Intent[1];
        // getNextStartedActivity consumes what it returns, so the loop keeps polling until the
        // field's scan request is recorded and then checks it targets CaptureActivity.
        waitUntil("scanner", () -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(CaptureActivity.class.getName(), started[0].getComponent().getClassName());
        // A null code stands for the user backing out of the scanner: RESULT_CANCELED with no
        // data.
        if (code == null) {
            shadowOf(screen).receiveResult(started[0], android.app.Activity.RESULT_CANCELED, null);
            idle();
            return;
        }
        // A scan result is shaped as an intent with the scan action, the text under the RESULT
        // extra and the format CODE_128.
        android.content.Intent result = new android.content.Intent(com.google.zxing.client.android.Intents.Scan.ACTION);
        result.putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, code);
        result.putExtra(com.google.zxing.client.android.Intents.Scan.RESULT_FORMAT, "CODE_128");
        shadowOf(screen).receiveResult(started[0], android.app.Activity.RESULT_OK, result);
        idle();
    }

    /**
     * Clicks the Material end icon of a TextInputLayout; the fields here use it to start the
     * scanner or the contact picker.
     */
    private static void tapEndIcon(View field) {
        field.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        idle();
    }

    @Test
    public void scannedCodesFillTheVoucherFieldsAndTheScanCardOpens() {
        MainActivity main = login(ANDI);
        TransaksiVoucherActivity screen = openVoucher(main);
        VoucherUnitFragment units = fragment(screen, VoucherUnitFragment.class);
        // Scans into the first voucher row, which must be laid out as child 0 of the fragment's
        // list.
        tapEndIcon(units.recyclerView.getChildAt(0));
        scanReturns(screen, "1234500001");
        assertEquals("1234500001", FieldUtils.textOf((com.google.android.material.textfield.TextInputLayout) units.recyclerView.getChildAt(0).findViewById(R.id.nomor_input_text)));

        clickText(screen, "Jangka");
        VoucherRangeFragment range = fragment(screen, VoucherRangeFragment.class);
        waitUntil("range tab", () -> range != null && range.isResumed());
        tapEndIcon(range.startInput);
        scanReturns(screen, "1234500001");
        tapEndIcon(range.endInput);
        // A cancelled scan leaves the end field empty and does not touch the start field.
        scanReturns(screen, null);
        assertEquals("1234500001", FieldUtils.textOf(range.startInput));
        assertEquals("", FieldUtils.textOf(range.endInput));
        tapEndIcon(range.endInput);
        scanReturns(screen, "1234500010");
        assertEquals("1234500010", FieldUtils.textOf(range.endInput));

        // The voucher screen is closed first, so the account tab's scan card is opened from the
        // main activity.
        screen.finish();
        click(main, R.id.nav_akun);
        click(main, R.id.card_scan);
        ScanQrcodeActivity scanCard = Host.follow(ScanQrcodeActivity.class, 5000);
        assertTrue(text(scanCard), text(scanCard).contains("Scan QR Code"));
    }

    /** Home "Pulsa", a number, "Telkomsel 10.000", the balance card and "Bayar": up to the PIN step. */
    private static TransaksiElektrikActivity payTelkomsel10(MainActivity main, String nomor) {
        // Waits for the home tab before choosing "Pulsa". After the product and the balance are
        // chosen, the flow stops at the PIN step, which a test answers with the finger or a PIN.
        waitUntil("home", () -> text(main).contains("Pulsa"));
        TransaksiElektrikActivity screen = pulsa(main, nomor, "Telkomsel 10.000");
        chooseSaldo();
        return screen;
    }

    /** The phone's contacts as the picker's result points into them: one number per data row. */
    public static class PhoneContacts extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns a single NUMBER column with one row only when the URI's last segment is "7";
            // any other URI gets an empty cursor.
            android.database.MatrixCursor rows = new android.database.MatrixCursor(new String[]{android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER});
            if ("7".equals(uri.getLastPathSegment())) rows.addRow(new Object[]{"+62 812-3456-7890"});
            return rows;
        }

        @Override
        public String getType(android.net.Uri uri) {
            // Reports the phone item type for any URI.
            return android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            // The provider is read-only: insert returns null, and delete and update change nothing
            // and return 0.
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactPickerFillsTheNumberFieldAsALocalNumber() {
        // Registered under the Contacts authority, so the app's queries on the picked URI reach
        // this provider.
        Robolectric.buildContentProvider(PhoneContacts.class).create(android.provider.ContactsContract.AUTHORITY);
        MainActivity main = startApp();
        TransaksiElektrikActivity screen = pulsa(main);
        tapEndIcon(view(screen, R.id.input_nomor));
        android.content.Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        assertEquals(android.provider.ContactsContract.CommonDataKinds.Phone.CONTENT_URI, pick.getData());
        // The picker result points at data row "7", the only one the provider answers with a
        // number.
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.withAppendedPath(android.provider.ContactsContract.Data.CONTENT_URI, "7")));
        idle();
        // "+62 812-3456-7890" is shown as "081234567890": spaces and dashes are dropped and the
        // +62 prefix becomes 0.
        assertEquals("081234567890", FieldUtils.textOf((com.google.android.material.textfield.TextInputLayout) view(screen, R.id.input_nomor)));

        // Cancelling a second pick keeps the number already in the field.
        tapEndIcon(view(screen, R.id.input_nomor));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), android.app.Activity.RESULT_CANCELED, null);
        idle();
        assertEquals("081234567890", FieldUtils.textOf((com.google.android.material.textfield.TextInputLayout) view(screen, R.id.input_nomor)));
    }

    /** The fingerprint confirms a purchase's PIN step; once the phone dropped the key, the error is reported and the PIN pays. */
    @Test
    public void fingerprintConfirmsThePinStepAndAGoneKeyIsReportedThenThePinPays() throws Exception {
        enrolFinger();
        MainActivity main = accountTab();
        BiometricSettingsActivity settings = addFingerprint(main, ANDI_PIN);
        waitUntil("added", () -> dialogText().contains("Sidik jari berhasil ditambahkan"));
        clickInDialog(R.id.dialog_ok);
        settings.finish();

        click(main, R.id.nav_home);
        TransaksiElektrikActivity first = payTelkomsel10(main, "081299990001");
        // Balance is read before the finger touch, so the wait can detect the charge.
        long start = server.saldo(ANDI);
        // The finger answers the prompt opened at the PIN step, and the purchase goes ahead
        // without typing a PIN. No error report is sent on this path.
        FingerprintSensor.touch();
        waitUntil("charged", () -> server.saldo(ANDI) < start);
        assertEquals("081299990001", server.lastTransaction(ANDI).get("tujuan").getAsString());
        assertEquals(null, server.lastReport("errorLog"));
        see(first, "Transaksi Berhasil");
        clickText(first, "Batal");

        // The phone drops the key when its fingers change (setInvalidatedByBiometricEnrollment).
        java.security.KeyStore keys = java.security.KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore must be loaded before its entries can be changed.
        keys.load(null);
        // Deletes the entry under the same alias the app derives from biometric_key, so the next
        // prompt cannot use the key.
        keys.deleteEntry(AnalyticsHelper.getKey(main, R.string.biometric_key));
        TransaksiElektrikActivity screen = payTelkomsel10(main, "081299990002");
        // The missing key shows the dialog pointing to fingerprint settings and sends an error
        // report titled with the helper's authenticate step.
        waitUntil("error shown", () -> dialogText().contains(screen.getString(R.string.kelola_sidikjari_dipengaturan)));
        waitUntil("error report", () -> server.lastReport("errorLog") != null);
        assertEquals("BiometricHelper authenticate()", server.lastReport("errorLog").get("title").getAsString());
        assertTrue(server.lastReport("errorLog").get("deskripsi").getAsString().contains("Exception"));
        clickInDialog(R.id.dialog_ok);

        long before = server.saldo(ANDI);
        // After the error, typing the PIN still completes the purchase and charges the balance for
        // the second number.
        enterPin(screen, ANDI_PIN);
        waitUntil("charged", () -> server.saldo(ANDI) < before);
        assertEquals("081299990002", server.lastTransaction(ANDI).get("tujuan").getAsString());
    }
}
