/*
 * Describes one camera preview frame: its raw data and size, a top-left offset, and a crop
 * rectangle and mirroring flag set later.
 */
package app.camera;

import android.graphics.Rect;

import app.frames.RawFrame;

public final class PreviewFrame {
    public Rect cropRect;
    public boolean mirrored;
    public final RawFrame source;
    public final int top;
    public final int left;

    public PreviewFrame(byte[] data, int width, int height, int left, int top) {
        this.source = new RawFrame(data, width, height);
        this.top = top;
        this.left = left;
        int size = width * height;
        // Data may be longer than width times height; for example, 640x480 needs at least 307200
        // bytes, and fewer throws.
        if (size > data.length) {
            throw new IllegalArgumentException("Image data does not match the resolution. " + width + "x" + height + " > " + data.length);
        }
    }
}
