/*
 * Runs the special purchase flows end to end against the server: open nominal top-ups, PLN token
 * and bill, PPOB bills, kolektif sends to saved lists, voucher activation and operator-specific
 * product screens. Each test logs ANDI in (or starts as a guest), opens a menu from home and waits
 * for text with waitUntil. It then pays through payWithSaldo and checks the last transaksi's
 * tujuan or tipeproduk and the balance, which starts at 500000 in every test. The private helpers
 * at the end walk the view tree directly: they find rows by label, click buttons inside those
 * rows, scroll lists and type into recycler rows. Each helper ends with idle() before the next
 * check.
 */
package com.m23.cashpoin3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.payment.VoucherUnitFragment;
import app.transaksi.ui.PlnTagihanFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.m23.cashpoin3.activity.KategoriMenuActivity;
import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiKolektif;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiNominalActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiDigiposActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikInqueryActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiOmniActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPlnActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobCariProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiRitaActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiSidompulActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiSimpleActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiVoucherActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import start.Host;

/** Special purchases, each from the home screen through the shared pay step. */
public class SpecialPurchaseJobsTest extends AppTestBase {

    // ------------------------------------------------------------------ open nominal

    @Test
    public void openNominalChecksFieldsThenSendsNominalAtNumber() {
        MainActivity main = login(ANDI);
        clickText(main, "Top Up DANA");
        NewTransaksiNominalActivity screen = Host.follow(NewTransaksiNominalActivity.class, 5000);
        // The product list loads after the screen opens, so typing waits until "DANA Nominal
        // Bebas" is shown.
        waitUntil("products", () -> text(screen).contains("DANA Nominal Bebas"));
        // Both checks fail at once, and both messages are shown together: "081" is under 4 digits,
        // and 5000 is under the 10.000 minimum.
        type(screen, R.id.input_nomor, "081");
        type(screen, R.id.input_nominal, "5000");
        clickText(screen, "DANA Nominal Bebas");
        assertTrue(text(screen), text(screen).contains("Tujuan Minimal 4 Digit"));
        assertTrue(text(screen), text(screen).contains("Minimal Rp. 10.000"));
        type(screen, R.id.input_nomor, "081299990001");
        // 3000000 is over the 2.000.000 maximum.
        type(screen, R.id.input_nominal, "3000000");
        clickText(screen, "DANA Nominal Bebas");
        assertTrue(text(screen), text(screen).contains("Maximal Rp. 2.000.000"));
        // Past int range too: refused the same way, not sent.
        type(screen, R.id.input_nominal, "30000000000");
        clickText(screen, "DANA Nominal Bebas");
        assertTrue(text(screen), text(screen).contains("Maximal Rp. 2.000.000"));
        // None of the refused tries reached the server, so saldo is still 500000.
        assertEquals(500000, server.saldo(ANDI));

        type(screen, R.id.input_nominal, "25000");
        clickText(screen, "DANA Nominal Bebas");
        payWithSaldo(screen, ANDI_PIN);
        waitUntil("result", () -> dialogText().contains("Transaksi Berhasil"));
        JsonObject trx = server.lastTransaction(ANDI);
        assertEquals("25000@081299990001", trx.get("tujuan").getAsString());
        // A nominal of 25000 charges 26000: 500000 - 26000 = 474000.
        assertEquals(500000 - 26000, server.saldo(ANDI));
        clickText(screen, "Batal");
        assertTrue(screen.isFinishing());

        // The number alone is offered as saved the next time.
        clickText(main, "Top Up DANA");
        NewTransaksiNominalActivity again = Host.follow(NewTransaksiNominalActivity.class, 5000);
        // Checked twice: a row with the bare number exists in recyclerview_nomor, and no text on
        // the screen contains "@".
        waitUntil("saved number", () -> row((RecyclerView) view(again, R.id.recyclerview_nomor), "081299990001") != null);
        assertFalse(text(again), text(again).contains("@"));
    }

    @Test
    public void singleNominalProductSendsNominalAtNumber() {
        MainActivity main = login(ANDI);
        clickText(main, "Top Up OVO");
        NewTransaksiNominalActivity screen = Host.follow(NewTransaksiNominalActivity.class, 5000);
        type(screen, R.id.input_nomor, "081299990002");
        type(screen, R.id.input_nominal, "50000");
        // With a single nominal product, the send button goes directly to the pay step, and no
        // product row is clicked.
        click(screen, R.id.nomor_transaksi_btn);
        payWithSaldo(screen, ANDI_PIN);
        waitUntil("result", () -> dialogText().contains("Transaksi Berhasil"));
        assertEquals("50000@081299990002", server.lastTransaction(ANDI).get("tujuan").getAsString());
        clickText(screen, "Batal");
        assertTrue(screen.isFinishing());
    }

    // ------------------------------------------------------------------ PLN

    @Test
    public void plnTokenInquiryThenBuy() {
        MainActivity main = login(ANDI);
        clickText(main, "PLN");
        TransaksiPlnActivity screen = Host.follow(TransaksiPlnActivity.class, 5000);
        // This first meter number is unknown to the server. Its error dialog must be dismissed
        // before the second number can be tried on the same screen.
        type(screen, R.id.nomor_input_text, "14100000000");
        click(screen, R.id.nomor_transaksi_btn);
        waitUntil("unknown meter", () -> text(screen).contains("Nomor meter 14100000000 tidak ditemukan"));
        dialog().dismiss();

        type(screen, R.id.nomor_input_text, "14123456789");
        click(screen, R.id.nomor_transaksi_btn);
        // A known meter shows the owner's name and the token products from one send.
        waitUntil("meter and token products", () -> text(screen).contains("SITI AMINAH") && text(screen).contains("Token PLN 20.000"));
        clickText(screen, "Token PLN 20.000");
        payWithSaldo(screen, ANDI_PIN);
        waitUntil("receipt", () -> text(screen).contains("Token: ") && text(screen).contains("Cetak"));
        // The token purchase is sent with tipeproduk 3 and charges 20500 for Token PLN 20.000.
        assertEquals(3, server.lastTransaction(ANDI).get("tipeproduk").getAsInt());
        assertEquals(500000 - 20500, server.saldo(ANDI));
    }

    @Test
    public void plnBillInquiryThenPay() {
        MainActivity main = login(ANDI);
        clickText(main, "PLN");
        TransaksiPlnActivity screen = Host.follow(TransaksiPlnActivity.class, 5000);
        clickText(screen, "Tagihan");
        // Fields are looked up under the Tagihan fragment's view, because the token tab uses the
        // same ids nomor_input_text and nomor_transaksi_btn.
        View tab = fragment(screen, PlnTagihanFragment.class).getView();
        typeIn(tab, R.id.nomor_input_text, "531234567890");
        clickIn(tab, R.id.nomor_transaksi_btn);
        waitUntil("bill", () -> text(screen).contains("BUDI SANTOSO") && text(screen).contains("Total Bayar: Rp 247.500"));
        clickText(screen, "Bayar Tagihan");
        payWithSaldo(screen, ANDI_PIN);
        waitUntil("receipt", () -> text(screen).contains("SUKSES Pembayaran PLN Pascabayar 531234567890"));
        assertTrue(text(screen).contains("Cetak"));
        // Bills are sent with tipeproduk 2, and the full 247500 shown as Total Bayar is taken.
        assertEquals(2, server.lastTransaction(ANDI).get("tipeproduk").getAsInt());
        assertEquals(500000 - 247500, server.saldo(ANDI));
    }

    // ------------------------------------------------------------------ PPOB

    @Test
    public void ppobBillInquiryPayAndResult() {
        MainActivity main = login(ANDI);
        clickText(main, "BPJS Kesehatan");
        TransaksiPpobActivity screen = Host.follow(TransaksiPpobActivity.class, 5000);
        type(screen, R.id.nomor_input_text, "8888800000000000");
        click(screen, R.id.nomor_transaksi_btn);
        // As with PLN, the unknown number's dialog is dismissed before the known one is tried.
        waitUntil("unknown customer", () -> text(screen).contains("Nomor pelanggan 8888800000000000 tidak ditemukan"));
        dialog().dismiss();

        type(screen, R.id.nomor_input_text, "8888801234567890");
        click(screen, R.id.nomor_transaksi_btn);
        waitUntil("bill", () -> text(screen).contains("AGUS SALIM") && text(screen).contains("Total Bayar: Rp 452.500"));
        // The inquiry alone leaves saldo untouched. The 452500 goes only after "Bayar Tagihan" and
        // the PIN.
        assertEquals(500000, server.saldo(ANDI));
        clickText(screen, "Bayar Tagihan");
        payWithSaldo(screen, ANDI_PIN);
        waitUntil("receipt", () -> text(screen).contains("SUKSES Pembayaran BPJS Kesehatan 8888801234567890"));
        assertTrue(text(screen).contains("Cetak"));
        assertEquals(500000 - 452500, server.saldo(ANDI));
    }

    @Test
    public void ppobBillerFoundBySearch() {
        MainActivity main = login(ANDI);
        clickText(main, "Cari Tagihan");
        TransaksiPpobCariProdukActivity screen = Host.follow(TransaksiPpobCariProdukActivity.class, 5000);
        waitUntil("billers", () -> text(screen).contains("PDAM Surabaya"));
        type(screen, R.id.cari_input_text, "Jakarta");
        // Searching "Jakarta" narrows the biller list: PDAM Jakarta appears and PDAM Surabaya
        // disappears.
        waitUntil("search", () -> text(screen).contains("PDAM Jakarta") && !text(screen).contains("PDAM Surabaya"));
        clickText(screen, "PDAM Jakarta");
        type(screen, R.id.nomor_input_text, "5566778899");
        click(screen, R.id.nomor_transaksi_btn);
        waitUntil("bill", () -> text(screen).contains("LINA MARLINA"));
        clickText(screen, "Bayar Tagihan");
        payWithSaldo(screen, ANDI_PIN);
        waitUntil("receipt", () -> text(screen).contains("SUKSES Pembayaran PDAM Jakarta 5566778899"));
    }

    @Test
    public void ppobFixedProductInquiryThenProductPay() {
        MainActivity main = login(ANDI);
        clickText(main, "Telkom");
        TransaksiElektrikInqueryActivity screen = Host.follow(TransaksiElektrikInqueryActivity.class, 5000);
        type(screen, R.id.nomor_input_text, "0215551234");
        click(screen, R.id.nomor_transaksi_btn);
        // The Telkom inquiry returns the customer and a product row. Here the pay step starts from
        // clicking that row, not from "Bayar Tagihan".
        waitUntil("bill", () -> text(screen).contains("PT MAJU JAYA") && text(screen).contains("Tagihan telepon rumah dan IndiHome"));
        clickText(screen, "Tagihan telepon rumah dan IndiHome");
        payWithSaldo(screen, ANDI_PIN);
        waitUntil("receipt", () -> text(screen).contains("SUKSES Pembayaran Telkom Rumah 0215551234"));
        // The bill takes 387500, leaving 112500.
        assertEquals(500000 - 387500, server.saldo(ANDI));
    }

    // ------------------------------------------------------------------ kolektif

    @Test
    public void kolektifSendsToTickedNumbersOfAList() {
        MainActivity main = login(ANDI);
        NewTransaksiKolektif screen = openKolektif(main, "Telkomsel");
        // The products and the saved lists (Keluarga among them) load separately, so both are
        // waited for.
        waitUntil("products and lists", () -> text(screen).contains("Telkomsel 10.000") && text(screen).contains("Keluarga"));
        clickText(screen, "Telkomsel 10.000");
        waitUntil("numbers", () -> text(screen).contains("Adik"));
        // Paying with no number ticked is refused with the tidak_ada_nomor message.
        click(screen, R.id.button_bayartagihan);
        assertTrue(dialogText(), dialogText().contains(screen.getString(R.string.tidak_ada_nomor)));
        dialog().dismiss();

        // Ticking every number of the list and paying asks for a confirmation naming the product
        // before the pay step.
        click(screen, R.id.button_centangsemua);
        click(screen, R.id.button_bayartagihan);
        waitUntil("confirm", () -> dialogText().contains("Lanjutkan transaksi produk Telkomsel 10.000"));
        clickText(screen, "OK");
        payWithSaldo(screen, ANDI_PIN);
        // Both ticked numbers are processed (2/2), but 085733334444 is refused as not Telkomsel.
        // So only one succeeds, and only one 10850 is charged.
        waitUntil("both rows", () -> text(screen).contains("2/2") && text(screen).contains("Nomor 085733334444 bukan nomor Telkomsel"));
        String shown = text(screen);
        assertTrue(shown, shown.contains("SUKSES Telkomsel 10.000 ke 081311112222"));
        assertTrue(shown, shown.contains("Sukses:\n1"));
        // Kolektif sends carry tipeproduk 31.
        assertEquals(31, server.lastTransaction(ANDI).get("tipeproduk").getAsInt());
        assertEquals(500000 - 10850, server.saldo(ANDI));
    }

    @Test
    public void kolektifBillsAreInquiredThenTickedAndPaid() {
        MainActivity main = login(ANDI);
        NewTransaksiKolektif screen = openKolektif(main, "PLN Pascabayar");
        waitUntil("product and lists", () -> text(screen).contains("Bayar tagihan listrik bulanan") && text(screen).contains("Keluarga"));
        ((Spinner) view(screen, R.id.spinner_kolektif)).setSelection(2);
        idle();
        clickText(screen, "Bayar tagihan listrik bulanan");
        waitUntil("numbers", () -> text(screen).contains("Rumah Dewi"));
        click(screen, R.id.button_centangsemua);
        click(screen, R.id.button_bayartagihan);
        // For a bill product, OK runs an inquiry for every ticked number instead of paying. Both
        // inquiries succeed and nothing is charged yet.
        clickText(screen, "OK");
        waitUntil("bills", () -> text(screen).contains("Sukses:\n2") && text(screen).contains("Total Bayar: Rp 247.500"));
        assertEquals(500000, server.saldo(ANDI));
        // Clicking one bill's row selects that bill alone, so the total shown is its Rp. 247.500,
        // and paying then processes 1/1.
        clickText(screen, "531234567890");
        assertTrue(text(screen), text(screen).contains("Total: Rp. 247.500"));
        click(screen, R.id.button_bayartagihan);
        payWithSaldo(screen, ANDI_PIN);
        waitUntil("paid", () -> text(screen).contains("1/1") && text(screen).contains("SUKSES Pembayaran PLN Pascabayar 531234567890"));
        assertEquals(500000 - 247500, server.saldo(ANDI));
    }

    @Test
    public void kolektifListsAndNumbersAreManaged() {
        MainActivity main = login(ANDI);
        NewTransaksiKolektif screen = openKolektif(main, "Telkomsel");
        waitUntil("lists", () -> text(screen).contains("Keluarga"));
        // The edit button opens a sheet of the saved lists, where adding "Arisan" shows it.
        click(screen, R.id.button_edit);
        waitUntil("list sheet", () -> dialogText().contains("Kantor"));
        clickInDialog(R.id.button_add);
        typeInDialog(R.id.input_nama, "Arisan");
        clickInDialog(R.id.dialog_ok);
        waitUntil("list added", () -> dialogText().contains("Arisan"));

        // Clicking a list in the sheet opens its numbers sheet, where a number is added, renamed
        // and deleted.
        clickText(screen, "Arisan");
        waitUntil("numbers sheet", () -> dialogText().contains("Nomor di Arisan"));
        clickInDialog(R.id.button_add);
        typeInDialog(R.id.input_nama, "Bu RT");
        typeInDialog(R.id.input_nomor, "081377778888");
        clickInDialog(R.id.dialog_ok);
        // Rows show the name and the number on two lines, hence the "\n" in the expected text.
        waitUntil("number added", () -> dialogText().contains("Bu RT\n081377778888"));
        clickRow(dialogRoot(), "Bu RT", R.id.button_edit);
        typeInDialog(R.id.input_nama, "Bu RW");
        clickInDialog(R.id.dialog_ok);
        waitUntil("number renamed", () -> dialogText().contains("Bu RW\n081377778888"));
        // Deleting asks for "Ya" before the row goes.
        clickRow(dialogRoot(), "Bu RW", R.id.button_hapus);
        clickText(screen, "Ya");
        waitUntil("number deleted", () -> !dialogText().contains("Bu RW"));
        // Back closes the numbers sheet and returns to the list sheet, where the list itself is
        // renamed and deleted.
        dialog().onBackPressed();
        idle();

        clickRow(dialogRoot(), "Arisan", R.id.button_edit);
        typeInDialog(R.id.input_nama, "Arisan RT");
        clickInDialog(R.id.dialog_ok);
        waitUntil("list renamed", () -> dialogText().contains("Arisan RT"));
        clickRow(dialogRoot(), "Arisan RT", R.id.button_hapus);
        clickText(screen, "Ya");
        waitUntil("list deleted", () -> !dialogText().contains("Arisan"));
        // After "Arisan RT" is deleted, the two lists remain in order: Keluarga, then Kantor.
        assertTrue(dialogText().contains("Keluarga\nKantor"));
    }

    @Test
    public void guestIsAskedToLogInBeforeEditingKolektifLists() {
        MainActivity main = startApp();
        NewTransaksiKolektif screen = openKolektif(main, "Telkomsel");
        waitUntil("products", () -> text(screen).contains("Telkomsel 10.000"));
        // A guest can load products, but editing lists shows a login prompt instead of the sheet.
        click(screen, R.id.button_edit);
        assertTrue(dialogText(), dialogText().contains("Silahkan Masuk Untuk Bisa Menambahkan List"));
    }

    // ------------------------------------------------------------------ vouchers

    @Test
    public void voucherListActivatesEachSerial() {
        MainActivity main = login(ANDI);
        TransaksiVoucherActivity screen = openVoucher(main);
        // The serial rows live in the recyclerView of VoucherUnitFragment.
        VoucherUnitFragment unit = fragment(screen, VoucherUnitFragment.class);
        // As the scan result would: the scanned serial lands in the row's field.
        typeInRow(unit.recyclerView, 0, "1234500001");
        // A second row exists only after voucher_add_input_btn is clicked, so row 1 is typed after
        // that click.
        click(screen, R.id.voucher_add_input_btn);
        typeInRow(unit.recyclerView, 1, "1234500002");
        click(screen, R.id.ok_btn);
        payWithSaldo(screen, ANDI_PIN);
        waitUntil("rows", () -> text(screen).contains("2/2") && text(screen).contains("SUKSES Aktivasi Voucher Telkomsel 5GB ke 1234500002"));
        assertTrue(text(screen).contains("SUKSES Aktivasi Voucher Telkomsel 5GB ke 1234500001"));
        // Each serial is its own transaksi with tipeproduk 9 at 18000: 500000 - 2 * 18000 =
        // 464000.
        assertEquals(9, server.lastTransaction(ANDI).get("tipeproduk").getAsInt());
        assertEquals(500000 - 2 * 18000, server.saldo(ANDI));
    }

    @Test
    public void voucherRangeIsCheckedThenActivated() {
        MainActivity main = login(ANDI);
        TransaksiVoucherActivity screen = openVoucher(main);
        // Sending with no serial shows tujuan_belum_diisi and charges nothing.
        click(screen, R.id.ok_btn);
        assertTrue(dialogText(), dialogText().contains(screen.getString(R.string.tujuan_belum_diisi)));
        dialog().dismiss();

        clickText(screen, "Jangka");
        type(screen, R.id.nomor_input_awal, "1234500001");
        // 1234500001 to 1234500021 spans 21 serials, one over the limit of 20, so the range is
        // refused without a charge.
        type(screen, R.id.nomor_input_akhir, "1234500021");
        click(screen, R.id.ok_btn);
        assertTrue(dialogText(), dialogText().contains("Maksimal tujuan adalah 20"));
        dialog().dismiss();
        assertEquals(500000, server.saldo(ANDI));

        // Narrowed to 1234500001..1234500003, which is three serials, each sent with tipeproduk
        // 99. The last one sent holds 1234500003, and 3 * 18000 = 54000 is charged.
        type(screen, R.id.nomor_input_akhir, "1234500003");
        click(screen, R.id.ok_btn);
        payWithSaldo(screen, ANDI_PIN);
        waitUntil("rows", () -> text(screen).contains("3/3") && text(screen).contains("Sukses:\n3"));
        assertEquals(99, server.lastTransaction(ANDI).get("tipeproduk").getAsInt());
        assertEquals("1234500003", server.lastTransaction(ANDI).get("tujuan").getAsString());
        assertEquals(500000 - 3 * 18000, server.saldo(ANDI));
    }

    // ------------------------------------------------------------------ special products (status check: PurchaseJobsTest)

    @Test
    public void omniOfferCodeInquiryThenPay() {
        MainActivity main = login(ANDI);
        // Omni is opened through the Produk Spesial category. The number lists offers, and each
        // offer row has its own btn_beli.
        openSpecial(main, "Omni Telkomsel");
        TransaksiOmniActivity screen = Host.follow(TransaksiOmniActivity.class, 5000);
        type(screen, R.id.input_nomor, "081299990001");
        click(screen, R.id.nomor_transaksi_btn);
        waitUntil("offers", () -> text(screen).contains("Internet OMG 10GB"));
        clickRow(screen.getWindow().getDecorView(), "Internet OMG 10GB", R.id.btn_beli);
        // Buying an offer asks for the payment method. After chooseSaldo, a code inquiry shows
        // Total Bayar before payment.
        chooseSaldo();
        waitUntil("code inquiry", () -> text(screen).contains("Nomor 081299990001") && text(screen).contains("Total Bayar: Rp 45.000"));
        clickText(screen, "Bayar Tagihan");
        payWithSaldo(screen, ANDI_PIN);
        waitUntil("receipt", () -> text(screen).contains("SUKSES Pembayaran Internet OMG 10GB"));
        // Omni payments carry tipeproduk 24 and take the 45000 from the inquiry.
        assertEquals(24, server.lastTransaction(ANDI).get("tipeproduk").getAsInt());
        assertEquals(500000 - 45000, server.saldo(ANDI));
    }

    @Test
    public void digiposBuysWithType23() {
        // products() logs in, opens Digipos and waits for Combo Sakti 25GB before the filter is
        // used.
        Activity screen = products("Digipos", TransaksiDigiposActivity.class, "081299990001", "Combo Sakti 25GB");
        // The category filter keeps its own rows, and a row without promo shows no struck-through price.
        click(screen, R.id.card_filter_kategori);
        clickText(screen, "DATA");
        // The filter dialog is still open after DATA is picked, so it is dismissed and the looper
        // idled before the list is read.
        dialog().dismiss();
        idle();
        String shown = text(screen);
        assertTrue(shown, shown.contains("Internet 3GB") && !shown.contains("Combo Sakti") && !shown.contains("Rp. 85.000"));
        // Internet 3GB is bought with tipeproduk 23 at 25000.
        buy(screen, "081299990001", "Internet 3GB", 23, 25000);
    }

    @Test
    public void ritaBuysWithType666() {
        // Rita, Sidompul, Cuanku and Simpel differ only in menu, screen, number, product,
        // tipeproduk and charge, so buySpecial runs the same steps for each.
        buySpecial("Rita Tri", TransaksiRitaActivity.class, "089699990001", "AlwaysOn 5GB", 666, 30000);
    }

    @Test
    public void sidompulBuysWithType444() {
        buySpecial("Sidompul", TransaksiSidompulActivity.class, "081799990001", "Xtra Combo 10GB", 444, 59000);
    }

    @Test
    public void sidompulCuankuMenuBuysWithType443() {
        // The Cuanku menu opens the same TransaksiSidompulActivity as Sidompul, but its purchase
        // is sent with tipeproduk 443, not 444.
        buySpecial("Cuanku XL", TransaksiSidompulActivity.class, "081799990002", "Cuanku 2GB", 443, 15000);
    }

    @Test
    public void simpleBuysWithType555() {
        buySpecial("Simpel Indosat", TransaksiSimpleActivity.class, "085699990001", "Freedom Internet 10GB", 555, 50000);
    }

    // ------------------------------------------------------------------ helpers

    /** Number, product, then the pay step; checks the transaksi's type and the charge. */
    private void buySpecial(String menu, Class<? extends Activity> type, String nomor, String product, int tipeproduk, int harga) {
        // products() does its own login, so buySpecial needs nothing set up before it.
        buy(products(menu, type, nomor, product), nomor, product, tipeproduk, harga);
    }

    /** Opens the menu from home and enters the number, until the products (among them product) show. */
    private Activity products(String menu, Class<? extends Activity> type, String nomor, String product) {
        MainActivity main = login(ANDI);
        clickText(main, menu);
        Activity screen = Host.follow(type, 5000);
        type(screen, R.id.input_nomor, nomor);
        click(screen, R.id.nomor_transaksi_btn);
        // Waiting on the named product makes sure the list from the send is in place before buy()
        // looks for its row.
        waitUntil("products", () -> text(screen).contains(product));
        return screen;
    }

    /**
     * Clicks the product row's btn_beli and pays. It then checks the dialog's success line, the
     * last transaksi's tipeproduk and tujuan, and that exactly harga left the 500000, e.g. 500000
     * - 59000 = 441000 for Sidompul.
     */
    private void buy(Activity screen, String nomor, String product, int tipeproduk, int harga) {
        clickRow(screen.getWindow().getDecorView(), product, R.id.btn_beli);
        payWithSaldo(screen, ANDI_PIN);
        waitUntil("result", () -> dialogText().contains("Transaksi Berhasil"));
        assertTrue(dialogText(), dialogText().contains("SUKSES " + product + " ke " + nomor));
        JsonObject trx = server.lastTransaction(ANDI);
        assertEquals(tipeproduk, trx.get("tipeproduk").getAsInt());
        assertEquals(nomor, trx.get("tujuan").getAsString());
        assertEquals(500000 - harga, server.saldo(ANDI));
    }

    private static NewTransaksiKolektif openKolektif(MainActivity main, String operator) {
        clickText(main, "Kirim Kolektif");
        NewTransaksiKolektif screen = Host.follow(NewTransaksiKolektif.class, 5000);
        // The operator list is ready once "Telkomsel" shows. An operator further down, such as PLN
        // Pascabayar, is brought into view by scrolling before it is clicked.
        waitUntil("operators", () -> text(screen).contains("Telkomsel"));
        if (!text(screen).contains(operator)) scrollDown(screen.getWindow().getDecorView());
        waitUntil("operator " + operator, () -> text(screen).contains(operator));
        clickText(screen, operator);
        return screen;
    }

    /** Opens a menu of "Produk Spesial" through its "Lainnya" tile (the category shows 8 of 9). */
    private static void openSpecial(MainActivity main, String menu) {
        // Labels are collected in tree order. So the first "Lainnya" after the "Produk Spesial"
        // label is the tile inside that category, not the earlier one on the home grid.
        List<View> labels = new ArrayList<>();
        collectLabels(main.getWindow().getDecorView(), labels);
        boolean inCategory = false;
        for (View v : labels) {
            String label = String.valueOf(((TextView) v).getText());
            if (label.equals("Produk Spesial")) inCategory = true;
            if (inCategory && label.equals("Lainnya")) {
                while (!v.isClickable()) v = (View) v.getParent();
                v.performClick();
                break;
            }
        }
        KategoriMenuActivity more = Host.follow(KategoriMenuActivity.class, 5000);
        clickText(more, menu);
    }

    private static void collectLabels(View view, List<View> out) {
        // Pre-order walk: a view is added before its children, so labels keep their layout order.
        if (view instanceof TextView) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectLabels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Scrolls every list under root to its end, as a user swiping up would. */
    private static void scrollDown(View root) {
        // A RecyclerView's own children are not walked. An empty list or one without an adapter is
        // skipped, since it has no last position.
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) scrollDown(((ViewGroup) root).getChildAt(i));
        }
        // idle() runs after each visited view, so the scroll has taken effect before the caller
        // checks the text.
        idle();
    }

    private static View dialogRoot() {
        // Root of the shown dialog's window, used for searches inside dialogs and sheets.
        return dialog().getWindow().getDecorView();
    }

    /** Clicks the button with the given id in the row (under root) that shows the label. */
    private static void clickRow(View root, String label, int id) {
        View row = findText(root, label);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        row.findViewById(id).performClick();
        idle();
    }

    private static void typeInRow(RecyclerView list, int row, String value) {
        // findViewByPosition gives only rows that are laid out, so the row must already exist on
        // screen.
        View item = list.getLayoutManager().findViewByPosition(row);
        ((TextInputLayout) item.findViewById(R.id.nomor_input_text)).getEditText().setText(value);
        idle();
    }

    private static void clickIn(View root, int id) {
        // Looks up the id under root only, unlike the activity-wide click().
        root.findViewById(id).performClick();
        idle();
    }
}
