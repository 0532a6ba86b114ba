package com.m23.cashpoin3.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.m23.cashpoin3.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import org.json.JSONObject;

import app.alert.AlertDialogHelper;
import app.api.ApiRequest;
import app.util.ServiceLocator;
import crash.CrashReporter;
import listener.ResponseListener;

/**
 * Static helpers: error reporting (log, crash reporter and the server's errorLog command), Rupiah
 * and number formatting, and the dialogs of a refused permission. Several names are kept for one
 * helper because callers use them.
 */
public final class AppUtils {

    private static final String TAG = "AppUtils";

    /** Request code of errorLog in ApiRequest's two-string constructor. */
    private static final int ERROR_LOG = 6;

    /** Set while logError is sending, so an error in that send is not sent again. */
    private static final ThreadLocal<Boolean> SENDING = new ThreadLocal<>();

    private AppUtils() {
    }

    // ---- errors ----

    /**
     * Logs the error, hands it to the crash reporter and sends it to the server as errorLog
     * {title = where, deskripsi = stack trace}. The reply is not needed.
     */
    public static void logError(Context context, String where, Throwable error) {
        Log.e(TAG, where, error);
        CrashReporter.getInstance().recordException(error);
        if (context == null || Boolean.TRUE.equals(SENDING.get())) {
            return;
        }
        SENDING.set(Boolean.TRUE);
        try {
            AlertDialogHelper queue = (AlertDialogHelper) ServiceLocator.getInstance(context).helper;
            new ApiRequest(ERROR_LOG, context, queue, new IgnoredReply(), where, Log.getStackTraceString(error));
        } catch (RuntimeException e) {
            Log.e(TAG, "errorLog not sent", e);
        } finally {
            SENDING.remove();
        }
    }

    public static void logException(Context context, String where, Throwable error) {
        logError(context, where, error);
    }

    public static void reportError(Context context, String where, Throwable error) {
        logError(context, where, error);
    }

    /** Listener of errorLog: nothing to show either way. */
    static final class IgnoredReply implements ResponseListener {
        @Override
        public void onResponse(JSONObject response) {
        }

        @Override
        public Boolean onErrorResponse(VolleyError error) {
            return Boolean.FALSE;
        }
    }

    // ---- formatting: thousands grouped with ".", e.g. 1500000 -> "1.500.000" ----

    /** The value as a number, or null when it is text that is not one. Null counts as 0. */
    private static BigDecimal toNumber(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof Number) {
            return new BigDecimal(value.toString());
        }
        try {
            return new BigDecimal(value.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "1.500.000"; text that is not a number comes back unchanged. */
    public static String formatNumber(Object value) {
        BigDecimal number = toNumber(value);
        if (number == null) {
            return String.valueOf(value);
        }
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat("#,##0.##", symbols).format(number);
    }

    /** "Rp. 1.500.000", "-Rp. 5.000". */
    public static String formatCurrency(Object value) {
        BigDecimal number = toNumber(value);
        if (number == null) {
            return String.valueOf(value);
        }
        return (number.signum() < 0 ? "-" : "") + "Rp. " + formatNumber(number.abs());
    }

    public static String formatCurrency(Context context, Object value) {
        return formatCurrency(value);
    }

    public static String formatPrice(Object value) {
        return formatCurrency(value);
    }

    public static String formatRupiah(Object value) {
        return formatCurrency(value);
    }

    public static String formatAmount(Object value) {
        return formatCurrency(value);
    }

    public static String formatNominal(Object value) {
        return formatCurrency(value);
    }

    public static String formatNominal(Context context, Object value) {
        return formatCurrency(value);
    }

    public static String formatBalance(Context context, Object value) {
        return formatCurrency(value);
    }

    /** A balance change with its sign: "+Rp. 1.000" or "-Rp. 1.000". */
    public static String formatMutasi(Context context, Object value) {
        BigDecimal number = toNumber(value);
        if (number == null || number.signum() <= 0) {
            return formatCurrency(value);
        }
        return "+" + formatCurrency(number);
    }

    /** Points, grouped like numbers. */
    public static String formatPoint(Object value) {
        return formatNumber(value);
    }

    // ---- refused permissions (requestCode 20 Bluetooth, 21 storage) ----

    private static String permissionMessage(int requestCode) {
        switch (requestCode) {
            case 20:
                return "Izin Bluetooth dibutuhkan untuk mencetak struk ke printer.";
            case 21:
                return "Izin penyimpanan dibutuhkan untuk menyimpan dan mengirim struk.";
            default:
                return "Izin dibutuhkan untuk melanjutkan.";
        }
    }

    /** Tells why the permission is needed. */
    public static void showPrimaryDialog(Context context, Object request, int requestCode) {
        new AlertDialogHelper(R.drawable.info_image, context, "Izin Dibutuhkan", permissionMessage(requestCode));
    }

    /** The permission was refused for good: offers the app's settings page. */
    public static void showSecondaryDialog(Context context, Object request, int requestCode) {
        new AlertDialog.Builder(context)
                .setTitle("Izin Ditolak")
                .setMessage(permissionMessage(requestCode) + " Aktifkan izin di pengaturan aplikasi.")
                .setNegativeButton("Batal", null)
                .setPositiveButton("Pengaturan", (dialog, which) -> context.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))))
                .show();
    }

    public static void showAlertDialog(Context context, Object request, int requestCode) {
        showPrimaryDialog(context, request, requestCode);
    }

    public static void showMessageDialog(Context context, Object request, int requestCode) {
        showSecondaryDialog(context, request, requestCode);
    }
}
