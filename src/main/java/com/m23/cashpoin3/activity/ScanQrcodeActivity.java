/*
 * Inflates activity_scan_qrcode and nothing else; the class holds no state and registers no
 * listeners.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;

import com.m23.cashpoin3.R;

import androidx.appcompat.app.AppCompatActivity;

public class ScanQrcodeActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);
    }
}
