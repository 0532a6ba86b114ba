package listeners;

import auth.AuthResult;

/**
 * Told when the PIN step is done: PinConfirmFragment calls it with the typed PIN, or with the
 * cipher of the fingerprint path, and the implementer sends its request with that result.
 */
public interface PinConfirmListener {

    void onPinConfirmed(AuthResult result);
}
