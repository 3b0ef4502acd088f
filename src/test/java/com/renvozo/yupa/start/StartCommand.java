package com.renvozo.yupa.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.renvozo.yupa.MTVoiceLiveApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.AccountEndpoints;
import standin.StandInRule;
import standin.StandIns;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * The start command (scripts/start.sh runs it with JUnit's runner, not as a test): boots the app
 * under Robolectric from its manifest (the Application it names, then its launcher activity), with
 * the stand-in servers, and shows the screen in front: each visible view with its id, class, text
 * and place, and a PNG of it (target/start/screen-N.png, a drawing of the views' bounds and texts).
 * Then it reads commands from standard input, one a line:
 * tap ID|TEXT, type ID TEXT, back, wait MS, show, sms PHONE (the code the sign-in stand-in sent to
 * +86 PHONE, as the phone would show it), quit.
 * Activities the app starts are created and shown as the app starts them; a dialog or popup
 * shown over the top activity is the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MTVoiceLiveApplication.class)
public class StartCommand {

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private final PrintStream out = System.out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;
    private int shots;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        out.println("application: " + app.getClass().getName());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            out.println("no launcher activity in the manifest");
            return;
        }
        launcher.setClassName(app, found.get(0).activityInfo.name);
        open(launcher);
        settle(500);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String[] words = line.split("\\s+", 3);
            String command = words[0].toLowerCase(Locale.ROOT);
            try {
                if (command.equals("quit")) {
                    break;
                } else if (command.equals("show")) {
                    show();
                    continue;
                } else if (command.equals("tap") && words.length > 1) {
                    View view = find(line.substring(line.indexOf(' ') + 1).trim());
                    if (view == null) {
                        out.println("no visible view " + words[1]);
                        continue;
                    }
                    clickable(view).performClick();
                } else if (command.equals("type") && words.length > 2) {
                    View view = find(words[1]);
                    if (!(view instanceof EditText)) {
                        out.println("no visible field " + words[1]);
                        continue;
                    }
                    ((EditText) view).setText(words[2]);
                } else if (command.equals("sms") && words.length > 1) {
                    StandIns servers = standIns.standIns();
                    String code = servers == null ? null : AccountEndpoints.of(servers).codeSentTo("86", words[1]);
                    out.println("sms to " + words[1] + ": " + (code == null ? "none" : code));
                    continue;
                } else if (command.equals("back")) {
                    View front = front();
                    if (front != null && top() != null && front != top().getWindow().getDecorView()) {
                        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    } else if (top() != null) {
                        top().onBackPressed();
                    }
                } else if (command.equals("wait") && words.length > 1) {
                    settle(Long.parseLong(words[1]));
                    show();
                    continue;
                } else {
                    out.println("commands: tap ID|TEXT, type ID TEXT, back, wait MS, show, sms PHONE, quit");
                    continue;
                }
                settle(300);
                show();
            } catch (RuntimeException e) {
                out.println("error: " + e);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).pause().stop().destroy();
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause();
        }
        stack.add(controller);
        controller.setup();
        out.println("started " + type.getName());
    }

    /** Runs the main thread's tasks for ms of real time (the app's network calls answer meanwhile), starting the activities the app asks for. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
                    if (target == null || target.activityInfo == null) {
                        out.println("intent with no activity here: " + next);
                        continue;
                    }
                    next.setClassName(target.activityInfo.packageName, target.activityInfo.name);
                }
                open(next);
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    stack.remove(i);
                    controller.pause().stop().destroy();
                    out.println("closed " + controller.get().getClass().getName());
                    if (i > 0 && i == stack.size()) {
                        stack.get(i - 1).resume();
                    }
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The root of the screen in front: the last window (dialog, popup) shown over the top activity's, else that activity's. */
    private View front() {
        if (top() == null) {
            return null;
        }
        View base = top().getWindow().getDecorView();
        View front = base;
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getClass().getDeclaredField("mViews");
            field.setAccessible(true);
            List<?> roots = new ArrayList<>((List<?>) field.get(global));
            for (int i = roots.indexOf(base) + 1; i > 0 && i < roots.size(); i++) {
                View root = (View) roots.get(i);
                if (root.getVisibility() == View.VISIBLE && root.getWindowToken() != null) {
                    front = root;
                }
            }
        } catch (ReflectiveOperationException e) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                front = dialog.getWindow().getDecorView();
            }
        }
        return front;
    }

    private void show() throws Exception {
        View root = front();
        if (root == null) {
            out.println("no screen");
            return;
        }
        out.println("== " + (top() == null ? "" : top().getClass().getName())
                + (root != (top() == null ? null : top().getWindow().getDecorView()) ? " (window over it)" : ""));
        List<View> views = new ArrayList<>();
        collect(root, views);
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        for (View view : views) {
            String text = textOf(view);
            String id = idOf(view);
            if (id.isEmpty() && text.isEmpty()) {
                continue;
            }
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            out.println(String.format(Locale.ROOT, "%-10s %-22s %s  [%d,%d %dx%d]", id, view.getClass().getSimpleName(),
                    text.isEmpty() ? "" : "\"" + text + "\"", at[0] - origin[0], at[1] - origin[1], view.getWidth(), view.getHeight()));
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.println("toast: " + toast);
            ShadowToast.reset();
        }
        out.println("screen: " + png(root, views));
    }

    private static void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), views);
            }
        }
    }

    private String idOf(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static String textOf(View view) {
        if (!(view instanceof TextView)) {
            return "";
        }
        TextView textView = (TextView) view;
        CharSequence text = textView.getText();
        if ((text == null || text.length() == 0) && textView.getHint() != null) {
            text = textView.getHint();
        }
        return text == null ? "" : text.toString().replace('\n', ' ');
    }

    /** The visible view whose id name is key, else the one whose text is key (case ignored). */
    private View find(String key) {
        View root = front();
        if (root == null) {
            return null;
        }
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View view : views) {
            if (idOf(view).equals(key)) {
                return view;
            }
        }
        for (View view : views) {
            if (textOf(view).equalsIgnoreCase(key)) {
                return view;
            }
        }
        return null;
    }

    /** The view, or the nearest parent that takes clicks (a row holding the label). */
    private static View clickable(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.hasOnClickListeners()) {
                return at;
            }
        }
        return view;
    }

    private String png(View root, List<View> views) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        for (View view : views) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            int x = at[0] - origin[0];
            int y = at[1] - origin[1];
            g.setColor(new Color(0xCCCCCC));
            g.drawRect(x, y, Math.max(view.getWidth() - 1, 0), Math.max(view.getHeight() - 1, 0));
            String text = textOf(view);
            if (!text.isEmpty()) {
                g.setColor(Color.BLACK);
                g.drawString(text, x + 2, y + Math.min(view.getHeight(), 14));
            }
        }
        g.dispose();
        File dir = new File("target/start");
        dir.mkdirs();
        File file = new File(dir, "screen-" + (++shots) + ".png");
        ImageIO.write(image, "png", file);
        return file.getPath();
    }
}
