package com.m23.cashpoin3;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.Splash;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import start.Host;

/** Starts the stand-in backend and the app the way the launcher does; helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String ANDI = "081234567890";
    public static final String ANDI_PIN = "1234";

    protected BackendServer server;

    @Before
    public void startBackend() {
        server = Host.prepare();
    }

    /** Launches Splash and returns the main screen it opens. */
    protected MainActivity startApp() {
        Robolectric.buildActivity(Splash.class).setup();
        MainActivity main = Host.follow(MainActivity.class, 20000);
        waitUntil("home data", () -> text(main).contains("Pulsa & Data"));
        return main;
    }

    /** Logs in through the app's own screens (number, OTP method, OTP) and returns the main screen. */
    protected MainActivity login(String phone) {
        MainActivity main = startApp();
        click(main, R.id.btn_login);
        LoginActivity login = Host.follow(LoginActivity.class, 5000);
        type(login, R.id.nomor_input_text, phone);
        click(login, R.id.nomor_login_btn);
        waitUntil("OTP method page", () -> login.pageFragment != null && login.pageFragment.isResumed());
        click(login, R.id.button_metode_sms);
        waitUntil("OTP sent", () -> server.lastOtp(phone) != null && login.secondaryFragment != null && login.secondaryFragment.isResumed());
        type(login, R.id.input_otp, server.lastOtp(phone));
        click(login, R.id.otp_login_btn);
        Host.returnResult(login, main, 20000);
        return main;
    }

    protected static void waitUntil(String what, java.util.function.BooleanSupplier condition) {
        Host.runUntil(what, 15000, condition);
    }

    protected static void idle() {
        Host.settle(300);
    }

    protected static View view(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    protected static void click(Activity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        View v = view(activity, id);
        EditText edit = v instanceof EditText ? (EditText) v
                : ((com.google.android.material.textfield.TextInputLayout) v).getEditText();
        edit.setText(text);
        idle();
    }

    /** Everything the activity's windows (its own and any dialogs) show, one text per line. */
    protected static String text(Activity activity) {
        StringBuilder out = new StringBuilder(Host.screenText(activity.getWindow().getDecorView()));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) out.append(Host.screenText(d.getWindow().getDecorView()));
        }
        return out.toString();
    }

    /** The newest dialog that is showing. */
    protected static Dialog dialog() {
        List<Dialog> shown = new ArrayList<>(ShadowDialog.getShownDialogs());
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    protected static String dialogText() {
        Dialog d = dialog();
        return d == null || d.getWindow() == null ? "" : Host.screenText(d.getWindow().getDecorView());
    }

    /** Clicks the view with the given id inside the newest dialog. */
    protected static void clickInDialog(int id) {
        Dialog d = dialog();
        assertNotNull("a dialog is showing", d);
        View v = d.findViewById(id);
        assertNotNull("dialog view", v);
        v.performClick();
        idle();
    }

    /** Clicks the first visible view whose text is exactly the given text, in the activity or its dialogs. */
    protected static void clickText(Activity activity, String label) {
        View v = null;
        Dialog d = dialog();
        if (d != null && d.getWindow() != null) v = findText(d.getWindow().getDecorView(), label);
        if (v == null) v = findText(activity.getWindow().getDecorView(), label);
        assertNotNull("view with text " + label, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle();
    }

    private static View findText(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && label.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first fragment of the given class in the activity, searched through child fragments too. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The text shown by the newest dialog fragment of an activity, if any. */
    protected static String dialogFragmentText(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                return Host.screenText(((DialogFragment) f).getDialog().getWindow().getDecorView());
            }
        }
        return "";
    }

}
