package com.renvozo.yupa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.renvozo.yupa.module.main.ui.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens as the start command does: activities the app starts are created as it
 * starts them, finished ones are closed, and the main looper runs while the stand-ins answer.
 */
final class AppScreens {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Opens the main page as the start page hands it on, signed out. */
    MainActivity openMain() {
        com.renvozo.library.account.util.TokenStore.clearAll();
        // The live module keeps the signed-in user in a static field, which outlives a test.
        com.renvozo.voicelive.common.manager.account.AccountManager.setOauthModel(null);
        open(new Intent(app, MainActivity.class));
        settle(300);
        return (MainActivity) top();
    }

    void open(Intent intent) {
        try {
            if (intent.getComponent() == null) {
                ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
                intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // singleTask: the one on the stack gets the intent, those above it close.
            if (app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (int i = 0; i < stack.size(); i++) {
                    if (stack.get(i).get().getClass() == type) {
                        for (int j = i + 1; j < stack.size(); j++) {
                            stack.get(j).get().finish();
                        }
                        stack.get(i).newIntent(intent);
                        return;
                    }
                }
            }
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many activities of type are on the stack. */
    long count(Class<? extends Activity> type) {
        return stack.stream().filter(c -> type.isInstance(c.get())).count();
    }

    Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the app for ms of real time. */
    void settle(long ms) {
        until(() -> false, ms);
    }

    /** Runs the app until done holds or ms of real time have passed; whether it holds. */
    boolean until(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Robolectric hands the started intents back newest first: they are opened in the order they were started.
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                started.add(0, next);
            }
            for (Intent intent : started) {
                if (intent.getComponent() != null || app.getPackageManager().resolveActivity(intent, 0) != null) {
                    open(intent);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> controller = stack.get(i);
                if (controller.get().isFinishing()) {
                    stack.remove(i);
                    controller.pause().stop().destroy();
                    if (i > 0 && i == stack.size()) {
                        stack.get(i - 1).resume();
                    }
                }
            }
            if (done.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A tap, after the app's 300 ms guard against rapid clicks. */
    void tap(android.view.View view) {
        settle(320);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in from the main page's Mine tab through the SMS login screen with the code the account stand-in sent. */
    boolean signIn(MainActivity main, standin.StandIns standIns, String phone) {
        tap(main.findViewById(R.id.vz));
        if (!until(() -> top() instanceof com.renvozo.library.account.activity.login.AccountSdkLoginSmsActivity, 3000)) {
            return false;
        }
        Activity login = top();
        ((android.widget.EditText) login.findViewById(com.renvozo.library.account.R.id.et_phone)).setText(phone);
        tap(login.findViewById(com.renvozo.library.account.R.id.btn_get_verify_code));
        standin.AccountEndpoints account = standin.AccountEndpoints.of(standIns);
        if (!until(() -> account.codeSentTo("86", phone) != null, 5000)) {
            return false;
        }
        ((android.widget.EditText) login.findViewById(com.renvozo.library.account.R.id.et_verify_code)).setText(account.codeSentTo("86", phone));
        tap(login.findViewById(com.renvozo.library.account.R.id.btn_login));
        return until(() -> top() == main, 5000);
    }

    void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).pause().stop().destroy();
        }
        stack.clear();
    }
}
