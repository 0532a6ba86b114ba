/*
 * Subclasses the journeyapps barcode scanner CaptureActivity without changing any behaviour.
 */
package com.m23.cashpoin3.activity;

public class CaptureActivity extends com.journeyapps.barcodescanner.CaptureActivity {
}
