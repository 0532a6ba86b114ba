package app.home;

/** Kind 0 refreshes the existing banner adapter, any other kind rebuilds the banner indicator. */
public final class MainRefreshRunnable implements Runnable {
    public final int kind;
    public final MainResponseHandler callbacks;

    public MainRefreshRunnable(MainResponseHandler callbacks, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MainResponseHandler owner = this.callbacks;
        // Kind 0 is posted only when bannerAdapter already existed, so it can dereference the
        // adapter without a null check.
        if (kind != 0) {
            HomeFragment.updateIndicator(owner.owner);
        } else {
            owner.owner.bannerAdapter.notifyDataSetChanged();
        }
    }
}
