/*
 * Runs prepaid and bill purchases end to end against the server, one menu screen per test. Each
 * test logs ANDI in (or starts as a guest), opens a menu from home, enters a number, picks a
 * product and goes through payWithSaldo. It then checks the shown result text and the balance that
 * server.saldo reports. Every expected balance is SALDO minus the charges of the products bought
 * in that test, so each test relies on ANDI starting at SALDO. Tests that end with "Batal" also
 * check that the screen finishes, while failed results must leave it open.
 */
package com.m23.cashpoin3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.m23.cashpoin3.activity.KategoriMenuActivity;
import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.PaymentDetailActivity;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPilihOperator;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPrefixFilter;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPrefixInput;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiSingleProduk;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikFilterOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikFilterProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikNominalActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikPilihOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikPilihProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobPilihOperatorActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import start.Host;

/** Prepaid purchases through the shared pay step. A tall screen shows whole product lists. */
@Config(qualifiers = "w360dp-h1800dp")
public class PurchaseJobsTest extends AppTestBase {

    /**
     * Balance ANDI is expected to hold at the start of every test. Charges are checked as
     * differences from it, for example 500000 - 10850 = 489150 after one Telkomsel 10.000.
     */
    static final long SALDO = 500000;

    /** A "Pulsa & Data" menu past the home grid's first row: "Lainnya" (the first on home) opens the whole category. */
    static <T extends Activity> T openMore(MainActivity main, String menu, Class<T> screen) {
        // Clicks the first view showing "Lainnya". On home this belongs to the category that holds
        // these menus, so the wanted screen is then opened from the category screen rather than
        // from home.
        clickText(main, "Lainnya");
        KategoriMenuActivity more = Host.follow(KategoriMenuActivity.class, 5000);
        // Requires the menu label to be on the category screen before open() clicks it, so a
        // category that is still loading does not make the click miss.
        see(more, menu);
        return open(more, menu, screen);
    }

    @Test
    public void multiOperatorPulsaIsPaidFromSaldoAndClosesTheScreen() {
        MainActivity main = login(ANDI);
        TransaksiElektrikActivity screen = pulsa(main, "081299990001", "Telkomsel 10.000");
        payWithSaldo(screen, ANDI_PIN);
        see(screen, "Transaksi Berhasil");
        see(screen, "SUKSES Telkomsel 10.000 ke 081299990001");
        // The charge is more than the face value: 10.000 of pulsa costs 10850, which leaves
        // 489150.
        assertEquals(SALDO - 10850, server.saldo(ANDI));
        // On the success result, "Batal" closes the whole purchase screen, not just the dialog.
        clickText(screen, "Batal");
        assertTrue(screen.isFinishing());
    }

    /** Type 1 with the HVC card, and "Lanjutkan" on a processing purchase asks the server for its status. */
    @Test
    public void singleOperatorShowsHvcCardAndAProcessingPurchaseIsCheckedUntilDone() {
        MainActivity main = login(ANDI);
        TransaksiElektrikActivity screen = open(main, "Data Telkomsel", TransaksiElektrikActivity.class);
        // Typing waits until the operator fragment holds its operator list, so the number is
        // entered only after that list has arrived.
        waitUntil("operators", () -> screen.operatorFragment.operators != null);
        type(screen, R.id.input_nomor, "081299990002");
        click(screen, R.id.nomor_transaksi_btn);
        // After the number is sent, the screen lists this operator's packages together with the
        // "Paket Spesial Untuk Nomor Ini" card offered for the number.
        see(screen, "Telkomsel Data 10GB 30 Hari");
        see(screen, "Paket Spesial Untuk Nomor Ini");
        clickText(screen, "Telkomsel Data 10GB 30 Hari");
        payWithSaldo(screen, ANDI_PIN);
        see(screen, "Sedang Diproses");
        // While the result reads "Sedang Diproses", the server's last transaksi has status "5".
        // Pressing "Lanjutkan" asks again, and the same transaksi then reads "1".
        assertEquals("5", server.lastTransaction(ANDI).get("status").getAsString());
        clickText(screen, "Lanjutkan");
        see(screen, "Transaksi Berhasil");
        assertEquals("1", server.lastTransaction(ANDI).get("status").getAsString());
        // Closing the success dialog finishes the screen.
        clickInDialog(R.id.dialog_ok);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void virtualAccountOpensThePaymentDetailWithoutTouchingSaldo() {
        MainActivity main = login(ANDI);
        TransaksiElektrikActivity screen = pulsa(main, "081299990003", "Telkomsel 25.000");
        // The pay step first asks for the payment method, and here Virtual Account is picked
        // instead of saldo.
        see(screen, "Metode Pembayaran");
        clickText(screen, "Virtual Account");
        see(screen, "BCA Virtual Account");
        clickText(screen, "BCA Virtual Account");
        // The chosen bank's dialog shows Rp. 4.000 before it is confirmed with dialog_ok and the
        // PIN.
        see(screen, "Rp. 4.000");
        clickInDialog(R.id.dialog_ok);
        enterPin(screen, ANDI_PIN);
        // A VA payment hands over to PaymentDetailActivity, passing the server's new payment id as
        // the "paymentid" extra, and closes the purchase screen.
        PaymentDetailActivity detail = Host.follow(PaymentDetailActivity.class, 10000);
        assertEquals(server.lastPaymentId(ANDI), detail.getIntent().getStringExtra("paymentid"));
        assertTrue(screen.isFinishing());
        // Paying by VA leaves saldo at exactly SALDO.
        assertEquals(SALDO, server.saldo(ANDI));
    }

    @Test
    public void duplicateIsAskedAboutThenResentWithForce() throws Exception {
        MainActivity main = login(ANDI);
        // Sends the same product (S5) to the same number straight to the server first, so the
        // app's own send of Telkomsel 5.000 later counts as a duplicate. The PIN goes through
        // pinField.
        server.run(ANDI, "{\"command\":\"transaksi\",\"data\":{\"kodeproduk\":\"S5\",\"tujuan\":\"081299990004\","
                + "\"jenistrx\":\"1\",\"tipeproduk\":\"0\",\"metode\":\"-1\",\"transaksi_auth\":\"" + pinField(ANDI_PIN) + "\"}}");
        // One 5.000 costs 5875: 500000 - 5875 = 494125.
        assertEquals(SALDO - 5875, server.saldo(ANDI));
        TransaksiElektrikActivity screen = pulsa(main, "081299990004", "Telkomsel 5.000");
        payWithSaldo(screen, ANDI_PIN);
        // The duplicate warning names the time of the earlier send and charges nothing more.
        see(screen, main.getString(R.string.transaksi_double));
        see(screen, "sudah dikirim pukul");
        assertEquals(SALDO - 5875, server.saldo(ANDI));
        // Confirming with btn_ok asks for the PIN again and resends with force. The second charge
        // gives 500000 - 2 * 5875 = 488250.
        clickInDialog(R.id.btn_ok);
        enterPin(screen, ANDI_PIN);
        see(screen, "Transaksi Berhasil");
        assertEquals(SALDO - 2 * 5875, server.saldo(ANDI));
    }

    @Test
    public void wrongPinAndAFailedProductShowTransaksiGagalAndKeepTheScreen() {
        MainActivity main = login(ANDI);
        TransaksiElektrikActivity screen = pulsa(main, "081799990005", "XL 25.000");
        // A wrong PIN gives "Transaksi Gagal" with "PIN salah" and no charge.
        payWithSaldo(screen, "9999");
        see(screen, "Transaksi Gagal");
        see(screen, "PIN salah");
        clickInDialog(R.id.dialog_ok);
        assertEquals(SALDO, server.saldo(ANDI));
        // A second product on the same screen reaches the server but is reported as "sedang
        // gangguan", also without a charge.
        clickText(screen, "XL 50.000");
        payWithSaldo(screen, ANDI_PIN);
        see(screen, "Transaksi Gagal");
        see(screen, "sedang gangguan");
        assertEquals(SALDO, server.saldo(ANDI));
        clickInDialog(R.id.dialog_ok);
        // Failed results leave the purchase screen open so the user can try again.
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void guestIsAskedToLogInBeforeThePayStep() {
        // startApp skips the login, so the purchase runs as a guest.
        MainActivity main = startApp();
        TransaksiElektrikActivity screen = pulsa(main, "081299990006", "Telkomsel 5.000");
        // A guest gets "Belum Masuk" instead of the pay step, and its OK button leads to
        // LoginActivity.
        see(screen, "Belum Masuk");
        clickInDialog(R.id.btn_ok);
        Host.follow(LoginActivity.class, 5000);
    }

    @Test
    public void numberFirstShowsTheMatchedOperatorsProducts() {
        MainActivity main = login(ANDI);
        NewTransaksiPrefixInput screen = open(main, "Pulsa Ketik Nomor", NewTransaksiPrefixInput.class);
        // Same wait as with the operator fragment: the prefix fragment must hold its operators
        // before the number is typed.
        waitUntil("operators", () -> screen.prefixFragment.operators != null);
        type(screen, R.id.input_nomor, "085699990007");
        click(screen, R.id.nomor_transaksi_btn);
        // The 0856 number is matched to Indosat, whose products are then listed. Indosat 25.000
        // costs 25400.
        see(screen, "Indosat 25.000");
        clickText(screen, "Indosat 25.000");
        payWithSaldo(screen, ANDI_PIN);
        see(screen, "SUKSES Indosat 25.000 ke 085699990007");
        assertEquals(SALDO - 25400, server.saldo(ANDI));
        clickText(screen, "Batal");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void operatorPickedFromTheListThenNumberAndAPendingPackage() {
        MainActivity main = login(ANDI);
        NewTransaksiPilihOperator screen = open(main, "Paket Data", NewTransaksiPilihOperator.class);
        // Here the operator comes first from a list, then the number is typed and the package is
        // picked.
        see(screen, "Data XL");
        clickText(screen, "Data XL");
        see(screen, "XL Data 8GB 30 Hari");
        type(screen, R.id.input_nomor, "081799990008");
        clickText(screen, "XL Data 8GB 30 Hari");
        payWithSaldo(screen, ANDI_PIN);
        // A "Pending" result keeps status "8" on the server, yet the 65000 is already taken from
        // saldo.
        see(screen, "Pending");
        assertEquals("8", server.lastTransaction(ANDI).get("status").getAsString());
        assertEquals(SALDO - 65000, server.saldo(ANDI));
    }

    @Test
    public void pulsaOperatorPickedFromTheList() {
        MainActivity main = login(ANDI);
        TransaksiElektrikPilihOperatorActivity screen = open(main, "Pulsa Pilih Operator", TransaksiElektrikPilihOperatorActivity.class);
        see(screen, "Tri");
        clickText(screen, "Tri");
        see(screen, "Tri 20.000");
        type(screen, R.id.input_nomor, "089699990009");
        clickText(screen, "Tri 20.000");
        payWithSaldo(screen, ANDI_PIN);
        // There is no balance check here. The flow ends at the success text and the closing
        // "Batal".
        see(screen, "SUKSES Tri 20.000 ke 089699990009");
        clickText(screen, "Batal");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void billerPickedFromTheListIsInquiredThenPaid() {
        MainActivity main = login(ANDI);
        TransaksiPpobPilihOperatorActivity screen = open(main, "Tagihan Pilih Biller", TransaksiPpobPilihOperatorActivity.class);
        see(screen, "PDAM");
        clickText(screen, "PDAM");
        // Picking the group PDAM lists its billers. The customer number is typed before the biller
        // is clicked, because clicking the biller starts the inquiry.
        see(screen, "PDAM Surabaya");
        type(screen, R.id.input_nomor, "1122334455");
        clickText(screen, "PDAM Surabaya");
        see(screen, "HENDRA GUNAWAN");
        // The inquiry shows the customer name but charges nothing. Only "Bayar Tagihan" and the
        // pay step take the 89500.
        assertEquals(SALDO, server.saldo(ANDI));
        clickText(screen, "Bayar Tagihan");
        payWithSaldo(screen, ANDI_PIN);
        see(screen, "SUKSES Pembayaran PDAM Surabaya");
        assertEquals(SALDO - 89500, server.saldo(ANDI));
        // The receipt of a paid bill offers "Cetak".
        see(screen, "Cetak");
    }

    @Test
    public void numberResolvesTheOperatorThenItsProducts() {
        MainActivity main = login(ANDI);
        NewTransaksiPrefixFilter screen = open(main, "Pulsa Cek Prefix", NewTransaksiPrefixFilter.class);
        // Typing the number alone, without the send button, is enough to offer the operator to
        // pick.
        type(screen, R.id.nomor_input_text, "083199990010");
        see(screen, "Axis");
        clickText(screen, "Axis");
        see(screen, "Axis 10.000");
        clickText(screen, "Axis 10.000");
        payWithSaldo(screen, ANDI_PIN);
        see(screen, "SUKSES Axis 10.000 ke 083199990010");
        // Axis 10.000 costs 10950.
        assertEquals(SALDO - 10950, server.saldo(ANDI));
    }

    @Test
    public void dataNumberResolvesTheOperatorThenItsPackages() {
        MainActivity main = login(ANDI);
        TransaksiElektrikFilterOperatorActivity screen = open(main, "Data Cek Operator", TransaksiElektrikFilterOperatorActivity.class);
        type(screen, R.id.nomor_input_text, "081799990011");
        see(screen, "Data XL");
        clickText(screen, "Data XL");
        see(screen, "XL Data 3GB 30 Hari");
        clickText(screen, "XL Data 3GB 30 Hari");
        payWithSaldo(screen, ANDI_PIN);
        see(screen, "SUKSES XL Data 3GB 30 Hari ke 081799990011");
        clickText(screen, "Batal");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void productsOfAllOperatorsAreFilteredByTheNumber() {
        MainActivity main = login(ANDI);
        TransaksiElektrikFilterProdukActivity screen = open(main, "Cari Produk", TransaksiElektrikFilterProdukActivity.class);
        // Before a number is typed, products of every operator are listed, Telkomsel among them.
        see(screen, "Telkomsel 5.000");
        type(screen, R.id.input_nomor, "087799990012");
        see(screen, "XL 10.000");
        // Once the 0877 number is typed, only the matched operator's products remain: XL 10.000
        // shows and Telkomsel 5.000 is gone.
        assertTrue(!text(screen).contains("Telkomsel 5.000"));
        clickText(screen, "XL 10.000");
        payWithSaldo(screen, ANDI_PIN);
        see(screen, "SUKSES XL 10.000 ke 087799990012");
        assertEquals(SALDO - 10900, server.saldo(ANDI));
    }

    @Test
    public void productPickedFromTheMenusOperators() {
        MainActivity main = login(ANDI);
        TransaksiElektrikPilihProdukActivity screen = openMore(main, "Pilih Produk", TransaksiElektrikPilihProdukActivity.class);
        // The products of the menu's operators are shown before any number is typed.
        see(screen, "Telkomsel 20.000");
        type(screen, R.id.input_nomor, "085299990013");
        clickText(screen, "Telkomsel 20.000");
        payWithSaldo(screen, ANDI_PIN);
        see(screen, "SUKSES Telkomsel 20.000 ke 085299990013");
        assertEquals(SALDO - 20700, server.saldo(ANDI));
    }

    @Test
    public void nominalIsCheckedThenSentAsNominalAtNumber() {
        MainActivity main = login(ANDI);
        TransaksiElektrikNominalActivity screen = openMore(main, "Nominal Pulsa", TransaksiElektrikNominalActivity.class);
        see(screen, "Pulsa Telkomsel Nominal Bebas");
        type(screen, R.id.input_nomor, "081399990014");
        // A nominal of 2000 is refused with a "Minimal" message before any pay step, while 15000
        // passes.
        type(screen, R.id.input_nominal, "2000");
        clickText(screen, "Pulsa Telkomsel Nominal Bebas");
        see(screen, "Minimal");
        type(screen, R.id.input_nominal, "15000");
        clickText(screen, "Pulsa Telkomsel Nominal Bebas");
        payWithSaldo(screen, ANDI_PIN);
        see(screen, "Transaksi Berhasil");
        // The server receives nominal and number joined as "15000@081399990014", and a nominal of
        // 15000 costs 15500.
        assertEquals("15000@081399990014", server.lastTransaction(ANDI).get("tujuan").getAsString());
        assertEquals(SALDO - 15500, server.saldo(ANDI));
    }

    @Test
    public void singleFixedProductIsBoughtForANumber() {
        MainActivity main = login(ANDI);
        // This menu opens NewTransaksiSingleProduk with its product fixed. The send button goes
        // straight to the pay step, with no product list.
        NewTransaksiSingleProduk screen = open(main, "Free Fire 70 Diamond", NewTransaksiSingleProduk.class);
        see(screen, "70 Diamond Free Fire");
        type(screen, R.id.nomor_input_text, "123456789");
        click(screen, R.id.nomor_transaksi_btn);
        payWithSaldo(screen, ANDI_PIN);
        see(screen, "SUKSES Free Fire 70 Diamond ke 123456789");
        assertEquals(SALDO - 10000, server.saldo(ANDI));
        clickText(screen, "Batal");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void singlePostpaidProductIsInquiredThenPaid() {
        MainActivity main = login(ANDI);
        NewTransaksiSingleProduk screen = open(main, "Telkomsel Halo", NewTransaksiSingleProduk.class);
        see(screen, "Tagihan kartu Halo");
        type(screen, R.id.nomor_input_text, "081187654321");
        click(screen, R.id.nomor_transaksi_btn);
        // For a postpaid single product, the send button runs an inquiry first. The inquiry shows
        // the customer's name and waits for "Bayar Tagihan".
        see(screen, "YUDI PRATAMA");
        clickText(screen, "Bayar Tagihan");
        payWithSaldo(screen, ANDI_PIN);
        see(screen, "SUKSES Pembayaran Telkomsel Halo");
        // The Halo bill takes 152000 from saldo.
        assertEquals(SALDO - 152000, server.saldo(ANDI));
    }
}
