// Stands in for the app's backend server: purchases, bills, receipts, deposits, payments and transfers.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import backend.Commands.Req;
import backend.Store.Account;
import backend.Store.Log;
import backend.Store.Payment;
import backend.Store.SavedNo;
import backend.Store.Ticket;
import backend.Store.Trx;

import static backend.Reply.obj;
import static backend.Store.flag;
import static backend.Store.num;
import static backend.Store.rupiah;
import static backend.Store.str;

/**
 * The transaksi command and everything that moves money. Rules:
 * jenistrx 5 = inquiry (no PIN, nothing stored); else a payment checked against the PIN in
 * transaksi_auth, paid from saldo (metode "-1"/"null") or through a VA/QRIS method (a pending
 * Payment, settled by BackendServer.settlePayment or after the configured number of
 * getPaymentDetail calls). A product's "hasil" decides what a paid purchase becomes: sukses (1),
 * proses (5), pending (8) or antri (23); an unfinished one finishes at the next getTransaksi.
 * Same account + product + destination again within the duplicate window gives code 19 unless
 * forcetrx is "1". Kolektif (31) and voucher (9 list, 99 range) send destinations joined with
 * "{&23}"; each is processed and reported under its own destination.
 */
final class Transaksi {

    private static final String SEPARATOR = "{&23}";

    final Store store;

    Transaksi(Store store) {
        this.store = store;
    }

    static boolean isBatch(int tipe) {
        return tipe == 31 || tipe == 9 || tipe == 99;
    }

    /** What one transaksi buys. */
    static final class Item {
        String kodeproduk = "", nama = "", operatorId = "", hasil = "sukses";
        long harga, admin, poin;
        int jenisproduk = 1;
        boolean gangguan, kosong, terbuka, bill, token, omni;
    }

    /** The result for one destination: a reply-level failure (ok false) or a transaction state. */
    static final class Outcome {
        boolean ok = true, duplicate;
        int code = Reply.OK, status;
        String message = "", pesan = "", idtrx = "", paymentId = "", tujuan = "";
        long harga;
        JsonObject produk, operator;

        static Outcome fail(int code, String message) {
            Outcome o = new Outcome();
            o.ok = false;
            o.code = code;
            o.message = message;
            return o;
        }
    }

    // ================================================================ transaksi

    Reply transaksi(Req r) {
        Account acc = r.account;
        int tipe = r.i("tipeproduk", 0);
        boolean batch = isBatch(tipe);
        int fatal = batch ? Reply.STOP : Reply.REJECTED;
        boolean inquiry = r.i("jenistrx", 1) == 5;
        if (!acc.aktif) return Reply.fail(fatal, "Akun Anda sedang dinonaktifkan, hubungi upline Anda", new JsonObject());
        if (r.p("tujuan").isEmpty()) return Reply.fail(batch ? Reply.STOP : Reply.BAD_REQUEST, "Nomor tujuan tidak boleh kosong", new JsonObject());
        String metode = r.p("metode");
        JsonObject method = null;
        if (!inquiry && !metode.isEmpty() && !metode.equals("-1") && !metode.equals("null")) {
            method = store.methods.get(metode);
            if (method == null) return Reply.fail(fatal, "Metode pembayaran tidak dikenal", new JsonObject());
        }
        if (!inquiry && !store.pinOk(acc, r.p("transaksi_auth"))) {
            return Reply.fail(batch ? Reply.STOP : Reply.BAD_PIN, "PIN salah", new JsonObject());
        }
        Item item = resolve(r, tipe, inquiry);
        if (item == null) return Reply.fail(fatal, "Produk " + r.p("kodeproduk") + " tidak tersedia", new JsonObject());
        boolean force = r.p("forcetrx").equals("1");
        if (!batch) {
            return single(process(acc, item, r.p("tujuan"), inquiry, method, force, r.p("menuid"), tipe, false), acc);
        }

        List<String> dests = destinations(r.p("tujuan"), tipe);
        if (dests == null) return Reply.fail(Reply.STOP, "Rentang nomor seri harus awal" + SEPARATOR + "akhir dengan akhir >= awal", new JsonObject());
        JsonObject menu = store.menus.get(r.p("menuid"));
        long max = menu != null && num(menu, "massal_max") > 0 ? num(menu, "massal_max") : 100;
        if (dests.size() > max) return Reply.fail(Reply.STOP, "Maksimal " + max + " tujuan sekali kirim", new JsonObject());
        List<JsonObject> rows = new ArrayList<>();
        int sukses = 0;
        for (String dest : dests) {
            Outcome o = process(acc, item, dest, inquiry, method, force, r.p("menuid"), tipe, true);
            if (o.tujuan.isEmpty()) o.tujuan = dest;
            if (dests.size() == 1) {
                if (!o.ok) return Reply.fail(o.code, o.message, obj("idtrx", dest, "tujuan", dest));
                return Reply.ok(o.pesan, row(o, acc));
            }
            rows.add(row(o, acc));
            if (o.ok && o.status == 1) sukses++;
        }
        String pesan = sukses + " dari " + dests.size() + (inquiry ? " tagihan ditemukan" : " transaksi berhasil");
        return Reply.ok(pesan, obj("status", sukses > 0 ? 1 : 2, "pesan", pesan, "idtrx", rows.get(0).get("idtrx"),
                "saldo", acc.saldo, "jumlah", dests.size(), "sukses", sukses, "hasil", rows));
    }

    /** Destinations of a kolektif/voucher request; a voucher range (99) is expanded. Null = bad range. */
    private static List<String> destinations(String tujuan, int tipe) {
        List<String> dests = new ArrayList<>();
        for (String part : tujuan.split(java.util.regex.Pattern.quote(SEPARATOR))) if (!part.trim().isEmpty()) dests.add(part.trim());
        if (tipe != 99) return dests;
        if (dests.size() != 2 || !dests.get(0).matches("\\d{1,20}") || !dests.get(1).matches("\\d{1,20}")) return null;
        BigInteger start = new BigInteger(dests.get(0)), end = new BigInteger(dests.get(1));
        if (end.compareTo(start) < 0 || end.subtract(start).compareTo(BigInteger.valueOf(1000)) > 0) return null;
        List<String> range = new ArrayList<>();
        String format = "%0" + dests.get(0).length() + "d";
        for (BigInteger i = start; i.compareTo(end) <= 0; i = i.add(BigInteger.ONE)) range.add(String.format(format, i));
        return range;
    }

    /** The reply for a non-batch transaksi / getTransaksi. */
    private Reply single(Outcome o, Account acc) {
        if (!o.ok) return Reply.fail(o.code, o.message, new JsonObject());
        JsonObject data = obj("status", o.status, "pesan", o.pesan, "idtrx", o.idtrx, "saldo", acc.saldo,
                "tujuan", o.tujuan, "harga", o.harga, "data", obj("produk", o.produk, "operator", o.operator));
        if (!o.paymentId.isEmpty()) data.add("transaksi", obj("id", o.paymentId));
        if (o.duplicate) return new Reply(true, Reply.DUPLICATE, o.pesan, data);
        return Reply.ok(o.pesan, data);
    }

    /** One destination of a kolektif/voucher request: idtrx is the destination (the app's row key), id the transaction. */
    private JsonObject row(Outcome o, Account acc) {
        return obj("tujuan", o.tujuan, "idtrx", o.tujuan, "id", o.idtrx, "status", o.ok ? o.status : 2,
                "pesan", o.ok ? o.pesan : o.message, "saldo", acc.saldo, "harga", o.harga,
                "data", obj("produk", o.produk, "operator", o.operator));
    }

    private Item resolve(Req r, int tipe, boolean inquiry) {
        String family = tipe == 23 || tipe == 25 ? "digipos" : tipe == 443 || tipe == 444 ? "sidompul"
                : tipe == 553 || tipe == 555 ? "simple" : tipe == 663 || tipe == 666 ? "rita" : null;
        Item item = new Item();
        if (family != null) {
            String code = r.p("kodeproduk2").isEmpty() ? r.p("kodeproduk") : r.p("kodeproduk2");
            JsonObject k = store.seed.getAsJsonObject("katalog").getAsJsonObject(family);
            for (java.util.Map.Entry<String, JsonElement> e : k.getAsJsonObject("kategori").entrySet()) {
                for (JsonElement el : e.getValue().getAsJsonArray()) {
                    JsonObject p = el.getAsJsonObject();
                    if (!str(p, "kodeproduk").equals(code)) continue;
                    item.kodeproduk = code;
                    item.nama = str(p, "namaproduk");
                    item.operatorId = str(k, "operator");
                    item.harga = flag(p, "promo") ? num(p, "hargapromo") : num(p, "harga");
                    item.poin = num(p, "poin");
                    return item;
                }
            }
            return null;
        }
        if (tipe == 24) {
            item.kodeproduk = r.p("kodeproduk");
            item.nama = "Paket Telkomsel";
            item.operatorId = str(store.seed.getAsJsonObject("omni"), "operator");
            item.bill = item.omni = true;
            item.jenisproduk = 3;
            return item;
        }
        JsonObject p = store.products.get(r.p("kodeproduk"));
        if (p == null && tipe == 3 && inquiry && store.operators.containsKey(r.p("kodeproduk"))) {
            item.kodeproduk = r.p("kodeproduk");
            item.nama = "Cek Meter " + str(store.operators.get(item.kodeproduk), "operatornama");
            item.operatorId = item.kodeproduk;
            item.token = true;
            return item;
        }
        if (p == null) return null;
        item.kodeproduk = str(p, "kodeproduk");
        item.nama = str(p, "nama");
        item.operatorId = str(p, "operator");
        item.harga = flag(p, "promo") ? num(p, "hargapromo") : num(p, "harga");
        item.admin = num(p, "admin");
        item.poin = num(p, "poin");
        item.jenisproduk = (int) num(p, "jenisproduk");
        item.gangguan = flag(p, "gangguan");
        item.kosong = flag(p, "kosong");
        item.terbuka = flag(p, "terbuka");
        item.bill = item.jenisproduk == 3;
        item.token = item.operatorId.equals("PLN");
        if (p.has("hasil")) item.hasil = str(p, "hasil");
        return item;
    }

    /** Checks, prices and (unless an inquiry) books one destination. */
    private Outcome process(Account acc, Item item, String tujuan, boolean inquiry, JsonObject method, boolean force,
                            String menuid, int tipe, boolean batch) {
        String t = tujuan.trim();
        if (t.isEmpty()) return Outcome.fail(Reply.BAD_REQUEST, "Nomor tujuan tidak boleh kosong");
        JsonObject op = store.operators.get(item.operatorId);
        String opName = op == null ? item.operatorId : str(op, "operatornama");
        long nominal = 0;
        String number = t;
        if (item.terbuka) {
            int at = t.indexOf('@');
            if (at < 0) return Outcome.fail(Reply.BAD_REQUEST, "Tujuan harus berbentuk nominal@nomor");
            String digits = t.substring(0, at).replaceAll("[^0-9]", "");
            nominal = digits.isEmpty() ? 0 : Long.parseLong(digits);
            number = t.substring(at + 1);
            JsonObject menu = store.menus.get(menuid);
            long min = menu == null ? 0 : num(menu, "nominal_min"), max = menu == null ? 0 : num(menu, "nominal_max");
            if (nominal <= 0) return Outcome.fail(Reply.BAD_REQUEST, "Nominal tidak boleh kosong");
            if (min > 0 && nominal < min) return Outcome.fail(Reply.BAD_REQUEST, "Nominal minimal " + rupiah(min));
            if (max > 0 && nominal > max) return Outcome.fail(Reply.BAD_REQUEST, "Nominal maksimal " + rupiah(max));
        }
        if (tipe == 9 || tipe == 99) {
            if (!t.matches("\\d{8,20}")) return Outcome.fail(Reply.BAD_REQUEST, "Nomor seri " + t + " tidak valid");
            for (Trx old : store.trxs.values()) {
                if (old.kodeproduk.equals(item.kodeproduk) && old.tujuan.equals(t) && old.status == 1) {
                    return Outcome.fail(Reply.REJECTED, "Voucher " + t + " sudah pernah diaktifkan");
                }
            }
        } else if (!item.bill && !item.token && store.wrongOperator(item.operatorId, number)) {
            return Outcome.fail(Reply.REJECTED, "Nomor " + number + " bukan nomor " + opName);
        }

        JsonObject detail = new JsonObject();
        String billKey = null;
        long amount;
        if (item.bill) {
            if (item.omni) {
                JsonObject order = store.omniOrders.get(t);
                if (order == null || !str(order, "akun").equals(acc.id)) return Outcome.fail(Reply.NOT_FOUND, "Kode pembayaran " + t + " tidak ditemukan");
                JsonObject paket = order.getAsJsonObject("paket");
                detail = obj("nama", str(paket, "nama"), "periode", str(paket, "durasi"), "tagihan", num(paket, "harga"),
                        "admin", 0, "keterangan", "Nomor " + str(order, "tujuan"));
                item.nama = str(paket, "nama");
                billKey = "OMNI|" + t;
            } else {
                JsonObject bill = null;
                for (JsonElement e : store.seed.getAsJsonArray("tagihan")) {
                    if (str(e, "kodeproduk").equals(item.kodeproduk) && str(e, "idpelanggan").equals(t)) bill = e.getAsJsonObject();
                }
                if (bill == null) return Outcome.fail(Reply.NOT_FOUND, "Nomor pelanggan " + t + " tidak ditemukan");
                detail = obj("nama", str(bill, "nama"), "periode", str(bill, "periode"), "tagihan", num(bill, "tagihan"),
                        "admin", item.admin, "keterangan", str(bill, "keterangan"));
                billKey = item.kodeproduk + "|" + t;
            }
            if (store.paidBills.contains(billKey)) {
                return Outcome.fail(Reply.REJECTED, "Tagihan " + t + " periode " + str(detail, "periode") + " sudah lunas");
            }
            amount = store.priceFor(acc, num(detail, "tagihan") + num(detail, "admin"));
        } else if (item.token) {
            JsonObject meter = null;
            for (JsonElement e : store.seed.getAsJsonArray("meterPln")) if (str(e, "idpelanggan").equals(t)) meter = e.getAsJsonObject();
            if (meter == null) return Outcome.fail(Reply.NOT_FOUND, "Nomor meter " + t + " tidak ditemukan");
            detail = obj("nama", str(meter, "nama"), "daya", str(meter, "daya"));
            amount = item.harga == 0 ? 0 : store.priceFor(acc, item.harga);
        } else {
            amount = store.priceFor(acc, item.harga) + nominal;
        }

        Outcome o = new Outcome();
        o.tujuan = t;
        o.harga = amount;
        o.operator = op == null ? obj("operatorid", item.operatorId, "operatornama", opName) : op.deepCopy();
        o.produk = obj("kodeproduk", item.kodeproduk, "nama", item.nama, "namaproduk", item.nama, "deskripsi", item.nama,
                "harga", amount, "hargapromo", amount, "promo", false, "poin", item.poin, "gangguan", item.gangguan,
                "kosong", item.kosong, "jenisproduk", item.jenisproduk, "operator", item.operatorId,
                "operatorid", item.operatorId, "idoperator", item.operatorId);
        if (item.gangguan || item.kosong) {
            String why = item.kosong ? "stok " + item.nama + " sedang kosong" : item.nama + " sedang gangguan";
            if (inquiry) return Outcome.fail(Reply.REJECTED, "Maaf, " + why);
            Trx trx = newTrx(acc, item, t, amount, tipe, menuid, detail);
            trx.status = 2;
            trx.pesan = "GAGAL " + item.nama + " ke " + t + ": " + why + ". Saldo tidak terpotong";
            store.message(acc.id, trx.pesan, trx.id);
            return fill(o, trx);
        }
        if (inquiry) {
            o.status = 1;
            o.idtrx = store.nextId();
            o.pesan = inquiryText(item, t, detail, amount);
            return o;
        }
        if (!force && !batch) {
            long window = store.cfg("duplicateWindowSeconds") * 1000L;
            for (Trx old : store.trxs.values()) {
                if (old.akun.equals(acc.id) && old.kodeproduk.equals(item.kodeproduk) && old.tujuan.equals(t)
                        && old.status != 2 && old.status != 3 && System.currentTimeMillis() - old.time < window) {
                    o.duplicate = true;
                    o.status = 0;
                    o.idtrx = old.id;
                    o.pesan = "Transaksi " + item.nama + " ke " + t + " sudah dikirim pukul " + Store.jam(old.time)
                            + ". Kirim lagi?";
                    return o;
                }
            }
        }
        if (method != null) {
            Trx trx = newTrx(acc, item, t, amount, tipe, menuid, detail);
            trx.status = 0;
            Payment p = newPayment(acc, "1", item.nama + " " + t, amount, method);
            p.trxId = trx.id;
            trx.paymentId = p.id;
            trx.pesan = "Menunggu pembayaran " + rupiah(amount + p.admin) + " lewat " + str(method, "nama");
            p.pesan = trx.pesan;
            if (billKey != null) store.paidBills.add(billKey);
            return fill(o, trx);
        }
        if (acc.saldo < amount) {
            return Outcome.fail(Reply.SHORT_BALANCE, "Saldo tidak mencukupi. Saldo Anda " + rupiah(acc.saldo) + ", dibutuhkan " + rupiah(amount));
        }
        Trx trx = newTrx(acc, item, t, amount, tipe, menuid, detail);
        trx.saldoawal = acc.saldo;
        store.debit(acc, amount, "Pembelian " + item.nama + " ke " + t);
        trx.saldoakhir = acc.saldo;
        if (billKey != null) store.paidBills.add(billKey);
        start(trx, item.hasil);
        return fill(o, trx);
    }

    private Trx newTrx(Account acc, Item item, String tujuan, long amount, int tipe, String menuid, JsonObject detail) {
        Trx trx = new Trx(store.nextId(), acc.id, System.currentTimeMillis());
        trx.kodeproduk = item.kodeproduk;
        trx.namaproduk = item.nama;
        trx.operatorId = item.operatorId;
        trx.tujuan = tujuan;
        trx.harga = amount;
        trx.tipeproduk = tipe;
        trx.menuid = menuid;
        trx.jenisproduk = item.bill ? 3 : 1;
        trx.detail = detail;
        trx.detail.addProperty("poin", item.poin);
        trx.detail.addProperty("hasil", item.hasil);
        trx.saldoawal = acc.saldo;
        trx.saldoakhir = acc.saldo;
        store.trxs.put(trx.id, trx);
        return trx;
    }

    private static Outcome fill(Outcome o, Trx trx) {
        o.status = trx.status;
        o.pesan = trx.pesan;
        o.idtrx = trx.id;
        o.paymentId = trx.paymentId;
        return o;
    }

    private String inquiryText(Item item, String tujuan, JsonObject d, long amount) {
        if (item.token) {
            return "ID Pelanggan: " + tujuan + "\nNama: " + str(d, "nama") + "\nTarif/Daya: " + str(d, "daya")
                    + (amount > 0 ? "\nHarga: " + rupiah(amount) : "");
        }
        if (item.bill) {
            return item.nama + "\nID Pelanggan: " + tujuan + "\nNama: " + str(d, "nama") + "\nPeriode: " + str(d, "periode")
                    + "\n" + str(d, "keterangan") + "\nTagihan: " + rupiah(num(d, "tagihan")) + "\nAdmin: "
                    + rupiah(amount - num(d, "tagihan")) + "\nTotal Bayar: " + rupiah(amount);
        }
        return item.nama + "\nTujuan: " + tujuan + "\nHarga: " + rupiah(amount);
    }

    /** A paid purchase enters the state its product's "hasil" names. */
    private void start(Trx trx, String hasil) {
        switch (hasil) {
            case "proses":
                trx.status = 5;
                break;
            case "pending":
                trx.status = 8;
                break;
            case "antri":
                trx.status = 23;
                break;
            default:
                finish(trx, true);
                return;
        }
        trx.pesan = "Transaksi " + trx.namaproduk + " ke " + trx.tujuan + " sedang diproses (ID " + trx.id + ")";
    }

    /** Ends an open purchase: success gives SN, commission, points and a saved number; failure refunds. */
    void finish(Trx trx, boolean success) {
        Account acc = store.accounts.get(trx.akun);
        if (!success) {
            boolean paid = trx.status != 0;
            trx.status = paid ? 3 : 2;
            if (acc != null && paid && trx.paymentId.isEmpty()) store.credit(acc, trx.harga, "Refund " + trx.namaproduk + " ke " + trx.tujuan);
            store.paidBills.remove(trx.kodeproduk + "|" + trx.tujuan);
            store.paidBills.remove("OMNI|" + trx.tujuan);
            if (acc != null) trx.saldoakhir = acc.saldo;
            trx.pesan = "GAGAL " + trx.namaproduk + " ke " + trx.tujuan + (paid && trx.paymentId.isEmpty() ? ". Saldo dikembalikan" : "");
            if (acc != null) store.message(acc.id, trx.pesan, trx.id);
            return;
        }
        trx.status = 1;
        if (trx.operatorId.equals("PLN")) {
            String token = store.digits(20);
            trx.sn = token.replaceAll("(\\d{4})(?=\\d)", "$1-");
            double kwh = (trx.harga - 2500) / 1444.7;
            trx.detail.addProperty("kwh", String.format(java.util.Locale.ROOT, "%.1f", Math.max(kwh, 0)));
            trx.pesan = "SUKSES " + trx.namaproduk + " ke " + trx.tujuan + " a.n. " + str(trx.detail, "nama") + ". Token: " + trx.sn;
        } else if (trx.jenisproduk == 3) {
            trx.sn = "REF" + store.digits(12);
            trx.pesan = "SUKSES Pembayaran " + trx.namaproduk + " " + trx.tujuan + " a.n. " + str(trx.detail, "nama")
                    + " periode " + str(trx.detail, "periode") + " sebesar " + rupiah(trx.harga) + ". Ref: " + trx.sn;
        } else {
            trx.sn = store.digits(16);
            trx.pesan = "SUKSES " + trx.namaproduk + " ke " + trx.tujuan + ". SN: " + trx.sn;
        }
        if (acc == null) return;
        trx.saldoakhir = trx.paymentId.isEmpty() ? trx.saldoakhir : acc.saldo;
        acc.point += num(trx.detail, "poin");
        store.payCommissions(acc, trx.namaproduk);
        store.message(acc.id, trx.pesan, trx.id);
        if (!trx.menuid.isEmpty() && !isBatch(trx.tipeproduk)) {
            // An open-nominal destination is nominal@number; only the number is saved.
            String nomor = trx.tujuan.substring(trx.tujuan.indexOf('@') + 1);
            boolean known = store.saved.values().stream().anyMatch(s -> s.akun.equals(acc.id) && s.menuid.equals(trx.menuid) && s.nomor.equals(nomor));
            if (!known) {
                SavedNo s = new SavedNo(store.nextId(), acc.id, trx.menuid, nomor, nomor);
                store.saved.put(s.id, s);
            }
        }
    }

    Reply getTransaksi(Req r) {
        Trx trx = store.trxs.get(r.p("idtrx"));
        if (trx == null || !trx.akun.equals(r.account.id)) return Reply.fail(Reply.NOT_FOUND, "Transaksi tidak ditemukan", new JsonObject());
        if (trx.status == 5 || trx.status == 8 || trx.status == 23) finish(trx, true);
        Outcome o = new Outcome();
        o.tujuan = trx.tujuan;
        o.harga = trx.harga;
        JsonObject p = store.products.get(trx.kodeproduk);
        o.produk = p == null ? obj("kodeproduk", trx.kodeproduk, "nama", trx.namaproduk, "namaproduk", trx.namaproduk, "harga", trx.harga)
                : store.productJson(p, r.account);
        JsonObject op = store.operators.get(trx.operatorId);
        o.operator = op == null ? obj("operatorid", trx.operatorId) : op.deepCopy();
        return single(fill(o, trx), r.account);
    }

    Reply detail(Req r) {
        Trx trx = store.trxs.get(r.p("idtransaksi"));
        if (trx == null || !trx.akun.equals(r.account.id)) return Reply.fail(Reply.NOT_FOUND, "Transaksi tidak ditemukan", new JsonObject());
        return Reply.ok("", store.trxJson(trx));
    }

    // ================================================================ receipt

    Reply struk(Req r) {
        String id = r.p("idtransaksi").isEmpty() ? r.p("idclient") : r.p("idtransaksi");
        Trx trx = store.trxs.get(id);
        if (trx == null || !trx.akun.equals(r.account.id)) return Reply.fail(Reply.NOT_FOUND, "Transaksi tidak ditemukan", new JsonObject());
        if (trx.status != 1) return Reply.fail(Reply.REJECTED, "Struk hanya tersedia untuk transaksi sukses", new JsonObject());
        List<JsonObject> cols = new ArrayList<>();
        cols.add(col("Tanggal", Store.tanggal(trx.time) + " " + Store.jam(trx.time), 0));
        cols.add(col("ID Transaksi", trx.id, 0));
        cols.add(col("Produk", trx.namaproduk, 0));
        boolean pln = trx.operatorId.equals("PLN");
        cols.add(col(trx.jenisproduk == 3 || pln ? "ID Pelanggan" : "Tujuan", trx.tujuan, 0));
        if (trx.jenisproduk == 3) {
            cols.add(col("Nama", str(trx.detail, "nama"), 0));
            cols.add(col("Periode", str(trx.detail, "periode"), 0));
            cols.add(col("Tagihan", String.valueOf(num(trx.detail, "tagihan")), 3));
            cols.add(col("Admin", String.valueOf(trx.harga - num(trx.detail, "tagihan")), 4));
            cols.add(col("Ref", trx.sn, 0));
        } else if (pln) {
            cols.add(col("Nama", str(trx.detail, "nama"), 0));
            cols.add(col("Tarif/Daya", str(trx.detail, "daya"), 0));
            cols.add(col("kWh", str(trx.detail, "kwh"), 0));
            cols.add(col("Token", trx.sn, 2));
        } else {
            cols.add(col("SN", trx.sn, 0));
        }
        cols.add(col("Total", String.valueOf(trx.harga), 1));
        String title = trx.jenisproduk == 3 ? "STRUK PEMBAYARAN " + trx.namaproduk.toUpperCase()
                : pln ? "STRUK PEMBELIAN TOKEN LISTRIK" : "STRUK PEMBELIAN " + trx.namaproduk.toUpperCase();
        return Reply.ok("", obj("id", trx.id, "idtransaksi", trx.id, "title", title,
                "footer", "Simpan struk ini sebagai bukti pembayaran yang sah. Terima kasih.",
                "jenis", trx.jenisproduk == 3 ? 1 : 0, "columns", cols));
    }

    private static JsonObject col(String nama, String value, int tipe) {
        return obj("nama", nama, "value", value, "tipe", tipe);
    }

    // ================================================================ deposit and payments

    Reply tiketDeposit(Req r) {
        Account acc = r.account;
        if (!acc.aktif) return Reply.fail(Reply.REJECTED, "Akun Anda sedang dinonaktifkan, hubungi upline Anda", new JsonObject());
        String digits = r.p("nominal").replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "Nominal tidak boleh kosong", new JsonObject());
        long nominal = digits.length() > 12 ? Long.MAX_VALUE : Long.parseLong(digits);
        if (nominal < store.cfg("minDeposit")) return Reply.fail(Reply.BAD_REQUEST, "Deposit minimal " + rupiah(store.cfg("minDeposit")), new JsonObject());
        if (nominal > store.cfg("maxDeposit")) return Reply.fail(Reply.BAD_REQUEST, "Deposit maksimal " + rupiah(store.cfg("maxDeposit")), new JsonObject());
        String metode = r.p("metode");
        if (metode.equals("-1")) {
            expireTickets();
            for (Ticket t : store.tickets.values()) {
                if (t.akun.equals(acc.id) && t.status == 0) {
                    return Reply.fail(Reply.REJECTED, "Masih ada tiket deposit " + rupiah(t.jumlah) + " yang menunggu transfer. Selesaikan atau batalkan dulu", store.ticketJson(t));
                }
            }
            long jumlah;
            do {
                jumlah = nominal + 1 + store.random.nextInt(999);
            } while (sameOpenAmount(jumlah));
            Ticket t = new Ticket(store.nextId(), acc.id, nominal, jumlah, System.currentTimeMillis());
            store.tickets.put(t.id, t);
            JsonObject data = store.ticketJson(t);
            data.add("rekening", store.seed.get("rekening").deepCopy());
            return Reply.ok("Tiket deposit dibuat, transfer tepat " + rupiah(jumlah), data);
        }
        JsonObject method = store.methods.get(metode);
        if (method == null) return Reply.fail(Reply.BAD_REQUEST, "Metode pembayaran tidak dikenal", new JsonObject());
        Payment p = newPayment(acc, "0", "Deposit Saldo", nominal, method);
        p.pesan = "Deposit " + rupiah(nominal) + " lewat " + str(method, "nama");
        return Reply.ok("Silahkan selesaikan pembayaran " + rupiah(nominal + p.admin), obj("transaksi", obj("id", p.id),
                "id", p.id, "status", p.status, "total", nominal + p.admin));
    }

    private boolean sameOpenAmount(long jumlah) {
        return store.tickets.values().stream().anyMatch(t -> t.status == 0 && t.jumlah == jumlah);
    }

    private void expireTickets() {
        long limit = store.cfg("ticketExpiryHours") * 3_600_000L;
        for (Ticket t : store.tickets.values()) if (t.status == 0 && System.currentTimeMillis() - t.time > limit) t.status = 2;
    }

    Reply tikets(Req r) {
        expireTickets();
        JsonArray rows = new JsonArray();
        List<Ticket> own = new ArrayList<>();
        for (Ticket t : store.tickets.values()) if (t.akun.equals(r.account.id)) own.add(0, t); // newest first, also within one millisecond
        own.sort(Comparator.comparingLong((Ticket t) -> t.time).reversed());
        for (Ticket t : own) rows.add(store.ticketJson(t));
        return Reply.ok("", rows);
    }

    Reply tiket(Req r) {
        Ticket t = store.tickets.get(r.p("id"));
        if (t == null || !t.akun.equals(r.account.id)) return Reply.fail(Reply.NOT_FOUND, "Tiket tidak ditemukan", new JsonObject());
        return Reply.ok("", store.ticketJson(t));
    }

    Reply batalTiket(Req r) {
        Ticket t = store.tickets.get(r.p("idtiket"));
        if (t == null || !t.akun.equals(r.account.id)) return Reply.fail(Reply.NOT_FOUND, "Tiket tidak ditemukan", new JsonObject());
        if (t.status != 0) return Reply.fail(Reply.REJECTED, "Tiket sudah " + (t.status == 1 ? "selesai" : "dibatalkan"), new JsonObject());
        t.status = 2;
        return Reply.ok("Tiket deposit " + rupiah(t.jumlah) + " dibatalkan", store.ticketJson(t));
    }

    /** A deposit ticket is paid: its transferred amount goes into saldo. */
    boolean settleTicket(String id) {
        Ticket t = store.tickets.get(id);
        Account acc = t == null ? null : store.accounts.get(t.akun);
        if (acc == null || t.status != 0) return false;
        t.status = 1;
        store.credit(acc, t.jumlah, "Deposit tiket #" + t.id);
        store.message(acc.id, "Deposit " + rupiah(t.jumlah) + " berhasil masuk. Saldo " + rupiah(acc.saldo), "");
        return true;
    }

    private Payment newPayment(Account acc, String jenis, String nama, long amount, JsonObject method) {
        Payment p = new Payment(store.nextId(), acc.id, jenis, System.currentTimeMillis());
        p.namaproduk = nama;
        p.amount = amount;
        p.admin = num(method, "admin");
        p.method = obj("id", str(method, "id"), "nama", str(method, "nama"), "deskripsi", str(method, "deskripsi"),
                "logo", str(method, "logo"), "admin", p.admin);
        String expired = Store.tanggal(p.time + store.cfg("paymentExpiryHours") * 3_600_000L) + " "
                + Store.jam(p.time + store.cfg("paymentExpiryHours") * 3_600_000L);
        String va = str(method, "kodebank") + acc.id.substring(Math.max(0, acc.id.length() - 8)) + p.id.substring(p.id.length() - 3);
        switch (str(method, "id")) {
            case "4":
                p.detail = obj("va", va, "biller", str(method, "kodebank"), "bank", str(method, "bank"), "nama", acc.nama, "expired", expired);
                break;
            case "6":
                p.detail = obj("qris", "QRIS|ID1020" + p.id + "|" + (p.amount + p.admin), "qrurl", store.base + "img/qris/" + p.id + ".png",
                        "nmid", "ID1020" + p.id, "nama", acc.nama, "expired", expired);
                break;
            default:
                p.detail = obj("va", va, "bank", str(method, "bank"), "nama", acc.nama, "expired", expired);
        }
        store.payments.put(p.id, p);
        return p;
    }

    Reply paymentDetail(Req r) {
        Payment p = store.payments.get(r.p("paymentid"));
        if (p == null || !p.akun.equals(r.account.id)) return Reply.fail(Reply.NOT_FOUND, "Pembayaran tidak ditemukan", new JsonObject());
        p.views++;
        int after = store.autoSettleAfter;
        if (p.status.equals("pending") && System.currentTimeMillis() - p.time > store.cfg("paymentExpiryHours") * 3_600_000L) {
            p.status = "gagal";
            Trx trx = store.trxs.get(p.trxId);
            if (trx != null && trx.status == 0) finish(trx, false);
        } else if (after > 0 && p.views >= after) {
            settlePayment(p.id);
        }
        return Reply.ok("", obj("detail", store.paymentJson(p)));
    }

    /** A VA/QRIS payment arrives: a deposit adds saldo, a purchase goes on as if paid. */
    boolean settlePayment(String id) {
        Payment p = store.payments.get(id);
        Account acc = p == null ? null : store.accounts.get(p.akun);
        if (acc == null || !p.status.equals("pending")) return false;
        p.status = "sukses";
        if (p.jenis.equals("0")) {
            store.credit(acc, p.amount, "Deposit lewat " + str(p.method, "nama"));
            p.pesan = "Deposit " + rupiah(p.amount) + " berhasil";
            store.message(acc.id, p.pesan + ". Saldo " + rupiah(acc.saldo), "");
            return true;
        }
        Trx trx = store.trxs.get(p.trxId);
        if (trx != null && trx.status == 0) {
            start(trx, str(trx.detail, "hasil").isEmpty() ? "sukses" : str(trx.detail, "hasil"));
            p.pesan = trx.pesan;
        }
        return true;
    }

    /** Ends an unfinished purchase (status 0/5/8/23) as success or failure. */
    boolean settleTransaction(String id, boolean success) {
        Trx trx = store.trxs.get(id);
        if (trx == null || !trx.open()) return false;
        Payment p = store.payments.get(trx.paymentId);
        if (trx.status == 0 && p != null) {
            if (success) settlePayment(p.id);
            else p.status = "gagal";
        }
        if (trx.open()) finish(trx, success);
        return true;
    }

    // ================================================================ transfer to a downline

    Reply transferSaldo(Req r) {
        Account acc = r.account;
        if (!acc.aktif) return Reply.fail(Reply.REJECTED, "Akun Anda sedang dinonaktifkan", obj("status", 2));
        if (!store.pinOk(acc, r.p("transfer_auth"))) return Reply.fail(Reply.BAD_PIN, "PIN salah", obj("status", 2));
        Account d = store.accounts.get(r.p("downline"));
        if (d == null || !d.upline.equals(acc.id)) return Reply.fail(Reply.NOT_FOUND, "Agen " + r.p("downline") + " tidak ditemukan", obj("status", 2));
        String digits = r.p("nominal").replaceAll("[^0-9]", "");
        long nominal = digits.isEmpty() || digits.length() > 12 ? 0 : Long.parseLong(digits);
        if (nominal < store.cfg("minTransfer")) return Reply.fail(Reply.BAD_REQUEST, "Transfer minimal " + rupiah(store.cfg("minTransfer")), obj("status", 2));
        if (acc.saldo < nominal) {
            return Reply.fail(Reply.SHORT_BALANCE, "Saldo tidak mencukupi. Saldo Anda " + rupiah(acc.saldo), obj("status", 2));
        }
        if (!r.p("force_transfer").equals("1")) {
            long window = store.cfg("duplicateWindowSeconds") * 1000L;
            for (Log l : store.transfers) {
                if (l.akun.equals(acc.id) && str(l.row, "iddownline").equals(d.id) && num(l.row, "jumlah") == nominal
                        && System.currentTimeMillis() - l.time < window) {
                    String msg = "Transfer " + rupiah(nominal) + " ke " + d.nama + " sudah dilakukan pukul " + Store.jam(l.time) + ". Kirim lagi?";
                    return new Reply(true, Reply.DUPLICATE, msg, obj("status", Reply.DUPLICATE, "pesan", msg));
                }
            }
        }
        store.debit(acc, nominal, "Transfer saldo ke " + d.nama + " (" + d.id + ")");
        store.credit(d, nominal, "Transfer saldo dari " + acc.nama + " (" + acc.id + ")");
        String id = store.nextId();
        store.transfers.add(new Log(acc.id, obj("id", id, "nama", d.nama, "iddownline", d.id, "jumlah", nominal)));
        store.message(acc.id, "Transfer " + rupiah(nominal) + " ke " + d.nama + " berhasil", id);
        store.message(d.id, "Anda menerima saldo " + rupiah(nominal) + " dari " + acc.nama, id);
        String msg = "Transfer " + rupiah(nominal) + " ke " + d.nama + " berhasil. Sisa saldo " + rupiah(acc.saldo);
        return Reply.ok(msg, obj("status", 1, "pesan", msg, "id", id, "nominal", nominal, "downline", d.id, "nama", d.nama,
                "saldo", acc.saldo, "tanggal", Store.tanggal(System.currentTimeMillis()), "jam", Store.jam(System.currentTimeMillis())));
    }

}
