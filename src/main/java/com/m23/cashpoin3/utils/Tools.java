package com.m23.cashpoin3.utils;

import android.util.Base64;

import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.common.App;

/**
 * Server address and the fixed pieces of the request crypto.
 */
public class Tools {

    /** The 24-byte key used before any session key exists and for the auth-23 header. */
    public static final String STATIC_KEY = "c4shp01n3-st4t1c-k3y-24b";

    /** Base URL of the server, ending with "/"; every command is posted to it. */
    public String getbase() {
        return App.instance.getString(R.string.base_url);
    }

    /** The static key; callers take its UTF-8 bytes. */
    public String getKey() {
        return STATIC_KEY;
    }

    /** Base64 (standard alphabet, no line breaks) of data. */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Same as encode. */
    public static String encodeToString(byte[] data) {
        return encode(data);
    }
}
