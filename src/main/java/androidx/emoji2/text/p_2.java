package androidx.emoji2.text;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.utils.AppUtils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;

/**
 * The app's fingerprint helper (R8 left it under this package and name). The PIN kept for
 * fingerprint use is encrypted with an AES key of the Android key store that only a fingerprint
 * unlocks; the prompt hands back the cipher that key opened.
 */
public final class p_2 {

    public static final String KEY_STORE = "AndroidKeyStore";
    public static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    public final Context l;

    public p_2(Context context) {
        this.l = context;
    }

    /** Whether the device has a strong biometric enrolled and ready. */
    public final boolean b() {
        return BiometricManager.from(l).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /**
     * Shows the prompt bound to the key's cipher: encrypt makes a new key to store a PIN under,
     * otherwise the cipher is set up to read the stored PIN.
     */
    public final void i(BiometricPrompt prompt, BiometricPrompt.PromptInfo info, boolean encrypt) {
        try {
            prompt.authenticate(info, new BiometricPrompt.CryptoObject(cipher(encrypt)));
        } catch (GeneralSecurityException | java.io.IOException | RuntimeException e) {
            AppUtils.logError(l, "BiometricHelper authenticate()", e);
            new AlertDialogHelper(R.drawable.alert_image, l, l.getString(R.string.terjadi_kesalahan), l.getString(R.string.kelola_sidikjari_dipengaturan));
        }
    }

    /** The key's alias is the preference key the encrypted PIN is stored under. */
    public final Cipher cipher(boolean encrypt) throws GeneralSecurityException, java.io.IOException {
        String alias = AnalyticsHelper.getKey(l, R.string.biometric_key);
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        if (encrypt) {
            KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true);
            if (Build.VERSION.SDK_INT >= 24) {
                spec.setInvalidatedByBiometricEnrollment(true);
            }
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            generator.init(spec.build());
            cipher.init(Cipher.ENCRYPT_MODE, generator.generateKey());
        } else {
            // The stored value is Base64(iv) + ":" + Base64(ciphertext).
            String stored = AnalyticsHelper.getPrefs(l).getString(alias, "");
            byte[] iv = Base64.decode(stored.substring(0, stored.indexOf(':')), Base64.DEFAULT);
            cipher.init(Cipher.DECRYPT_MODE, (SecretKey) keyStore.getKey(alias, null), new IvParameterSpec(iv));
        }
        return cipher;
    }

    /** Drops the key, so a PIN stored under it can no longer be read. */
    public final void deleteKey() throws GeneralSecurityException, java.io.IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        String alias = AnalyticsHelper.getKey(l, R.string.biometric_key);
        if (keyStore.containsAlias(alias)) {
            keyStore.deleteEntry(alias);
        }
    }
}
