/*
 * Turns a tap in the printer dialog into a print job. On the main thread, the tap is checked
 * against the current paired-device list and the loaded receipt, and the text is built. Only
 * connecting and printing move to a new thread.
 */
package app.callback;

import android.content.DialogInterface;
import android.widget.Toast;

import com.dantsu.escposprinter.EscPosPrinter;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnections;
import com.m23.cashpoin3.R;
import com.m23.cashpoin3.activity.CetakActivity;
import com.m23.cashpoin3.utils.AppUtils;

import app.alert.AlertDialogHelper;

/**
 * Choice in the "pilih printer" dialog: prints the receipt on the paired device at that position,
 * a 58 mm thermal printer (203 dpi, 48 mm printable, 32 characters a line). Connecting and
 * printing run off the main thread.
 */
public final class PrinterSelectListener implements DialogInterface.OnClickListener {

    public static final int PRINTER_DPI = 203;
    /**
     * At 203 dots per inch, 48 mm is about 48 / 25.4 × 203 ≈ 384 dots of printable width.
     * Spreading 32 characters across it leaves 1.5 mm per character.
     */
    public static final float PRINTER_WIDTH_MM = 48f;
    public static final int PRINTER_CHARACTERS_PER_LINE = 32;

    public final CetakActivity activity;
    public final CharSequence[] deviceNames;
    public final BluetoothConnections service;

    public PrinterSelectListener(CetakActivity activity, CharSequence[] deviceNames, BluetoothConnections service) {
        this.activity = activity;
        this.deviceNames = deviceNames;
        this.service = service;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BluetoothConnection[] connections = service.getList();
        // The device list is read again at tap time. A null list, or an index beyond its end, is
        // reported as Bluetooth being off.
        if (connections == null || which < 0 || which >= connections.length) {
            new AlertDialogHelper(R.drawable.alert_image, activity, "Bluetooth Tidak Aktif", "Mohon Aktifkan Bluetooth.");
            return;
        }
        if (activity.receipt == null) {
            Toast.makeText(activity, "Struk belum tersedia", Toast.LENGTH_SHORT).show();
            return;
        }
        BluetoothConnection connection = connections[which];
        // The text is built from the activity before the thread starts, so the worker uses only
        // this captured string. deviceNames is indexed with the same which, so it must follow the
        // order of getList.
        String printText = CetakActivity.buildPrintText(activity);
        String printerName = String.valueOf(deviceNames[which]);
        new Thread(() -> print(connection, printText, printerName)).start();
    }

    public final void print(BluetoothConnection connection, String printText, String printerName) {
        try {
            EscPosPrinter printer = new EscPosPrinter(connection, PRINTER_DPI, PRINTER_WIDTH_MM, PRINTER_CHARACTERS_PER_LINE);
            printer.printFormattedTextAndCut(printText);
            printer.disconnectPrinter();
            activity.runOnUiThread(() -> Toast.makeText(activity, "Struk dicetak ke " + printerName, Toast.LENGTH_SHORT).show());
        } catch (Exception e) {
            // On any failure, including a failed connect, the connection is closed and the error
            // logged before the alert is raised.
            connection.disconnect();
            AppUtils.logError(activity, "CetakActivity PrintStruk()", e);
            new AlertDialogHelper(R.drawable.alert_image, activity, "Gagal Mencetak", "Printer " + printerName + " tidak dapat dihubungi.");
        }
    }
}
