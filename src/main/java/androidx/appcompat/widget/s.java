package androidx.appcompat.widget;

/**
 * The app's runtime-permission request as it is handed to the rationale and denied dialogs
 * (y8.DialogCallback). R8 left this app type under this package and name.
 */
public interface s {

    /** Asks for the same permissions again under the given request code. */
    void request(int requestCode);
}
