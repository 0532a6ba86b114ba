/*
 * Drives the deposit, payment-detail, transfer, downline, commission and reward screens through
 * their own views against the backend that AppTestBase starts. Each test then checks both what the
 * screens show and the server's stored state. Every test logs in as Andi through accountTab(), and
 * some first put state on the server with server.run before the UI is touched. The private helpers
 * chain one screen to the next: topup and downlines open a screen from the account tab, pay and
 * transferTo move it forward, and option picks an action from a row's list dialog. The seed
 * numbers the assertions rely on follow from them: Andi starts with 500.000 saldo, 15000
 * commission and 320 points, and Rina starts with 75.000.
 */
package com.m23.cashpoin3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.TopupPaymentDialog;

import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.activity.DownlineListActivity;
import com.m23.cashpoin3.activity.EditDownlineActivity;
import com.m23.cashpoin3.activity.HadiahActivity;
import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.PaymentDetailActivity;
import com.m23.cashpoin3.activity.RegisterDownlineActivity;
import com.m23.cashpoin3.activity.TopupActivity;
import com.m23.cashpoin3.activity.TransferSaldoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import start.Host;

/** Deposit, payment detail, transfer, downlines, commission and rewards. */
public class DepositDownlineJobsTest extends AppTestBase {

    /**
     * Andi's second downline. downlineListSearchesAndTogglesAnAgent expects its row to start in
     * the kosong colour and toggles its aktif flag on the server.
     */
    private static final String JOKO = "081398765432";

    private TopupActivity topup(MainActivity main) {
        // The deposit card on the account tab opens TopupActivity, and follow waits up to 5
        // seconds for it to appear.
        click(main, R.id.card_isisaldo);
        return Host.follow(TopupActivity.class, 5000);
    }

    /** Picks an amount card, taps Topup and picks a method (category, then method when given). */
    private static void pay(TopupActivity topup, int card, String category, String method) {
        click(topup, card);
        click(topup, R.id.btn_topup);
        // clickText asserts the label is on screen right away, so the category has to show up in
        // the activity or a dialog first. Without this wait, the tap would fail the assertion as
        // soon as the method sheet took any time to fill.
        waitUntil("payment methods", () -> text(topup).contains(category));
        clickText(topup, category);
        // A null method is for categories that go on without a second choice, as "Tiket Topup
        // (transfer bank)" does. Otherwise the method label is waited for and tapped in the same
        // way.
        if (method != null) {
            waitUntil("methods of " + category, () -> text(topup).contains(method));
            clickText(topup, method);
        }
    }

    private DownlineListActivity downlines(MainActivity main) {
        click(main, R.id.card_daftaragen);
        DownlineListActivity list = Host.follow(DownlineListActivity.class, 5000);
        // The list counts as loaded once Rina's name is shown; tests that act on Joko rely on both
        // rows being there by then.
        waitUntil("downlines", () -> text(list).contains("Rina Lestari"));
        return list;
    }

    /** Taps a row of the list and picks an option of the list dialog it opens. */
    private static void option(RecyclerView list, String shown, String label) {
        // row() only looks at the list's attached children and returns null when no row matches,
        // so the row must be on screen or this call throws a NullPointerException.
        row(list, shown).performClick();
        idle();
        // The newest dialog is cast to AlertDialog, so the row tap must have opened a list dialog
        // and nothing else. An item is chosen when its adapter value's string matches the label
        // exactly.
        ListView items = ((AlertDialog) dialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (label.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                // getChildAt(i) pairs adapter position i with the i-th laid-out child, which holds
                // only while the list is not scrolled.
                items.performItemClick(items.getChildAt(i), i, items.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no option " + label + " in " + dialogText());
    }

    private static void waitDialog(String shown) {
        // dialogText() gives "" when no dialog is showing, so this waits for a dialog to appear as
        // well as for its text.
        waitUntil("dialog " + shown, () -> dialogText().contains(shown));
    }

    private TransferSaldoActivity transferTo(DownlineListActivity list, String nama, int card) {
        // The row's "Transfer Saldo" option opens the transfer screen. The amount card and the
        // transfer button then leave it waiting at the PIN keypad, so every caller goes on with
        // enterPin.
        option(list.downlineList, nama, "Transfer Saldo");
        TransferSaldoActivity screen = Host.follow(TransferSaldoActivity.class, 5000);
        click(screen, card);
        click(screen, R.id.btn_transfer);
        return screen;
    }

    // ---------------------------------------------------------------- deposit, payment detail

    @Test
    public void ticketTopupShowsAccountsCopiesAmountAndCancels() {
        TopupActivity opened = topup(accountTab());
        // Turned while the method sheet is up, the screen comes back without the sheet; Topup opens it again.
        ActivityController<TopupActivity> turned = Robolectric.buildActivity(TopupActivity.class, opened.getIntent()).setup();
        click(turned.get(), R.id.card_100k);
        click(turned.get(), R.id.btn_topup);
        waitUntil("payment methods", () -> text(turned.get()).contains("Tiket Topup (transfer bank)"));
        // recreate() acts like a rotation while the method sheet is open. The assertNull checks
        // that the TopupPaymentDialog fragment is not restored, so Topup has to be tapped again.
        TopupActivity topup = turned.recreate().get();
        idle();
        assertNull(fragment(topup, TopupPaymentDialog.class));
        pay(topup, R.id.card_100k, "Tiket Topup (transfer bank)", null);
        // Once the ticket is made, its transfer page is shown, and 8730123456 is one of the texts
        // it must show.
        waitUntil("ticket", () -> text(topup).contains("Secure Payment") && text(topup).contains("8730123456"));
        String id = server.lastTicketId(ANDI);
        long jumlah = server.run(ANDI, "{\"command\":\"getTiket\",\"data\":{\"id\":\"" + id + "\"}}")
                .getAsJsonObject("data").get("jumlah").getAsLong();
        // The ticket's amount to transfer is not the nominal itself. For a 100.000 card, any value
        // strictly between 100000 and 101000 is accepted, and the screen must show that exact
        // value in the app's amount format.
        assertTrue(jumlah > 100000 && jumlah < 101000);
        String shown = text(topup);
        assertTrue(shown, shown.contains(com.m23.cashpoin3.utils.AppUtils.formatAmount(String.valueOf(jumlah))));
        assertTrue(shown, shown.contains("BRI") && shown.contains("1410009876543"));

        click(topup, R.id.button_copy_nominal);
        ClipboardManager clipboard = (ClipboardManager) topup.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the plain digits on the clipboard, not the formatted "Rp." text
        // shown on screen.
        assertEquals(String.valueOf(jumlah), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Nominal berhasil disalin ke clipboard", ShadowToast.getTextOfLatestToast());

        click(topup, R.id.btn_batal);
        waitDialog("dibatalkan");
        clickInDialog(R.id.dialog_ok);
        // After cancelling and OK, the transfer page is gone and the list shows the ticket as
        // Dibatalkan with its 100.000 nominal.
        waitUntil("ticket list", () -> !text(topup).contains("Secure Payment") && text(topup).contains("Dibatalkan"));
        assertTrue(text(topup).contains("Rp. 100.000"));
    }

    @Test
    public void topupRulesEmptyAmountOpenTicketAndTicketStatuses() {
        // Two tickets are made on the server before login: a 50.000 one that is settled to Sukses,
        // then a 75.000 one left waiting (Menunggu). Its exact amount is kept for the copy check
        // at the end.
        server.run(ANDI, "{\"command\":\"tiketDeposit\",\"data\":{\"nominal\":\"50000\",\"metode\":\"-1\"}}");
        server.settleTicket(server.lastTicketId(ANDI));
        long jumlah = server.run(ANDI, "{\"command\":\"tiketDeposit\",\"data\":{\"nominal\":\"75000\",\"metode\":\"-1\"}}")
                .getAsJsonObject("data").get("jumlah").getAsLong();
        TopupActivity topup = topup(accountTab());
        waitUntil("tickets", () -> row(topup.ticketList, "Rp. 75.000") != null);
        assertTrue(text(topup).contains("Menunggu"));
        // The older ticket may not be laid out yet, and row() only sees attached children, so the
        // list is scrolled before the lookup.
        topup.ticketList.scrollToPosition(1);
        waitUntil("older ticket", () -> row(topup.ticketList, "Rp. 50.000") != null);
        assertTrue(Host.screenText(row(topup.ticketList, "Rp. 50.000")).contains("Sukses"));

        // No amount card has been chosen yet. Topup then sets the field error and opens no method
        // sheet, which is why dialogFragmentText is "".
        click(topup, R.id.btn_topup);
        assertEquals("Nominal tidak boleh kosong", String.valueOf(topup.nominalLayout.getError()));
        assertEquals("", dialogFragmentText(topup));

        pay(topup, R.id.card_500k, "Tiket Topup (transfer bank)", null);
        // A new ticket is refused while the 75.000 one is still waiting, and the refusal dialog
        // reads Gagal.
        waitDialog("Masih ada tiket deposit");
        assertTrue(dialogText().contains("Gagal"));
        clickInDialog(R.id.dialog_ok);

        // The waiting ticket shows its transfer page again, with the amount to transfer.
        topup.ticketList.scrollToPosition(0);
        // Scrolling back to position 0 brings the waiting ticket's row into view; tapping it
        // reopens that ticket's transfer page.
        waitUntil("newest ticket", () -> row(topup.ticketList, "Menunggu") != null);
        row(topup.ticketList, "Menunggu").performClick();
        idle();
        String amount = com.m23.cashpoin3.utils.AppUtils.formatAmount(String.valueOf(jumlah));
        waitUntil("ticket page", () -> text(topup).contains("Secure Payment") && text(topup).contains(amount));
        click(topup, R.id.button_copy_nominal);
        ClipboardManager clipboard = (ClipboardManager) topup.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(jumlah), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void virtualAccountTopupShowsPaymentDetailGuideAndRefreshesToPaid() {
        server.setAutoSettleAfter(0);
        MainActivity main = accountTab();
        TopupActivity topup = topup(main);
        pay(topup, R.id.card_200k, "Virtual Account", "BNI Virtual Account");
        // The confirmation sheet shows the 200.000 deposit plus a 4.000 fee, so the total to pay
        // is 204.000.
        waitDialog("Rp. 204.000");
        String sheet = dialogText();
        assertTrue(sheet, sheet.contains("Konfirmasi") && sheet.contains("Bayar") && sheet.contains("Rp. 4.000"));
        clickInDialog(R.id.dialog_ok);

        PaymentDetailActivity detail = Host.follow(PaymentDetailActivity.class, 10000);
        String id = server.lastPaymentId(ANDI);
        // The detail screen gets the payment through the "paymentid" extra, which must match the
        // newest payment the server recorded for Andi.
        assertEquals(id, detail.getIntent().getStringExtra("paymentid"));
        waitUntil("payment detail", () -> text(detail).contains("Nomor Virtual Account"));
        String shown = text(detail);
        assertTrue(shown, shown.contains("BNI Virtual Account") && shown.contains("Menunggu pembayaran"));
        assertTrue(shown, shown.contains("Rp. 200.000") && shown.contains("Rp. 4.000") && shown.contains("Rp. 204.000"));
        // The VA number is read from the server's getPaymentDetail reply (data.detail.detail.va)
        // and then must appear on the screen and be what the copy button copies.
        String va = server.run(ANDI, "{\"command\":\"getPaymentDetail\",\"data\":{\"paymentid\":\"" + id + "\"}}")
                .getAsJsonObject("data").getAsJsonObject("detail").getAsJsonObject("detail").get("va").getAsString();
        assertTrue(shown, shown.contains(va));
        click(detail, R.id.button_copy_va);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(va, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(detail, R.id.button_panduan_pembayaran);
        waitUntil("guide", () -> detail.getSupportFragmentManager().findFragmentByTag("guide") instanceof payment.guide.BniGuideFragment
                && text(detail).contains("Panduan Pembayaran BNI"));

        // settlePayment returns true here for a payment it has just settled. The toolbar's refresh
        // action reloads the detail, so the screen changes to Pembayaran Berhasil without being
        // reopened.
        assertTrue(server.settlePayment(id));
        detail.toolbar.getMenu().performIdentifierAction(R.id.menu_refresh, 0);
        waitUntil("paid", () -> text(detail).contains("Pembayaran Berhasil") && text(detail).contains("Deposit Rp 200.000 berhasil"));
        // The deposit adds 200.000 to the seeded 500.000; the 4.000 fee is not added to saldo.
        assertEquals(700000, server.saldo(ANDI));
    }

    @Test
    public void qrisAndMandiriTopupsShowTheirOwnPaymentPages() {
        server.setAutoSettleAfter(0);
        MainActivity main = accountTab();
        TopupActivity topup = topup(main);
        // The QRIS method is picked by its fee label; 50.000 plus the 1.000 fee gives the 51.000
        // total on the sheet.
        pay(topup, R.id.card_50k, "QRIS", "Biaya Rp 1.000");
        waitDialog("Rp. 51.000");
        clickInDialog(R.id.dialog_ok);
        PaymentDetailActivity qris = Host.follow(PaymentDetailActivity.class, 10000);
        // A QRIS payment shows a StoragePermissionFragment page with a QR image as a bitmap and a
        // save button that reports by toast.
        waitUntil("QRIS page", () -> qris.detailFragment instanceof fragments.StoragePermissionFragment && text(qris).contains("Simpan QRIS"));
        assertTrue(text(qris).contains("Rp. 51.000"));
        assertTrue(((android.widget.ImageView) view(qris, R.id.image_qris)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        click(qris, R.id.button_download);
        assertEquals("QRIS berhasil disimpan di galeri", ShadowToast.getTextOfLatestToast());
        click(qris, R.id.button_panduan_pembayaran);
        waitUntil("QRIS guide", () -> qris.getSupportFragmentManager().findFragmentByTag("guide") instanceof payment.guide.QrisGuideFragment
                && text(qris).contains("Panduan Pembayaran QRIS"));

        // The TopupActivity stays alive under the detail screen, so a second deposit is started
        // from it. The Mandiri sheet totals 104.500 for a 100.000 card, which is a 4.500 fee.
        pay(topup, R.id.card_100k, "Virtual Account", "Mandiri Virtual Account");
        waitDialog("Rp. 104.500");
        clickInDialog(R.id.dialog_ok);
        PaymentDetailActivity mandiri = Host.follow(PaymentDetailActivity.class, 10000);
        // The Mandiri VA page is a VirtualAccountFragment, and it must also show Kode Perusahaan
        // with the value 88908.
        waitUntil("Mandiri page", () -> mandiri.detailFragment instanceof fragments.VirtualAccountFragment
                && text(mandiri).contains("Kode Perusahaan") && text(mandiri).contains("88908"));
        assertTrue(text(mandiri).contains("Rp. 104.500"));
    }

    // ---------------------------------------------------------------- transfer

    @Test
    public void transferToDownlineWithPin() {
        DownlineListActivity list = downlines(accountTab());
        TransferSaldoActivity screen = transferTo(list, "Rina Lestari", R.id.card_50k);
        // The transfer screen names the chosen downline by number before the PIN is entered.
        assertTrue(text(screen).contains(RINA));
        enterPin(screen, ANDI_PIN);
        waitDialog("berhasil");
        assertTrue(dialogText().contains("Berhasil"));
        // 500.000 minus 50.000 for Andi, and 75.000 plus 50.000 for Rina.
        assertEquals(450000, server.saldo(ANDI));
        assertEquals(125000, server.saldo(RINA));
        clickInDialog(R.id.dialog_ok);
        // OK on the success dialog closes the transfer screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void transferRulesEmptyAmountWrongPinShortBalanceAndForcedRepeat() throws Exception {
        // An earlier transfer of 100.000 to Rina, so the same transfer again is asked about.
        server.run(ANDI, "{\"command\":\"transferSaldo\",\"data\":{\"downline\":\"" + RINA + "\",\"nominal\":\"100000\","
                + "\"force_transfer\":\"0\",\"auth_type\":\"0\",\"transfer_auth\":\"" + pinField(ANDI_PIN) + "\"}}");
        DownlineListActivity list = downlines(accountTab());
        TransferSaldoActivity screen = transferTo(list, "Rina Lestari", R.id.card_50k);
        enterPin(screen, "4321");
        waitDialog("PIN salah");
        clickInDialog(R.id.dialog_ok);
        // A wrong PIN moves no money, so Andi stays at 400.000.
        assertEquals(400000, server.saldo(ANDI));

        // 1.000.000 is more than the 400.000 left, so the server refuses it for short balance.
        click(screen, R.id.card_1000k);
        click(screen, R.id.btn_transfer);
        enterPin(screen, ANDI_PIN);
        waitDialog("Saldo tidak mencukupi");
        clickInDialog(R.id.dialog_ok);

        // Clearing the field and tapping transfer gives a field error before any PIN is asked for.
        type(screen, R.id.input_nominal, "");
        click(screen, R.id.btn_transfer);
        assertEquals("Nominal tidak boleh kosong", String.valueOf(screen.inputNominal.getError()));

        // The same transfer again: the server asks first; yes sends it with force_transfer.
        click(screen, R.id.card_100k);
        click(screen, R.id.btn_transfer);
        enterPin(screen, ANDI_PIN);
        waitDialog("sudah dilakukan");
        assertEquals(400000, server.saldo(ANDI));
        // btn_ok on the "sudah dilakukan" question sends the transfer again with force_transfer.
        // Only then does Andi go from 400.000 to 300.000 and Rina from 175.000 to 275.000.
        clickInDialog(R.id.btn_ok);
        waitDialog("berhasil");
        assertEquals(300000, server.saldo(ANDI));
        assertEquals(275000, server.saldo(RINA));
    }

    // ---------------------------------------------------------------- downlines

    @Test
    public void downlineListSearchesAndTogglesAnAgent() {
        DownlineListActivity list = downlines(accountTab());
        // The header counts both seeded downlines.
        assertEquals("2", list.totalAgentText.getText().toString());
        String shown = text(list);
        assertTrue(shown, shown.contains("Joko Susilo") && shown.contains("Rp. 75.000") && shown.contains("Rp. 500"));
        // An inactive agent's card is drawn in the kosong colour and an active one in white.
        assertEquals(list.getColor(R.color.kosong), cardColor(row(list.downlineList, "Joko")));
        assertEquals(list.getColor(R.color.white), cardColor(row(list.downlineList, "Rina")));

        // The screen asks for the list twice (onCreate and onResume); a later reply resets the filter.
        Host.settle(500);
        type(list, R.id.input_cari, "rina");
        waitUntil("filtered", () -> row(list.downlineList, "Joko") == null && row(list.downlineList, "Rina") != null);
        type(list, R.id.input_cari, "");
        waitUntil("all", () -> row(list.downlineList, "Joko") != null);

        // Each toggle is checked on the server's aktif flag. The reload after OK is seen by Joko's
        // card turning white before the opposite option is used.
        option(list.downlineList, "Joko", "Aktifkan Agen");
        waitDialog("Berhasil");
        assertTrue(server.user(JOKO).get("aktif").getAsBoolean());
        clickInDialog(R.id.dialog_ok);
        waitUntil("reloaded", () -> cardColor(row(list.downlineList, "Joko")) == list.getColor(R.color.white));
        option(list.downlineList, "Joko", "Nonaktifkan Agen");
        waitDialog("Berhasil");
        assertFalse(server.user(JOKO).get("aktif").getAsBoolean());
    }

    private static int cardColor(View row) {
        // Reads the default colour of the card's background colour state list from the row's
        // MaterialCardView.
        return ((MaterialCardView) row.findViewById(R.id.card_downline)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void registerDownlineChecksFieldsThenRegisters() {
        DownlineListActivity list = downlines(accountTab());
        click(list, R.id.tambahagen_btn);
        RegisterDownlineActivity register = Host.follow(RegisterDownlineActivity.class, 5000);
        // The form is ready once its regions list shows Tebet.
        waitUntil("regions", () -> text(register).contains("Tebet"));
        // A 3-letter name, an empty address and an 8-digit number each break a rule: names and
        // addresses need at least 4 characters, and numbers need at least 10 digits. All three
        // errors appear together, and no user is made on the server.
        type(register, R.id.input_nama, "Bud");
        type(register, R.id.input_nohp, "08135555");
        click(register, R.id.btn_daftar);
        String shown = text(register);
        assertTrue(shown, shown.contains("Nama minimal 4 karakter") && shown.contains("Alamat minimal 4 karakter")
                && shown.contains("Nomor minimal 10 digit"));
        assertNull(server.user("08135555"));

        type(register, R.id.input_nama, "Budi Santoso");
        type(register, R.id.input_alamat, "Jl. Melati 3");
        type(register, R.id.input_nohp, "081355550001");
        // With all fields valid and a markup of 200, registration succeeds and the server stores
        // the new agent by number.
        type(register, R.id.input_markup, "200");
        click(register, R.id.btn_daftar);
        waitDialog("Registrasi Berhasil");
        assertEquals("Budi Santoso", server.user("081355550001").get("nama").getAsString());
        clickInDialog(R.id.dialog_ok);
        assertTrue(register.isFinishing());
    }

    @Test
    public void editDownlineMarkup() {
        DownlineListActivity list = downlines(accountTab());
        option(list.downlineList, "Rina", "Edit Downline");
        EditDownlineActivity edit = Host.follow(EditDownlineActivity.class, 5000);
        // The edit screen opens filled with Rina's name and her current markup of 500.
        assertTrue(text(edit).contains("Rina Lestari") && text(edit).contains("500"));
        type(edit, R.id.input_markup, "");
        click(edit, R.id.btn_update);
        // An empty markup is refused on the screen; 750 is then saved to the server's markup for
        // Rina.
        assertEquals("Markup minimal 1 digit", String.valueOf(edit.markupInput.getError()));
        type(edit, R.id.input_markup, "750");
        click(edit, R.id.btn_update);
        waitDialog("Sukses");
        assertEquals(750, server.user(RINA).get("markup").getAsInt());
        clickInDialog(R.id.dialog_ok);
        assertTrue(edit.isFinishing());
    }

    // ---------------------------------------------------------------- commission, rewards

    @Test
    public void commissionGoesToSaldoOnceConfirmed() {
        MainActivity main = accountTab();
        click(main, R.id.card_komisi);
        // The confirmation shows Andi's 15000 commission. Yes moves all of it to saldo: komisi
        // goes to 0 and saldo to 500.000 + 15.000 = 515.000.
        assertTrue(dialogText(), dialogText().contains("15000"));
        clickText(main, "Ya");
        waitDialog("Penukaran Berhasil");
        assertEquals(0, server.komisi(ANDI));
        assertEquals(515000, server.saldo(ANDI));
        clickInDialog(R.id.dialog_ok);

        // With the commission now 0, a second exchange is refused and saldo stays at 515.000.
        click(main, R.id.card_komisi);
        clickText(main, "Ya");
        waitDialog("Penukaran Gagal");
        assertEquals(515000, server.saldo(ANDI));
    }

    @Test
    public void rewardsListAndRedeem() {
        MainActivity main = accountTab();
        click(main, R.id.card_tukarpoin);
        HadiahActivity rewards = Host.follow(HadiahActivity.class, 5000);
        RecyclerView list = rewards.findViewById(R.id.recyclerview_hadiah);
        waitUntil("rewards", () -> text(rewards).contains("Payung Lipat"));
        assertTrue(text(rewards).contains("100 Poin") && text(rewards).contains("500 Poin"));

        // Andi's 320 points are fewer than the 500-point reward, so that exchange fails and the
        // points are kept.
        row(list, "500 Poin").findViewById(R.id.btn_tukar).performClick();
        idle();
        clickText(rewards, "Ya");
        waitDialog("Penukaran Gagal");
        assertEquals(320, server.point(ANDI));
        clickInDialog(R.id.dialog_ok);

        // The 100-point umbrella fits, leaving 320 − 100 = 220 points, and OK closes the rewards
        // screen.
        row(list, "Payung Lipat").findViewById(R.id.btn_tukar).performClick();
        idle();
        assertTrue(dialogText().contains("Tukar 100 poin dengan Payung Lipat?"));
        clickText(rewards, "Ya");
        waitDialog("Penukaran Berhasil");
        assertEquals(220, server.point(ANDI));
        clickInDialog(R.id.dialog_ok);
        assertTrue(rewards.isFinishing());
    }
}
