package com.valderix.fractioncalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric is the app's host here. It opens the activity that the manifest's
 * launcher intent names, prints the screen, then carries out the taps of -Dtaps="..." (an id for a
 * click, long:ID, touch:ID, back), printing the screen after each. Run by the README's start
 * command; left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() {
        go(System.getProperty("taps", ""), true);
    }

    /** Launches the app, carries out the taps and returns the screen they end on. */
    static Activity go(String taps, boolean print) {
        Context context = RuntimeEnvironment.getApplication();
        Activity screen = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        if (print) {
            print(screen);
        }
        for (String tap : taps.trim().split("\\s+")) {
            if (!tap.isEmpty()) {
                if (print) {
                    System.out.println("> " + tap);
                }
                screen = tap(screen, tap);
                if (print) {
                    print(screen);
                }
            }
        }
        return screen;
    }

    static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view with that id name, or with that number for the ids set from code. */
    static View view(Activity screen, String name) {
        int id = name.matches("\\d+") ? Integer.parseInt(name)
                : screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        View v = screen.findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException("no view " + name + " on " + screen.getClass().getSimpleName());
        }
        return v;
    }

    /** The text of the view with that id name, for the tests. */
    static String text(Activity screen, String name) {
        return ((TextView) view(screen, name)).getText().toString();
    }

    /** Carries out one tap and returns the screen that shows afterwards. */
    static Activity tap(Activity screen, String tap) {
        String name = tap.substring(tap.indexOf(':') + 1);
        if (tap.equals("back")) {
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (tap.startsWith("long:")) {
            view(screen, name).performLongClick();
        } else if (tap.startsWith("touch:")) {
            view(screen, name).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        } else {
            view(screen, name).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            return screen;
        }
        if (next.getComponent() != null && next.getComponent().getPackageName().equals(screen.getPackageName())) {
            return open(next);
        }
        System.out.println("started: " + next);
        return screen;
    }

    static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content));
    }

    /** Each shown text with its view id; an image button shows its description. */
    static void print(View v) {
        if (!v.isShown()) {
            return;
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        if (text != null && (text.length() > 0 || v.getId() != View.NO_ID)) {
            String id = v.getId() == View.NO_ID ? "-"
                    : (v.getId() >>> 24) == 0x7f ? v.getResources().getResourceEntryName(v.getId()) : String.valueOf(v.getId());
            String checked = v instanceof Checkable ? (((Checkable) v).isChecked() ? " (x)" : " ( )") : "";
            System.out.println(id + ": " + text + checked);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
