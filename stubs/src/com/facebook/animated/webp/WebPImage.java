/*
 * Stand-in for Fresco's animated-webp WebPImage (com.facebook.fresco:animated-webp), whose Java
 * class needs Fresco's native WebP library, which does not load on the JVM. It reads the RIFF
 * container itself (VP8X canvas, ANMF frames, or one still VP8/VP8L image); each frame's image
 * data is decoded by WebPFrame through the platform's BitmapFactory. Only the members the app calls.
 */
package com.facebook.animated.webp;

import java.util.ArrayList;
import java.util.List;

public class WebPImage {
    private final List<WebPFrame> frames = new ArrayList<>();
    private int width;
    private int height;

    private WebPImage() {
    }

    /**
     * Returns null when the bytes are not a RIFF WEBP file.
     */
    public static WebPImage create(byte[] source) {
        if (source == null || source.length < 12 || !tag(source, 0, "RIFF") || !tag(source, 8, "WEBP")) {
            return null;
        }
        WebPImage image = new WebPImage();
        int end = Math.min(source.length, 8 + le(source, 4, 4));
        for (int pos = 12; pos + 8 <= end; ) {
            int size = le(source, pos + 4, 4);
            int data = pos + 8;
            if (tag(source, pos, "VP8X")) {
                image.width = le(source, data + 4, 3) + 1;
                image.height = le(source, data + 7, 3) + 1;
            } else if (tag(source, pos, "ANMF")) {
                image.frames.add(new WebPFrame(source, data + 16, data + size,
                        le(source, data + 6, 3) + 1, le(source, data + 9, 3) + 1, le(source, data + 12, 3)));
            } else if (tag(source, pos, "VP8 ") || tag(source, pos, "VP8L")) {
                // A still image: the whole chunk is its one frame.
                image.frames.add(new WebPFrame(source, pos, data + size, 0, 0, 0));
            }
            pos = data + size + (size & 1);
        }
        if (image.width == 0) {
            // A still image without VP8X: its size comes from the decoder's bounds.
            android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeByteArray(source, 0, source.length, o);
            image.width = Math.max(o.outWidth, 0);
            image.height = Math.max(o.outHeight, 0);
        }
        return image;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameCount() {
        return frames.size();
    }

    public WebPFrame getFrame(int index) {
        return index >= 0 && index < frames.size() ? frames.get(index) : null;
    }

    public void dispose() {
        frames.clear();
    }

    static boolean tag(byte[] b, int at, String tag) {
        if (at + 4 > b.length) return false;
        for (int i = 0; i < 4; i++) {
            if (b[at + i] != tag.charAt(i)) return false;
        }
        return true;
    }

    static int le(byte[] b, int at, int n) {
        int v = 0;
        for (int i = n - 1; i >= 0; i--) {
            v = (v << 8) | (b[at + i] & 0xff);
        }
        return v;
    }
}
