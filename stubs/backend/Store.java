// Stands in for the app's backend server: its in-memory data, loaded from seed.json on every start.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import static backend.Reply.obj;

/** All state of the server. Every access happens under the Store's lock (see BackendServer). */
final class Store {

    static final DateTimeFormatter TANGGAL = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final DateTimeFormatter JAM = DateTimeFormatter.ofPattern("HH:mm:ss");

    final String base;
    final JsonObject seed;
    final JsonObject config;
    final PrivateKey privateKey;
    final Random random = new Random();
    /** A VA/QRIS payment settles at this many getPaymentDetail calls (0 = only through settlePayment). */
    int autoSettleAfter;

    // catalogue (from the seed)
    final Map<String, JsonObject> operators = new LinkedHashMap<>();
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> menus = new HashMap<>();
    final Map<String, JsonObject> methods = new HashMap<>();

    // state
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Otp> otps = new HashMap<>();
    final Map<String, String> lastOtp = new HashMap<>();
    final Map<String, Trx> trxs = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final Map<String, Ticket> tickets = new LinkedHashMap<>();
    final Map<String, KList> klists = new LinkedHashMap<>();
    final Map<String, SavedNo> saved = new LinkedHashMap<>();
    final Map<String, JsonObject> omniOrders = new HashMap<>();
    final Set<String> paidBills = new HashSet<>();
    final List<Log> mutasi = new ArrayList<>();
    final List<Log> komisi = new ArrayList<>();
    final List<Log> redeems = new ArrayList<>();
    final List<Log> transfers = new ArrayList<>();
    final List<Log> inbox = new ArrayList<>();
    final List<JsonObject> complaints = new ArrayList<>();
    final List<JsonObject> errorLogs = new ArrayList<>();
    private long seq = 100000;

    Store(String base) throws Exception {
        this.base = base;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        config = seed.getAsJsonObject("config");
        autoSettleAfter = config.get("autoSettleAfter").getAsInt();
        privateKey = Crypto.privateKey(seed.get("serverPrivateKey").getAsString());
        for (JsonElement e : seed.getAsJsonArray("operators")) operators.put(str(e, "operatorid"), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("products")) products.put(str(e, "kodeproduk"), e.getAsJsonObject());
        for (JsonElement k : seed.getAsJsonArray("kategori")) addMenus(k.getAsJsonObject().getAsJsonArray("menus"));
        for (JsonElement k : seed.getAsJsonArray("paymentMethods")) {
            for (JsonElement m : k.getAsJsonObject().getAsJsonArray("methods")) methods.put(str(m, "id"), m.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("akun")) {
            JsonObject a = e.getAsJsonObject();
            Account acc = new Account(str(a, "id"));
            acc.nama = str(a, "nama");
            acc.email = str(a, "email");
            acc.alamat = str(a, "alamat");
            acc.alias = str(a, "alias");
            acc.pin = str(a, "pin");
            acc.saldo = a.get("saldo").getAsLong();
            acc.komisi = a.get("komisi").getAsLong();
            acc.point = a.get("point").getAsLong();
            acc.hutang = a.get("hutang").getAsLong();
            acc.markup = a.get("markup").getAsLong();
            acc.upline = str(a, "upline");
            acc.aktif = a.get("aktif").getAsBoolean();
            acc.provinsi = str(a, "provinsi");
            acc.kota = str(a, "kota");
            acc.distrik = str(a, "distrik");
            accounts.put(acc.id, acc);
        }
        for (JsonElement e : seed.getAsJsonArray("kolektif")) {
            JsonObject k = e.getAsJsonObject();
            KList list = new KList(nextId(), str(k, "akun"), str(k, "menuid"), str(k, "nama"));
            for (JsonElement n : k.getAsJsonArray("nomor")) list.nomor.add(new KNomor(nextId(), str(n, "nama"), str(n, "nomor")));
            klists.put(list.id, list);
        }
        for (JsonElement e : seed.getAsJsonArray("nomorTersimpan")) {
            SavedNo s = new SavedNo(nextId(), str(e, "akun"), str(e, "menuid"), str(e, "nama"), str(e, "nomor"));
            saved.put(s.id, s);
        }
        for (JsonElement e : seed.getAsJsonArray("riwayat")) {
            JsonObject h = e.getAsJsonObject();
            Account acc = accounts.get(str(h, "akun"));
            JsonObject p = products.get(str(h, "kodeproduk"));
            Trx t = new Trx(nextId(), acc.id, System.currentTimeMillis() - h.get("hariLalu").getAsLong() * 86_400_000L);
            t.kodeproduk = str(p, "kodeproduk");
            t.namaproduk = str(p, "nama");
            t.operatorId = str(p, "operator");
            t.tujuan = str(h, "tujuan");
            t.harga = priceFor(acc, p.get("harga").getAsLong());
            t.status = h.get("status").getAsInt();
            t.saldoawal = acc.saldo + (t.status == 1 ? t.harga : 0);
            t.saldoakhir = acc.saldo;
            t.sn = t.status == 1 ? digits(16) : "";
            t.pesan = (t.status == 1 ? "SUKSES " : "GAGAL ") + t.namaproduk + " ke " + t.tujuan + (t.status == 1 ? " SN: " + t.sn : "");
            trxs.put(t.id, t);
        }
    }

    private void addMenus(JsonArray list) {
        for (JsonElement e : list) {
            menus.put(str(e, "id"), e.getAsJsonObject());
            addMenus(e.getAsJsonObject().getAsJsonArray("subs"));
        }
    }

    // ---------------------------------------------------------------- helpers

    String nextId() {
        return String.valueOf(++seq);
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
        return b.toString();
    }

    int cfg(String key) {
        return config.get(key).getAsInt();
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static long num(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? 0 : v.getAsLong();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v != null && !v.isJsonNull() && v.getAsBoolean();
    }

    static String tanggal(long time) {
        return TANGGAL.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault()));
    }

    static String jam(long time) {
        return JAM.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault()));
    }

    static LocalDate day(long time) {
        return LocalDate.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault());
    }

    static String rupiah(long amount) {
        return "Rp " + String.format(java.util.Locale.ROOT, "%,d", amount).replace(',', '.');
    }

    /** "+62 812-3456" / "62812..." / "0812 3456" -> "08123456". */
    static String normalizeNumber(String nomor) {
        String n = nomor.replaceAll("[\\s\\-().]", "");
        if (n.startsWith("+62")) n = "0" + n.substring(3);
        else if (n.startsWith("62") && n.length() > 9) n = "0" + n.substring(2);
        return n;
    }

    /** The operator (among candidates, or all when null) whose prefix list matches the number. */
    JsonObject operatorByPrefix(String nomor, List<String> candidates) {
        String n = normalizeNumber(nomor);
        for (JsonObject op : operators.values()) {
            if (candidates != null && !candidates.contains(str(op, "operatorid"))) continue;
            for (JsonElement p : op.getAsJsonArray("prefix")) {
                if (n.startsWith(p.getAsString())) return op;
            }
        }
        return null;
    }

    /** True when the operator checks prefixes and the number matches none of them. */
    boolean wrongOperator(String operatorId, String nomor) {
        JsonObject op = operators.get(operatorId);
        if (op == null || op.getAsJsonArray("prefix").size() == 0) return false;
        return operatorByPrefix(nomor, List.of(operatorId)) == null;
    }

    // ---------------------------------------------------------------- money

    /** Price for an account: its upline's price plus the markup the upline set for it. */
    long priceFor(Account acc, long basePrice) {
        long price = basePrice;
        for (Account a = acc; a != null && !a.upline.isEmpty(); a = accounts.get(a.upline)) price += a.markup;
        return price;
    }

    /** Each upline earns the markup it set for the account below it. */
    void payCommissions(Account buyer, String what) {
        for (Account a = buyer; a != null && !a.upline.isEmpty(); a = accounts.get(a.upline)) {
            Account up = accounts.get(a.upline);
            if (up == null || a.markup <= 0) continue;
            up.komisi += a.markup;
            komisi.add(new Log(up.id, obj("keterangan", "Komisi " + what + " dari " + a.nama, "mutasi", a.markup, "redeemed", false)));
        }
    }

    /** ProductModel JSON with the price for this account. */
    JsonObject productJson(JsonObject p, Account acc) {
        JsonObject op = operators.get(str(p, "operator"));
        long harga = priceFor(acc, num(p, "harga") + num(p, "admin"));
        long promo = p.has("hargapromo") ? priceFor(acc, num(p, "hargapromo") + num(p, "admin")) : harga;
        return obj("kodeproduk", str(p, "kodeproduk"), "nama", str(p, "nama"), "namaproduk", str(p, "nama"),
                "deskripsi", str(p, "deskripsi"), "harga", harga, "hargapromo", promo, "promo", flag(p, "promo"),
                "poin", num(p, "poin"), "gangguan", flag(p, "gangguan"), "kosong", flag(p, "kosong"),
                "jenisproduk", num(p, "jenisproduk"), "admin", num(p, "admin"), "terbuka", flag(p, "terbuka"),
                "operator", str(p, "operator"), "operatorid", str(p, "operator"), "idoperator", str(p, "operator"),
                "namaoperator", op == null ? "" : str(op, "operatornama"));
    }

    boolean pinOk(Account acc, String field) {
        String pin = Crypto.decryptPin(field, privateKey);
        return pin != null && pin.equals(acc.pin);
    }

    void debit(Account acc, long amount, String keterangan) {
        acc.saldo -= amount;
        mutasi.add(new Log(acc.id, obj("keterangan", keterangan, "jumlah", -amount, "sisasaldo", acc.saldo)));
    }

    void credit(Account acc, long amount, String keterangan) {
        acc.saldo += amount;
        mutasi.add(new Log(acc.id, obj("keterangan", keterangan, "jumlah", amount, "sisasaldo", acc.saldo)));
    }

    void message(String account, String isi, String idtransaksi) {
        inbox.add(new Log(account, obj("isi", isi, "idtransaksi", idtransaksi)));
    }

    // ---------------------------------------------------------------- records

    static final class Account {
        final String id;
        String nama = "", email = "", alamat = "", alias = "", pin = "", upline = "", provinsi = "", kota = "", distrik = "";
        long saldo, komisi, point, hutang, markup;
        boolean aktif = true, biometric;
        String device = "";

        Account(String id) {
            this.id = id;
        }
    }

    /** UserModel JSON. */
    JsonObject userJson(Account a) {
        long downlines = accounts.values().stream().filter(d -> d.upline.equals(a.id)).count();
        return obj("id", a.id, "nama", a.nama, "email", a.email, "alamat", a.alamat, "alias", a.alias,
                "saldo", a.saldo, "komisi", a.komisi, "point", a.point, "hutang", a.hutang,
                "downline", downlines, "markup", a.markup, "aktif", a.aktif,
                "provinsi", a.provinsi, "kota", a.kota, "distrik", a.distrik);
    }

    static final class Session {
        final String token;
        final String phone;
        final byte[] key;
        String firebaseToken = "";

        Session(String token, String phone, byte[] key) {
            this.token = token;
            this.phone = phone;
            this.key = key;
        }
    }

    static final class Otp {
        final String token, phone, code;
        final int metode;
        int tries;

        Otp(String token, String phone, String code, int metode, int tries) {
            this.token = token;
            this.phone = phone;
            this.code = code;
            this.metode = metode;
            this.tries = tries;
        }
    }

    /** One transaksi (an inquiry is not stored as one). */
    static final class Trx {
        final String id, akun;
        final long time;
        String kodeproduk = "", namaproduk = "", tujuan = "", sn = "", pesan = "", operatorId = "", menuid = "", paymentId = "";
        long harga, saldoawal, saldoakhir;
        int status, tipeproduk, jenisproduk = 1;
        /** For bills: nama, periode, tagihan, admin, keterangan; for PLN tokens: nama, daya, kwh. */
        JsonObject detail = new JsonObject();

        Trx(String id, String akun, long time) {
            this.id = id;
            this.akun = akun;
            this.time = time;
        }

        boolean open() {
            return status == 0 || status == 5 || status == 8 || status == 23;
        }
    }

    /** HistoryTransaksiModel JSON. */
    JsonObject trxJson(Trx t) {
        return obj("id", t.id, "idtrx", t.id, "tanggal", tanggal(t.time), "jam", jam(t.time), "kodeproduk", t.kodeproduk,
                "namaproduk", t.namaproduk, "tujuan", t.tujuan, "harga", t.harga, "status", String.valueOf(t.status),
                "sn", t.sn, "saldoawal", t.saldoawal, "saldoakhir", t.saldoakhir, "sender", t.akun, "pesan", t.pesan,
                "tipeproduk", t.tipeproduk);
    }

    /** A payment through a VA/QRIS method: a deposit (jenis "0") or a purchase (jenis "1"). */
    static final class Payment {
        final String id, akun, jenis;
        final long time;
        String namaproduk = "", status = "pending", trxId = "", pesan = "";
        long amount, admin;
        JsonObject method;
        JsonObject detail = new JsonObject();
        int views;

        Payment(String id, String akun, String jenis, long time) {
            this.id = id;
            this.akun = akun;
            this.jenis = jenis;
            this.time = time;
        }
    }

    JsonObject paymentJson(Payment p) {
        return obj("id", p.id, "namaproduk", p.namaproduk, "jenis", p.jenis, "status", p.status, "admin", p.admin,
                "amount", p.amount, "total", p.amount + p.admin, "pesan", p.pesan, "tanggal", tanggal(p.time),
                "jam", jam(p.time), "expired", tanggal(p.time + cfg("paymentExpiryHours") * 3_600_000L) + " "
                        + jam(p.time + cfg("paymentExpiryHours") * 3_600_000L),
                "idtransaksi", p.trxId, "method", p.method, "detail", p.detail);
    }

    static final class Ticket {
        final String id, akun;
        final long nominal, jumlah, time;
        int status;

        Ticket(String id, String akun, long nominal, long jumlah, long time) {
            this.id = id;
            this.akun = akun;
            this.nominal = nominal;
            this.jumlah = jumlah;
            this.time = time;
        }
    }

    JsonObject ticketJson(Ticket t) {
        return obj("id", t.id, "idtiket", t.id, "nominal", t.nominal, "jumlah", t.jumlah,
                "waktu", tanggal(t.time) + " " + jam(t.time), "status", String.valueOf(t.status),
                "pesan", "Transfer tepat " + rupiah(t.jumlah) + " ke salah satu rekening di bawah. Saldo masuk setelah transfer dicek.");
    }

    /** A dated history line owned by one account (saldo, komisi, redeem, transfer, inbox). */
    static final class Log {
        final String akun;
        final long time = System.currentTimeMillis();
        final JsonObject row;

        Log(String akun, JsonObject row) {
            this.akun = akun;
            this.row = row;
        }

        JsonObject json() {
            JsonObject j = row.deepCopy();
            j.addProperty("tanggal", tanggal(time));
            j.addProperty("jam", jam(time));
            return j;
        }
    }

    static final class KList {
        final String id, akun, menuid;
        String nama;
        final List<KNomor> nomor = new ArrayList<>();

        KList(String id, String akun, String menuid, String nama) {
            this.id = id;
            this.akun = akun;
            this.menuid = menuid;
            this.nama = nama;
        }

        JsonObject json() {
            return obj("id", id, "nama", nama, "count", nomor.size(), "menuid", menuid);
        }
    }

    static final class KNomor {
        final String id;
        String nama, nomor;

        KNomor(String id, String nama, String nomor) {
            this.id = id;
            this.nama = nama;
            this.nomor = nomor;
        }

        JsonObject json() {
            return obj("id", id, "nama", nama, "nomor", nomor);
        }
    }

    static final class SavedNo {
        final String id, akun, menuid, nomor;
        String nama;

        SavedNo(String id, String akun, String menuid, String nama, String nomor) {
            this.id = id;
            this.akun = akun;
            this.menuid = menuid;
            this.nama = nama;
            this.nomor = nomor;
        }

        JsonObject json() {
            return obj("id", id, "nama", nama, "nomor", nomor, "menuid", menuid);
        }
    }
}
