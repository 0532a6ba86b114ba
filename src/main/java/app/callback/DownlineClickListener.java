package app.callback;

import android.content.Intent;
import android.view.View;

import com.m23.cashpoin3.activity.DownlineListActivity;
import com.m23.cashpoin3.activity.RegisterDownlineActivity;

/**
 * Clicks of the downline list: 0 the toolbar back arrow, any other kind the "tambah agen" button,
 * which opens the downline registration. The list reloads itself when the screen resumes.
 */
public final class DownlineClickListener implements View.OnClickListener {

    public final DownlineListActivity activity;
    public final int kind;

    public DownlineClickListener(DownlineListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default:
                activity.startActivity(new Intent(activity, RegisterDownlineActivity.class));
        }
    }
}
