package app.dialog;

/**
 * Two further actions of CallbackDispatcher: onDefault does nothing; clearPaymentMethod hands the
 * listener of a purchase (c0_2) no payment method, that is, payment from the balance.
 */
public interface SplashResultRunnable {

    void onDefault();

    void clearPaymentMethod();
}
