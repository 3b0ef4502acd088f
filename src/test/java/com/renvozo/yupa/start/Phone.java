package com.renvozo.yupa.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.io.PrintStream;

/**
 * The phone's part of the start command (StartCommand runs the app, its time, activities, services and
 * notifications): the user's touch and keys, the device as a phone has it, the system's answers
 * (permissions, pickers, camera) and the web views' pages.
 */
final class Phone {
    private final Application app;
    private final PrintStream out;

    Phone(Application app, PrintStream out) {
        this.app = app;
        this.out = out;
    }

    /** Once, before the launcher starts: the device as a phone has it. */
    void setUp() {
    }

    /** Runs one of its command lines; false when the command isn't one of its. */
    boolean run(String command, String args, Activity top, View front) throws Exception {
        return false;
    }

    /** An intent the app started that no activity here resolves, with the activity that started it and its request code (-1: none); true when it takes it. */
    boolean takes(Intent intent, Activity from, int requestCode) {
        return false;
    }

    /** After each round of the main looper, with the root of the screen in front. */
    void settled(View front) {
    }

    /** Prints what show adds for the screen in front. */
    void describe(View front) {
    }
}
