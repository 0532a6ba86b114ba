package app.holders;

/**
 * The login screen and its loading dialog, carried to the loginOtp reply (CallbackAdapter) and on
 * to LoginResultRunnable. activity and owner are the same LoginActivity; loader is the
 * android.support.v4.media.b_2 loading dialog closed when the reply arrives.
 */
public final class ContextHolder {

    public final Object activity;
    public final Object owner;
    public final Object loader;

    public ContextHolder(Object activity, Object loader) {
        this.activity = activity;
        this.owner = activity;
        this.loader = loader;
    }
}
