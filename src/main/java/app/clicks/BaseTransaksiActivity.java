/*
 * Base for transaction screens that swap fragments into fragmentContainer and keep the toolbar
 * title in step, recording each title in titleStack. Both show methods post a
 * FragmentTitleRunnable through runOnUiThread, so they may be called from any thread.
 */
package app.clicks;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;

public abstract class BaseTransaksiActivity extends AppCompatActivity {
    /**
     * May be null; the runnables then skip the title and do not add to titleStack.
     */
    public MaterialToolbar toolbar;

    // Titles set on the toolbar, in the order they were shown
    public final ArrayList titleStack = new ArrayList();

    public FrameLayout fragmentContainer;

    /**
     * The fragment is replaced with a back stack entry first, then the title is set.
     */
    public final void showFragment(Fragment fragment, String title) {
        runOnUiThread(new FragmentTitleRunnable(this, fragment, title));
    }

    /**
     * The title is set first, then the fragment is replaced with no back stack entry, so Back does
     * not return to the previous fragment.
     */
    public final void showFragmentTitleFirst(Fragment fragment, String title) {
        runOnUiThread(new FragmentTitleRunnable(this, title, fragment));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The default back handling runs first, then a runnable built with code 26 and this
        // activity is posted to the UI thread.
        runOnUiThread(new androidx.activity.h_2(26, this));
    }
}
