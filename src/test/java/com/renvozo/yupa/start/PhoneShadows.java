package com.renvozo.yupa.start;

import android.graphics.Rect;
import android.media.AudioRecord;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowWebView;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Random;

/**
 * The start command's device parts that must be in place before the Application starts (so they go
 * into its @Config shadows): this run's own Android id and IMEI, a phone without a SIM, and a microphone whose buffer sizes are whole
 * frames (Robolectric's minimum, 22050 bytes for 44.1 kHz stereo, is not, so AudioRecord refuses it)
 * and that reads, as a quiet room would; a web view whose URL and title are its page's, as Browser
 * (the renderer's stand-in) loaded it.
 */
final class PhoneShadows {

    /** This run's Android id: 16 hex digits, new for each app instance. */
    static final String ANDROID_ID = String.format(Locale.ROOT, "%016x", new Random().nextLong());

    private PhoneShadows() {
    }

    /** Settings.Secure with this device's ANDROID_ID when none was put. */
    @Implements(Settings.Secure.class)
    public static class Secure extends ShadowSettings.ShadowSecure {
        @Implementation
        protected static String getStringForUser(android.content.ContentResolver resolver, String name, int userHandle) {
            String value = ShadowSettings.ShadowSecure.getStringForUser(resolver, name, userHandle);
            return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
        }

        @Implementation
        protected static String getString(android.content.ContentResolver resolver, String name) {
            return getStringForUser(resolver, name, 0);
        }
    }

    /** This run's IMEI: 15 digits, new for each app instance. */
    static final String IMEI = "86" + String.format(Locale.ROOT, "%013d", Math.floorMod(new Random().nextLong(), 10_000_000_000_000L));

    /** The phone's telephony: this device's IMEI, and no SIM in it (empty operator names, as a phone reports them). */
    @Implements(TelephonyManager.class)
    public static class Telephony extends ShadowTelephonyManager {
        public Telephony() {
            setDeviceId(IMEI);
            setImei(IMEI);
            setSimOperator("");
            setSimOperatorName("");
            setNetworkOperatorName("");
        }
    }

    /** A web view's URL and title as its renderer has them: the page's (a javascript: URL changes neither). */
    @Implements(WebView.class)
    public static class Web extends ShadowWebView {
        private String pageUrl;
        private String pageTitle;

        /** Browser: the page now shown. */
        void page(String url, String title) {
            pageUrl = url;
            pageTitle = title;
        }

        @Implementation
        @Override
        protected String getUrl() {
            return pageUrl != null ? pageUrl : super.getUrl();
        }

        @Implementation
        @Override
        protected String getTitle() {
            return pageTitle != null && !pageTitle.isEmpty() ? pageTitle : getUrl();
        }
    }

    /** A microphone: minimum buffers of whole frames, recording starts, and each read fills what it asks with silence. */
    @Implements(AudioRecord.class)
    public static class Microphone {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            int bytesPerSample = audioFormat == android.media.AudioFormat.ENCODING_PCM_8BIT ? 1
                    : audioFormat == android.media.AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
            int frame = bytesPerSample * Math.max(channelCount, 1);
            // 40 ms of sound, in whole frames
            return sampleRate / 25 * frame;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            return AudioRecord.SUCCESS;
        }

        @Implementation
        protected int native_read_in_byte_array(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            java.util.Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 0);
            return sizeInBytes;
        }

        @Implementation
        protected int native_read_in_short_array(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
            java.util.Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 0);
            return sizeInShorts;
        }

        @Implementation
        protected int native_read_in_float_array(float[] audioData, int offsetInFloats, int sizeInFloats, boolean isBlocking) {
            java.util.Arrays.fill(audioData, offsetInFloats, offsetInFloats + sizeInFloats, 0f);
            return sizeInFloats;
        }

        @Implementation
        protected int native_read_in_direct_buffer(Object jBuffer, int sizeInBytes, boolean isBlocking) {
            ByteBuffer buffer = (ByteBuffer) jBuffer;
            for (int i = 0; i < sizeInBytes && i < buffer.capacity(); i++) {
                buffer.put(i, (byte) 0);
            }
            return sizeInBytes;
        }
    }

    /**
     * A window's visible frame, as the framework gives it: the display less the window's visible
     * insets (the keyboard's, when it is shown); Robolectric answers the whole display.
     */
    @Implements(ViewGroup.class)
    public static class Frames extends ShadowViewGroup {
        @Implementation
        protected void getWindowVisibleDisplayFrame(Rect outRect) {
            super.getWindowVisibleDisplayFrame(outRect);
            try {
                java.lang.reflect.Field attachInfo = View.class.getDeclaredField("mAttachInfo");
                attachInfo.setAccessible(true);
                Object info = attachInfo.get(realViewGroup);
                if (info != null) {
                    java.lang.reflect.Field visible = info.getClass().getDeclaredField("mVisibleInsets");
                    visible.setAccessible(true);
                    Rect insets = (Rect) visible.get(info);
                    outRect.set(outRect.left + insets.left, outRect.top + insets.top, outRect.right - insets.right, outRect.bottom - insets.bottom);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
