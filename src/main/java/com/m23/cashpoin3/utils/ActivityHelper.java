/*
 * Static helpers shared by the screens, in three groups. Each styling method reads the stored
 * primary colour through primary and tints one kind of widget, and the many alias methods only
 * forward to one of those workers. openMenu picks an activity class from a menu item's sub-menus,
 * web address or type and starts it with the item attached. encrypt and decrypt share one Base64
 * layout of IV followed by ciphertext, and getEncryptionKey supplies their key, unwrapping the
 * stored session key with the private key held in the AndroidKeyStore.
 */
package com.m23.cashpoin3.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.SubMenuActivity;
import com.m23.cashpoin3.activity.WebviewActivity;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiKolektif;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiNominalActivity;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPilihOperator;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPrefixFilter;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiPrefixInput;
import com.m23.cashpoin3.activity.transaksi.NewTransaksiSingleProduk;
import com.m23.cashpoin3.activity.transaksi.TransaksiDigiposActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikFilterOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikFilterProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikInqueryActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikNominalActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikPilihOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiElektrikPilihProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiOmniActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPlnActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobCariProdukActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiPpobPilihOperatorActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiRitaActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiSidompulActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiSimpleActivity;
import com.m23.cashpoin3.activity.transaksi.TransaksiVoucherActivity;
import com.m23.cashpoin3.models.objects.KategoriMenuModel;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.alert.AlertDialogHelper;
import app.analytics.AnalyticsHelper;

/**
 * Static helpers of the screens: theming with the stored colours, opening the screen of a menu,
 * and the request crypto (AES for bodies and headers, RSA for the session key and PINs). Several
 * names are kept for one helper because callers use them.
 */
public class ActivityHelper {

    // ---- theming: every widget takes the primary colour stored from getSettings ----

    private static int primary(Context context) {
        // The colour is parsed anew on every call, so a newly stored colour applies to the next
        // widget styled. Color.parseColor throws IllegalArgumentException for text it cannot read,
        // which would break every styling method; a six-digit form gets full alpha, e.g. "#1E88E5"
        // becomes 0xFF1E88E5.
        return Color.parseColor(AnalyticsHelper.getPrimaryColor(context));
    }

    /** Status bar in the primary colour. */
    public static void setupWindow(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with FLAG_TRANSLUCENT_STATUS off and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on, so both flags are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(primary(activity));
    }

    /**
     * setupSystemBars, setupActivity, init and applyTheme only forward to setupWindow, so a change
     * there reaches every screen whichever name it calls.
     */
    public static void setupSystemBars(Activity activity) {
        setupWindow(activity);
    }

    public static void setupActivity(Activity activity) {
        setupWindow(activity);
    }

    public static void init(Activity activity) {
        setupWindow(activity);
    }

    public static void applyTheme(Activity activity) {
        setupWindow(activity);
    }

    /** Dialog windows draw their own frame (transparent window) under a primary status bar. */
    public static void styleDialogWindow(Window window, Context context) {
        // A transparent window background leaves only the dialog layout's own background visible;
        // the system-bar flag is needed for the status bar colour to apply.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(primary(context));
    }

    /**
     * applyWindowStyle and setupDialogWindow are aliases of styleDialogWindow.
     */
    public static void applyWindowStyle(Window window, Context context) {
        styleDialogWindow(window, context);
    }

    public static void setupDialogWindow(Window window, Context context) {
        styleDialogWindow(window, context);
    }

    public static void setupToolbar(Context context, Toolbar toolbar) {
        // Only the background is tinted; the title and navigation icon keep their theme colours.
        toolbar.setBackgroundColor(primary(context));
    }

    /**
     * styleToolbar and applyToolbarStyle forward here.
     */
    public static void styleToolbar(Context context, Toolbar toolbar) {
        setupToolbar(context, toolbar);
    }

    public static void applyToolbarStyle(Context context, Toolbar toolbar) {
        setupToolbar(context, toolbar);
    }

    /** Filled button in the primary colour. */
    public static void styleButton(Context context, MaterialButton button) {
        // ColorStateList.valueOf gives one colour for every state, so pressed and disabled buttons
        // get the same primary tint. setupButton, applyButtonStyle and applyPrimaryButtonStyle all
        // forward here.
        button.setBackgroundTintList(ColorStateList.valueOf(primary(context)));
    }

    public static void setupButton(Context context, MaterialButton button) {
        styleButton(context, button);
    }

    public static void applyButtonStyle(Context context, MaterialButton button) {
        styleButton(context, button);
    }

    public static void applyPrimaryButtonStyle(Context context, MaterialButton button) {
        styleButton(context, button);
    }

    /** Outlined button: text, icon and stroke in the primary colour. */
    public static void applySecondaryButtonStyle(Context context, MaterialButton button) {
        // One single-state list is shared by text, icon and stroke; the background is left as the
        // layout sets it.
        ColorStateList color = ColorStateList.valueOf(primary(context));
        button.setTextColor(color);
        button.setIconTint(color);
        button.setStrokeColor(color);
    }

    public static void styleImageButton(Context context, ImageButton button) {
        // Tints the image drawable, not the button background.
        button.setImageTintList(ColorStateList.valueOf(primary(context)));
    }

    public static void setIcon(Context context, ImageView icon) {
        icon.setImageTintList(ColorStateList.valueOf(primary(context)));
    }

    public static void styleCheckBox(Context context, CheckBox checkBox) {
        // Tints the check mark box in every state, checked or not.
        checkBox.setButtonTintList(ColorStateList.valueOf(primary(context)));
    }

    public static void setupTextView(Context context, TextView textView) {
        textView.setTextColor(primary(context));
    }

    public static void applyAccentColor(Context context, TextView textView) {
        setupTextView(context, textView);
    }

    /** Box outline, hint and cursor-side icons of an input in the primary colour. */
    public static void styleInputLayout(Context context, TextInputLayout inputLayout) {
        // The outline setter takes a plain int, while the hint and end icon setters take a
        // ColorStateList. styleInput, setupInput, applyInputStyle, setupInputLayout and
        // setupSearch all forward here and so style identically.
        int color = primary(context);
        inputLayout.setBoxStrokeColor(color);
        inputLayout.setHintTextColor(ColorStateList.valueOf(color));
        inputLayout.setEndIconTintList(ColorStateList.valueOf(color));
    }

    public static void styleInput(Context context, TextInputLayout inputLayout) {
        styleInputLayout(context, inputLayout);
    }

    public static void setupInput(Context context, TextInputLayout inputLayout) {
        styleInputLayout(context, inputLayout);
    }

    public static void applyInputStyle(Context context, TextInputLayout inputLayout) {
        styleInputLayout(context, inputLayout);
    }

    public static void setupInputLayout(Context context, TextInputLayout inputLayout) {
        styleInputLayout(context, inputLayout);
    }

    public static void setupSearch(Context context, TextInputLayout inputLayout) {
        styleInputLayout(context, inputLayout);
    }

    public static void styleInputs(Context context, TextInputLayout[] inputLayouts) {
        // An empty array styles nothing; a null array or a null element throws
        // NullPointerException. setupInputLayouts and setupInputFilters forward here.
        for (TextInputLayout inputLayout : inputLayouts) {
            styleInputLayout(context, inputLayout);
        }
    }

    public static void setupInputLayouts(Context context, TextInputLayout[] inputLayouts) {
        styleInputs(context, inputLayouts);
    }

    public static void setupInputFilters(Context context, TextInputLayout[] inputLayouts) {
        styleInputs(context, inputLayouts);
    }

    /** Selected tab text and indicator in the primary colour. */
    public static void styleTabLayout(Context context, TabLayout tabLayout) {
        int color = primary(context);
        tabLayout.setSelectedTabIndicatorColor(color);
        // Unselected tabs take Color.GRAY and the selected tab the primary colour. styleTabs,
        // setupTabLayout and setupTabs forward here.
        tabLayout.setTabTextColors(Color.GRAY, color);
    }

    public static void styleTabs(Context context, TabLayout tabLayout) {
        styleTabLayout(context, tabLayout);
    }

    public static void setupTabLayout(Context context, TabLayout tabLayout) {
        styleTabLayout(context, tabLayout);
    }

    public static void setupTabs(Context context, TabLayout tabLayout) {
        styleTabLayout(context, tabLayout);
    }

    // ---- menus ----

    /**
     * Opens the screen of a menu item with the item as extra "menu". A menu with sub-menus opens
     * them, a menu with a web address opens it; otherwise the type picks the screen. Types 1, 2,
     * 23, 25, 41, 42, 80, 81, 443, 444, 553, 555, 663 and 666 are the ones the screens themselves
     * test; the other screens take the types listed below.
     */
    public static void openMenu(Context context, KategoriMenuModel menu) {
        Class<?> screen;
        // Precedence is sub-menus, then web address, then type: an item of type 3 with a non-empty
        // sub list opens SubMenuActivity, not TransaksiPlnActivity. An empty list or empty address
        // counts as absent, so the next test decides.
        if (menu.getSubs() != null && !menu.getSubs().isEmpty()) {
            screen = SubMenuActivity.class;
        } else if (menu.getWeburl() != null && !menu.getWeburl().isEmpty()) {
            screen = WebviewActivity.class;
        } else {
            // Several types share one screen, e.g. 23 and 25 both open TransaksiDigiposActivity.
            // Types with no case, such as 4, 8 or 9, reach default.
            switch (menu.getType()) {
                case 1:
                case 2:
                    screen = TransaksiElektrikActivity.class;
                    break;
                case 3:
                    screen = TransaksiPlnActivity.class;
                    break;
                case 5:
                    screen = TransaksiPpobActivity.class;
                    break;
                case 6:
                    screen = TransaksiPpobPilihOperatorActivity.class;
                    break;
                case 7:
                    screen = TransaksiPpobCariProdukActivity.class;
                    break;
                case 10:
                    screen = NewTransaksiPrefixInput.class;
                    break;
                case 11:
                    screen = NewTransaksiPrefixFilter.class;
                    break;
                case 12:
                    screen = NewTransaksiPilihOperator.class;
                    break;
                case 13:
                    screen = NewTransaksiSingleProduk.class;
                    break;
                case 14:
                    screen = TransaksiElektrikFilterOperatorActivity.class;
                    break;
                case 15:
                    screen = TransaksiElektrikFilterProdukActivity.class;
                    break;
                case 16:
                    screen = TransaksiElektrikInqueryActivity.class;
                    break;
                case 17:
                    screen = TransaksiElektrikNominalActivity.class;
                    break;
                case 18:
                    screen = TransaksiElektrikPilihOperatorActivity.class;
                    break;
                case 19:
                    screen = TransaksiElektrikPilihProdukActivity.class;
                    break;
                case 23:
                case 25:
                    screen = TransaksiDigiposActivity.class;
                    break;
                case 24:
                    screen = TransaksiOmniActivity.class;
                    break;
                case 31:
                    screen = NewTransaksiKolektif.class;
                    break;
                case 41:
                case 42:
                    screen = NewTransaksiNominalActivity.class;
                    break;
                case 80:
                case 81:
                    screen = TransaksiVoucherActivity.class;
                    break;
                case 443:
                case 444:
                    screen = TransaksiSidompulActivity.class;
                    break;
                case 553:
                case 555:
                    screen = TransaksiSimpleActivity.class;
                    break;
                case 663:
                case 666:
                    screen = TransaksiRitaActivity.class;
                    break;
                default:
                    // The item's name and the text "Menu belum tersedia" go to AlertDialogHelper,
                    // and the return skips startActivity, so no screen opens.
                    new AlertDialogHelper(R.drawable.alert_image, context, menu.getNama(), "Menu belum tersedia");
                    return;
            }
        }
        Intent intent = new Intent(context, screen);
        // The extra key "menu" must match the key the opened screens read the item from.
        intent.putExtra("menu", menu);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws AndroidRuntimeException.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- crypto ----

    /**
     * AES/CBC/PKCS5Padding with the 24 key bytes (AES-192) and a fresh random IV; the result is
     * Base64 (no line breaks) of IV followed by the ciphertext of text's UTF-8 bytes.
     */
    public static String encrypt(String text, byte[] key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // The IV is one AES block, 16 bytes, and new for every call, so the same text and key give
        // a different result each time; decrypt reads it back from the front.
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // SecretKeySpec accepts any length, but init throws InvalidKeyException unless the key is
        // 16, 24 or 32 bytes long.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Worked layout: 5 text bytes pad to one 16-byte block, plus the 16-byte IV makes 32
        // bytes, which is 44 Base64 characters. Empty text still yields one padding block, so
        // every result is at least 32 bytes.
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** The reverse of encrypt. */
    public static String decrypt(String data, byte[] key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        // DEFAULT decoding accepts line breaks; text that is not Base64 throws
        // IllegalArgumentException, which is not among the declared exceptions.
        byte[] in = Base64.decode(data, Base64.DEFAULT);
        // 32 bytes is the IV plus one block, the least encrypt ever produces, so shorter input is
        // refused here and does not reach the cipher.
        if (in.length < 32) {
            throw new IllegalBlockSizeException("ciphertext too short");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOfRange(in, 0, 16)));
        // The ciphertext starts after the 16 IV bytes; a length that is not a multiple of 16 gives
        // IllegalBlockSizeException, and a wrong key most often gives BadPaddingException.
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    /** RSA/ECB/PKCS1Padding of data's UTF-8 bytes with key, as Base64 (no line breaks). */
    public static String encryptRsa(String data, PublicKey key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // PKCS#1 v1.5 padding takes 11 bytes of the block, so a 2048-bit key encrypts at most 245
        // UTF-8 bytes; longer data throws IllegalBlockSizeException. The random padding makes each
        // result differ.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** Key of the request bodies: the session key once one is stored, else the static key. */
    public static byte[] getEncryptionKey(Context context) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // The preference name comes from AnalyticsHelper.getKey with R.string.authkey_key; when
        // nothing is stored, the default null makes the overload below return the static key.
        String authKey = AnalyticsHelper.getPreferences(context).getString(AnalyticsHelper.getKey(context, R.string.authkey_key), null);
        return getEncryptionKey(context, authKey);
    }

    /**
     * The session key the server sent as authKey (Base64 of it RSA-encrypted to the client key
     * pair in the AndroidKeyStore), or the static key when authKey is null or empty.
     */
    public static byte[] getEncryptionKey(Context context, String authKey) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        // Tools.STATIC_KEY is used as its UTF-8 bytes, so for encrypt and decrypt its byte count
        // must be 16, 24 or 32.
        if (authKey == null || authKey.isEmpty()) {
            return Tools.STATIC_KEY.getBytes(StandardCharsets.UTF_8);
        }
        Key privateKey;
        try {
            KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
            // load(null) must run before any lookup in AndroidKeyStore; getKey takes no password
            // there and returns null when no entry has the alias.
            ks.load(null);
            privateKey = ks.getKey(context.getString(R.string.client_key_alias), null);
        } catch (java.io.IOException | java.security.UnrecoverableKeyException e) {
            throw new KeyStoreException(e);
        }
        if (privateKey == null) {
            throw new KeyStoreException("client key pair missing");
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // The decrypted bytes are the AES key itself, so the key the server wraps must be 16, 24
        // or 32 bytes for encrypt and decrypt to accept it.
        return cipher.doFinal(Base64.decode(authKey, Base64.DEFAULT));
    }

    /** The session token of a loginOtp reply (data.auth) as it is stored for auth-23. */
    public static String toAuthData(Context context, String auth) {
        // Null becomes an empty string; otherwise leading and trailing whitespace is cut, e.g. "
        // abc\n" gives "abc".
        return auth == null ? "" : auth.trim();
    }
}
