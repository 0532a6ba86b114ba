// Stands in for the app's backend server: the crypto it shares with the app (ActivityHelper, Tools).
package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a 24-byte key (AES-192) and a fresh 16-byte IV; text is
 * Base64(IV || ciphertext). RSA/ECB/PKCS1Padding for the session key and the PIN fields.
 */
final class Crypto {

    static final byte[] STATIC_KEY = "c4shp01n3-st4t1c-k3y-24b".getBytes(StandardCharsets.UTF_8);

    private static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    static String encrypt(String text, byte[] key) throws Exception {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, all, 0, iv.length);
        System.arraycopy(body, 0, all, iv.length, body.length);
        return Base64.getEncoder().encodeToString(all);
    }

    static String decrypt(String text, byte[] key) throws Exception {
        byte[] all = decodeBase64(text);
        if (all.length < 32 || all.length % 16 != 0) throw new IllegalArgumentException("bad cipher text");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(all, 0, 16));
        return new String(cipher.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
    }

    static byte[] randomKey() {
        byte[] key = new byte[24];
        RANDOM.nextBytes(key);
        return key;
    }

    /** Base64 of RSA/ECB/PKCS1Padding(data) with an X.509 public key given in Base64. */
    static String rsaEncrypt(byte[] data, String publicKeyBase64) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodeBase64(publicKeyBase64)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(data));
    }

    static PrivateKey privateKey(String pkcs8Base64) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(decodeBase64(pkcs8Base64)));
    }

    /**
     * A PIN field: Base64(RSA(UTF-8 of Base64(pin bytes))). Returns the PIN, or null when the
     * field is absent or does not decrypt.
     */
    static String decryptPin(String field, PrivateKey key) {
        if (field == null || field.trim().isEmpty()) return null;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            String inner = new String(cipher.doFinal(decodeBase64(field)), StandardCharsets.UTF_8);
            return new String(decodeBase64(inner), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Standard or URL-safe Base64; line breaks and spaces are ignored. */
    static byte[] decodeBase64(String text) {
        String clean = text.replaceAll("\\s", "");
        if (clean.indexOf('-') >= 0 || clean.indexOf('_') >= 0) return Base64.getUrlDecoder().decode(clean);
        return Base64.getDecoder().decode(clean);
    }
}
