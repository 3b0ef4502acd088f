package com.renvozo.yupa.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * The phone's part of the start command (StartCommand runs the app, its time, activities, services and
 * notifications): the user's touch and keys, the device as a phone has it, the system's answers
 * (permissions, pickers, camera) and the web views' pages.
 * Commands: tap X Y|ID|TEXT, longtap X Y|ID|TEXT, swipe X1 Y1 X2 Y2, type ID [TEXT], enter,
 * date YYYY-MM-DD, grant, deny, pick FILE, push FILE, headset, page URL.
 */
final class Phone {
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** An intent the system answers later: a permission request or a picker. */
    private static final class Asked {
        final Intent intent;
        final Activity from;
        final int requestCode;
        final String[] permissions;

        Asked(Intent intent, Activity from, int requestCode, String[] permissions) {
            this.intent = intent;
            this.from = from;
            this.requestCode = requestCode;
            this.permissions = permissions;
        }
    }

    private final Application app;
    private final PrintStream out;
    private final Browser browser;
    private final Deque<Asked> permissionRequests = new ArrayDeque<>();
    private Asked picker;
    private Activity top;
    private boolean keyboard;

    Phone(Application app, PrintStream out) {
        this.app = app;
        this.out = out;
        this.browser = new Browser(out);
    }

    /** Once, before the launcher starts: the device as a phone has it. */
    void setUp() {
        // a display: each frame the app's windows ask for is drawn, so a view's animation starts and ends as drawn
        ShadowView.setUseRealDrawTraversals(true);
        // its own ids (PhoneShadows gives the same ones from the start, when they are in the @Config)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, PhoneShadows.ANDROID_ID);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId(PhoneShadows.IMEI);
        shadowOf(telephony).setImei(PhoneShadows.IMEI);
        // no SIM in it: empty operator names, as a phone reports them
        shadowOf(telephony).setSimOperatorName("");
        shadowOf(telephony).setSimOperator("");
        shadowOf(telephony).setNetworkOperatorName("");
        // external storage mounted, with room on it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        ShadowStatFs.registerStats(storage, 8 * 1024 * 1024, 4 * 1024 * 1024, 4 * 1024 * 1024);
        // cameras, a front one among them
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        for (int facing : new int[]{CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing);
            shadowOf(cameras).addCamera(facing == CameraCharacteristics.LENS_FACING_BACK ? "0" : "1", characteristics);
        }
        // the soft keyboard: shown when the app asks for it, taking the lower part of each window
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setSoftInputVisibilityHandler(this::keyboard);
    }

    /** Runs one of its command lines; false when the command isn't one of its. */
    boolean run(String command, String args, Activity top, View front) throws Exception {
        this.top = top;
        switch (command) {
            case "tap":
            case "longtap": {
                if (front == null || args.isEmpty()) {
                    return false;
                }
                long hold = command.equals("tap") ? 60
                        : ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100;
                float[] at = point(args, front);
                if (at == null) {
                    if (command.equals("tap") && browser.tap(front, args)) {
                        return true;
                    }
                    out.println("no visible view " + args);
                    return true;
                }
                if (at.length == 2) {
                    touch(front, new float[][]{at}, hold);
                }
                return true;
            }
            case "swipe": {
                String[] words = args.split("\\s+");
                if (front == null || words.length != 4) {
                    out.println("swipe X1 Y1 X2 Y2");
                    return true;
                }
                float x1 = Float.parseFloat(words[0]);
                float y1 = Float.parseFloat(words[1]);
                float x2 = Float.parseFloat(words[2]);
                float y2 = Float.parseFloat(words[3]);
                int steps = 12;
                float[][] path = new float[steps + 1][];
                for (int i = 0; i <= steps; i++) {
                    path[i] = new float[]{x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps};
                }
                touch(front, path, 16);
                return true;
            }
            case "type": {
                if (front == null || args.isEmpty()) {
                    return false;
                }
                String[] words = args.split("\\s+", 2);
                View view = find(front, words[0]);
                if (!(view instanceof EditText)) {
                    out.println("no visible field " + words[0]);
                    return true;
                }
                EditText field = (EditText) view;
                field.requestFocus();
                Editable text = field.getText();
                // as the keyboard puts it: through the field's filters and watchers
                text.replace(0, text.length(), words.length > 1 ? words[1] : "");
                field.setSelection(field.length());
                return true;
            }
            case "enter":
                enter(front);
                return true;
            case "date":
                date(front, args);
                return true;
            case "grant":
            case "deny":
                answer(command.equals("grant"));
                return true;
            case "pick":
                pick(args);
                return true;
            case "push":
                push(args);
                return true;
            case "headset":
                headset();
                return true;
            case "page":
                if (args.isEmpty() || !browser.page(front, args)) {
                    out.println("no web page in front");
                }
                return true;
            default:
                return false;
        }
    }

    /** An intent the app started that no activity here resolves, with the activity that started it and its request code (-1: none); true when it takes it. */
    boolean takes(Intent intent, Activity from, int requestCode) {
        String action = intent.getAction();
        if (REQUEST_PERMISSIONS.equals(action)) {
            String[] names = intent.getStringArrayExtra(PERMISSION_NAMES);
            if (from != null && shadowOf(from).getLastRequestedPermission() != null
                    && (names == null || Arrays.equals(names, shadowOf(from).getLastRequestedPermission().requestedPermissions))) {
                names = shadowOf(from).getLastRequestedPermission().requestedPermissions;
                requestCode = shadowOf(from).getLastRequestedPermission().requestCode;
            }
            if (names == null) {
                names = new String[0];
            }
            Asked asked = new Asked(intent, from, requestCode, names);
            boolean all = true;
            for (String name : names) {
                all &= app.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED;
            }
            if (all) {
                // nothing to ask: the system answers at once
                permissionRequests.addFirst(asked);
                answer(true);
            } else {
                permissionRequests.addLast(asked);
                out.println("the app asks for " + String.join(", ", names) + ": grant or deny");
            }
            return true;
        }
        if (Intent.ACTION_PICK.equals(action) || Intent.ACTION_GET_CONTENT.equals(action)
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            picker = new Asked(intent, from, requestCode, null);
            out.println((MediaStore.ACTION_IMAGE_CAPTURE.equals(action) ? "the camera" : "the gallery")
                    + " is open: pick FILE");
            return true;
        }
        return false;
    }

    /** After each round of the main looper, with the root of the screen in front. */
    void settled(View front) {
        if (front != null) {
            browser.settled(front);
        }
    }

    /** Prints what show adds for the screen in front. */
    void describe(View front) {
        if (keyboard) {
            out.println("keyboard shown");
        }
        if (front != null) {
            browser.describe(front);
        }
    }

    // touch

    /** The point that args names in front's window: X Y, or the centre of the visible view by id, text or hint; null when none, empty when it is off the screen. */
    private float[] point(String args, View front) {
        String[] words = args.split("\\s+");
        if (words.length == 2 && words[0].matches("-?\\d+(\\.\\d+)?") && words[1].matches("-?\\d+(\\.\\d+)?")) {
            return new float[]{Float.parseFloat(words[0]), Float.parseFloat(words[1])};
        }
        View view = find(front, args);
        if (view == null) {
            return null;
        }
        // the part of the view that shows (not scrolled out or clipped), as a finger would find it
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown) || shown.isEmpty()) {
            out.println(args + " is not on the screen (swipe to it)");
            return new float[0];
        }
        int[] origin = new int[2];
        front.getLocationOnScreen(origin);
        int[] rootAt = new int[2];
        view.getRootView().getLocationOnScreen(rootAt);
        return new float[]{shown.exactCenterX() + rootAt[0] - origin[0], shown.exactCenterY() + rootAt[1] - origin[1]};
    }

    /** A finger down at path's first point, moving along it (hold ms between points, or held there that long), up at its last. */
    private void touch(View root, float[][] path, long hold) {
        long down = SystemClock.uptimeMillis();
        dispatch(root, down, MotionEvent.ACTION_DOWN, path[0]);
        if (path.length == 1) {
            idle(hold);
        }
        for (int i = 1; i < path.length; i++) {
            idle(hold);
            dispatch(root, down, MotionEvent.ACTION_MOVE, path[i]);
        }
        if (path.length > 1) {
            idle(hold);
        }
        dispatch(root, down, MotionEvent.ACTION_UP, path[path.length - 1]);
        // a list's row is clicked once its pressed state has shown
        idle(ViewConfiguration.getPressedStateDuration() + 100);
    }

    private static void dispatch(View root, long downTime, int action, float[] at) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, at[0], at[1], 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets ms pass on the main looper's clock, running what falls due. */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // keyboard

    private void enter(View front) {
        View focused = front == null ? null : front.findFocus();
        if (focused == null && top != null) {
            focused = top.getCurrentFocus();
        }
        if (!(focused instanceof TextView)) {
            out.println("no field has the focus");
            return;
        }
        TextView field = (TextView) focused;
        boolean multiLine = (field.getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0;
        if (multiLine && (field.getImeOptions() & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0
                || field.getInputType() == InputType.TYPE_NULL) {
            // the keyboard's Enter key
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            return;
        }
        // the keyboard's action key, as the field's editor info names it
        int action = field.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (action == EditorInfo.IME_ACTION_UNSPECIFIED) {
            action = field.focusSearch(View.FOCUS_DOWN) != null ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
        }
        field.onEditorAction(action);
    }

    /** The back key while the keyboard is shown: the keyboard takes it and closes; false when none is shown. */
    boolean closeKeyboard(View front) {
        if (!keyboard) {
            return false;
        }
        ((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(front.getWindowToken(), 0);
        return true;
    }

    /**
     * The keyboard shown or hidden: as the system does, each window's insets get (or lose) the
     * keyboard at the bottom of the screen, so the window's visible frame leaves it out.
     */
    private void keyboard(boolean shown) {
        if (shown == keyboard) {
            return;
        }
        keyboard = shown;
        android.util.DisplayMetrics screen = app.getResources().getDisplayMetrics();
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object root : new ArrayList<>((List<?>) views.get(global))) {
                android.view.ViewRootImpl window = ((View) root).getViewRootImpl();
                if (window == null) {
                    continue;
                }
                android.view.InsetsState state = new android.view.InsetsState(window.getInsetsController().getState(), true);
                state.getOrCreateSource(android.view.InsetsSource.ID_IME, android.view.WindowInsets.Type.ime())
                        .setFrame(0, screen.heightPixels * 3 / 5, screen.widthPixels, screen.heightPixels).setVisible(shown);
                window.getInsetsController().onStateChanged(state);
                ((View) root).requestLayout();
            }
        } catch (ReflectiveOperationException e) {
            out.println("keyboard: " + e);
        }
        out.println(shown ? "keyboard shown" : "keyboard hidden");
    }

    private void date(View front, String args) {
        String[] parts = args.trim().split("-");
        if (parts.length != 3) {
            out.println("date YYYY-MM-DD");
            return;
        }
        List<View> views = new ArrayList<>();
        StartCommand.collect(front, views);
        for (View view : views) {
            if (view instanceof DatePicker) {
                // as the user's scrolling of its year, month and day
                ((DatePicker) view).updateDate(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
                return;
            }
        }
        out.println("no date picker on the screen");
    }

    // the system's answers

    private void answer(boolean grant) {
        Asked asked = permissionRequests.pollFirst();
        if (asked == null) {
            out.println("no permission asked");
            return;
        }
        Activity activity = asked.from != null ? asked.from : top;
        int[] results = new int[asked.permissions.length];
        if (grant) {
            shadowOf(app).grantPermissions(asked.permissions);
        } else {
            shadowOf(app).denyPermissions(asked.permissions);
            for (String permission : asked.permissions) {
                // once denied, a phone tells the app to explain why it asks
                shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
            }
        }
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (activity == null) {
            return;
        }
        Intent data = new Intent(REQUEST_PERMISSIONS)
                .putExtra(PERMISSION_NAMES, asked.permissions)
                .putExtra(PERMISSION_RESULTS, results);
        // the result of the system's permission screen, handed back as Android hands it
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode,
                Activity.RESULT_OK, data);
        if (grant) {
            out.println("granted " + String.join(", ", asked.permissions));
        } else {
            out.println("denied " + String.join(", ", asked.permissions));
        }
    }

    private void pick(String path) throws IOException {
        if (picker == null) {
            out.println("no picker is open");
            return;
        }
        File source = new File(path);
        if (!source.isFile()) {
            out.println("no file " + path);
            return;
        }
        Asked asked = picker;
        Activity activity = asked.from != null ? asked.from : top;
        Intent data = null;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) {
            Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output == null) {
                out.println("the camera has no place to write to");
                return;
            }
            // the camera writes its photo where the app said
            try (InputStream in = new FileInputStream(source);
                 OutputStream to = app.getContentResolver().openOutputStream(output)) {
                copy(in, to);
            }
        } else {
            // the gallery's picture: a file on the device's storage
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            dir.mkdirs();
            File copy = new File(dir, source.getName());
            Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            data = new Intent().setData(Uri.fromFile(copy));
        }
        picker = null;
        if (activity == null) {
            return;
        }
        if (asked.requestCode >= 0) {
            shadowOf(activity).internalCallDispatchActivityResult(null, asked.requestCode, Activity.RESULT_OK, data);
        } else {
            // the request code the app started it with, as Robolectric recorded it
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, data);
        }
        out.println("picked " + source.getName());
    }

    private static void copy(InputStream in, OutputStream to) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            to.write(buffer, 0, n);
        }
    }

    /** Copies a user's file into the device's Music folder; an MP3's tags and length are what the device's decoder reads. */
    private void push(String path) throws IOException {
        File source = new File(path);
        if (!source.isFile()) {
            out.println("no file " + path);
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_MUSIC);
        dir.mkdirs();
        File copy = new File(dir, source.getName());
        Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        if (source.getName().toLowerCase(Locale.ROOT).endsWith(".mp3")) {
            Mp3 mp3 = new Mp3(copy);
            String at = copy.getAbsolutePath();
            ShadowMediaMetadataRetriever.addMetadata(at, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, "audio/mpeg");
            ShadowMediaMetadataRetriever.addMetadata(at, MediaMetadataRetriever.METADATA_KEY_DURATION, Long.toString(mp3.durationMs));
            if (mp3.title != null) {
                ShadowMediaMetadataRetriever.addMetadata(at, MediaMetadataRetriever.METADATA_KEY_TITLE, mp3.title);
            }
            if (mp3.artist != null) {
                ShadowMediaMetadataRetriever.addMetadata(at, MediaMetadataRetriever.METADATA_KEY_ARTIST, mp3.artist);
            }
            if (mp3.album != null) {
                ShadowMediaMetadataRetriever.addMetadata(at, MediaMetadataRetriever.METADATA_KEY_ALBUM, mp3.album);
            }
            out.println("pushed " + copy.getAbsolutePath() + " (" + mp3.durationMs / 1000 + " s"
                    + (mp3.title == null ? "" : ", \"" + mp3.title + "\"") + ")");
        } else {
            out.println("pushed " + copy.getAbsolutePath());
        }
    }

    private void headset() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setWiredHeadsetOn(true);
        Intent plug = new Intent(Intent.ACTION_HEADSET_PLUG)
                .putExtra("state", 1)
                .putExtra("name", "Headset")
                .putExtra("microphone", 1);
        app.sendStickyBroadcast(plug);
        out.println("headset plugged in");
    }

    // views

    /** The visible view whose id name is key, else the one whose text or hint is key (case ignored); one on the screen first. */
    private static View find(View root, String key) {
        List<View> views = new ArrayList<>();
        StartCommand.collect(root, views);
        List<View> shown = new ArrayList<>();
        Rect rect = new Rect();
        for (View view : views) {
            if (view.getGlobalVisibleRect(rect) && !rect.isEmpty()) {
                shown.add(view);
            }
        }
        View found = match(shown, key);
        return found != null ? found : match(views, key);
    }

    private static View match(List<View> views, String key) {
        for (View view : views) {
            if (StartCommand.idOf(view).equals(key)) {
                return view;
            }
        }
        for (View view : views) {
            if (StartCommand.textOf(view).equalsIgnoreCase(key)) {
                return view;
            }
        }
        return null;
    }

    /** What a device's decoder reads of an MP3: its ID3v2 title, artist and album, and its length from its first frame. */
    private static final class Mp3 {
        private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
        private static final int[] RATES = {44100, 48000, 32000};

        String title;
        String artist;
        String album;
        long durationMs;

        Mp3(File file) throws IOException {
            byte[] bytes = Files.readAllBytes(file.toPath());
            int audio = 0;
            if (bytes.length > 10 && bytes[0] == 'I' && bytes[1] == 'D' && bytes[2] == '3') {
                int version = bytes[3];
                int size = (bytes[6] & 0x7f) << 21 | (bytes[7] & 0x7f) << 14 | (bytes[8] & 0x7f) << 7 | (bytes[9] & 0x7f);
                audio = 10 + size;
                tags(bytes, version, Math.min(audio, bytes.length));
            }
            for (int at = audio; at + 4 < bytes.length; at++) {
                if ((bytes[at] & 0xff) != 0xff || (bytes[at + 1] & 0xe0) != 0xe0) {
                    continue;
                }
                int versionBits = (bytes[at + 1] >> 3) & 3;
                int layer = (bytes[at + 1] >> 1) & 3;
                int bitrateIndex = (bytes[at + 2] >> 4) & 15;
                int rateIndex = (bytes[at + 2] >> 2) & 3;
                if (versionBits == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                    continue;
                }
                boolean v1 = versionBits == 3;
                int rate = RATES[rateIndex] / (v1 ? 1 : versionBits == 2 ? 2 : 4);
                int bitrate = (v1 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
                int samples = v1 ? 1152 : 576;
                boolean mono = ((bytes[at + 3] >> 6) & 3) == 3;
                int xing = at + 4 + (v1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
                if (xing + 12 < bytes.length) {
                    String tag = new String(bytes, xing, 4, StandardCharsets.ISO_8859_1);
                    if ((tag.equals("Xing") || tag.equals("Info")) && (bytes[xing + 7] & 1) != 0) {
                        long frames = readInt(bytes, xing + 8);
                        durationMs = frames * samples * 1000 / rate;
                        return;
                    }
                }
                durationMs = (bytes.length - at) * 8000L / bitrate;
                return;
            }
        }

        private void tags(byte[] bytes, int version, int end) {
            int at = 10;
            int idLength = version == 2 ? 3 : 4;
            int header = version == 2 ? 6 : 10;
            while (at + header < end) {
                String id = new String(bytes, at, idLength, StandardCharsets.ISO_8859_1);
                int size = version == 2 ? (bytes[at + 3] & 0xff) << 16 | (bytes[at + 4] & 0xff) << 8 | (bytes[at + 5] & 0xff)
                        : version == 4 ? (bytes[at + 4] & 0x7f) << 21 | (bytes[at + 5] & 0x7f) << 14 | (bytes[at + 6] & 0x7f) << 7 | (bytes[at + 7] & 0x7f)
                        : (int) readInt(bytes, at + 4);
                if (id.charAt(0) == 0 || size <= 0 || at + header + size > end) {
                    return;
                }
                String text = id.startsWith("T") ? text(bytes, at + header, size) : null;
                if (id.equals("TIT2") || id.equals("TT2")) {
                    title = text;
                } else if (id.equals("TPE1") || id.equals("TP1")) {
                    artist = text;
                } else if (id.equals("TALB") || id.equals("TAL")) {
                    album = text;
                }
                at += header + size;
            }
        }

        private static String text(byte[] bytes, int at, int size) {
            Charset charset = bytes[at] == 1 ? StandardCharsets.UTF_16 : bytes[at] == 2 ? StandardCharsets.UTF_16BE
                    : bytes[at] == 3 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
            String text = new String(bytes, at + 1, size - 1, charset);
            int zero = text.indexOf('\0');
            return (zero < 0 ? text : text.substring(0, zero)).trim();
        }

        private static long readInt(byte[] bytes, int at) {
            return (bytes[at] & 0xffL) << 24 | (bytes[at + 1] & 0xff) << 16 | (bytes[at + 2] & 0xff) << 8 | (bytes[at + 3] & 0xff);
        }
    }
}
