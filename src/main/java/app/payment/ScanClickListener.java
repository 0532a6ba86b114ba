/*
 * Opens the barcode scanner for one of the two voucher range inputs of a VoucherRangeFragment,
 * first recording in scanTarget which input the scan is for.
 */
package app.payment;

import android.view.View;

import com.m23.cashpoin3.activity.CaptureActivity;

import com.journeyapps.barcodescanner.ScanOptions;

public final class ScanClickListener implements View.OnClickListener {
    public final int kind;
    public final VoucherRangeFragment fragment;

    public ScanClickListener(VoucherRangeFragment owner, int kind) {
        this.kind = kind;
        this.fragment = owner;
    }

    @Override
    public final void onClick(View view) {
        ScanOptions options;
        switch (this.kind) {
            case 0:
                // The fragment has one launcher for both inputs, so the target is set before
                // launching: kind 0 sets 0, any other kind sets 1.
                this.fragment.scanTarget = 0;
                options = new ScanOptions();
                // Beep is off, the prompt is a single space and the scan screen is
                // CaptureActivity.
                options.setBeepEnabled(false);
                options.setPrompt(" ");
                options.setCaptureActivity(CaptureActivity.class);
                this.fragment.scanLauncher.launch(options);
                return;
            default:
                this.fragment.scanTarget = 1;
                options = new ScanOptions();
                options.setBeepEnabled(false);
                options.setPrompt(" ");
                options.setCaptureActivity(CaptureActivity.class);
                this.fragment.scanLauncher.launch(options);
        }
    }
}
