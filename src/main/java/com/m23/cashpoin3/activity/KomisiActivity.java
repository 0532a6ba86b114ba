/*
 * Only inflates the activity_komisi layout; it binds no views and sets no listeners.
 */
package com.m23.cashpoin3.activity;

import android.os.Bundle;

import com.m23.cashpoin3.R;

import androidx.appcompat.app.AppCompatActivity;

public class KomisiActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_komisi);
    }
}
