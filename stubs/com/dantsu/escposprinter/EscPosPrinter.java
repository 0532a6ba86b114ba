// Stand-in for the DantSu ESCPOS-ThermalPrinter-Android library (com.dantsu.escposprinter), which
// the registry does not serve: turns the library's formatted text into ESC/POS bytes and writes
// them to the printer connection (for a Bluetooth printer, its RFCOMM socket).
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.DeviceConnection;
import com.dantsu.escposprinter.exceptions.EscPosBarcodeException;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;
import com.dantsu.escposprinter.exceptions.EscPosEncodingException;
import com.dantsu.escposprinter.exceptions.EscPosParserException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formatted text, one printed line per "\n": "[L]", "[C]" and "[R]" start a left, centred or
 * right aligned column (several tags on one line share the line width); "<b>", "<u>" and
 * "<font size='normal|wide|tall|big|big-2..big-6'>" style the text; "<qrcode size='mm'>data</qrcode>"
 * prints a QR code image.
 */
public class EscPosPrinter {

    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;
    private static final String CHARSET = "windows-1252";
    /** ESC t code page of windows-1252. */
    private static final byte CHARSET_CODE = 16;

    private static final Pattern ALIGN_TAG = Pattern.compile("\\[([LCR])\\]");
    private static final Pattern STYLE_TAG = Pattern.compile("<(/?)(b|u|font)((?:\\s+[a-z]+\\s*=\\s*'[^']*')*)\\s*>");
    private static final Pattern SIZE_ATTRIBUTE = Pattern.compile("size\\s*=\\s*'([^']*)'");
    private static final Pattern QRCODE = Pattern.compile("<qrcode((?:\\s+[a-z]+\\s*=\\s*'[^']*')*)\\s*>(.*?)</qrcode>");

    private DeviceConnection printerConnection;
    private final int printerDpi;
    private final float printerWidthMM;
    private final int printerNbrCharactersPerLine;

    /** Connects to the printer straight away. */
    public EscPosPrinter(DeviceConnection printerConnection, int printerDpi, float printerWidthMM, int printerNbrCharactersPerLine) throws EscPosConnectionException {
        this.printerConnection = printerConnection.connect();
        this.printerDpi = printerDpi;
        this.printerWidthMM = printerWidthMM;
        this.printerNbrCharactersPerLine = printerNbrCharactersPerLine;
    }

    /** Prints the text, feeds 20 mm of paper and cuts it. */
    public EscPosPrinter printFormattedTextAndCut(String text) throws EscPosConnectionException, EscPosParserException, EscPosEncodingException, EscPosBarcodeException {
        if (this.printerConnection == null) {
            throw new EscPosConnectionException("Printer is disconnected.");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reset, then the code page the text is encoded in.
        out.write(new byte[]{ESC, 0x40, ESC, 0x74, CHARSET_CODE}, 0, 5);
        for (String line : text.split("\n", -1)) {
            this.writeLine(out, line);
        }
        int feedDots = Math.min(255, Math.round(20f * this.printerDpi / 25.4f));
        out.write(new byte[]{ESC, 0x4A, (byte) feedDots, GS, 0x56, 0x01}, 0, 6);
        this.printerConnection.write(out.toByteArray());
        this.printerConnection.send();
        return this;
    }

    public void disconnectPrinter() {
        if (this.printerConnection != null) {
            this.printerConnection.disconnect();
            this.printerConnection = null;
        }
    }

    private void writeLine(ByteArrayOutputStream out, String line) throws EscPosParserException, EscPosEncodingException, EscPosBarcodeException {
        if (!line.startsWith("[")) {
            line = "[L]" + line;
        }
        List<Character> aligns = new ArrayList<>();
        List<String> columns = new ArrayList<>();
        Matcher tag = ALIGN_TAG.matcher(line);
        int textStart = -1;
        while (tag.find()) {
            if (textStart >= 0) {
                columns.add(line.substring(textStart, tag.start()));
            }
            aligns.add(tag.group(1).charAt(0));
            textStart = tag.end();
        }
        if (textStart < 0) {
            aligns.add('L');
            textStart = 0;
        }
        columns.add(line.substring(textStart));

        for (int i = 0; i < columns.size(); i++) {
            // Of the DantSu library's picture tags, this stub handles only <qrcode>; the library
            // also prints <img> and <barcode> tags, which this stub leaves in the column text and
            // sends as plain characters.
            if (columns.get(i).contains("<qrcode")) {
                this.writeQrCode(out, columns.get(i), aligns.get(i));
                return;
            }
        }

        int columnWidth = this.printerNbrCharactersPerLine / columns.size();
        for (int i = 0; i < columns.size(); i++) {
            int width = i == columns.size() - 1 ? this.printerNbrCharactersPerLine - columnWidth * i : columnWidth;
            this.writeColumn(out, columns.get(i), aligns.get(i), width, i == columns.size() - 1);
        }
        // Styles end with the line.
        out.write(new byte[]{ESC, 0x45, 0x00, ESC, 0x2D, 0x00, GS, 0x21, 0x00, 0x0A}, 0, 10);
    }

    /** One column: its styled pieces, padded with plain spaces to the column width. */
    private void writeColumn(ByteArrayOutputStream out, String column, char align, int width, boolean last) throws EscPosParserException, EscPosEncodingException {
        List<Object[]> pieces = new ArrayList<>();
        Deque<Byte> sizes = new ArrayDeque<>();
        boolean bold = false;
        boolean underline = false;
        byte size = 0x00;
        int used = 0;
        Matcher tag = STYLE_TAG.matcher(column);
        int position = 0;
        while (true) {
            boolean found = tag.find();
            String text = column.substring(position, found ? tag.start() : column.length());
            if (!text.isEmpty()) {
                pieces.add(new Object[]{text, bold, underline, size});
                used += text.length() * (((size >> 4) & 0x0F) + 1);
            }
            if (!found) {
                break;
            }
            boolean closing = !tag.group(1).isEmpty();
            switch (tag.group(2)) {
                case "b":
                    bold = !closing;
                    break;
                case "u":
                    underline = !closing;
                    break;
                default:
                    if (closing) {
                        size = sizes.isEmpty() ? 0x00 : sizes.pop();
                    } else {
                        sizes.push(size);
                        Matcher attribute = SIZE_ATTRIBUTE.matcher(tag.group(3));
                        size = attribute.find() ? fontSize(attribute.group(1)) : 0x00;
                    }
            }
            position = tag.end();
        }

        int free = Math.max(0, width - used);
        int left = align == 'L' ? 0 : align == 'R' ? free : free / 2;
        int right = free - left;
        writeText(out, spaces(left));
        for (Object[] piece : pieces) {
            out.write(new byte[]{ESC, 0x45, (byte) ((Boolean) piece[1] ? 1 : 0), ESC, 0x2D, (byte) ((Boolean) piece[2] ? 1 : 0), GS, 0x21, (Byte) piece[3]}, 0, 9);
            writeText(out, (String) piece[0]);
        }
        out.write(new byte[]{ESC, 0x45, 0x00, ESC, 0x2D, 0x00, GS, 0x21, 0x00}, 0, 9);
        if (!last) {
            writeText(out, spaces(right));
        }
    }

    private static byte fontSize(String name) throws EscPosParserException {
        switch (name) {
            case "normal":
                return 0x00;
            case "wide":
                return 0x10;
            case "tall":
                return 0x01;
            case "big":
                return 0x11;
            case "big-2":
                return 0x22;
            case "big-3":
                return 0x33;
            case "big-4":
                return 0x44;
            case "big-5":
                return 0x55;
            case "big-6":
                return 0x66;
            default:
                throw new EscPosParserException("Invalid font size: " + name);
        }
    }

    /** The QR code as a raster image (GS v 0), size in millimetres (20 when not given). */
    private void writeQrCode(ByteArrayOutputStream out, String column, char align) throws EscPosParserException, EscPosBarcodeException {
        Matcher qrcode = QRCODE.matcher(column);
        if (!qrcode.find()) {
            throw new EscPosParserException("Invalid qrcode tag: " + column);
        }
        Matcher attribute = SIZE_ATTRIBUTE.matcher(qrcode.group(1));
        float sizeMM = 20f;
        try {
            if (attribute.find()) {
                sizeMM = Float.parseFloat(attribute.group(1));
            }
        } catch (NumberFormatException e) {
            throw new EscPosParserException("Invalid qrcode size: " + attribute.group(1));
        }
        int maxDots = Math.round(this.printerWidthMM * this.printerDpi / 25.4f);
        int dots = Math.min(maxDots, Math.max(1, Math.round(sizeMM * this.printerDpi / 25.4f)));
        BitMatrix matrix;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.MARGIN, 0);
            matrix = new QRCodeWriter().encode(qrcode.group(2), BarcodeFormat.QR_CODE, dots, dots, hints);
        } catch (WriterException | IllegalArgumentException e) {
            throw new EscPosBarcodeException("Unable to encode the QR code: " + e.getMessage());
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int bytesPerRow = (width + 7) / 8;
        out.write(new byte[]{ESC, 0x61, (byte) (align == 'L' ? 0 : align == 'C' ? 1 : 2)}, 0, 3);
        out.write(new byte[]{GS, 0x76, 0x30, 0x00, (byte) (bytesPerRow & 0xFF), (byte) (bytesPerRow >> 8), (byte) (height & 0xFF), (byte) (height >> 8)}, 0, 8);
        for (int y = 0; y < height; y++) {
            for (int bx = 0; bx < bytesPerRow; bx++) {
                int b = 0;
                for (int bit = 0; bit < 8; bit++) {
                    int x = bx * 8 + bit;
                    if (x < width && matrix.get(x, y)) {
                        b |= 0x80 >> bit;
                    }
                }
                out.write(b);
            }
        }
        out.write(new byte[]{0x0A, ESC, 0x61, 0x00}, 0, 4);
    }

    private static void writeText(ByteArrayOutputStream out, String text) throws EscPosEncodingException {
        try {
            byte[] bytes = text.getBytes(CHARSET);
            out.write(bytes, 0, bytes.length);
        } catch (UnsupportedEncodingException e) {
            throw new EscPosEncodingException(e.getMessage());
        }
    }

    private static String spaces(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }
}
