package com.renvozo.yupa.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import com.renvozo.yupa.MTVoiceLiveApplication;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowToast;

import standin.Console;
import standin.StandInRule;
import standin.StandInSetting;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The start command (scripts/start.sh runs it with JUnit's runner, not as a test): boots the app
 * under Robolectric from its manifest (the Application it names, then its launcher activity) on a
 * phone-sized screen, with the stand-in servers, and shows the screen in front: each visible view
 * with its id, class, text and place, and a PNG of it as Robolectric's native renderer draws it
 * (target/start/screen-N.png). Then it reads commands from standard input, one a line: its own
 * (wait MS, back, home, launch, open URI, notes, opennote N, show, sms PHONE, server LINE, quit) and
 * the phone's (Phone: touch, keys, the device, the system's answers, web pages).
 * It does the host's part as Android would: the clock runs (alarms fall due), activities the app
 * starts are created and shown, covered ones stopped and restarted when uncovered, results go back
 * to the activity that asked; services the app starts (IntentService, JobIntentService work,
 * foreground services) are created and run; a dialog or popup over the top activity is the screen in front.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MTVoiceLiveApplication.class, qualifiers = "w360dp-h760dp", shadows = {StartCommand.Jobs.class, PhoneShadows.Secure.class,
        PhoneShadows.Telephony.class, PhoneShadows.Web.class, PhoneShadows.Microphone.class, PhoneShadows.Frames.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    private static final String USAGE = "commands: tap ID|TEXT, tap X Y, longtap, swipe X1 Y1 X2 Y2, type ID [TEXT], enter, "
            + "date YYYY-MM-DD, grant, deny, pick FILE, push FILE, headset, page URL, open URI, wait MS, home, launch, "
            + "notes, opennote N, show, back, sms PHONE, server LINE, quit";

    @ClassRule
    public static final StandInRule standIns = new StandInRule();

    private final PrintStream out = System.out;
    private final List<Shown> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private final Map<Integer, ServiceController<? extends Service>> jobs = new LinkedHashMap<>();
    private Application app;
    private Phone phone;
    private Activity first;
    private boolean background;
    private int startIds;
    private int shots;

    /** An activity on the stack, and whom it answers (the activity that started it for a result). */
    private static final class Shown {
        final ActivityController<? extends Activity> controller;
        final Activity from;
        final int requestCode;
        boolean resumed = true;
        boolean stopped;

        Shown(ActivityController<? extends Activity> controller, Activity from, int requestCode) {
            this.controller = controller;
            this.from = from;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        out.println("application: " + app.getClass().getName());
        phone = new Phone(app, out);
        phone.setUp();
        importance(true);
        if (!launch()) {
            return;
        }
        settle(500);
        show();
        // The phone runs on while the user reads the screen: the clock moves with real time until the next line.
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        String end = new String("end of input");
        Thread reader = new Thread(() -> {
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
                for (String read; (read = in.readLine()) != null; ) {
                    lines.add(read);
                }
            } catch (IOException e) {
                out.println("error: " + e);
            } finally {
                lines.add(end);
            }
        }, "start-input");
        reader.setDaemon(true);
        reader.start();
        String line;
        while (true) {
            while ((line = lines.poll()) == null) {
                settle(20);
            }
            if (line == end) {
                break;
            }
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String[] words = line.split("\\s+", 2);
            String command = words[0].toLowerCase(Locale.ROOT);
            String args = words.length > 1 ? words[1].trim() : "";
            try {
                if (command.equals("quit")) {
                    break;
                } else if (command.equals("show")) {
                    show();
                    continue;
                } else if (command.equals("sms") && !args.isEmpty()) {
                    out.println("sms to " + args + ": " + Console.ask(address(), "sms " + args));
                    continue;
                } else if (command.equals("server") && !args.isEmpty()) {
                    out.println(Console.ask(address(), args));
                    continue;
                } else if (command.equals("notes")) {
                    notes();
                    continue;
                } else if (command.equals("opennote") && args.matches("\\d+")) {
                    if (!openNote(Integer.parseInt(args))) {
                        continue;
                    }
                } else if (command.equals("open") && !args.isEmpty()) {
                    // As another app (a browser, a message) or the system opens a link: a VIEW intent in a new task.
                    deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(args)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
                } else if (command.equals("home")) {
                    home();
                } else if (command.equals("launch")) {
                    launch();
                } else if (command.equals("back")) {
                    back();
                } else if (command.equals("wait") && args.matches("\\d+")) {
                    settle(Long.parseLong(args));
                    show();
                    continue;
                } else if (!phone.run(command, args, top(), front())) {
                    out.println(USAGE);
                    continue;
                }
                settle(300);
                show();
            } catch (Exception e) {
                out.println("error: " + e);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Shown shown = stack.get(i);
            if (shown.resumed) {
                shown.controller.pause();
            }
            if (!shown.stopped) {
                shown.controller.stop();
            }
            shown.controller.destroy();
        }
    }

    /** host:port of the servers in use: those the setting names, else the ones started here. */
    private static String address() {
        return standIns.standIns() != null ? standIns.standIns().address() : StandInSetting.value();
    }

    // ---- time

    /**
     * Runs the app for ms: the main looper's clock moves on with real time (so the app's network
     * answers come in meanwhile) until it has advanced by ms; after each step the alarms that fell
     * due fire, and what the app started (activities, services, jobs) is started.
     */
    private void settle(long ms) throws Exception {
        long left = ms;
        long last = System.currentTimeMillis();
        while (true) {
            round();
            if (left <= 0) {
                return;
            }
            Thread.sleep(20);
            long now = System.currentTimeMillis();
            long step = Math.min(Math.max(now - last, 1), left);
            last = now;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            left -= step;
        }
    }

    /** One round of the main looper and of what the system does between its rounds. */
    private void round() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = alarms();
            changed |= activities(false);
            changed |= services();
            changed |= finished();
            if (!changed) {
                break;
            }
        }
        phone.settled(front());
    }

    /** Fires the alarms whose time has come (wall-clock ones by the clock the app reads, the others by elapsed time). */
    private boolean alarms() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        boolean fired = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean wallClock = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
            long now = wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
            if (alarm.getTriggerAtMs() <= now) {
                try {
                    activities(false);
                    alarms.fireAlarm(alarm);
                    activities(true);
                    fired = true;
                } catch (IllegalArgumentException cancelled) {
                    // cancelled meanwhile
                }
            }
        }
        return fired;
    }

    // ---- activities

    /**
     * Starts the activities the app asked for, each on top, answering the one in front when it asked
     * for a result; those a PendingIntent started (sent) answer no one.
     */
    private boolean activities(boolean sent) throws Exception {
        // Robolectric hands the started intents back newest first: they are opened in the order they were started.
        List<Intent> intents = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        Intent next;
        while (first != null && (next = shadowOf(app).getNextStartedActivity()) != null) {
            ShadowActivity.IntentForResult asked = shadowOf(first).getNextStartedActivityForResult();
            intents.add(0, next);
            codes.add(0, sent || asked == null ? -1 : asked.requestCode);
        }
        Activity from = sent ? null : top();
        for (int i = 0; i < intents.size(); i++) {
            deliver(intents.get(i), from, codes.get(i));
        }
        return !intents.isEmpty();
    }

    /** An activity intent resolved through the manifest, or handed to the phone when no activity here takes it. */
    private void deliver(Intent intent, Activity from, int requestCode) throws Exception {
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null || target.activityInfo == null) {
            if (!phone.takes(intent, from, requestCode)) {
                out.println("intent with no activity here: " + intent);
            }
            return;
        }
        intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        open(intent, target.activityInfo, from, requestCode);
    }

    private void open(Intent intent, ActivityInfo info, Activity from, int requestCode) throws ClassNotFoundException {
        importance(true);
        background = false;
        // singleTask / singleTop / CLEAR_TOP: the activity already on the stack gets the intent, those above it close.
        int existing = -1;
        for (int i = stack.size() - 1; i >= 0 && existing < 0; i--) {
            if (stack.get(i).activity().getClass().getName().equals(info.name)) {
                existing = i;
            }
        }
        boolean reuse = existing >= 0 && (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                || ((info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) && existing == stack.size() - 1));
        if (reuse) {
            for (int i = stack.size() - 1; i > existing; i--) {
                stack.get(i).activity().finish();
            }
            finished();
            Shown shown = stack.get(existing);
            if (shown.resumed) {
                shown.controller.pause();
                shown.resumed = false;
            }
            shown.controller.newIntent(intent);
            uncover();
            out.println("new intent to " + info.name);
            return;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
        Shown below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && below.resumed) {
            below.controller.pause();
            below.resumed = false;
        }
        Shown shown = new Shown(Robolectric.buildActivity(type, intent), from, requestCode);
        stack.add(shown);
        shown.controller.setup();
        if (first == null) {
            first = shown.activity();
        }
        out.println("started " + type.getName());
        if (!translucent(shown.activity())) {
            for (int i = stack.size() - 2; i >= 0; i--) {
                stop(stack.get(i));
            }
        }
    }

    private void stop(Shown shown) {
        if (shown.resumed) {
            shown.controller.pause();
            shown.resumed = false;
        }
        if (!shown.stopped) {
            shown.controller.stop();
            shown.stopped = true;
            // A noHistory activity closes once the user leaves it.
            if ((info(shown.activity()).flags & ActivityInfo.FLAG_NO_HISTORY) != 0) {
                shown.activity().finish();
            }
        }
    }

    private ActivityInfo info(Activity activity) {
        try {
            return app.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
        } catch (Exception e) {
            return new ActivityInfo();
        }
    }

    private static boolean translucent(Activity activity) {
        TypedArray values = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        try {
            return values.getBoolean(0, false);
        } finally {
            values.recycle();
        }
    }

    /** Closes the activities that finished; the one then on top is restarted and resumed (with its result first). */
    private boolean finished() {
        boolean closed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Shown shown = stack.get(i);
            if (!shown.activity().isFinishing()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            if (shown.resumed) {
                shown.controller.pause();
                shown.resumed = false;
            }
            stack.remove(i);
            if (shown.requestCode >= 0 && shown.from != null && !shown.from.isDestroyed()) {
                ShadowActivity result = shadowOf(shown.activity());
                shadowOf(shown.from).internalCallDispatchActivityResult(null, shown.requestCode, result.getResultCode(), result.getResultIntent());
                out.println("result " + result.getResultCode() + " to " + shown.from.getClass().getName());
            }
            if (wasTop && !background) {
                uncover();
            }
            if (stack.isEmpty()) {
                // the last one closed: the home screen is in front
                background = true;
                importance(false);
            }
            if (!shown.stopped) {
                shown.controller.stop();
            }
            shown.controller.destroy();
            out.println("closed " + shown.activity().getClass().getName());
            closed = true;
        }
        return closed;
    }

    /** The top activity (and those a translucent top leaves in sight) started again and the top resumed. */
    private void uncover() {
        if (stack.isEmpty() || stack.get(stack.size() - 1).activity().isFinishing()) {
            return;
        }
        int lowest = stack.size() - 1;
        while (lowest > 0 && translucent(stack.get(lowest).activity())) {
            lowest--;
        }
        for (int i = lowest; i < stack.size(); i++) {
            Shown shown = stack.get(i);
            if (shown.stopped) {
                shown.controller.restart();
                shown.stopped = false;
            }
        }
        Shown top = stack.get(stack.size() - 1);
        if (!top.resumed) {
            top.controller.resume().topActivityResumed(true);
            top.resumed = true;
        }
    }

    /** The home key: the activity in front paused, every activity stopped, the process no longer in front. */
    private void home() {
        background = true;
        if (!stack.isEmpty()) {
            Shown top = stack.get(stack.size() - 1);
            if (top.resumed) {
                top.controller.userLeaving();
            }
        }
        importance(false);
        for (int i = stack.size() - 1; i >= 0; i--) {
            stop(stack.get(i));
        }
    }

    /** The launcher's icon: the app's task brought back (its top activity restarted), or its launcher activity when none is open. */
    private boolean launch() throws Exception {
        background = false;
        importance(true);
        if (!stack.isEmpty()) {
            uncover();
            return true;
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            out.println("no launcher activity in the manifest");
            return false;
        }
        launcher.setClassName(app, found.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        open(launcher, found.get(0).activityInfo, null, -1);
        return true;
    }

    /** The process's importance as the system reports it: in front while an activity of it is shown, else behind (a foreground service keeps it above cached). */
    private void importance(boolean front) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[]{app.getPackageName()});
        process.uid = Process.myUid();
        boolean foregroundService = false;
        for (ServiceController<? extends Service> service : services.values()) {
            foregroundService |= shadowOf(service.get()).getLastForegroundNotification() != null
                    && !shadowOf(service.get()).isForegroundStopped();
        }
        process.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : foregroundService ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        shadowOf(manager).setUidImportance(process.uid, process.importance);
    }

    /**
     * The back key as the system sends it: down and up through the front window that takes keys (a
     * popup that is not focusable passes them to the window below), so the activity's or dialog's
     * onKeyDown sees it and its onKeyUp calls onBackPressed only when it is left unconsumed.
     */
    private void back() {
        View front = front();
        if (front == null || phone.closeKeyboard(front)) {
            return;
        }
        List<View> windows = windows();
        int i = windows.size() - 1;
        while (i > 0 && flagged(windows.get(i), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) {
            i--;
        }
        front = windows.get(i);
        long now = SystemClock.uptimeMillis();
        front.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        front.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    // ---- services

    /** Services started (created once, then each start's onStartCommand), stopped (by themselves or others), and queued job work. */
    private boolean services() throws Exception {
        boolean changed = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            ResolveInfo target = app.getPackageManager().resolveService(next, 0);
            if (target == null || target.serviceInfo == null) {
                out.println("service intent with no service here: " + next);
                continue;
            }
            String name = target.serviceInfo.name;
            Intent intent = new Intent(next).setClassName(target.serviceInfo.packageName, name);
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                @SuppressWarnings("unchecked")
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name);
                service = Robolectric.buildService(type, intent).create();
                services.put(name, service);
                out.println("service " + name);
            }
            service.withIntent(intent).startCommand(0, ++startIds);
            changed = true;
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            ResolveInfo target = app.getPackageManager().resolveService(next, 0);
            ServiceController<? extends Service> service = target == null ? null : services.remove(target.serviceInfo.name);
            if (service != null) {
                end(service);
                changed = true;
            }
        }
        for (Map.Entry<String, ServiceController<? extends Service>> entry : new ArrayList<>(services.entrySet())) {
            if (shadowOf(entry.getValue().get()).isStoppedBySelf()) {
                services.remove(entry.getKey());
                end(entry.getValue());
                changed = true;
            }
        }
        changed |= jobs();
        if (background) {
            importance(false);
        }
        return changed;
    }

    /** A service destroyed; its foreground notification, if still shown, goes with it. */
    private void end(ServiceController<? extends Service> service) {
        service.destroy();
        if (shadowOf(service.get()).getLastForegroundNotification() != null && !shadowOf(service.get()).isForegroundStopped()) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(shadowOf(service.get()).getLastForegroundNotificationId());
        }
        out.println("service ended " + service.get().getClass().getName());
    }

    /**
     * Job work enqueued through JobScheduler (JobIntentService on API 26+): the job's service is
     * created and bound, the job started through its binder, and its work handed out by the job's
     * callback until none is left; then the job ends and its service is unbound and destroyed.
     */
    private boolean jobs() throws Exception {
        boolean changed = false;
        for (Map.Entry<Integer, ServiceController<? extends Service>> entry : new ArrayList<>(jobs.entrySet())) {
            if (Jobs.done(entry.getKey())) {
                jobs.remove(entry.getKey());
                entry.getValue().unbind();
                end(entry.getValue());
                changed = true;
            }
        }
        for (JobInfo job : Jobs.waiting()) {
            if (jobs.containsKey(job.getId())) {
                continue;
            }
            ComponentName name = job.getService();
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(name.getClassName());
            Intent intent = new Intent().setComponent(name);
            ServiceController<? extends Service> service = Robolectric.buildService(type, intent).create();
            jobs.put(job.getId(), service);
            out.println("job " + job.getId() + " " + name.getClassName());
            Jobs.started(job.getId());
            IBinder binder = service.get().onBind(intent);
            JobParameters parameters = new JobParameters(Jobs.callback(job.getId()), null, job.getId(), job.getExtras(),
                    job.getTransientExtras(), job.getClipData(), job.getClipGrantFlags(), false, false, false, null, null, null);
            IJobService.Stub.asInterface(binder).startJob(parameters);
            changed = true;
        }
        return changed;
    }

    /** JobScheduler as the system has it for enqueued work: each job's work items kept until the job's service takes them. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Jobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        private static final Map<Integer, JobInfo> infos = new LinkedHashMap<>();
        private static final Map<Integer, List<JobWorkItem>> work = new LinkedHashMap<>();
        private static final Map<Integer, Boolean> running = new LinkedHashMap<>();
        private static int workIds;

        @Override
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem item) {
            synchronized (Jobs.class) {
                infos.put(job.getId(), job);
                item.setWorkId(++workIds);
                work.computeIfAbsent(job.getId(), id -> new ArrayList<>()).add(item);
            }
            return super.enqueue(job, item);
        }

        static synchronized List<JobInfo> waiting() {
            List<JobInfo> waiting = new ArrayList<>();
            for (Map.Entry<Integer, List<JobWorkItem>> entry : work.entrySet()) {
                if (!entry.getValue().isEmpty() && !running.containsKey(entry.getKey())) {
                    waiting.add(infos.get(entry.getKey()));
                }
            }
            return waiting;
        }

        static synchronized void started(int id) {
            running.put(id, true);
        }

        /** True once the running job found no work left (the system then ends it). */
        static synchronized boolean done(int id) {
            if (Boolean.FALSE.equals(running.get(id))) {
                running.remove(id);
                return true;
            }
            return false;
        }

        static synchronized JobWorkItem next(int id) {
            List<JobWorkItem> items = work.get(id);
            if (items == null || items.isEmpty()) {
                running.put(id, false);
                return null;
            }
            return items.remove(0);
        }

        static IBinder callback(int id) {
            return new IJobCallback.Stub() {
                @Override
                public JobWorkItem dequeueWork(int jobId) {
                    return next(id);
                }

                @Override
                public boolean completeWork(int jobId, int workId) {
                    return true;
                }

                @Override
                public void jobFinished(int jobId, boolean reschedule) {
                    synchronized (Jobs.class) {
                        running.put(id, false);
                    }
                }

                @Override
                public void acknowledgeStartMessage(int jobId, boolean ongoing) {
                    if (!ongoing) {
                        jobFinished(jobId, false);
                    }
                }

                @Override
                public void acknowledgeStopMessage(int jobId, boolean reschedule) {
                }

                @Override
                public void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int workId, long bytes) {
                }

                @Override
                public void acknowledgeGetTransferredUploadBytesMessage(int jobId, int workId, long bytes) {
                }

                @Override
                public void updateEstimatedNetworkBytes(int jobId, JobWorkItem item, long download, long upload) {
                }

                @Override
                public void updateTransferredNetworkBytes(int jobId, JobWorkItem item, long download, long upload) {
                }

                @Override
                public void setNotification(int jobId, int notificationId, Notification notification, int policy) {
                }
            };
        }
    }

    // ---- notifications

    private List<StatusBarNotification> posted() {
        List<StatusBarNotification> list = new ArrayList<>();
        Collections.addAll(list, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications());
        return list;
    }

    /** What the app posted, as the notification shade lists it: number, title, text. */
    private void notes() {
        List<StatusBarNotification> posted = posted();
        if (posted.isEmpty()) {
            out.println("no notifications");
        }
        for (int i = 0; i < posted.size(); i++) {
            Notification note = posted.get(i).getNotification();
            out.println((i + 1) + ". " + note.extras.getCharSequence(Notification.EXTRA_TITLE, "")
                    + " | " + note.extras.getCharSequence(Notification.EXTRA_TEXT, ""));
        }
    }

    /** A tap on the nth notification: its content intent sent as the system sends it (and an auto-cancel one removed). */
    private boolean openNote(int n) throws Exception {
        List<StatusBarNotification> posted = posted();
        if (n < 1 || n > posted.size()) {
            out.println("no notification " + n);
            return false;
        }
        StatusBarNotification note = posted.get(n - 1);
        PendingIntent content = note.getNotification().contentIntent;
        if ((note.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(note.getTag(), note.getId());
        }
        if (content == null) {
            out.println("notification " + n + " opens nothing");
            return true;
        }
        activities(false);
        content.send();
        activities(true);
        return true;
    }

    // ---- the screen

    private Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
    }

    /** The windows shown over the top activity, bottom up: its own, then each dialog or popup shown over it. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        if (top() == null) {
            return windows;
        }
        View base = top().getWindow().getDecorView();
        windows.add(base);
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getClass().getDeclaredField("mViews");
            field.setAccessible(true);
            List<?> roots = new ArrayList<>((List<?>) field.get(global));
            for (int i = roots.indexOf(base) + 1; i > 0 && i < roots.size(); i++) {
                View root = (View) roots.get(i);
                if (root.getVisibility() == View.VISIBLE && root.getWindowToken() != null) {
                    windows.add(root);
                }
            }
        } catch (ReflectiveOperationException e) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
                windows.add(dialog.getWindow().getDecorView());
            }
        }
        return windows;
    }

    /**
     * The root of the screen in front: the last window (dialog, popup) shown over the top activity's that
     * takes touches (one flagged FLAG_NOT_TOUCHABLE passes them to the window beneath), else that activity's.
     */
    private View front() {
        List<View> windows = windows();
        int i = windows.size() - 1;
        while (i > 0 && flagged(windows.get(i), WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)) {
            i--;
        }
        return i < 0 ? null : windows.get(i);
    }

    /** Whether the window's layout params carry the flag (FLAG_NOT_FOCUSABLE: no keys, FLAG_NOT_TOUCHABLE: no touches). */
    private static boolean flagged(View window, int flag) {
        return window.getLayoutParams() instanceof WindowManager.LayoutParams
                && (((WindowManager.LayoutParams) window.getLayoutParams()).flags & flag) != 0;
    }

    private void show() throws Exception {
        View root = front();
        if (root == null) {
            out.println("no screen");
            return;
        }
        out.println("== " + (top() == null ? "" : top().getClass().getName())
                + (root != (top() == null ? null : top().getWindow().getDecorView()) ? " (window over it)" : "")
                + (background ? " (in the background)" : ""));
        List<View> windows = windows();
        for (View over : windows.subList(windows.indexOf(root) + 1, windows.size())) {
            List<View> texts = new ArrayList<>();
            collect(over, texts);
            StringBuilder line = new StringBuilder("(lying over it, taking no touches:");
            for (View view : texts) {
                if (!textOf(view).isEmpty()) {
                    line.append(" \"").append(textOf(view)).append('"');
                }
            }
            out.println(line.append(')'));
        }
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
        phone.describe(root);
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.println("toast: " + toast);
            ShadowToast.reset();
        }
        out.println("screen: " + png());
    }

    /** The visible views from view down, in drawing order. */
    static void collect(View view, List<View> views) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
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

    static String idOf(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    static String textOf(View view) {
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

    /**
     * The screen as drawn: the top activity's window and each window over it, drawn by the views
     * themselves (Robolectric's native renderer) at their place on the screen, a dialog's dimming
     * behind it, into one bitmap written as PNG.
     */
    private String png() throws Exception {
        List<View> windows = windows();
        View base = windows.get(0);
        int width = Math.max(base.getWidth(), 1);
        int height = Math.max(base.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View window : windows) {
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
                }
            }
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        // Two apps on the servers of another JVM draw into folders of their own.
        File dir = standIns.standIns() == null ? new File("target/start/" + ProcessHandle.current().pid()) : new File("target/start");
        dir.mkdirs();
        File file = new File(dir, "screen-" + (++shots) + ".png");
        try (OutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        bitmap.recycle();
        return file.getPath();
    }
}
