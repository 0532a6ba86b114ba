/*
 * Sends a home-screen click to one of two activities, building the Intent with the owning
 * HomeFragment's context and passing it to the fragment's openScreen.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.TopupActivity;

/** Action 0 opens the topup screen, any other action opens the login screen. */
public final class MainNavClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    /**
     * Both values are fixed at construction, so each listener instance always resolves to the same
     * target screen.
     */
    public MainNavClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        HomeFragment fragment = this.fragment;
        if (action == 0) {
            Intent intent = new Intent(fragment.context, TopupActivity.class);
            fragment.openScreen(intent);
        } else {
            Intent intent = new Intent(fragment.context, LoginActivity.class);
            fragment.openScreen(intent);
        }
    }
}
