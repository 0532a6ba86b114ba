/*
 * Runs on the UI thread to put a fragment into a BaseTransaksiActivity's container and set the
 * toolbar title, in one of two orders chosen by which constructor is used. Each step checks its
 * own view for null and is skipped alone. A missing toolbar still lets the fragment change, and a
 * missing container still lets the title be set. titleStack grows only when the toolbar exists.
 */
package app.clicks;

import app.helpers.ViewInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

public final class FragmentTitleRunnable implements Runnable {
    // 0: set the title, then replace the fragment; 1: replace with back stack, then set the title
    public final int mode;
    public final Fragment fragment;
    public final BaseTransaksiActivity owner;
    public final String title;

    /**
     * Title before fragment in the parameters selects mode 0.
     */
    public FragmentTitleRunnable(BaseTransaksiActivity owner, String title, Fragment fragment) {
        this.mode = 0;
        this.owner = owner;
        this.title = title;
        this.fragment = fragment;
    }

    /**
     * Fragment before title in the parameters selects mode 1, the only mode that adds a back stack
     * entry.
     */
    public FragmentTitleRunnable(BaseTransaksiActivity owner, Fragment fragment, String title) {
        this.mode = 1;
        this.owner = owner;
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BaseTransaksiActivity owner = this.owner;
                Toolbar toolbar = owner.toolbar;
                if (toolbar != null) {
                    toolbar.setTitle(this.title);
                    owner.titleStack.add(this.title);
                }
                if (owner.fragmentContainer != null) {
                    FragmentManager fragmentManager = owner.getSupportFragmentManager();
                    FragmentTransaction transaction = ViewInflater.beginTransaction(fragmentManager, fragmentManager);
                    // No back stack entry is added, so Back does not restore the fragment this one
                    // replaces.
                    transaction.replace(owner.fragmentContainer.getId(), this.fragment);
                    transaction.commit();
                    return;
                }
                return;
            default:
                BaseTransaksiActivity owner2 = this.owner;
                Fragment fragment = this.fragment;
                if (owner2.fragmentContainer != null) {
                    FragmentManager fragmentManager = owner2.getSupportFragmentManager();
                    FragmentTransaction transaction = ViewInflater.beginTransaction(fragmentManager, fragmentManager);
                    transaction.replace(owner2.fragmentContainer.getId(), fragment);
                    // The entry is named by fragment.getTag(), which may be null; addToBackStack
                    // accepts a null name.
                    transaction.addToBackStack(fragment.getTag());
                    transaction.commit();
                }
                Toolbar toolbar2 = owner2.toolbar;
                if (toolbar2 != null) {
                    toolbar2.setTitle(this.title);
                    owner2.titleStack.add(this.title);
                    return;
                }
                return;
        }
    }
}
