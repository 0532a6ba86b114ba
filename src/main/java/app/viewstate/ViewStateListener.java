package app.viewstate;

/**
 * Result of a runtime-permission request made for a view: bindRoot when granted, so the view can
 * be used; onPermissionDenied when refused.
 */
public interface ViewStateListener {

    void bindRoot(int requestCode);

    void onPermissionDenied(int requestCode);
}
