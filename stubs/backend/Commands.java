// Stands in for the app's backend server: the commands for accounts, catalogue, lists and history.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

import backend.Store.Account;
import backend.Store.KList;
import backend.Store.KNomor;
import backend.Store.Log;
import backend.Store.Otp;
import backend.Store.SavedNo;
import backend.Store.Session;

import static backend.Reply.arr;
import static backend.Reply.obj;
import static backend.Store.num;
import static backend.Store.str;

/** Turns one {command, data} into a Reply, reading and changing the Store. */
final class Commands {

    /** Commands a guest may send; every other one needs a logged-in, registered account. */
    private static final Set<String> PUBLIC = Set.of("loginNomor", "loginOtp", "register", "logout", "getUser",
            "getSettings", "getRunningText", "getBanners", "getMenu", "daftarProduk", "getOperators",
            "getProdukByOperator", "getProdukByOperators", "getProdukByKodeProduk", "getDigiposProduk",
            "getSidompulProduk", "getSidompulProdukDetail", "getSimpleProduk", "getRitaProduk", "getOmniProduk",
            "getPaymentMethods", "getProvinsi", "getKota", "getDistrik", "getRekenings", "getRewards", "errorLog");

    private static final String[] OTP_METHODS = {"SMS", "WhatsApp", "Panggilan Telepon"};

    final Store store;
    final Transaksi transaksi;

    Commands(Store store) {
        this.store = store;
        this.transaksi = new Transaksi(store);
    }

    /** One request: the command, its string parameters and the session named by auth-23. */
    static final class Req {
        final String command;
        final JsonObject data;
        final Session session;
        final Account account;

        Req(String command, JsonObject data, Session session, Account account) {
            this.command = command;
            this.data = data;
            this.session = session;
            this.account = account;
        }

        String p(String key) {
            JsonElement v = data.get(key);
            return v == null || v.isJsonNull() ? "" : v.getAsString().trim();
        }

        int i(String key, int otherwise) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    /** The "data" container a handler reads, sent with failures so the app can still parse them. */
    static JsonElement emptyData(String command) {
        switch (command) {
            case "getHistoryTransaksi": case "getHistoryPayment": case "getHistorySaldo": case "getRedeems":
            case "getHistoryTransfer": case "getHistoryKomisi":
                return obj("history", new JsonArray(), "total", 0);
            case "getHistoryRekapTransaksi":
                return obj("rekap", new JsonArray());
            case "addKolektifList": case "updateKolektifList": case "deleteKolektifList":
                return obj("list", new JsonArray());
            case "addKolektifListNomor": case "updateKolektifListNomor": case "deleteKolektifListNomor":
            case "updateResellerNomorTujuan": case "deleteResellerNomorTujuan":
                return obj("nomor", new JsonArray());
            case "transferSaldo":
                return obj("status", 2);
            case "loginOtp":
                return obj("try", 0);
            case "getMenu": case "getBanners": case "daftarProduk": case "getOperators": case "getProdukByOperator":
            case "getProdukByOperators": case "getOmniProduk": case "getPaymentMethods": case "getProvinsi":
            case "getKota": case "getDistrik": case "getTikets": case "getRekenings": case "getDownline":
            case "getRewards": case "getKolektifList": case "getKolektifListNomor": case "getResellerNomorTujuan":
            case "getHistoryInbox": case "getRunningText":
                return new JsonArray();
            default:
                return new JsonObject();
        }
    }

    Reply handle(String command, JsonObject data, Session session) {
        Account account = session == null ? null : store.accounts.get(session.phone);
        Req r = new Req(command, data, session, account);
        if (!PUBLIC.contains(command) && account == null) {
            boolean batch = command.equals("transaksi") && Transaksi.isBatch(r.i("tipeproduk", 0));
            return Reply.fail(batch ? Reply.STOP : Reply.NOT_LOGGED_IN, "Silahkan masuk terlebih dahulu", emptyData(command));
        }
        switch (command) {
            // account
            case "loginNomor": return loginNomor(r);
            case "loginOtp": return loginOtp(r);
            case "register": return register(r);
            case "logout": return logout(r);
            case "getUser": return getUser(r);
            case "getSettings": return getSettings(r);
            case "editProfil": return editProfil(r);
            case "gantiPin": return gantiPin(r);
            case "hapusAkun": return hapusAkun(r);
            case "komplain": return komplain(r);
            case "addBiometric": return biometric(r, true);
            case "deleteBiometric": return biometric(r, false);
            case "errorLog": return errorLog(r);
            // catalogue
            case "getBanners": return Reply.ok("", store.seed.get("banners").deepCopy());
            case "getMenu": return Reply.ok("", store.seed.get("kategori").deepCopy());
            case "getRunningText": return runningText();
            case "daftarProduk": return daftarProduk(r);
            case "getOperators": return getOperators(r);
            case "getProdukByOperator": return produkByOperator(r);
            case "getProdukByOperators": return produkByOperators(r);
            case "getProdukByKodeProduk": return produkByKode(r);
            case "getDigiposProduk": return katalog(r, "digipos");
            case "getSidompulProduk": return katalog(r, "sidompul");
            case "getSimpleProduk": return katalog(r, "simple");
            case "getRitaProduk": return katalog(r, "rita");
            case "getSidompulProdukDetail": return sidompulDetail(r);
            case "getOmniProduk": return omniProduk(r);
            case "getOmniKode": return omniKode(r);
            case "getPaymentMethods": return Reply.ok("", store.seed.get("paymentMethods").deepCopy());
            case "getProvinsi": return wilayah(r, 0);
            case "getKota": return wilayah(r, 1);
            case "getDistrik": return wilayah(r, 2);
            case "getRekenings": return Reply.ok("", store.seed.get("rekening").deepCopy());
            case "getRewards": return rewards();
            // money (Transaksi)
            case "transaksi": return transaksi.transaksi(r);
            case "getTransaksi": return transaksi.getTransaksi(r);
            case "getTransaksiDetail": return transaksi.detail(r);
            case "getStruk": return transaksi.struk(r);
            case "getPaymentDetail": return transaksi.paymentDetail(r);
            case "tiketDeposit": return transaksi.tiketDeposit(r);
            case "getTikets": return transaksi.tikets(r);
            case "getTiket": return transaksi.tiket(r);
            case "batalTiketDeposit": return transaksi.batalTiket(r);
            case "transferSaldo": return transaksi.transferSaldo(r);
            // downlines, rewards, commission
            case "getDownline": return downlines(r);
            case "registerDownline": return registerDownline(r);
            case "updateDownline": return updateDownline(r);
            case "updateDownlineStatus": return updateDownlineStatus(r);
            case "tukarHadiah": return tukarHadiah(r);
            case "redeemKomisi": return redeemKomisi(r);
            // kolektif lists and saved numbers
            case "getKolektifList": return Reply.ok("", kolektifLists(r.account, r.p("menuid")));
            case "addKolektifList": return saveKolektifList(r, true);
            case "updateKolektifList": return saveKolektifList(r, false);
            case "deleteKolektifList": return deleteKolektifList(r);
            case "getKolektifListNomor": return kolektifNomor(r);
            case "addKolektifListNomor": return saveKolektifNomor(r, true);
            case "updateKolektifListNomor": return saveKolektifNomor(r, false);
            case "deleteKolektifListNomor": return deleteKolektifNomor(r);
            case "getResellerNomorTujuan": return Reply.ok("", savedNumbers(r.account, r.p("menuid")));
            case "updateResellerNomorTujuan": return updateSavedNumber(r);
            case "deleteResellerNomorTujuan": return deleteSavedNumber(r);
            // history
            case "getHistoryTransaksi": return historyTransaksi(r);
            case "getHistoryRekapTransaksi": return rekap(r);
            case "getHistoryPayment": return historyPayment(r);
            case "getHistorySaldo": return history(r, store.mutasi, row -> row.get("jumlah").getAsLong());
            case "getRedeems": return history(r, store.redeems, row -> row.get("jumlahpoint").getAsLong());
            case "getHistoryTransfer": return history(r, store.transfers, row -> row.get("jumlah").getAsLong());
            case "getHistoryKomisi": return history(r, store.komisi, row -> row.get("mutasi").getAsLong());
            case "getHistoryInbox": return inbox(r);
            default:
                return Reply.fail(Reply.BAD_REQUEST, "Perintah tidak dikenal: " + command, new JsonObject());
        }
    }

    // ================================================================ account

    private Reply loginNomor(Req r) {
        String nomor = Store.normalizeNumber(r.p("nomor"));
        if (nomor.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "Nomor HP tidak boleh kosong", new JsonObject());
        if (!nomor.matches("0\\d{9,13}")) return Reply.fail(Reply.BAD_REQUEST, "Nomor HP tidak valid", new JsonObject());
        int metode = r.i("metode", 0);
        if (metode < 0 || metode >= OTP_METHODS.length) {
            return Reply.fail(Reply.BAD_REQUEST, "Metode pengiriman OTP tidak dikenal", new JsonObject());
        }
        store.otps.values().removeIf(o -> o.phone.equals(nomor));
        String token = UUID.randomUUID().toString().replace("-", "");
        String code = store.digits(store.cfg("otpDigits"));
        store.otps.put(token, new Otp(token, nomor, code, metode, store.cfg("otpTries")));
        store.lastOtp.put(nomor, code);
        System.out.println("[backend] OTP for " + nomor + ": " + code);
        String pesan = "Kode OTP telah dikirim ke " + nomor + " melalui " + OTP_METHODS[metode];
        return Reply.ok(pesan, obj("token", token, "nomor", nomor, "metode", metode,
                "registered", store.accounts.containsKey(nomor), "try", store.cfg("otpTries"), "pesan", pesan));
    }

    private Reply loginOtp(Req r) {
        Otp o = store.otps.get(r.p("token"));
        if (o == null) return Reply.fail(Reply.NOT_FOUND, "Sesi OTP tidak ditemukan, silahkan minta kode baru", obj("try", 0));
        if (r.p("otp").isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "Kode OTP tidak boleh kosong", obj("try", o.tries));
        if (!o.code.equals(r.p("otp"))) {
            o.tries--;
            if (o.tries <= 0) {
                store.otps.remove(o.token);
                return Reply.fail(Reply.BAD_PIN, "Kode OTP salah, kesempatan habis", obj("try", 0));
            }
            return Reply.fail(Reply.BAD_PIN, "Kode OTP salah", obj("try", o.tries));
        }
        if (r.p("key").isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "Kunci perangkat tidak ada", obj("try", o.tries));
        byte[] key = Crypto.randomKey();
        String authkey;
        try {
            authkey = Crypto.rsaEncrypt(key, r.p("key"));
        } catch (Exception e) {
            return Reply.fail(Reply.BAD_REQUEST, "Kunci perangkat tidak valid", obj("try", o.tries));
        }
        store.otps.remove(o.token);
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), o.phone, key);
        session.firebaseToken = r.p("firebasetoken");
        store.sessions.put(session.token, session);
        Account acc = store.accounts.get(o.phone);
        JsonObject d = obj("hp", o.phone, "auth", session.token, "authkey", authkey, "registered", acc != null);
        if (acc != null) d.add("user", store.userJson(acc));
        return Reply.ok(acc != null ? "Selamat datang kembali, " + acc.nama : "Nomor belum terdaftar, silahkan daftar", d);
    }

    private Reply register(Req r) {
        if (r.session == null) return Reply.fail(Reply.NOT_LOGGED_IN, "Silahkan verifikasi nomor HP terlebih dahulu", new JsonObject());
        if (r.account != null) return Reply.fail(Reply.REJECTED, "Nomor " + r.session.phone + " sudah terdaftar", new JsonObject());
        String nama = r.p("nama"), alamat = r.p("alamat");
        String error = checkNameAddress(nama, alamat);
        if (error != null) return Reply.fail(Reply.BAD_REQUEST, error, new JsonObject());
        String pin = Crypto.decryptPin(r.p("pin"), store.privateKey);
        if (pin == null) return Reply.fail(Reply.BAD_REQUEST, "PIN tidak dapat dibaca", new JsonObject());
        if (!pin.matches("\\d{4}")) return Reply.fail(Reply.BAD_REQUEST, "PIN harus 4 angka", new JsonObject());
        String[] region = region(r);
        if (region == null) return Reply.fail(Reply.BAD_REQUEST, "Provinsi, kota atau kecamatan tidak dikenal", new JsonObject());
        Account upline = null;
        if (!r.p("referral").isEmpty()) {
            upline = byReferral(r.p("referral"));
            if (upline == null) return Reply.fail(Reply.NOT_FOUND, "Kode referral " + r.p("referral") + " tidak ditemukan", new JsonObject());
        }
        Account acc = newAccount(r.session.phone, nama, alamat, region);
        if (upline != null) acc.upline = upline.id;
        acc.pin = pin;
        return Reply.ok("Pendaftaran berhasil, selamat datang " + nama, store.userJson(acc));
    }

    private Reply logout(Req r) {
        if (r.session != null) store.sessions.remove(r.session.token);
        return Reply.ok("Anda telah keluar", new JsonObject());
    }

    private Reply getUser(Req r) {
        if (r.account == null) return Reply.fail(Reply.NOT_LOGGED_IN, "Silahkan masuk terlebih dahulu", new JsonObject());
        return Reply.ok("", store.userJson(r.account));
    }

    private Reply getSettings(Req r) {
        if (r.session != null && !r.p("firebasetoken").isEmpty()) r.session.firebaseToken = r.p("firebasetoken");
        return Reply.ok("", store.seed.get("settings").deepCopy());
    }

    private Reply editProfil(Req r) {
        String nama = r.p("nama"), alamat = r.p("alamat"), email = r.p("email"), referral = r.p("referral");
        String error = checkNameAddress(nama, alamat);
        if (error != null) return Reply.fail(Reply.BAD_REQUEST, error, new JsonObject());
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.fail(Reply.BAD_REQUEST, "Email tidak valid", new JsonObject());
        if (referral.length() < 4) return Reply.fail(Reply.BAD_REQUEST, "Kode referral minimal 4 karakter", new JsonObject());
        Account other = byReferral(referral);
        if (other != null && other != r.account) {
            return Reply.fail(Reply.REJECTED, "Kode referral " + referral + " sudah dipakai", new JsonObject());
        }
        r.account.nama = nama;
        r.account.alamat = alamat;
        r.account.email = email;
        r.account.alias = referral;
        return Reply.ok("Profil berhasil diperbarui", store.userJson(r.account));
    }

    private Reply gantiPin(Req r) {
        if (!store.pinOk(r.account, r.p("pin"))) return Reply.fail(Reply.BAD_PIN, "PIN lama salah", new JsonObject());
        String newPin = Crypto.decryptPin(r.p("newpin"), store.privateKey);
        if (newPin == null || !newPin.matches("\\d{4}")) return Reply.fail(Reply.BAD_REQUEST, "PIN baru harus 4 angka", new JsonObject());
        r.account.pin = newPin;
        return Reply.ok("PIN berhasil diganti", new JsonObject());
    }

    private Reply hapusAkun(Req r) {
        if (!r.p("idirs").equals(r.account.id)) return Reply.fail(Reply.BAD_PIN, "ID akun tidak sesuai", new JsonObject());
        Account acc = r.account;
        store.accounts.remove(acc.id);
        store.sessions.values().removeIf(s -> s.phone.equals(acc.id));
        for (Account d : store.accounts.values()) if (d.upline.equals(acc.id)) d.upline = "";
        return Reply.ok("Akun " + acc.id + " berhasil dihapus", new JsonObject());
    }

    private Reply komplain(Req r) {
        if (r.p("pesan").length() < 4) return Reply.fail(Reply.BAD_REQUEST, "Pesan minimal 4 karakter", new JsonObject());
        String id = store.nextId();
        store.complaints.add(obj("id", id, "akun", r.account.id, "pesan", r.p("pesan"), "waktu", System.currentTimeMillis()));
        store.message(r.account.id, "Komplain #" + id + " kami terima: " + r.p("pesan"), "");
        return Reply.ok("Komplain diterima dengan nomor #" + id + ", kami segera menindaklanjuti", obj("id", id));
    }

    private Reply biometric(Req r, boolean add) {
        if (!store.pinOk(r.account, r.p("pin"))) return Reply.fail(Reply.BAD_PIN, "PIN salah", new JsonObject());
        r.account.biometric = add;
        r.account.device = add ? (r.p("phone_brand") + " " + r.p("phone_product")).trim() : "";
        return Reply.ok(add ? "Sidik jari berhasil ditambahkan" : "Sidik jari berhasil dihapus", obj("biometric", add));
    }

    private Reply errorLog(Req r) {
        store.errorLogs.add(obj("akun", r.account == null ? "" : r.account.id, "title", r.p("title"),
                "deskripsi", r.p("deskripsi"), "waktu", System.currentTimeMillis()));
        return Reply.ok("Laporan kesalahan tersimpan", new JsonObject());
    }

    // ================================================================ catalogue

    private Reply runningText() {
        List<String> lines = new ArrayList<>();
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("runningText")) {
            lines.add(e.getAsString());
            rows.add(obj("wording", e.getAsString()));
        }
        return Reply.ok(String.join("   |   ", lines), rows);
    }

    private List<JsonObject> productsOf(String operatorId) {
        return store.products.values().stream().filter(p -> str(p, "operator").equals(operatorId)).collect(Collectors.toList());
    }

    private Reply daftarProduk(Req r) {
        JsonArray rows = new JsonArray();
        for (String opId : store.operators.keySet()) for (JsonObject p : productsOf(opId)) rows.add(store.productJson(p, r.account));
        return Reply.ok("", rows);
    }

    private Reply getOperators(Req r) {
        JsonArray rows = new JsonArray();
        if (r.p("idoperator").isEmpty()) {
            for (JsonObject op : store.operators.values()) rows.add(op.deepCopy());
        } else {
            for (String id : r.p("idoperator").split(",")) {
                JsonObject op = store.operators.get(id.trim());
                if (op != null) rows.add(op.deepCopy());
            }
        }
        return Reply.ok("", rows);
    }

    private Reply produkByOperator(Req r) {
        if (!store.operators.containsKey(r.p("idoperator"))) {
            return Reply.fail(Reply.NOT_FOUND, "Operator " + r.p("idoperator") + " tidak ditemukan", new JsonArray());
        }
        JsonArray rows = new JsonArray();
        for (JsonObject p : productsOf(r.p("idoperator"))) rows.add(store.productJson(p, r.account));
        return Reply.ok("", rows);
    }

    private Reply produkByOperators(Req r) {
        JsonArray rows = new JsonArray();
        for (String id : r.p("idoperator").split(",")) {
            for (JsonObject p : productsOf(id.trim())) rows.add(store.productJson(p, r.account));
        }
        return Reply.ok("", rows);
    }

    private Reply produkByKode(Req r) {
        JsonObject p = store.products.get(r.p("kodeproduk"));
        if (p == null) return Reply.fail(Reply.NOT_FOUND, "Produk tidak tersedia", new JsonObject());
        return Reply.ok("", store.productJson(p, r.account));
    }

    /** One item of a special catalogue (digipos/sidompul/simple/rita) with the account's price. */
    JsonObject katalogItem(JsonObject item, String kategori, Account acc) {
        JsonObject j = item.deepCopy();
        j.addProperty("harga", store.priceFor(acc, num(item, "harga")));
        j.addProperty("hargapromo", store.priceFor(acc, num(item, "hargapromo")));
        j.addProperty("kategori", kategori);
        return j;
    }

    private Reply katalog(Req r, String family) {
        JsonObject k = store.seed.getAsJsonObject("katalog").getAsJsonObject(family);
        String tujuan = Store.normalizeNumber(r.p("tujuan"));
        if (tujuan.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "Nomor tujuan tidak boleh kosong", new JsonObject());
        if (store.wrongOperator(str(k, "operator"), tujuan)) {
            return Reply.fail(Reply.REJECTED, "Nomor " + tujuan + " bukan nomor " + str(store.operators.get(str(k, "operator")), "operatornama"), new JsonObject());
        }
        List<String> wanted = Arrays.stream(r.p("kategori").split(",")).map(String::trim).filter(s -> !s.isEmpty())
                .map(String::toUpperCase).collect(Collectors.toList());
        JsonObject data = new JsonObject();
        for (Map.Entry<String, JsonElement> e : k.getAsJsonObject("kategori").entrySet()) {
            if (!wanted.isEmpty() && !wanted.contains(e.getKey().toUpperCase())) continue;
            JsonArray items = new JsonArray();
            for (JsonElement item : e.getValue().getAsJsonArray()) items.add(katalogItem(item.getAsJsonObject(), e.getKey(), r.account));
            data.add(e.getKey(), items);
        }
        if (data.size() == 0) return Reply.fail(Reply.NOT_FOUND, "Produk tidak tersedia untuk nomor ini", data);
        return Reply.ok("", data);
    }

    private Reply sidompulDetail(Req r) {
        JsonObject kategori = store.seed.getAsJsonObject("katalog").getAsJsonObject("sidompul").getAsJsonObject("kategori");
        for (Map.Entry<String, JsonElement> e : kategori.entrySet()) {
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                if (str(item, "kodeproduk").equals(r.p("kodeproduk"))) return Reply.ok("", katalogItem(item.getAsJsonObject(), e.getKey(), r.account));
            }
        }
        return Reply.fail(Reply.NOT_FOUND, "Produk tidak tersedia", new JsonObject());
    }

    private Reply omniProduk(Req r) {
        JsonObject omni = store.seed.getAsJsonObject("omni");
        String tujuan = Store.normalizeNumber(r.p("tujuan"));
        if (tujuan.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "Nomor tujuan tidak boleh kosong", new JsonArray());
        if (store.wrongOperator(str(omni, "operator"), tujuan)) {
            return Reply.fail(Reply.REJECTED, "Nomor " + tujuan + " bukan nomor Telkomsel", new JsonArray());
        }
        JsonArray rows = new JsonArray();
        for (JsonElement e : omni.getAsJsonArray("produk")) {
            JsonObject j = e.getAsJsonObject().deepCopy();
            j.addProperty("harga", store.priceFor(r.account, num(e.getAsJsonObject(), "harga")));
            rows.add(j);
        }
        return Reply.ok("", rows);
    }

    private Reply omniKode(Req r) {
        JsonObject omni = store.seed.getAsJsonObject("omni");
        String tujuan = Store.normalizeNumber(r.p("tujuan"));
        if (tujuan.isEmpty() || store.wrongOperator(str(omni, "operator"), tujuan)) {
            return Reply.fail(Reply.REJECTED, "Nomor " + tujuan + " bukan nomor Telkomsel", obj("kode", "Error"));
        }
        for (JsonElement e : omni.getAsJsonArray("produk")) {
            if (!str(e, "id").equals(r.p("paketid"))) continue;
            String code = "8" + store.digits(11);
            store.omniOrders.put(code, obj("tujuan", tujuan, "paket", e.deepCopy(), "akun", r.account.id));
            return Reply.ok("Kode pembayaran " + code + " untuk " + str(e, "nama"), obj("kode", code, "tujuan", tujuan));
        }
        return Reply.fail(Reply.NOT_FOUND, "Paket tidak ditemukan", obj("kode", "Error"));
    }

    /** level 0 provinces, 1 cities of data.provinsi, 2 districts of data.kota; rows {id, nama}. */
    private Reply wilayah(Req r, int level) {
        JsonArray rows = new JsonArray();
        for (JsonElement prov : store.seed.getAsJsonArray("wilayah")) {
            if (level == 0) {
                rows.add(obj("id", str(prov, "id"), "nama", str(prov, "nama")));
                continue;
            }
            for (JsonElement kota : prov.getAsJsonObject().getAsJsonArray("kota")) {
                if (level == 1 && str(prov, "id").equals(r.p("provinsi"))) rows.add(obj("id", str(kota, "id"), "nama", str(kota, "nama")));
                if (level == 2 && str(kota, "id").equals(r.p("kota"))) {
                    for (JsonElement d : kota.getAsJsonObject().getAsJsonArray("distrik")) rows.add(obj("id", str(d, "id"), "nama", str(d, "nama")));
                }
            }
        }
        if (level > 0 && rows.size() == 0) return Reply.fail(Reply.NOT_FOUND, "Wilayah tidak ditemukan", rows);
        return Reply.ok("", rows);
    }

    private Reply rewards() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : store.seed.getAsJsonArray("hadiah")) {
            JsonObject h = e.getAsJsonObject();
            rows.add(obj("id", str(h, "id"), "nama", str(h, "nama"), "jumlahpoin", num(h, "jumlahpoin"), "imgurl", str(h, "imgurl")));
        }
        return Reply.ok("", rows);
    }

    // ================================================================ downlines, rewards, commission

    private Reply downlines(Req r) {
        JsonArray rows = new JsonArray();
        store.accounts.values().stream().filter(a -> a.upline.equals(r.account.id))
                .sorted(Comparator.comparing(a -> a.nama.toLowerCase())).forEach(a -> rows.add(store.userJson(a)));
        return Reply.ok(rows.size() + " agen", rows);
    }

    private Reply registerDownline(Req r) {
        String nomor = Store.normalizeNumber(r.p("nomor"));
        if (!nomor.matches("0\\d{9,13}")) return Reply.fail(Reply.BAD_REQUEST, "Nomor HP tidak valid", new JsonObject());
        if (store.accounts.containsKey(nomor)) return Reply.fail(Reply.REJECTED, "Nomor " + nomor + " sudah terdaftar", new JsonObject());
        String error = checkNameAddress(r.p("nama"), r.p("alamat"));
        if (error != null) return Reply.fail(Reply.BAD_REQUEST, error, new JsonObject());
        long markup = markup(r.p("markup"));
        if (markup < 0) return Reply.fail(Reply.BAD_REQUEST, "Markup harus angka 0 sampai 100.000", new JsonObject());
        String[] region = region(r);
        if (region == null) return Reply.fail(Reply.BAD_REQUEST, "Provinsi, kota atau kecamatan tidak dikenal", new JsonObject());
        Account acc = newAccount(nomor, r.p("nama"), r.p("alamat"), region);
        acc.upline = r.account.id;
        acc.markup = markup;
        acc.pin = nomor.substring(nomor.length() - 4);
        store.message(r.account.id, "Agen baru " + acc.nama + " (" + nomor + ") terdaftar", "");
        return Reply.ok("Agen " + acc.nama + " berhasil didaftarkan. PIN awal: 4 angka terakhir nomor HP", store.userJson(acc));
    }

    private Account ownDownline(Req r) {
        Account d = store.accounts.get(r.p("downline"));
        return d != null && d.upline.equals(r.account.id) ? d : null;
    }

    private Reply updateDownline(Req r) {
        Account d = ownDownline(r);
        if (d == null) return Reply.fail(Reply.NOT_FOUND, "Agen tidak ditemukan", new JsonObject());
        long markup = markup(r.p("markup"));
        if (markup < 0) return Reply.fail(Reply.BAD_REQUEST, "Markup harus angka 0 sampai 100.000", new JsonObject());
        d.markup = markup;
        return Reply.ok("Markup " + d.nama + " menjadi " + Store.rupiah(markup), store.userJson(d));
    }

    private Reply updateDownlineStatus(Req r) {
        Account d = ownDownline(r);
        if (d == null) return Reply.fail(Reply.NOT_FOUND, "Agen tidak ditemukan", new JsonObject());
        if (!r.p("status").equals("1") && !r.p("status").equals("0")) return Reply.fail(Reply.BAD_REQUEST, "Status tidak valid", new JsonObject());
        d.aktif = r.p("status").equals("1");
        return Reply.ok("Agen " + d.nama + (d.aktif ? " diaktifkan" : " dinonaktifkan"), store.userJson(d));
    }

    private Reply tukarHadiah(Req r) {
        JsonObject hadiah = null;
        for (JsonElement e : store.seed.getAsJsonArray("hadiah")) if (str(e, "id").equals(r.p("hadiah"))) hadiah = e.getAsJsonObject();
        if (hadiah == null) return Reply.fail(Reply.NOT_FOUND, "Hadiah tidak ditemukan", new JsonObject());
        long poin = num(hadiah, "jumlahpoin");
        if (r.account.point < poin) {
            return Reply.fail(Reply.REJECTED, "Poin tidak mencukupi. Poin Anda " + r.account.point + ", dibutuhkan " + poin, new JsonObject());
        }
        r.account.point -= poin;
        long saldo = num(hadiah, "saldo");
        if (saldo > 0) store.credit(r.account, saldo, "Tukar poin: " + str(hadiah, "nama"));
        String img = str(hadiah, "imgurl").replace(store.base, "");
        store.redeems.add(new Log(r.account.id, obj("id", store.nextId(), "hadiah", str(hadiah, "nama"), "jumlahpoint", poin,
                "status", saldo > 0 ? "1" : "2", "statustext", saldo > 0 ? "Selesai" : "Diproses", "imgurl", img)));
        return Reply.ok("Penukaran " + str(hadiah, "nama") + " berhasil. Sisa poin " + r.account.point, store.userJson(r.account));
    }

    private Reply redeemKomisi(Req r) {
        long komisi = r.account.komisi;
        if (komisi <= 0) return Reply.fail(Reply.REJECTED, "Komisi Anda masih kosong", new JsonObject());
        r.account.komisi = 0;
        store.credit(r.account, komisi, "Penukaran komisi");
        store.komisi.add(new Log(r.account.id, obj("keterangan", "Tukar komisi ke saldo", "mutasi", -komisi, "redeemed", true)));
        return Reply.ok("Komisi " + Store.rupiah(komisi) + " masuk ke saldo", store.userJson(r.account));
    }

    // ================================================================ kolektif lists, saved numbers

    private JsonArray kolektifLists(Account acc, String menuid) {
        List<JsonObject> rows = new ArrayList<>();
        for (KList l : store.klists.values()) if (l.akun.equals(acc.id) && l.menuid.equals(menuid)) rows.add(l.json());
        return arr(rows);
    }

    private KList ownList(Account acc, String id) {
        KList l = store.klists.get(id);
        return l != null && l.akun.equals(acc.id) ? l : null;
    }

    private Reply saveKolektifList(Req r, boolean add) {
        String menuid = r.p("menuid"), nama = r.p("nama");
        if (nama.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "Nama list tidak boleh kosong", obj("list", kolektifLists(r.account, menuid)));
        KList list = add ? null : ownList(r.account, r.p("list_id"));
        if (!add && list == null) return Reply.fail(Reply.NOT_FOUND, "List tidak ditemukan", obj("list", kolektifLists(r.account, menuid)));
        for (KList l : store.klists.values()) {
            if (l != list && l.akun.equals(r.account.id) && l.menuid.equals(menuid) && l.nama.equalsIgnoreCase(nama)) {
                return Reply.fail(Reply.REJECTED, "List " + nama + " sudah ada", obj("list", kolektifLists(r.account, menuid)));
            }
        }
        if (add) {
            list = new KList(store.nextId(), r.account.id, menuid, nama);
            store.klists.put(list.id, list);
        } else {
            list.nama = nama;
        }
        return Reply.ok(add ? "List " + nama + " dibuat" : "List diganti menjadi " + nama, obj("list", kolektifLists(r.account, menuid)));
    }

    private Reply deleteKolektifList(Req r) {
        KList list = ownList(r.account, r.p("list_id"));
        if (list == null) return Reply.fail(Reply.NOT_FOUND, "List tidak ditemukan", obj("list", kolektifLists(r.account, r.p("menuid"))));
        store.klists.remove(list.id);
        return Reply.ok("List " + list.nama + " dihapus", obj("list", kolektifLists(r.account, list.menuid)));
    }

    private static JsonArray numbers(KList list) {
        JsonArray rows = new JsonArray();
        for (KNomor n : list.nomor) rows.add(n.json());
        return rows;
    }

    private Reply kolektifNomor(Req r) {
        KList list = ownList(r.account, r.p("id_list"));
        if (list == null) return Reply.fail(Reply.NOT_FOUND, "List tidak ditemukan", new JsonArray());
        return Reply.ok("", numbers(list));
    }

    private Reply saveKolektifNomor(Req r, boolean add) {
        KList list = ownList(r.account, r.p(add ? "id_list" : "list_id"));
        if (list == null) return Reply.fail(Reply.NOT_FOUND, "List tidak ditemukan", obj("nomor", new JsonArray()));
        String nomor = Store.normalizeNumber(r.p("nomor")), nama = r.p("nama");
        if (nomor.isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "Nomor tidak boleh kosong", obj("nomor", numbers(list)));
        if (!nomor.matches("[0-9A-Za-z@]{4,24}")) return Reply.fail(Reply.BAD_REQUEST, "Nomor tidak valid", obj("nomor", numbers(list)));
        KNomor target = null;
        if (!add) {
            for (KNomor n : list.nomor) if (n.id.equals(r.p("nomor_id"))) target = n;
            if (target == null) return Reply.fail(Reply.NOT_FOUND, "Nomor tidak ditemukan", obj("nomor", numbers(list)));
        }
        for (KNomor n : list.nomor) {
            if (n != target && n.nomor.equals(nomor)) return Reply.fail(Reply.REJECTED, "Nomor " + nomor + " sudah ada di list", obj("nomor", numbers(list)));
        }
        if (add) {
            list.nomor.add(new KNomor(store.nextId(), nama.isEmpty() ? nomor : nama, nomor));
        } else {
            target.nama = nama.isEmpty() ? nomor : nama;
            target.nomor = nomor;
        }
        return Reply.ok(add ? "Nomor " + nomor + " ditambahkan" : "Nomor " + nomor + " disimpan", obj("nomor", numbers(list)));
    }

    private Reply deleteKolektifNomor(Req r) {
        for (KList list : store.klists.values()) {
            if (!list.akun.equals(r.account.id)) continue;
            for (KNomor n : list.nomor) {
                if (n.id.equals(r.p("id_nomor"))) {
                    list.nomor.remove(n);
                    return Reply.ok("Nomor " + n.nomor + " dihapus", obj("nomor", numbers(list)));
                }
            }
        }
        return Reply.fail(Reply.NOT_FOUND, "Nomor tidak ditemukan", obj("nomor", new JsonArray()));
    }

    private JsonArray savedNumbers(Account acc, String menuid) {
        JsonArray rows = new JsonArray();
        for (SavedNo s : store.saved.values()) if (s.akun.equals(acc.id) && s.menuid.equals(menuid)) rows.add(s.json());
        return rows;
    }

    private Reply updateSavedNumber(Req r) {
        SavedNo s = store.saved.get(r.p("tujuanid"));
        if (s == null || !s.akun.equals(r.account.id)) return Reply.fail(Reply.NOT_FOUND, "Nomor tidak ditemukan", obj("nomor", savedNumbers(r.account, r.p("menuid"))));
        if (r.p("nama").isEmpty()) return Reply.fail(Reply.BAD_REQUEST, "Nama tidak boleh kosong", obj("nomor", savedNumbers(r.account, s.menuid)));
        s.nama = r.p("nama");
        return Reply.ok("Nama nomor " + s.nomor + " disimpan", obj("nomor", savedNumbers(r.account, s.menuid)));
    }

    private Reply deleteSavedNumber(Req r) {
        SavedNo s = store.saved.get(r.p("tujuanid"));
        if (s == null || !s.akun.equals(r.account.id)) return Reply.fail(Reply.NOT_FOUND, "Nomor tidak ditemukan", obj("nomor", new JsonArray()));
        store.saved.remove(s.id);
        return Reply.ok("Nomor " + s.nomor + " dihapus", obj("nomor", savedNumbers(r.account, s.menuid)));
    }

    // ================================================================ history

    /** [start, end] inclusive from data.startdate/enddate ("d/M/yyyy", also "dd-MM-yyyy", "yyyy-MM-dd"). */
    private static LocalDate[] range(Req r) {
        return new LocalDate[]{date(r.p("startdate"), LocalDate.MIN), date(r.p("enddate"), LocalDate.MAX)};
    }

    private static LocalDate date(String text, LocalDate otherwise) {
        for (String pattern : new String[]{"d/M/yyyy", "d-M-yyyy", "yyyy-M-d"}) {
            try {
                return LocalDate.parse(text, DateTimeFormatter.ofPattern(pattern));
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return otherwise;
    }

    private static boolean inRange(long time, LocalDate[] range) {
        LocalDate d = Store.day(time);
        return !d.isBefore(range[0]) && !d.isAfter(range[1]);
    }

    /** Page (1-based, data.page) of rows, newest first. */
    private <T> List<T> page(Req r, List<T> newestFirst) {
        int size = store.cfg("pageSize");
        int page = Math.max(1, r.i("page", 1));
        int from = (page - 1) * size;
        if (from >= newestFirst.size()) return new ArrayList<>();
        return newestFirst.subList(from, Math.min(newestFirst.size(), from + size));
    }

    private List<Store.Trx> ownTrx(Req r, LocalDate[] range) {
        List<Store.Trx> rows = new ArrayList<>();
        for (Store.Trx t : store.trxs.values()) if (t.akun.equals(r.account.id) && inRange(t.time, range)) rows.add(0, t); // newest first, also within one millisecond
        rows.sort(Comparator.comparingLong((Store.Trx t) -> t.time).reversed());
        return rows;
    }

    private Reply historyTransaksi(Req r) {
        List<Store.Trx> all = ownTrx(r, range(r));
        long total = all.stream().filter(t -> t.status == 1).mapToLong(t -> t.harga).sum();
        JsonArray rows = new JsonArray();
        for (Store.Trx t : page(r, all)) rows.add(store.trxJson(t));
        return Reply.ok("", obj("history", rows, "total", total, "count", all.size()));
    }

    private Reply rekap(Req r) {
        Map<String, JsonObject> byProduct = new LinkedHashMap<>();
        if (r.i("page", 1) <= 1) {
            for (Store.Trx t : ownTrx(r, range(r))) {
                if (t.status != 1) continue;
                String day = Store.tanggal(t.time);
                JsonObject row = byProduct.computeIfAbsent(day + "|" + t.kodeproduk, k -> obj("tanggal", day,
                        "kodeproduk", t.kodeproduk, "nama", t.namaproduk, "jumlah_transaksi", 0, "total_harga", 0));
                row.addProperty("jumlah_transaksi", row.get("jumlah_transaksi").getAsLong() + 1);
                row.addProperty("total_harga", row.get("total_harga").getAsLong() + t.harga);
            }
        }
        return Reply.ok("", obj("rekap", arr(new ArrayList<>(byProduct.values()))));
    }

    private Reply historyPayment(Req r) {
        LocalDate[] range = range(r);
        List<Store.Payment> all = new ArrayList<>();
        for (Store.Payment p : store.payments.values()) if (p.akun.equals(r.account.id) && inRange(p.time, range)) all.add(0, p); // newest first, also within one millisecond
        all.sort(Comparator.comparingLong((Store.Payment p) -> p.time).reversed());
        long total = all.stream().filter(p -> p.status.equals("sukses")).mapToLong(p -> p.amount + p.admin).sum();
        JsonArray rows = new JsonArray();
        for (Store.Payment p : page(r, all)) {
            rows.add(obj("id", p.id, "tanggal", Store.tanggal(p.time), "jam", Store.jam(p.time), "namaproduk", p.namaproduk,
                    "jenis", p.jenis, "pesan", p.pesan, "status", p.status, "total", p.amount + p.admin));
        }
        return Reply.ok("", obj("history", rows, "total", total));
    }

    private List<Log> ownLogs(Req r, List<Log> logs) {
        LocalDate[] range = range(r);
        List<Log> rows = new ArrayList<>();
        for (int i = logs.size() - 1; i >= 0; i--) {
            Log l = logs.get(i);
            if (l.akun.equals(r.account.id) && inRange(l.time, range)) rows.add(l);
        }
        return rows;
    }

    private Reply history(Req r, List<Log> logs, ToLongFunction<JsonObject> amount) {
        List<Log> all = ownLogs(r, logs);
        long total = all.stream().mapToLong(l -> amount.applyAsLong(l.row)).sum();
        JsonArray rows = new JsonArray();
        for (Log l : page(r, all)) rows.add(l.json());
        return Reply.ok("", obj("history", rows, "total", total));
    }

    private Reply inbox(Req r) {
        JsonArray rows = new JsonArray();
        for (Log l : page(r, ownLogs(r, store.inbox))) rows.add(l.json());
        return Reply.ok("", rows);
    }

    // ================================================================ shared checks

    private static String checkNameAddress(String nama, String alamat) {
        if (nama.length() < 4) return "Nama minimal 4 karakter";
        if (alamat.length() < 4) return "Alamat minimal 4 karakter";
        return null;
    }

    /** Markup text -> amount, or -1 when it is not a number from 0 to 100000. */
    private static long markup(String text) {
        try {
            long m = Long.parseLong(text.replaceAll("[.,\\s]", ""));
            return m >= 0 && m <= 100_000 ? m : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private Account byReferral(String code) {
        for (Account a : store.accounts.values()) if (a.alias.equalsIgnoreCase(code) || a.id.equals(code)) return a;
        return null;
    }

    /** {provinsi, kota, distrik} ids after checking that they nest; "0" or "" = not chosen. Null when unknown. */
    private String[] region(Req r) {
        String p = r.p("provinsi"), k = r.p("kota"), d = r.p("distrik");
        String[] out = {"", "", ""};
        if (p.isEmpty() || p.equals("0")) return out;
        for (JsonElement prov : store.seed.getAsJsonArray("wilayah")) {
            if (!str(prov, "id").equals(p)) continue;
            out[0] = p;
            if (k.isEmpty() || k.equals("0")) return out;
            for (JsonElement kota : prov.getAsJsonObject().getAsJsonArray("kota")) {
                if (!str(kota, "id").equals(k)) continue;
                out[1] = k;
                if (d.isEmpty() || d.equals("0")) return out;
                for (JsonElement dis : kota.getAsJsonObject().getAsJsonArray("distrik")) {
                    if (str(dis, "id").equals(d)) {
                        out[2] = d;
                        return out;
                    }
                }
            }
        }
        return null;
    }

    private Account newAccount(String phone, String nama, String alamat, String[] region) {
        Account acc = new Account(phone);
        acc.nama = nama;
        acc.alamat = alamat;
        acc.provinsi = region[0];
        acc.kota = region[1];
        acc.distrik = region[2];
        String stem = nama.replaceAll("[^A-Za-z]", "").toUpperCase();
        stem = stem.substring(0, Math.min(4, stem.length()));
        do {
            acc.alias = stem + store.digits(3);
        } while (byReferral(acc.alias) != null);
        store.accounts.put(phone, acc);
        return acc;
    }
}
