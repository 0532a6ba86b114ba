package app.analytics;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;
import com.m23.cashpoin3.widgets.edittext.TujuanTransaksiEditText;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Static helpers shared by the screens: the app's preferences store, the stored colours, store
 * details and login data, the keys of the request crypto, the clipboard and the set-up of the
 * destination-number input. Several names are kept for one helper because callers use them.
 */
public final class AnalyticsHelper {

    /** Server RSA public key (X.509 DER, Base64); PIN fields are encrypted with it. */
    public static final String SERVER_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAu/FCiuAlExsTTitWpmlcPz6zV397B3By1SLIWXjM58woKNZeo3EpmWQsqLkmkdFj3KtziK8eeOo7GwqZC1qA/x3AATz1MfvIxeBsqEQxBcBRoxHMvDzrjQPhoQiFBCVYAjOLIybVvAAYdvCQaw5yVQklZfmqn/ZwbAZRigU2ZlRiGoNqMATre80FlTMmZYmTK197eqKQnnc5G5Gy1H07bcesx8Y7757a5JGUxkEUOvKoNpo3qxDXEHfdFrJmmg7xhHcFr1Y1Gx/D7wrCHT6ePyOFJQBe664DbFcQbcwSMyg684yRiGVKqaVzII1pghz3w1PEvfD+42IIBpOiWpOm9QIDAQAB";

    /** Preference key of the session token (data.auth of loginOtp) sent in auth-23. */
    public static final String AUTH_TOKEN_KEY = "auth";

    /** Preference key of the account saved with the login data. */
    public static final String ACCOUNT_KEY = "account";

    /** Colours used until getSettings has stored the server's. */
    public static final String DEFAULT_PRIMARY_COLOR = "#0D47A1";
    public static final String DEFAULT_SECONDARY_COLOR = "#FF6F00";

    private AnalyticsHelper() {
    }

    // ---- preferences ----

    /** The one preferences store of the app (private to it). */
    public static SharedPreferences getPreferences(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(app.getPackageName() + "_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The same store, for the fingerprint settings: declared with the key-store exceptions their
     * callers catch, as an encrypted store would throw them.
     */
    public static SharedPreferences getPrefs(Context context) throws GeneralSecurityException, IOException {
        return getPreferences(context);
    }

    public static SharedPreferences getSecurePreferences(Context context) throws GeneralSecurityException, IOException {
        return getPreferences(context);
    }

    /** The preference key kept in a string resource. */
    public static String getKey(Context context, int resId) {
        return context.getString(resId);
    }

    public static String getPreferenceKey(Context context, int resId) {
        return getKey(context, resId);
    }

    public static String getString(Context context, int resId) {
        return getKey(context, resId);
    }

    // ---- colours (#RRGGBB, fed to Color.parseColor) ----

    public static String getPrimaryColor(Context context) {
        return getPreferences(context).getString(getKey(context, R.string.primarycolor_key), DEFAULT_PRIMARY_COLOR);
    }

    private static String getSecondaryColor(Context context) {
        return getPreferences(context).getString(getKey(context, R.string.secondarycolor_key), DEFAULT_SECONDARY_COLOR);
    }

    /** Headers and titles take the primary colour. */
    public static String getThemeColor(Context context) {
        return getPrimaryColor(context);
    }

    public static String getHeaderColor(Context context) {
        return getPrimaryColor(context);
    }

    /** Check boxes and the wallet icon take the secondary colour. */
    public static String getColorHex(Context context) {
        return getSecondaryColor(context);
    }

    public static String getWalletColor(Context context) {
        return getSecondaryColor(context);
    }

    // ---- receipt store details ----

    public static String getStoreName(Context context) {
        return getPreferences(context).getString(getKey(context, R.string.toko_key), "");
    }

    public static String getStoreAddress(Context context) {
        return getPreferences(context).getString(getKey(context, R.string.alamat_key), "");
    }

    public static String getAddress(Context context) {
        return getStoreAddress(context);
    }

    // ---- login data ----

    /** The session token, "" when logged out. */
    public static String getAuthToken(Context context) {
        return getPreferences(context).getString(AUTH_TOKEN_KEY, "");
    }

    /** Stores the session token made by ActivityHelper.toAuthData. */
    public static void saveAuth(Context context, String authData) {
        getPreferences(context).edit().putString(AUTH_TOKEN_KEY, authData).apply();
    }

    /** Stores the session key (authkey of loginOtp); "" clears it. */
    public static void saveToken(Context context, String authKey) {
        getPreferences(context).edit().putString(getKey(context, R.string.authkey_key), authKey).apply();
    }

    public static void saveLoginKey(Context context, String authKey) {
        saveToken(context, authKey);
    }

    public static void setUserId(Context context, String authKey) {
        saveToken(context, authKey);
    }

    /** Stores the session token and the account with it; ("", null) clears both. */
    public static void saveAccount(Context context, String authData, Object account) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(AUTH_TOKEN_KEY, authData);
        if (account == null) {
            editor.remove(ACCOUNT_KEY);
        } else {
            editor.putString(ACCOUNT_KEY, new com.google.gson.Gson().toJson(account));
        }
        editor.apply();
    }

    public static void saveLoginData(Context context, String authData, Object account) {
        saveAccount(context, authData, account);
    }

    // ---- keys ----

    /** The server's RSA public key. */
    public static PublicKey getPublicKey(Context context) throws GeneralSecurityException {
        byte[] der = Base64.decode(SERVER_PUBLIC_KEY, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public static PublicKey getEncryptionKey(Context context) throws GeneralSecurityException {
        return getPublicKey(context);
    }

    /**
     * Makes the client RSA key pair under alias in the key store ks (the AndroidKeyStore); the
     * server encrypts the session key with its public half.
     */
    public static void createKeyPair(String alias, Context context, KeyStore ks) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ks.getProvider());
        generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(2048)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build());
        generator.generateKeyPair();
    }

    /**
     * The PIN stored for fingerprint use, decrypted with the cipher the fingerprint prompt
     * unlocked. The stored value (biometric_key) is Base64(iv) + ":" + Base64(ciphertext).
     */
    public static String decryptPin(Context context, Cipher cipher) throws GeneralSecurityException, IOException {
        String stored = getPreferences(context).getString(getKey(context, R.string.biometric_key), "");
        String ciphertext = stored.substring(stored.indexOf(':') + 1);
        return new String(cipher.doFinal(Base64.decode(ciphertext, Base64.DEFAULT)), "UTF-8");
    }

    // ---- clipboard ----

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    public static void copyText(Context context, String label, String text) {
        copyToClipboard(context, label, text);
    }

    // ---- destination input ----

    /**
     * Sets the destination input up for the menu: a number keyboard, and the menu description as
     * helper text when the menu asks to show it.
     */
    public static void applyMenuInput(KategoriMenuModel menu, TextInputLayout inputLayout) {
        EditText editText = inputLayout.getEditText();
        if (editText != null) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        if (menu != null && menu.isShow_deskripsi() && menu.getDeskripsi() != null && !menu.getDeskripsi().isEmpty()) {
            inputLayout.setHelperText(menu.getDeskripsi());
        }
    }

    public static void setupInput(KategoriMenuModel menu, TextInputLayout inputLayout) {
        applyMenuInput(menu, inputLayout);
    }

    public static void trackInput(KategoriMenuModel menu, TextInputLayout inputLayout) {
        applyMenuInput(menu, inputLayout);
    }

    public static void trackScreen(KategoriMenuModel menu, TextInputLayout inputLayout) {
        applyMenuInput(menu, inputLayout);
    }

    /** Lets only digits into the destination number (spaces and dashes of pasted numbers go). */
    public static void setupTujuanInput(TujuanTransaksiEditText editText) {
        editText.setFilters(new InputFilter[]{new DigitsFilter()});
    }

    public static void setupTujuanEdit(TujuanTransaksiEditText editText) {
        setupTujuanInput(editText);
    }

    public static void attachTujuanInput(TujuanTransaksiEditText editText) {
        setupTujuanInput(editText);
    }

    public static void applyPhoneFilter(TujuanTransaksiEditText editText) {
        setupTujuanInput(editText);
    }

    /** Keeps the digits of what is typed or pasted. */
    static final class DigitsFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c >= '0' && c <= '9') {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        }
    }

    // ---- zxing ----

    /** Rounds half away from zero (the barcode corner detector's rounding). */
    public static int round(float d) {
        return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
    }
}
