package app.listeners;

import javax.crypto.Cipher;

/**
 * Told when the fingerprint prompt of the enrolment succeeded: payload is the PIN the user
 * confirmed, cipher the encryption cipher the prompt unlocked.
 */
public interface AuthListener {

    void onAuthenticated(String payload, Cipher cipher);
}
