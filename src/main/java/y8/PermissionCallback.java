package y8;

/**
 * Result of a runtime-permission request: every permission granted, or at least one refused.
 * The int is the request code the request was made with.
 */
public interface PermissionCallback {

    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);
}
