package com.m23.cashpoin3.activity;

import android.os.Bundle;

import com.m23.cashpoin3.R;

import f.l_2;

/**
 * Only inflates activity_scan_qrcode. No other setup happens here.
 */
public class ScanQrcodeActivity extends l_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
    }
}
