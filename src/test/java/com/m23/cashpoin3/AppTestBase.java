package com.m23.cashpoin3;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.payment.VoucherRangeFragment;
import app.payment.VoucherUnitFragment;

import backend.BackendServer;

import com.m23.cashpoin3.activity.LoginActivity;
import com.m23.cashpoin3.activity.MainActivity;
import com.m23.cashpoin3.activity.Splash;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiVoucherActivity;
import com.m23.cashpoin3.utils.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import start.Host;

/** Starts the stand-in backend and the app the way the launcher does; helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String ANDI = "081234567890";
    public static final String ANDI_PIN = "1234";
    /** Andi's downline in the seed data. */
    public static final String RINA = "085712345678";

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
        LoginActivity login = toOtpStep(main, phone, R.id.button_metode_sms);
        submitOtp(login, server.lastOtp(phone));
        Host.returnResult(login, main, 20000);
        return main;
    }

    /** From the home tab's "Masuk" to the OTP step, the code sent by the chosen method. */
    protected LoginActivity toOtpStep(MainActivity main, String phone, int methodButton) {
        click(main, R.id.btn_login);
        return toOtpStep(Host.follow(LoginActivity.class, 5000), phone, methodButton);
    }

    protected LoginActivity toOtpStep(LoginActivity login, String phone, int methodButton) {
        type(login, R.id.nomor_input_text, phone);
        click(login, R.id.nomor_login_btn);
        waitUntil("OTP method page", () -> login.pageFragment != null && login.pageFragment.isResumed());
        assertTrue(text(login), text(login).contains("Kode OTP akan dikirim ke " + phone + " melalui:"));
        click(login, methodButton);
        waitUntil("OTP step", () -> server.lastOtp(phone) != null && login.secondaryFragment != null && login.secondaryFragment.isResumed());
        return login;
    }

    protected static void submitOtp(LoginActivity login, String otp) {
        type(login, R.id.input_otp, otp);
        click(login, R.id.otp_login_btn);
    }

    /** Logs in as Andi and opens the account tab. */
    protected MainActivity accountTab() {
        MainActivity main = login(ANDI);
        waitUntil("user", () -> text(main).contains("Andi Wijaya"));
        click(main, R.id.nav_akun);
        return main;
    }

    /** The PIN the server expects in a command's auth field (as the app sends it), for setting up server state. */
    protected static String pinField(String pin) throws Exception {
        return ActivityHelper.encryptRsa(Base64.encodeToString(pin.getBytes(), Base64.NO_WRAP),
                AnalyticsHelper.getPublicKey(RuntimeEnvironment.getApplication()));
    }

    /** Waits until the screen (or a dialog over it) shows the text; on timeout the failure lists what it shows. */
    protected static void see(Activity screen, String shown) {
        try {
            waitUntil(shown, () -> text(screen).contains(shown));
        } catch (AssertionError e) {
            throw new AssertionError("'" + shown + "' not shown; screen:\n" + text(screen), e);
        }
    }

    /** Taps a menu by its label and returns the screen it opens. */
    protected static <T extends Activity> T open(Activity from, String menu, Class<T> screen) {
        clickText(from, menu);
        return Host.follow(screen, 5000);
    }

    /** Opens the home menu "Pulsa" (id 101, where Andi has saved "Ibu"). */
    protected static TransaksiElektrikActivity pulsa(Activity main) {
        TransaksiElektrikActivity screen = open(main, "Pulsa", TransaksiElektrikActivity.class);
        waitUntil("operators", () -> screen.operatorFragment.operators != null);
        return screen;
    }

    /** Opens "Pulsa" and picks a product for a number (a purchase's path to the pay step). */
    protected static TransaksiElektrikActivity pulsa(Activity main, String nomor, String produk) {
        TransaksiElektrikActivity screen = pulsa(main);
        type(screen, R.id.input_nomor, nomor);
        click(screen, R.id.nomor_transaksi_btn);
        see(screen, produk);
        clickText(screen, produk);
        return screen;
    }

    /** Opens "Aktivasi Voucher", picks its product and returns the screen once both serial tabs are there. */
    protected static TransaksiVoucherActivity openVoucher(Activity main) {
        TransaksiVoucherActivity screen = open(main, "Aktivasi Voucher", TransaksiVoucherActivity.class);
        see(screen, "Aktivasi Voucher Telkomsel 5GB");
        clickText(screen, "Aktivasi Voucher Telkomsel 5GB");
        waitUntil("serial input", () -> fragment(screen, VoucherUnitFragment.class) != null
                && fragment(screen, VoucherUnitFragment.class).isResumed() && fragment(screen, VoucherRangeFragment.class) != null);
        return screen;
    }

    /** The pay step up to the PIN: the balance card, then OK on the confirmation sheet. */
    protected static void chooseSaldo() {
        waitUntil("payment methods", () -> dialog() != null && dialog().findViewById(R.id.card_payment_method_saldo) != null);
        clickInDialog(R.id.card_payment_method_saldo);
        waitUntil("confirmation", () -> dialog() != null && dialog().findViewById(R.id.text_payment_total) != null);
        clickInDialog(R.id.dialog_ok);
    }

    /** The pay step with the balance: the saldo card, OK on the confirmation sheet, then the PIN on the keypad. */
    protected static void payWithSaldo(Activity screen, String pin) {
        chooseSaldo();
        enterPin(screen, pin);
    }

    /** Taps the PIN on the PIN dialog's keypad and confirms it. */
    protected static void enterPin(Activity screen, String pin) {
        waitUntil("PIN keypad", () -> dialog() != null && dialog().findViewById(R.id.keyboard_recyclerview) != null);
        for (char c : pin.toCharArray()) clickText(screen, String.valueOf(c));
        clickInDialog(R.id.ok_btn);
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
        setText(view(activity, id), text);
    }

    /** Types into the field with the given id under root (a dialog's or a page's view). */
    protected static void typeIn(View root, int id, String text) {
        View v = root.findViewById(id);
        assertNotNull("field " + root.getResources().getResourceEntryName(id), v);
        setText(v, text);
    }

    protected static void typeInDialog(int id, String text) {
        typeIn(dialog().getWindow().getDecorView(), id, text);
    }

    private static void setText(View field, String text) {
        EditText edit = field instanceof EditText ? (EditText) field
                : ((com.google.android.material.textfield.TextInputLayout) field).getEditText();
        edit.setText(text);
        idle();
    }

    /** The row of a list whose texts include the given text, or null. */
    protected static View row(RecyclerView list, String shown) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Host.screenText(list.getChildAt(i)).contains(shown)) return list.getChildAt(i);
        }
        return null;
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

    /** The first visible text view under view whose text is exactly the label, or null. */
    protected static View findText(View view, String label) {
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
