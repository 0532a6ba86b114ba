/*
 * Shows the QR code and total of a QRIS payment and saves the rendered QR card as a picture.
 * onAttach keeps the context. onCreate reads the "payment" argument and keeps its detail only when
 * it is a QrisDetailModel. onCreateView draws the QR from that detail's string and wires the
 * download button to ClickDispatcher 16, which later calls saveView or bindView with the card
 * view. Both save methods read fragment.context, so they work only after onAttach has run.
 */
package fragments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.models.objects.PaymentDetailModel;
import com.m23.cashpoin3.models.objects.paymentdetails.QrisDetailModel;
import com.m23.cashpoin3.utils.ActivityHelper;
import com.m23.cashpoin3.utils.AppUtils;

import java.io.OutputStream;

import app.clicks.ClickDispatcher;

/**
 * Payment detail of method id "6", QRIS: the QR code of the payment (argument "payment") with the
 * total. "Simpan QRIS" (ClickDispatcher 16) saves the QR card (root_view) to the pictures, asking
 * for the storage permission first below API 33.
 */
public class StoragePermissionFragment extends Fragment {

    // Size in pixels of the drawn QR code.
    public static final int QR_SIZE = 600;

    /**
     * Set in onAttach; onCreateView and the static save methods use it.
     */
    public Context context;
    public PaymentDetailModel payment;
    public QrisDetailModel paymentInfo;
    public ImageView qrImage;
    public TextView totalText;
    public MaterialButton downloadButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, payment stays null and onCreateView leaves the total text unset.
            payment = getArguments().getParcelable("payment");
        }
        // Null for any other detail type, so no QR is drawn and the image view stays empty.
        paymentInfo = payment != null && payment.getDetail() instanceof QrisDetailModel
                ? (QrisDetailModel) payment.getDetail() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_qris, container, false);
        qrImage = view.findViewById(R.id.image_qris);
        totalText = view.findViewById(R.id.text_total);
        downloadButton = view.findViewById(R.id.button_download);

        if (payment != null) {
            totalText.setText(AppUtils.formatCurrency(context, payment.getTotal()));
        }
        if (paymentInfo != null && paymentInfo.getQris() != null) {
            try {
                // Draws a 600x600 pixel bitmap whatever the image view's size; an encoding failure
                // is only logged and leaves the image empty.
                Bitmap qr = new BarcodeEncoder().encodeBitmap(paymentInfo.getQris(), BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
                qrImage.setImageBitmap(qr);
            } catch (Exception e) {
                AppUtils.logError(context, "StoragePermissionFragment encodeQris()", e);
            }
        }
        ActivityHelper.styleButton(context, downloadButton);
        downloadButton.setOnClickListener(new ClickDispatcher(16, this));
        return view;
    }

    /**
     * Saves view as a JPEG in the pictures collection and tells the user the outcome.
     */
    public static void saveView(StoragePermissionFragment fragment, View view) {
        Context context = fragment.context;
        // A view that has not been laid out yet measures 0 wide or high, so nothing is written and
        // the user is asked to wait.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            Toast.makeText(context, "QRIS belum siap disimpan", Toast.LENGTH_SHORT).show();
            return;
        }
        // Captures the view as it is drawn on screen, children included; a 720x900 view takes
        // 720*900*4, about 2.6 MB.
        Bitmap image = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(image));
        ContentValues values = new ContentValues();
        // The millisecond time makes names differ between saves, e.g. "QRIS_1700000000000.jpg".
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "QRIS_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // RELATIVE_PATH exists only from API 29, so below that the media store picks the folder
        // itself.
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        ContentResolver resolver = context.getContentResolver();
        try {
            // insert may return null; throwing sends that case to the same catch as a write error,
            // so the user sees the failure toast.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IllegalStateException("no media store entry");
            }
            // The stream is closed even if compress throws; quality 100 keeps the QR sharp.
            try (OutputStream out = resolver.openOutputStream(uri)) {
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            Toast.makeText(context, "QRIS berhasil disimpan di galeri", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            AppUtils.logError(context, "StoragePermissionFragment saveView()", e);
            Toast.makeText(context, "QRIS gagal disimpan", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The same save, run once the storage permission is granted.
     */
    public static void bindView(StoragePermissionFragment fragment, View view) {
        // No extra work after the grant; the save is the same as saveView.
        saveView(fragment, view);
    }
}
