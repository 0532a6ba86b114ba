package app.callback;

/**
 * What the biometric settings do once the PIN is confirmed: keep it behind a fingerprint, or
 * forget the stored one after the server dropped the fingerprint login.
 */
public interface KeyCallback {

    void onPinReady(String pin);

    void onKeyRemoved();
}
