package auth;

/**
 * What the PIN step hands to the transaction: either the typed PIN, or, when the user confirmed
 * with a fingerprint, the cipher that unlocks the stored PIN.
 */
public final class AuthResult {

    /**
     * True when the PIN comes from the fingerprint path; cipher then decrypts the stored PIN.
     */
    public boolean biometric;

    /**
     * The javax.crypto.Cipher unlocked by the fingerprint prompt, or null.
     */
    public Object cipher;

    /**
     * The typed PIN as a String, or null when none was asked for (inquiries send no PIN).
     */
    public Object pin;

    /**
     * defaults says which values start unset: bit 1 the fingerprint values, bit 2 the PIN. Every
     * caller passes 3, an empty result that the PIN step or a PIN-less request fills in.
     */
    public AuthResult(int defaults) {
        if ((defaults & 1) != 0) {
            this.biometric = false;
            this.cipher = null;
        }
        if ((defaults & 2) != 0) {
            this.pin = null;
        }
    }
}
