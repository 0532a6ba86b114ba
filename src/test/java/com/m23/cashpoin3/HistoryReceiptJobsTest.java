package com.m23.cashpoin3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.history.BaseHistoryFragment;
import app.history.HistoryFragment10;
import app.history.HistoryFragment11;
import app.history.HistoryFragment12;
import app.history.HistoryFragment13;
import app.history.HistoryFragment14;
import app.history.HistoryFragment15;
import app.history.HistoryFragment8;
import app.history.HistoryFragment9;
import app.home.HistoryFragment;
import app.home.StrukSettingsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.tabs.TabLayout;
import com.m23.cashpoin3.activity.CetakActivity;
import com.m23.cashpoin3.activity.KomplainActivity;
import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.PaymentDetailActivity;
import com.m23.cashpoin3.activity.TransaksiDetailActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Set;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** History tab pages, transaction detail, receipt (print, share, edit), receipt settings. */
@Config(qualifiers = "w400dp-h2400dp")
public class HistoryReceiptJobsTest extends AppTestBase {

    /** Seed "riwayat" of Andi: S10 one day ago (sukses), PLN20 two days ago (sukses, token), X10 three days ago (gagal). */
    private static final String S10_TUJUAN = "081311112222";
    private static final String PLN_METER = "14123456789";
    private static final String X10_TUJUAN = "081911223344";
    /** ESC/POS raster image (GS v 0): how the printer stand-in prints a QR code. */
    private static final String RASTER = "\u001dv0";

    // ------------------------------------------------------------------ helpers

    /** Runs one command as an account on the server (test setup of server state). */
    private void serverRun(String phone, String command, String dataJson) {
        server.run(phone, "{\"command\":\"" + command + "\",\"data\":" + dataJson + "}");
    }

    private static HistoryFragment14 openHistory(MainActivity main) {
        ((BottomNavigationView) view(main, R.id.main_bottom_nav)).setSelectedItemId(R.id.nav_riwayat);
        idle();
        waitUntil("history tab", () -> fragment(main, HistoryFragment14.class) != null && fragment(main, HistoryFragment14.class).isResumed());
        return fragment(main, HistoryFragment14.class);
    }

    /** Taps the history tab with the given title and returns its page once it shows. */
    private static <T extends BaseHistoryFragment> T tab(MainActivity main, String title, Class<T> type) {
        HistoryFragment history = fragment(main, HistoryFragment.class);
        for (int i = 0; i < history.tabLayout.getTabCount(); i++) {
            if (title.contentEquals(history.tabLayout.getTabAt(i).getText())) history.tabLayout.getTabAt(i).select();
        }
        idle();
        waitUntil(title + " page", () -> type.isInstance(currentPage(history)));
        return type.cast(currentPage(history));
    }

    private static Fragment currentPage(HistoryFragment history) {
        Object page = history.viewPager.getAdapter().instantiateItem(history.viewPager, history.viewPager.getCurrentItem());
        history.viewPager.getAdapter().finishUpdate(history.viewPager);
        return page instanceof Fragment && ((Fragment) page).isResumed() ? (Fragment) page : null;
    }

    /** Waits until the page shows the text; on time-out the failure tells what it shows. */
    private static void waitShown(Fragment page, String expected) {
        try {
            waitUntil(expected, () -> pageText(page).contains(expected));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + expected + "\" in:\n" + pageText(page), e);
        }
    }

    private static String pageText(Fragment page) {
        return Host.screenText(page.requireView());
    }

    private static String dmy(LocalDate day, String pattern) {
        return day.format(DateTimeFormatter.ofPattern(pattern));
    }

    /** Login, history tab, 7 days, tap the row of that destination: the detail screen. */
    private TransaksiDetailActivity openDetail(String tujuan) {
        MainActivity main = login(ANDI);
        HistoryFragment14 page = openHistory(main);
        page.weekCard.performClick();
        waitShown(page, tujuan);
        clickText(main, tujuan);
        TransaksiDetailActivity detail = Host.follow(TransaksiDetailActivity.class, 5000);
        waitUntil("detail of " + tujuan, () -> text(detail).contains(tujuan));
        return detail;
    }

    /** The receipt screen of a seeded transaction, opened with the detail screen's Cetak Struk. */
    private CetakActivity openReceipt(String tujuan) {
        TransaksiDetailActivity detail = openDetail(tujuan);
        click(detail, R.id.btn_cetak);
        assertTrue("detail closes", detail.isFinishing());
        CetakActivity cetak = Host.follow(CetakActivity.class, 5000);
        waitUntil("receipt", () -> text(cetak).contains("Simpan struk ini"));
        return cetak;
    }

    /** Taps an item of a toolbar's menu. */
    private static void menu(androidx.appcompat.widget.Toolbar toolbar, int id) {
        assertNotNull("menu item", toolbar.getMenu().findItem(id));
        toolbar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** Bluetooth on with one paired printer; returns the socket the app's printer connection writes to. */
    private static BluetoothSocket pairPrinter(String name) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName(name);
        shadowOf(adapter).setBondedDevices(Set.of(printer));
        return printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    /** Taps Cetak, picks the printer from the list and returns what reached the printer's socket. */
    private static String print(CetakActivity cetak, BluetoothSocket socket, String printer) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        Thread reader = new Thread(() -> {
            try {
                sink.transferTo(printed);
            } catch (Exception ignored) {
                // the connection closed
            }
        });
        reader.start();
        click(cetak, R.id.btn_cetak);
        assertTrue(dialogText().contains(cetak.getString(R.string.pilih_printer)));
        android.widget.ListView devices = ((androidx.appcompat.app.AlertDialog) dialog()).getListView();
        for (int i = 0; i < devices.getCount(); i++) {
            if (printer.equals(String.valueOf(devices.getItemAtPosition(i)))) devices.performItemClick(devices.getChildAt(i), i, i);
        }
        idle();
        waitUntil("printed", () -> ("Struk dicetak ke " + printer).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        reader.join(5000);
        return new String(printed.toByteArray(), Charset.forName("windows-1252"));
    }

    // ------------------------------------------------------------------ history

    @Test
    public void transaksiPageShowsPeriodsDateRangeSectionsTotalsAndOpensDetail() throws Exception {
        MainActivity main = login(ANDI);
        HistoryFragment14 page = openHistory(main);
        LocalDate today = LocalDate.now();
        // Today: no transactions yet -> the empty page.
        waitUntil("today empty", () -> page.emptyLayout.getVisibility() == View.VISIBLE);
        assertTrue(pageText(page).contains("Belum ada data"));
        assertTrue(pageText(page).contains(dmy(today, "dd-MM-yyyy") + " / " + dmy(today, "dd-MM-yyyy")));

        // 7 days: one section per date, newest first; the total counts the successful ones.
        page.weekCard.performClick();
        waitShown(page, X10_TUJUAN);
        String week = pageText(page);
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
        assertTrue(week, week.contains(dmy(today.minusDays(7), "d-M-yyyy") + " / " + dmy(today, "dd-MM-yyyy")));
        assertTrue(week, week.contains("Rp. 31.350"));
        int d1 = week.indexOf(dmy(today.minusDays(1), "dd-MM-yyyy")), d2 = week.indexOf(dmy(today.minusDays(2), "dd-MM-yyyy"));
        assertTrue(week, d1 > 0 && d1 < week.indexOf(S10_TUJUAN) && week.indexOf(S10_TUJUAN) < d2 && d2 < week.indexOf(PLN_METER));
        assertTrue(week, week.contains("Sukses") && week.contains("Gagal"));

        // 30 days and back to today.
        page.monthCard.performClick();
        waitShown(page, dmy(today.minusDays(30), "d-M-yyyy") + " / ");
        assertTrue(pageText(page).contains(S10_TUJUAN));
        page.todayCard.performClick();
        waitUntil("today again", () -> page.emptyLayout.getVisibility() == View.VISIBLE);

        // Date range picked in the calendar: 3 to 2 days ago -> only those two rows.
        page.pickDateCard.performClick();
        idle();
        MaterialDatePicker<?> picker = (MaterialDatePicker<?>) main.getSupportFragmentManager().findFragmentByTag("DATE_PICKER");
        assertNotNull("date range picker", picker);
        Field selector = MaterialDatePicker.class.getDeclaredField("dateSelector");
        selector.setAccessible(true);
        Object range = selector.get(picker);
        for (LocalDate day : new LocalDate[]{today.minusDays(3), today.minusDays(2)}) {
            range.getClass().getMethod("select", long.class).invoke(range, day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        }
        picker.requireDialog().findViewById(com.google.android.material.R.id.confirm_button).performClick();
        idle();
        waitShown(page, PLN_METER);
        String picked = pageText(page);
        assertTrue(picked, picked.contains(X10_TUJUAN) && !picked.contains(S10_TUJUAN));
        assertTrue(picked, picked.contains(dmy(today.minusDays(3), "dd-MM-yyyy") + " / " + dmy(today.minusDays(2), "dd-MM-yyyy")));
        assertTrue(picked, picked.contains("Rp. 20.500"));

        // Tapping a row opens its detail.
        clickText(main, PLN_METER);
        TransaksiDetailActivity detail = Host.follow(TransaksiDetailActivity.class, 5000);
        waitUntil("detail", () -> text(detail).contains("Token PLN 20.000"));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void transaksiPageLoadsTheNextPageWhenScrolledToTheEnd() throws Exception {
        String pin = pinField(ANDI_PIN);
        for (int i = 0; i < 12; i++) {
            serverRun(ANDI, "transaksi", "{\"kodeproduk\":\"S10\",\"tujuan\":\"08131111" + (3000 + i) + "\",\"jenistrx\":\"1\","
                    + "\"tipeproduk\":\"0\",\"metode\":\"-1\",\"forcetrx\":\"1\",\"transaksi_auth\":\"" + pin + "\"}");
        }
        MainActivity main = login(ANDI);
        HistoryFragment14 page = openHistory(main);
        waitShown(page, "081311113011");
        assertEquals("one date header and the first 10 rows", 11, page.simpleAdapter.getItemCount());
        page.recyclerView.scrollBy(0, 100000);
        waitUntil("page 2", () -> page.simpleAdapter.getItemCount() == 13 && !page.transactionSummary.loading);
        // The last page: the next one is empty, so the list stays as it is and paging stops.
        page.recyclerView.scrollBy(0, 100000);
        waitUntil("page 3 (empty)", () -> page.transactionSummary.lastPage);
        idle();
        assertEquals(13, page.simpleAdapter.getItemCount());
        assertEquals(View.GONE, page.emptyLayout.getVisibility());
        waitShown(page, "081311113000");
        assertTrue(pageText(page).contains("Rp. 130.200"));
    }

    @Test
    public void otherPagesShowTheServersHistoryOfTheirKind() throws Exception {
        serverRun(ANDI, "transferSaldo", "{\"downline\":\"" + RINA + "\",\"nominal\":\"25000\",\"force_transfer\":\"0\",\"auth_type\":\"0\",\"transfer_auth\":\"" + pinField(ANDI_PIN) + "\"}");
        serverRun(ANDI, "tukarHadiah", "{\"hadiah\":\"1\"}");
        serverRun(ANDI, "redeemKomisi", "{}");
        serverRun(ANDI, "tiketDeposit", "{\"nominal\":\"100000\",\"metode\":\"1\"}");
        MainActivity main = login(ANDI);
        openHistory(main);

        HistoryFragment12 rekap = tab(main, "Rekap", HistoryFragment12.class);
        waitUntil("rekap today empty", () -> rekap.emptyLayout.getVisibility() == View.VISIBLE);
        rekap.weekCard.performClick();
        waitShown(rekap, "Token PLN 20.000");
        String r = pageText(rekap);
        assertTrue(r, r.contains("Telkomsel 10.000") && r.contains("S10") && r.contains("Rp. 31.350") && !r.contains("XL 10.000"));

        HistoryFragment13 mutasi = tab(main, "Mutasi", HistoryFragment13.class);
        waitShown(mutasi, "Transfer saldo ke Rina Lestari");
        String m = pageText(mutasi);
        assertTrue(m, m.contains("Penukaran komisi") && m.contains("-Rp. 25.000") && m.contains("Rp. 475.000") && m.contains("-Rp. 10.000"));

        HistoryFragment11 redeem = tab(main, "Redeem", HistoryFragment11.class);
        waitShown(redeem, "Payung Lipat");
        assertTrue(pageText(redeem).contains("100 Poin"));

        HistoryFragment15 transfer = tab(main, "Transfer", HistoryFragment15.class);
        waitShown(transfer, "Rina Lestari");
        assertTrue(pageText(transfer).contains(RINA) && pageText(transfer).contains("Rp. 25.000"));

        HistoryFragment9 komisi = tab(main, "Komisi", HistoryFragment9.class);
        waitShown(komisi, "Tukar komisi ke saldo");
        assertTrue(pageText(komisi).contains("-Rp. 15.000"));

        HistoryFragment8 inbox = tab(main, "Inbox", HistoryFragment8.class);
        waitShown(inbox, "ke Rina Lestari berhasil");

        HistoryFragment10 bayar = tab(main, "Bayar", HistoryFragment10.class);
        waitShown(bayar, "Deposit Rp 100.000 lewat ");
        assertTrue(pageText(bayar).contains("Pending"));
        clickText(main, "Topup");
        PaymentDetailActivity payment = Host.follow(PaymentDetailActivity.class, 5000);
        assertEquals(server.lastPaymentId(ANDI), payment.getIntent().getStringExtra("paymentid"));
        // Its detail loads before the test ends, so no reply reaches the next test.
        waitUntil("payment detail", () -> text(payment).contains("Nomor Virtual Account"));
    }

    @Test
    public void historyOfAGuestShowsTheServersRefusal() {
        MainActivity main = startApp();
        openHistory(main);
        waitUntil("refusal", () -> dialogText().contains("Silahkan masuk terlebih dahulu"));
    }

    // ------------------------------------------------------------------ transaction detail

    @Test
    public void transaksiDetailCopiesRefreshesAndPrefillsAComplaint() throws Exception {
        serverRun(ANDI, "transaksi", "{\"kodeproduk\":\"TD10\",\"tujuan\":\"081322223333\",\"jenistrx\":\"1\",\"tipeproduk\":\"0\","
                + "\"metode\":\"-1\",\"transaksi_auth\":\"" + pinField(ANDI_PIN) + "\"}");
        String id = server.lastTransaction(ANDI).get("id").getAsString();
        TransaksiDetailActivity detail = openDetail("081322223333");
        String shown = text(detail);
        assertTrue(shown, shown.contains(id) && shown.contains("Telkomsel Data 10GB 30 Hari") && shown.contains("Saldo Awal"));
        assertFalse(shown, shown.contains("Sukses"));

        // Refresh after the server finished it: the detail shows the new status and SN.
        assertTrue(server.settleTransaction(id, true));
        String sn = server.lastTransaction(ANDI).get("sn").getAsString();
        menu(detail.toolbar, R.id.menu_refresh);
        waitUntil("refreshed", () -> text(detail).contains(sn));
        assertTrue(text(detail).contains("Sukses"));

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        click(detail, R.id.sn_copy);
        assertEquals(sn, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("SN Berhasil Disalin Ke Clipboard", ShadowToast.getTextOfLatestToast());
        click(detail, R.id.tujuan_copy);
        assertEquals("081322223333", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(detail, R.id.btn_komplain);
        KomplainActivity komplain = Host.follow(KomplainActivity.class, 5000);
        String tanggal = server.lastTransaction(ANDI).get("tanggal").getAsString();
        assertEquals("Tujuan: 081322223333, Id Transaksi: " + id + ", Tanggal: " + tanggal + ", Pesan: ",
                ((com.google.android.material.textfield.TextInputLayout) view(komplain, R.id.input_pesan)).getEditText().getText().toString());
    }

    // ------------------------------------------------------------------ receipt

    @Test
    public void receiptShowsAndPrintsToAPairedPrinterWithItsQrCode() throws Exception {
        BluetoothSocket socket = pairPrinter("RPP02N");
        CetakActivity cetak = openReceipt(PLN_METER);
        String shown = text(cetak);
        assertTrue(shown, shown.contains("STRUK PEMBELIAN TOKEN LISTRIK") && shown.contains("Rp. 20.500") && shown.contains(PLN_METER));
        String token = cetak.receipt.getColumns().stream().filter(c -> c.getTipe() == 2).findFirst().get().getValue();
        assertTrue(shown, shown.contains(token));

        String printed = print(cetak, socket, "RPP02N");
        assertTrue(printed, printed.contains("STRUK PEMBELIAN TOKEN LISTRIK") && printed.contains("Rp. 20.500"));
        // The token is printed big (GS ! 0x11) and the transaction id as a QR code.
        assertTrue(printed, printed.contains("\u001d!\u0011" + token));
        assertTrue(printed, printed.contains(RASTER));
    }

    @Test
    public void printingNeedsBluetoothPermissionAndBluetoothOn() throws Exception {
        CetakActivity cetak = openReceipt(S10_TUJUAN);
        // Permission refused.
        click(cetak, R.id.btn_cetak);
        assertEquals(Manifest.permission.BLUETOOTH_CONNECT, shadowOf(cetak).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(cetak.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_CONNECT, true);
        cetak.onRequestPermissionsResult(shadowOf(cetak).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.BLUETOOTH_CONNECT}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(dialogText(), dialogText().contains("Akses Ditolak"));
        clickInDialog(R.id.dialog_ok);
        // Granted but Bluetooth off.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(cetak, R.id.btn_cetak);
        assertTrue(dialogText(), dialogText().contains("Bluetooth Tidak Aktif"));
    }

    @Test
    public void receiptOfAFailedTransactionIsRefusedAndTheScreenCloses() {
        TransaksiDetailActivity detail = openDetail(X10_TUJUAN);
        click(detail, R.id.btn_cetak);
        CetakActivity cetak = Host.follow(CetakActivity.class, 5000);
        waitUntil("refusal", () -> dialogText().contains("Struk hanya tersedia untuk transaksi sukses"));
        assertFalse(cetak.isFinishing());
        clickInDialog(R.id.dialog_ok);
        assertTrue(cetak.isFinishing());
    }

    @Test
    public void receiptPriceAndCounterFeeCanBeEdited() {
        CetakActivity cetak = openReceipt(S10_TUJUAN);
        assertTrue(text(cetak).contains("Rp. 10.850"));
        menu(cetak.toolbar, R.id.menu_edit_harga);
        idle();
        // Tab 0: the receipt total.
        typeInDialog(R.id.dialog_input, "12000");
        clickInDialog(R.id.btn_ok);
        assertTrue(text(cetak), text(cetak).contains("Rp. 12.000"));
        // Tab 1: the counter fee, added to the total.
        menu(cetak.toolbar, R.id.menu_edit_harga);
        idle();
        TabLayout tabs = dialog().findViewById(R.id.tab_hargastruk);
        tabs.getTabAt(1).select();
        typeInDialog(R.id.dialog_input, "2500");
        clickInDialog(R.id.btn_ok);
        assertTrue(text(cetak), text(cetak).contains("Rp. 14.500"));
    }

    @Test
    public void receiptIsSharedAsJpeg() throws Exception {
        CetakActivity cetak = openReceipt(S10_TUJUAN);
        click(cetak, R.id.btn_share);
        Intent chooser = shadowOf(cetak).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri jpeg = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = cetak.getContentResolver().openInputStream(jpeg)) {
            byte[] head = in.readNBytes(2);
            assertTrue("a JPEG", (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8);
        }
    }

    @Test
    @Config(shadows = start.ShadowPdfDocument.class)
    public void billReceiptIsSharedAsPdf() throws Exception {
        String pin = pinField(ANDI_PIN);
        serverRun(ANDI, "transaksi", "{\"kodeproduk\":\"PDAMSBY\",\"tujuan\":\"1122334455\",\"jenistrx\":\"5\",\"tipeproduk\":\"0\",\"metode\":\"-1\"}");
        serverRun(ANDI, "transaksi", "{\"kodeproduk\":\"PDAMSBY\",\"tujuan\":\"1122334455\",\"jenistrx\":\"1\",\"tipeproduk\":\"0\",\"metode\":\"-1\",\"transaksi_auth\":\"" + pin + "\"}");
        CetakActivity cetak = openReceipt("1122334455");
        assertTrue(text(cetak), text(cetak).contains("HENDRA GUNAWAN"));
        click(cetak, R.id.btn_share);
        Intent share = shadowOf(cetak).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri pdf = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = cetak.getContentResolver().openInputStream(pdf)) {
            assertEquals("%PDF", new String(in.readNBytes(4), Charset.forName("US-ASCII")));
        }
    }

    // ------------------------------------------------------------------ receipt settings

    @Test
    public void receiptSettingsAreShownOnTheReceiptAndInPrint() throws Exception {
        BluetoothSocket socket = pairPrinter("RPP02N");
        CetakActivity cetak = openReceipt(PLN_METER);
        menu(cetak.toolbar, R.id.menu_pengaturan);
        idle();
        StrukSettingsFragment settings = fragment(cetak, StrukSettingsFragment.class);
        assertNotNull(settings);
        assertTrue(settings.qrCodeCheckBox.isChecked() && settings.bigTokenCheckBox.isChecked());
        settings.tokoLayout.getEditText().setText("Toko Andi Cell");
        settings.addressLayout.getEditText().setText("Jl. Merdeka 10");
        settings.adminLayout.getEditText().setText("1500");
        settings.footerLayout.getEditText().setText("Terima kasih, datang lagi");
        settings.qrCodeCheckBox.performClick();
        settings.bigTokenCheckBox.performClick();
        settings.saveButton.performClick();
        idle();
        String shown = text(cetak);
        assertTrue(shown, shown.contains("Toko Andi Cell") && shown.contains("Jl. Merdeka 10") && shown.contains("Terima kasih, datang lagi"));
        assertTrue(shown, shown.contains("Rp. 22.000"));

        String printed = print(cetak, socket, "RPP02N");
        assertTrue(printed, printed.contains("Toko Andi Cell") && printed.contains("Jl. Merdeka 10") && printed.contains("Rp. 22.000"));
        assertFalse("no QR code", printed.contains(RASTER));
        String token = cetak.receipt.getColumns().stream().filter(c -> c.getTipe() == 2).findFirst().get().getValue();
        assertTrue(printed, printed.contains("\u001d!\u0000" + token));

        // Saved again with another fee, the total holds the new fee in place of the old one.
        menu(cetak.toolbar, R.id.menu_pengaturan);
        idle();
        settings = fragment(cetak, StrukSettingsFragment.class);
        settings.adminLayout.getEditText().setText("2000");
        settings.saveButton.performClick();
        idle();
        assertTrue(text(cetak), text(cetak).contains("Rp. 22.500"));
    }
}
