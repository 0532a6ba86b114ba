package app.home;

/**
 * Pull-to-refresh state of the home tab: the fragment whose swipeRefresh and refreshCount the
 * finished requests report to. fragment and owner are the same HomeFragment.
 */
public final class MainRefreshHolder {

    public final HomeFragment fragment;
    public final HomeFragment owner;

    public MainRefreshHolder(HomeFragment fragment) {
        this.fragment = fragment;
        this.owner = fragment;
    }
}
