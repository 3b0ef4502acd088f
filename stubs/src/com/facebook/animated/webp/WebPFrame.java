/*
 * Stand-in for Fresco's animated-webp WebPFrame (see WebPImage.java here). The frame's chunks
 * (ALPH, VP8 or VP8L) are wrapped into a one-image WebP file, decoded by BitmapFactory and drawn
 * over the whole target bitmap. Only the members the app calls.
 */
package com.facebook.animated.webp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class WebPFrame {
    private byte[] source;
    private final int start;
    private final int end;
    private final int width;
    private final int height;
    private final int durationMs;

    WebPFrame(byte[] source, int start, int end, int width, int height, int durationMs) {
        this.source = source;
        this.start = start;
        this.end = Math.min(end, source.length);
        this.width = width;
        this.height = height;
        this.durationMs = durationMs;
    }

    public int getDurationMs() {
        return durationMs;
    }

    public void renderFrame(int w, int h, Bitmap bitmap) {
        if (source == null) return;
        byte[] file = wrap();
        Bitmap frame = BitmapFactory.decodeByteArray(file, 0, file.length);
        if (frame == null) return;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(0, android.graphics.PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(frame, null, new Rect(0, 0, w, h), null);
        frame.recycle();
    }

    public void dispose() {
        source = null;
    }

    /**
     * An ALPH chunk needs a VP8X header before it, with the alpha flag and the frame's size.
     */
    private byte[] wrap() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write('W');
        body.write('E');
        body.write('B');
        body.write('P');
        if (WebPImage.tag(source, start, "ALPH")) {
            byte[] vp8x = {'V', 'P', '8', 'X', 10, 0, 0, 0, 0x10, 0, 0, 0, 0, 0, 0, 0, 0, 0};
            put(vp8x, 12, width - 1);
            put(vp8x, 15, height - 1);
            body.write(vp8x, 0, vp8x.length);
        }
        body.write(source, start, end - start);
        byte[] riff = {'R', 'I', 'F', 'F', 0, 0, 0, 0};
        int size = body.size();
        riff[4] = (byte) size;
        riff[5] = (byte) (size >> 8);
        riff[6] = (byte) (size >> 16);
        riff[7] = (byte) (size >> 24);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(riff, 0, riff.length);
        byte[] b = body.toByteArray();
        out.write(b, 0, b.length);
        return out.toByteArray();
    }

    private static void put(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
    }
}
