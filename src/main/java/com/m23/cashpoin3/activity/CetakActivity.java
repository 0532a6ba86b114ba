/*
 * Shows a transaction receipt and turns it into printer markup, a shared JPEG image or a shared
 * one-page PDF. In onCreate the receipt either arrives ready in the intent under transfer_struk
 * and is drawn at once by populateReceipt, or is requested through ApiRequest2 with a client or
 * transaction id plus a product code; with neither, the activity closes. populateReceipt fills the
 * bound card and builds one view row per column, and on its first pass with a known total it adds
 * the saved admin fee through recalculateTotal and redraws. The total, adminFee and
 * previousAdminFee fields are read by the on-screen card, buildPrintText and the PDF, so each
 * output shows the fee-adjusted total once it has been computed. A granted permission with request
 * code 20 opens a printer picker, and one with code 21 runs shareReceipt.
 */
package com.m23.cashpoin3.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.s;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.StrukColModel;
import com.m23.cashpoin3.models.objects.StrukModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;

import app.analytics.AnalyticsHelper;

import app.binding.StrukBinding;
import app.binding.StrukDetailBinding;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import app.api.ApiRequest2;

import app.alert.AlertDialogHelper;

import y8.DialogCallback;
import y8.PermissionCallback;

import app.callback.ActionClickListener;
import app.callback.PrintFlowHost;
import app.callback.PrinterSelectListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.util.ServiceLocator;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnections;

import crash.CrashReporter;

/**
 * Implements DialogCallback so dialog actions are passed on to AppUtils, and PermissionCallback so
 * a granted or denied permission request continues or ends the print and share flows.
 */
public class CetakActivity extends AppCompatActivity implements DialogCallback, PermissionCallback {

    public static final int defaultMode = Activity.MODE_PRIVATE;
    /**
     * Holds the generated binding; populateReceipt casts it to StrukDetailBinding to set the store
     * name directly.
     */
    public StrukBinding binding;
    /**
     * Receives one horizontal key/value row per non-token column; populateReceipt empties it
     * before each rebuild.
     */
    public LinearLayout columnsLayout;
    /**
     * Receives the centered name and value of each tipe 2 column, kept apart from the key/value
     * rows.
     */
    public LinearLayout tokensLayout;
    public StrukModel receipt;
    /**
     * total is a numeric string that stays null until a tipe 1 column is read; previousAdminFee is
     * the fee already folded into total, so recalculateTotal can swap it for a new fee instead of
     * adding twice.
     */
    public String storeName, storeAddress, clientId, total = null, adminFee = "0", footer, previousAdminFee = "0";
    public MaterialButton printButton, shareButton;
    public MaterialCardView receiptCard;
    public MaterialToolbar toolbar;
    public AppBarLayout appBar;
    /**
     * firstLoad stays true until the saved admin fee has been applied once in populateReceipt.
     */
    public boolean firstLoad = true, unusedFlag = false;
    /**
     * Taken from ServiceLocator in onCreate and handed to ApiRequest2 when the receipt must be
     * fetched.
     */
    public AlertDialogHelper presenter;

    /**
     * Builds the formatted-text markup of the ESC/POS printer library: [C] and [L] set alignment,
     * <b> and <font size> style text, and <qrcode> prints a code. It overwrites the activity's
     * storeName and storeAddress and reads its total, adminFee and footer, so it should run after
     * populateReceipt has set them.
     */
    public static String buildPrintText(CetakActivity activity) {
        StringBuilder printText = new StringBuilder();
        activity.storeName = AnalyticsHelper.getStoreName(activity);
        activity.storeAddress = AnalyticsHelper.getStoreAddress(activity);
        printText.append("[C]<b><font size='big'>")
                .append(activity.storeName)
                .append("</font></b>\n");
        printText.append("[C]<font size='normal'>")
                .append(activity.storeAddress)
                .append("</font>\n");
        printText.append("[L]\n");
        printText.append("[C]<font size='normal'>")
                .append(activity.receipt.getTitle())
                .append("</font>\n");
        printText.append("[C]================================\n\n");
        // Each column becomes one or more lines according to getTipe; any tipe outside 1 to 4
        // falls to the plain name and raw value line.
        for (StrukColModel column : activity.receipt.getColumns()) {
            // The total line prints activity.total rather than the column's own value, so it
            // matches the fee-adjusted total on screen.
            if (column.getTipe() == 1) {
                // Tipe 1: amount/total
                printText.append("\n");
                printText.append("[C]--------------------------------\n");
                printText.append("[L]<font size='normal'><b>")
                        .append(column.getNama())
                        .append("</b></font>   [L]<font size='normal'>")
                        .append(AppUtils.formatCurrency(activity, activity.total))
                        .append("</font>\n");
            } else if (column.getTipe() == 2) {
                // Tipe 2: Token
                printText.append("\n");
                printText.append("[C]--------------------------------\n");
                printText.append("[C]<font size='normal'><b>")
                        .append(column.getNama())
                        .append("</b></font> \n");
                // The token prints in the big font unless the token-size preference is saved as
                // false; an unset preference counts as true.
                if (AnalyticsHelper.getPreferences(activity).getBoolean(activity.getString(R.string.tokenbesar_key), true)) {
                    printText.append("[C]<font size='big'>")
                            .append(column.getValue())
                            .append("</font>\n");
                } else {
                    printText.append("[C]<font size='normal'>")
                            .append(column.getValue())
                            .append("</font>\n");
                }
            } else if (column.getTipe() == 3) {
                // Tipe 3: currency
                printText.append("[L]<font size='normal'><b>")
                        .append(column.getNama())
                        .append("</b></font>   [L]<font size='normal'>")
                        .append(AppUtils.formatCurrency(activity, column.getValue()))
                        .append("</font>\n");
            } else if (column.getTipe() == 4) {
                // Tipe 4: admin fee
                printText.append("[L]<font size='normal'><b>")
                        .append(column.getNama())
                        .append("</b></font>  [L]<font size='normal'>")
                        .append(AppUtils.formatCurrency(activity, activity.adminFee))
                        .append("</font>\n");
            } else {
                // Other types: plain value
                printText.append("[L]<font size='normal'><b>")
                        .append(column.getNama())
                        .append("</b></font>  [L]<font size='normal'>")
                        .append(column.getValue())
                        .append("</font>\n");
            }
        }
        // After the closing separator come the receipt's own footer and then the user footer that
        // populateReceipt read from preferences.
        printText.append("[L]\n").append("[C]================================\n\n");
        printText.append("[C]<font size='normal'>")
                .append(activity.receipt.getFooter())
                .append("</font>\n\n");
        printText.append("[C]<font size='normal'>")
                .append(activity.footer)
                .append("</font>\n\n");
        // Appends a QR code holding the transaction id unless the QR preference is saved as false.
        if (AnalyticsHelper.getPreferences(activity).getBoolean(activity.getString(R.string.qrcode_key), true)) {
            printText.append("\n")
                    .append("\n")
                    .append("[C]<qrcode size='20'>")
                    .append(activity.receipt.getIdtransaksi())
                    .append("</qrcode>");
        }
        return printText.toString();
    }

    /**
     * Chooses the output by receipt.getJenis(): 0 shares a JPEG snapshot of the receipt card, 1
     * shares a generated PDF, and any other value or a null receipt does nothing.
     */
    public final void shareReceipt() {
        if (receipt != null) {
            switch (receipt.getJenis()) {
                case 0:
                    try {
                        // Snapshots the card at its current laid-out size; before layout its width
                        // or height is 0, createBitmap throws, and the outer catch shows the error
                        // dialog.
                        Bitmap bitmap = Bitmap.createBitmap(receiptCard.getWidth(), receiptCard.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        receiptCard.draw(canvas);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/jpeg");
                        storeName = AnalyticsHelper.getStoreName(CetakActivity.this);
                        // The id and millisecond count are joined without a separator, so store
                        // Toko and id 7 give Toko_7 followed directly by the milliseconds and then
                        // _struk.jpg.
                        String fileName = storeName + "_" + receipt.getId() + String.valueOf(System.currentTimeMillis()) + "_struk.jpg";
                        Uri uri = null;
                        // From API 29 the image goes into MediaStore under Pictures with no file
                        // path, and the returned content URI is what gets shared.
                        if (Build.VERSION.SDK_INT >= 29) {
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
                            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
                            // DATE_ADDED is stored in seconds while DATE_TAKEN is in milliseconds,
                            // hence the division by 1000 on only the first.
                            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
                            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                            ContentResolver resolver = getContentResolver();
                            uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values);
                            try (OutputStream out = resolver.openOutputStream(uri)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            } catch (IOException exception) {
                                CrashReporter.getInstance().report(exception);
                                AppUtils.logError(this, "CetakActivity >Q shareStandard()", exception);
                                // Returns right after the error alert so no share intent is sent
                                // for an image that was not written.
                                new AlertDialogHelper(R.drawable.alert_image, this, getString(R.string.terjadi_kesalahan), "Gagal Memproses Gambar Struk");
                                return;
                            }
                        } else {
                            // Below API 29 the JPEG is written to the public Pictures folder,
                            // which is created if missing, and is then shared through the app's
                            // FileProvider.
                            File imagesFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            if (!imagesFolder.exists()) {
                                //noinspection ResultOfMethodCallIgnored
                                imagesFolder.mkdirs();
                            }
                            File file = new File(imagesFolder, fileName);
                            try (OutputStream out = new FileOutputStream(file)) {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            } catch (IOException exception) {
                                CrashReporter.getInstance().report(exception);
                                AppUtils.logError(this, "CetakActivity <Q shareStandard() screenshoot", exception);
                                new AlertDialogHelper(R.drawable.alert_image, this, getString(R.string.terjadi_kesalahan), "Gagal Memproses Gambar Struk");
                                return;
                            }
                            // The authority is built from the package name plus .provider and must
                            // match the provider declared for the app, or getUriForFile throws.
                            uri = FileProvider.getUriForFile(this, this.getApplicationContext().getPackageName() + ".provider", file);
                        }
                        // Grants the receiving app read access to the content URI; without it the
                        // target could not open the image.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(intent, this.getString(R.string.bagikan_struk)));
                    } catch (Exception e) {
                        CrashReporter.getInstance().report(e);
                        AppUtils.logError(this, "CetakActivity shareStandard()", e);
                        new AlertDialogHelper(R.drawable.alert_image, this, getString(R.string.terjadi_kesalahan), "Gagal Memproses Struk");
                    }
                    break;
                // Draws the receipt onto a single landscape page 1200 wide and 480 high and shares
                // it as a PDF file.
                case 1:
                    try {
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("application/pdf");
                        PdfDocument document = new PdfDocument();
                        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(1200, 480, 1).create();
                        PdfDocument.Page page = document.startPage(pageInfo);
                        View content = new View(this);
                        content.draw(page.getCanvas());
                        // y is the cursor for total and token rows; it also moves with the first
                        // six basic rows, so those rows land under the left column.
                        int y = 90;
                        // Vertical position of the basic rows, advanced separately from y
                        int basicY = 90;
                        // x_key is the fixed left edge of the total row; basic rows draw their key
                        // 130 to the left of x_value, giving 90 in the left column and 740 in the
                        // right.
                        int x_key = 90, x_value = 220;
                        // Counts the basic rows (tipe 0, 3 and 4) drawn so far and decides when
                        // the second column starts.
                        int ordinat = 0;
                        Paint title = new Paint();
                        title.setTextAlign(Paint.Align.CENTER);
                        title.setTypeface(ResourcesCompat.getFont(this, R.font.monda_bold));
                        title.setColor(getColor(R.color.text));
                        title.setTextSize(28);
                        // Centered at x 600, half the page width, as are the token rows and footer
                        // lines below.
                        page.getCanvas().drawText(receipt.getTitle(), 600, 45, title);
                        for (StrukColModel column : receipt.getColumns()) {
                            Paint key = new Paint();
                            Paint value = new Paint();
                            value.setColor(getColor(R.color.text));
                            key.setColor(getColor(R.color.text));
                            key.setTextSize(18f);
                            value.setTextSize(18f);
                            // Only tipes 0 to 4 are drawn here; a column of any other tipe does
                            // not appear in the PDF.
                            switch (column.getTipe()) {
                                case 0:
                                case 3:
                                case 4:
                                    key.setTypeface(ResourcesCompat.getFont(this, R.font.monda_regular));
                                    value.setTypeface(ResourcesCompat.getFont(this, R.font.monda_regular));
                                    //Makes 2 column layout
                                    if (ordinat >= 6) {
                                        x_value = 870;
                                        if (ordinat == 6) {
                                            basicY = 90;
                                        } else {
                                            basicY += 25;
                                        }
                                    }
                                    // Tipe 3 formats the column value as currency, tipe 4 shows
                                    // the activity's admin fee instead of the column value, and
                                    // tipe 0 draws the raw value.
                                    String strValue = column.getValue();
                                    if (column.getTipe() == 3) {
                                        strValue = AppUtils.formatCurrency(this, strValue);
                                    } else if (column.getTipe() == 4) {
                                        strValue = AppUtils.formatCurrency(this, adminFee);
                                    }
                                    page.getCanvas().drawText(column.getNama(), x_value - 130, basicY, key);
                                    page.getCanvas().drawText(": " + strValue, x_value, basicY, value);
                                    // Only left-column rows advance y and basicY; right-column
                                    // rows reuse the heights from the left, so they leave y where
                                    // it was.
                                    if (ordinat < 6) {
                                        y += 25;
                                        basicY += 25;
                                        ordinat++;
                                    } else {
                                        ordinat++;
                                    }
                                    break;
                                case 1:
                                    // Uses the column value only when no total was computed yet,
                                    // the same rule as in populateReceipt, so a fee-adjusted total
                                    // is kept.
                                    if (total == null) {
                                        total = column.getValue();
                                    }
                                    key.setTypeface(ResourcesCompat.getFont(this, R.font.monda_bold));
                                    value.setTypeface(ResourcesCompat.getFont(this, R.font.monda_bold));
                                    // Resets x_value to the left column for the total row; a later
                                    // right-column row sets 870 again before drawing.
                                    x_value = 220;
                                    y += 10;
                                    page.getCanvas().drawText(column.getNama(), x_key, y, key);
                                    page.getCanvas().drawText(": " + AppUtils.formatCurrency(this, total), x_value, y, value);
                                    y += 25;
                                    break;
                                case 2:
                                    key.setTypeface(ResourcesCompat.getFont(this, R.font.monda_bold));
                                    value.setTypeface(ResourcesCompat.getFont(this, R.font.monda_bold));
                                    // The token row is centered at x 600: its name 15 below the
                                    // cursor and its value 25 lower, with y moved past both.
                                    y += 15;
                                    key.setTextAlign(Paint.Align.CENTER);
                                    value.setTextAlign(Paint.Align.CENTER);
                                    key.setTextSize(20f);
                                    value.setTextSize(20f);
                                    page.getCanvas().drawText(column.getNama(), 600, y, key);
                                    y += 25;
                                    page.getCanvas().drawText(column.getValue(), 600, y, value);
                                    y += 25;
                                    break;
                            }
                        }
                        Paint notes = new Paint();
                        notes.setTextAlign(Paint.Align.CENTER);
                        notes.setTypeface(ResourcesCompat.getFont(this, R.font.monda_bold));
                        notes.setColor(getColor(R.color.text));
                        notes.setTextSize(18f);
                        // The footer, divider, store line and thanks text sit at fixed heights of
                        // 377, 389, 405 and 460 whatever y reached above.
                        page.getCanvas().drawText(receipt.getFooter(), 600, 377, notes);
                        Paint divider = new Paint();
                        divider.setColor(getColor(R.color.text));
                        page.getCanvas().drawLine(220, 389, 980, 389, divider);
                        storeName = AnalyticsHelper.getStoreName(this);
                        storeAddress = AnalyticsHelper.getStoreAddress(this);
                        Paint store = new Paint();
                        store.setTextAlign(Paint.Align.CENTER);
                        store.setTypeface(ResourcesCompat.getFont(this, R.font.monda_regular));
                        store.setColor(getColor(R.color.text));
                        store.setTextSize(14f);
                        // Store name and address are drawn on one line joined by an @ sign.
                        page.getCanvas().drawText(storeName + "@" + storeAddress, 600, 405, store);
                        Paint thanks = new Paint();
                        thanks.setTextAlign(Paint.Align.CENTER);
                        thanks.setTypeface(ResourcesCompat.getFont(this, R.font.monda_regular));
                        thanks.setColor(getColor(R.color.text));
                        thanks.setTextSize(16f);
                        page.getCanvas().drawText("Terima Kasih", 600, 460, thanks);
                        // The page must be finished before writeTo, which only writes finished
                        // pages.
                        document.finishPage(page);
                        ContextWrapper wrapper = new ContextWrapper(getApplicationContext());
                        // Saves into the app's own external Documents folder as STRUK_ followed by
                        // clientId, so a later PDF for the same client replaces the earlier file.
                        File downloadsFolder = wrapper.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                        File file = new File(downloadsFolder, "STRUK_" + clientId + ".pdf");
                        try (OutputStream pdfOut = new FileOutputStream(file)) {
                            document.writeTo(pdfOut);
                        } catch (IOException e) {
                            CrashReporter.getInstance().report(e);
                            AppUtils.logError(this, "CetakActivity sharePdf()", e);
                            Toast.makeText(CetakActivity.this, "Gagal Membuat File PDF", Toast.LENGTH_SHORT).show();
                            // Closes the document before returning so it is released on the
                            // failure path as well as after a successful write.
                            document.close();
                            return;
                        }
                        document.close();
                        // Shares through a FileProvider with a fixed authority string, which must
                        // match the provider declared for the app.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(CetakActivity.this, "com.m23.cashpoin3.provider", file));
                        startActivity(Intent.createChooser(shareIntent, getString(R.string.bagikan_struk)));
                    } catch (Exception e) {
                        CrashReporter.getInstance().report(e);
                        AppUtils.logError(this, "CetakActivity shareStandard()", e);
                        new AlertDialogHelper(R.drawable.alert_image, this, getString(R.string.terjadi_kesalahan), "Gagal Memproses Struk");
                    }
                    break;
            }
        }
    }

    /**
     * Swaps the fee folded into total for the current adminFee. For example total 50000 with
     * previous 0 and fee 2500 gives 52500; a later fee of 3000 gives 52500 - 2500 + 3000 = 53000.
     * A null, empty or "0" fee, or a null total, leaves everything as is.
     */
    public final void recalculateTotal() {
        if (adminFee != null && total != null) {
            if (!adminFee.equals("") && !adminFee.equals("0")) {
                try {
                    // The cast to int drops any fraction, so a result of 52500.7 is stored as
                    // 52500.
                    int tempTotal = (int) (Double.parseDouble(total) - Double.parseDouble(previousAdminFee) + Double.parseDouble(adminFee));
                    total = String.valueOf(tempTotal);
                    previousAdminFee = String.valueOf(adminFee);
                } catch (Exception e) {
                    CrashReporter.getInstance().report(e);
                }
            }
        }
    }

    /**
     * Reads store details and the footer preference, pushes them with the receipt into the
     * binding, then rebuilds the column views from scratch. It also sets total from the first tipe
     * 1 column when none is known, which the admin fee step at the end depends on.
     */
    public final void populateReceipt() {
        storeName = AnalyticsHelper.getStoreName(this);
        storeAddress = AnalyticsHelper.getStoreAddress(this);
        footer = AnalyticsHelper.getPreferences(this).getString(getString(R.string.footer_key), "");
        // Writes the store name straight into the binding's field and marks it dirty inside the
        // binding's lock, then asks for a rebind so the change is picked up.
        StrukDetailBinding bindingImpl = (StrukDetailBinding) binding;
        bindingImpl.mReference = storeName;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 2L;
        }
        bindingImpl.notifyPropertyChanged(6);
        bindingImpl.requestRebind();
        binding.setTitleText(storeAddress);
        binding.setStruk(receipt);
        binding.setNote(footer);
        // executePendingBindings applies the new values now, and invalidateAll then marks every
        // binding expression for another refresh.
        binding.executePendingBindings();
        binding.invalidateAll();
        // Both layouts are emptied first because this method runs more than once, including a
        // nested call below; without it every row would be added again.
        columnsLayout.removeAllViews();
        tokensLayout.removeAllViews();
        if (receipt != null) {
            if (receipt.getColumns() != null) {
                for (StrukColModel column : receipt.getColumns()) {
                    // Keys get a fixed width of 250 so values in different rows start at the same
                    // offset; values wrap their content.
                    TableLayout.LayoutParams lp = new TableLayout.LayoutParams(250, ViewGroup.LayoutParams.WRAP_CONTENT);
                    TableLayout.LayoutParams lp2 = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    //Keys
                    TextView key = new TextView(this);
                    key.setLayoutParams(lp);
                    key.setWidth(250);
                    key.setText(column.getNama());
                    key.setTextSize(12);
                    LinearLayout layoutKolom = null;
                    // Token keys are centered in tokensLayout; every other key goes into a new
                    // horizontal row that its value is added to below.
                    if (column.getTipe() == 2) {
                        key.setTextAppearance(R.style.StrukKeyBold);
                        key.setTypeface(ResourcesCompat.getFont(this, R.font.customfont_semibold));
                        key.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        key.setTextSize(14f);
                        tokensLayout.addView(key);
                    } else {
                        layoutKolom = new LinearLayout(this);
                        layoutKolom.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        layoutKolom.setOrientation(LinearLayout.HORIZONTAL);
                        key.setTextAppearance(R.style.StrukKey);
                        key.setTypeface(ResourcesCompat.getFont(this, R.font.customfont_medium));
                        layoutKolom.addView(key);
                    }

                    //Values
                    TextView value = new TextView(this);
                    value.setLayoutParams(lp2);
                    // Tipe 1 shows the possibly fee-adjusted total, tipe 3 the column value as
                    // currency, tipe 4 the activity's admin fee, and other tipes the raw value.
                    if (column.getTipe() == 1) {
                        if (total == null) {
                            total = column.getValue();
                        }
                        value.setText(AppUtils.formatCurrency(this, total));
                    } else if (column.getTipe() == 3) {
                        value.setText(AppUtils.formatCurrency(this, column.getValue()));
                    } else if (column.getTipe() == 4) {
                        value.setText(AppUtils.formatCurrency(this, adminFee));
                    } else {
                        value.setText(column.getValue());
                    }
                    value.setTextAppearance(R.style.StrukValue);
                    value.setTypeface(ResourcesCompat.getFont(this, R.font.customfont_regular));
                    value.setTextSize(12);
                    // A row is added to columnsLayout only after its value is attached, so each
                    // row is complete when shown.
                    if (column.getTipe() == 2) {
                        value.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        value.setTextSize(16);
                        tokensLayout.addView(value);
                    } else if (layoutKolom != null) {
                        layoutKolom.addView(value);
                        columnsLayout.addView(layoutKolom);
                    }
                }
            }
        }
        //Admin fee from preferences
        if (firstLoad) {
            // Runs only when a total is known, which needs a tipe 1 column, and only when the
            // receipt was not passed in under transfer_struk; in that case adminFee keeps its
            // starting value of "0".
            if (total != null) {
                if (!getIntent().hasExtra("transfer_struk")) {
                    adminFee = AnalyticsHelper.getPreferences(this).getString(getString(R.string.admin_key), "");
                    // An empty saved fee becomes "0", which recalculateTotal treats as no fee, so
                    // the total stays unchanged.
                    if (adminFee.equals("")) {
                        adminFee = "0";
                    }
                    // firstLoad is cleared before the nested populateReceipt call so that call
                    // skips this block and the recursion stops after one level.
                    firstLoad = false;
                    recalculateTotal();
                    populateReceipt();
                }
            }
        }
    }

    @Override
    public final void onPermissionDenied(int requestCode) {
        String message;
        switch (requestCode) {
            case 20:
                message = "Akses Penggunaan Bluetooth Untuk Mengakses Printer Ditolak";
                break;
            case 21:
                message = "Akses Penggunaan Penyimpanan Untuk Mengirim File Ditolak";
                break;
            default:
                message = "";
        }
        new AlertDialogHelper(R.drawable.alert_image, this, "Akses Ditolak", message);
    }

    @Override
    public final void onPermissionGranted(int requestCode) {
        switch (requestCode) {
            case 20:
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // The printer list is built when the adapter is enabled and also when
                // getDefaultAdapter returns null; the alert appears only when an adapter exists
                // but is switched off.
                if (mBluetoothAdapter == null || mBluetoothAdapter.isEnabled()) {
                    BluetoothConnections service = new BluetoothConnections();
                    ArrayList<String> list = new ArrayList<>();
                    for (BluetoothConnection device : service.getList()) {
                        list.add(device.getDevice().getName());
                    }
                    // Names are collected in the order of service.getList(), so an item's index in
                    // the dialog matches the connection at that position.
                    CharSequence[] charSequence = list.toArray(new CharSequence[list.size()]);
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(CetakActivity.this);
                    builder.setTitle(getString(R.string.pilih_printer));
                    // The listener gets both the names and the connections object, so a chosen
                    // item can be tied back to its connection.
                    PrinterSelectListener listener = new PrinterSelectListener(CetakActivity.this, charSequence, service);
                    builder.setItems(charSequence, listener);
                    builder.show();
                } else {
                    new AlertDialogHelper(R.drawable.alert_image, CetakActivity.this, "Bluetooth Tidak Aktif", "Mohon Aktifkan Bluetooth.");
                }
                break;
            case 21:
                shareReceipt();
                break;
        }
    }

    @Override
    public final void onPrimaryDialogAction(s item, int tipe) {
        AppUtils.showPrimaryDialog(CetakActivity.this, item, tipe);
    }

    @Override
    public final void onSecondaryDialogAction(s item, int tipe) {
        AppUtils.showSecondaryDialog(CetakActivity.this, item, tipe);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cetak);
        View root = binding.getRoot();
        columnsLayout = (LinearLayout) root.findViewById(R.id.linearlayout_koloms);
        tokensLayout = (LinearLayout) root.findViewById(R.id.linearlayout_tokens);
        receiptCard = (MaterialCardView) root.findViewById(R.id.card_struk);
        printButton = (MaterialButton) root.findViewById(R.id.btn_cetak);
        shareButton = (MaterialButton) root.findViewById(R.id.btn_share);
        toolbar = (MaterialToolbar) root.findViewById(R.id.topAppBar);
        appBar = (AppBarLayout) root.findViewById(R.id.main_appbar);
        // The dialog helper is fetched before the routing below because ApiRequest2 needs it.
        presenter = (AlertDialogHelper) ServiceLocator.from(this).dialogHelper;
        // Needs kodeproduk plus at least one of idclient or idtransaksi; otherwise the receipt
        // must come in ready under transfer_struk.
        if ((getIntent().hasExtra("idtransaksi") || getIntent().hasExtra("idclient")) && getIntent().hasExtra("kodeproduk")) {
            // clientId is null when only idtransaksi was passed, and it is later used in the PDF
            // file name.
            clientId = getIntent().getExtras().getString("idclient");
            // When both ids are present idclient wins and is sent with mode 0; idtransaksi alone
            // is sent with mode 1.
            if (getIntent().hasExtra("idclient")) {
                String value = getIntent().getExtras().getString("idclient");
                String kodePro = getIntent().getExtras().getString("kodeproduk");
                new ApiRequest2(value, kodePro, 0, this, presenter, new PrintFlowHost(this), 11);
            } else if (getIntent().hasExtra("idtransaksi")) {
                String value = getIntent().getExtras().getString("idtransaksi");
                String kodePro = getIntent().getExtras().getString("kodeproduk");
                new ApiRequest2(value, kodePro, 1, this, presenter, new PrintFlowHost(this), 11);
            }
        } else if (getIntent().hasExtra("transfer_struk")) {
            // The columns travel as a separate parcelable list and are attached to the receipt
            // before it is drawn.
            receipt = getIntent().getParcelableExtra("transfer_struk");
            receipt.setColumns(getIntent().getParcelableArrayListExtra("transfer_struk_cols"));
            populateReceipt();
        } else {
            // finish does not stop this method, so the styling and listener setup below still run
            // before the activity closes.
            finish();
        }
        ActivityHelper.applyTheme(this);
        ActivityHelper.styleToolbar(this, toolbar);
        // The header color comes from a saved string, which Color.parseColor must be able to read
        // or it throws.
        appBar.setBackgroundColor(Color.parseColor(AnalyticsHelper.getHeaderColor(this)));
        ActivityHelper.styleButton(this, printButton);
        // The integers 0, 1 and 2 tell one listener class apart for the print button, the share
        // button and the toolbar navigation icon.
        printButton.setOnClickListener(new ActionClickListener(this, 0));
        shareButton.setOnClickListener(new ActionClickListener(this, 1));
        toolbar.setTitle(getString(R.string.cetak_struk));
        toolbar.setNavigationOnClickListener(new ActionClickListener(this, 2));
        // Toolbar menu clicks go to a PrintFlowHost, the same type ApiRequest2 receives as its
        // host.
        toolbar.setOnMenuItemClickListener(new PrintFlowHost(this));
    }
}
