/*
 * Builds a transaction recap list and its totals from a server response. After the superclass
 * constructor, if the inherited o is true, the array under data.rekap in the inherited n is
 * converted with Gson into HistoryRekapTransaksiModel objects. A loop then sums their transaction
 * counts and prices. Errors are reported rather than thrown.
 */
package com.m23.cashpoin3.models.responses;

import android.content.Context;

import androidx.appcompat.widget.c0_2;

import com.google.gson.reflect.TypeToken;
import com.m23.cashpoin3.models.objects.HistoryRekapTransaksiModel;

import json.GsonConverter;
import crash.CrashReporter;

import java.lang.reflect.Type;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RekapTransaksiResponse extends c0_2 {
    public ArrayList<HistoryRekapTransaksiModel> rekap = new ArrayList<>();
    /**
     * Both are sums over all recap entries, and both are 0 when o is false.
     */
    public int jumlahTransaksi, totalHarga;

    public RekapTransaksiResponse(JSONObject object, Context context) throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        super(object, context);
        try {
            if ((Boolean) o) {
                JSONObject J = ((JSONObject) n).getJSONObject("data");

                JSONArray J2 = J.getJSONArray("rekap");

                GsonConverter gsonConverter = new GsonConverter();
                Type typeRekapTransaksi = new TypeToken<ArrayList<HistoryRekapTransaksiModel>>() {}.getType();
                rekap = (ArrayList) gsonConverter.fromJson(J2.toString(), typeRekapTransaksi);

                // Zeroed explicitly and then accumulated. For example, entries with counts 3 and 5
                // and prices 10000 and 25000 give 8 and 35000.
                jumlahTransaksi = 0;
                totalHarga = 0;
                for (HistoryRekapTransaksiModel rekapTransaksi : rekap) {
                    jumlahTransaksi += rekapTransaksi.getJumlah_transaksi();
                    totalHarga += rekapTransaksi.getTotal_harga();
                }
            }
        } catch (Exception e) {
            // An exception inside the loop is caught here, leaving totals that cover only the
            // entries summed before it.
            CrashReporter.getInstance().report(e);
        }
    }
}
