/*
 * JUnit runs the single test, which calls ServerStandIn.start, sets MainActivity up and then loops
 * over standard input until it ends. After each command, settle drives the main looper until
 * background work stops. print then writes any new toast, the visible texts of the top window, any
 * started activities and whether the activity is finishing. Views are looked up by id name in the
 * newest showing dialog, else in the activity.
 */
package com.valrenor.zg2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenledor.mobile.util.ResourceUtil;
import com.lanvadex.means.OutilTool;
import com.sdk.play800.demo.MainActivity;
import com.valrenor.zg2.stub.ServerStandIn;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, its host here: builds MainActivity with the server stand-in
 * in this JVM, then reads commands (tap ID, type ID TEXT, back, return) and prints the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        // Runs the test class through JUnit, so the Robolectric runner sets up the Android
        // environment.
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exit status is 0 only when the test passed; the failure traces are printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ServerStandIn.start();
        // setup drives create, start and resume, so the first screen exists before the loop.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        settle();
        print(activity);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            // Splits into at most three parts so that the text given to type keeps its spaces:
            // "type name a b c" gives word[2] as "a b c".
            String[] word = line.trim().split(" ", 3);
            View view = null;
            if (word[0].equals("tap") || word[0].equals("type")) {
                try {
                    // A missing ID is looked up as an empty name.
                    view = find(activity, word.length > 1 ? word[1] : "");
                } catch (IllegalArgumentException e) {
                    System.out.println(e.getMessage());
                    // For an unknown view, the message is printed and the redraw is skipped.
                    continue;
                }
            }
            if (word[0].equals("tap")) {
                // performClick runs the view's click listener as a tap would.
                view.performClick();
            } else if (word[0].equals("type") && !(view instanceof EditText)) {
                System.out.println(word[1] + " is no text field");
                continue;
            } else if (word[0].equals("type")) {
                ((EditText) view).setText(word.length > 2 ? word[2] : "");
            } else if (word[0].equals("back")) {
                // Back goes to the top window's callback, so an open dialog gets it before the
                // activity.
                Window.Callback top = topWindow(activity).getCallback();
                // Down then up, as a real key press arrives; handlers that act on key up need
                // both.
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (word[0].equals("return")) {
                // Simulates leaving the app and returning by pausing and then resuming.
                controller.pause().resume();
            } else if (!word[0].isEmpty()) {
                // An unknown word prints the help; an empty line skips this branch and only
                // redraws.
                System.out.println("commands: tap ID | type ID TEXT | back | return");
                continue;
            }
            settle();
            print(activity);
        }
    }

    /** Runs the main looper until the app's background threads are done and nothing is queued. */
    public static void settle() throws InterruptedException {
        // Stops after three quiet rounds in a row, or after 500 rounds, which with the 20 ms sleep
        // caps the wait at roughly ten seconds.
        for (int quiet = 0, round = 0; quiet < 3 && round < 500; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = false;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Threads made with new Thread() and no name are called Thread-N, which is how the
                // request threads started by AppClientmayi are detected.
                busy |= thread.isAlive() && thread.getName().startsWith("Thread-");
            }
            // Any busy round resets the count, so work that a reply posts to the looper is idled
            // in a later round.
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    /** The latest dialog that still shows, or null. */
    public static Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, skipping dialogs that have already been dismissed.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The window on top: the latest showing dialog's, else the activity's. */
    private static Window topWindow(Activity activity) {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow() : activity.getWindow();
    }

    /** The view with that id name in the window on top; android ids such as button1 work too. */
    public static View find(Activity activity, String name) {
        View root = topWindow(activity).getDecorView();
        // If the app package has no such id or no view carries it, the android package is tried
        // next, as for button1 in an AlertDialog.
        View view = root.findViewById(ResourceUtil.getId(activity, name));
        if (view == null) {
            view = root.findViewById(OutilTool.getIdByName(name, "id", "android", activity));
        }
        if (view == null) {
            // run catches this and prints the message.
            throw new IllegalArgumentException("no view " + name + " on the screen");
        }
        return view;
    }

    /**
     * The last toast reported, so that each toast is printed once.
     */
    private static Toast lastToast;

    private static void print(Activity activity) {
        // Compared by reference: a new toast object is printed even if its text repeats.
        if (ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        StringBuilder screen = new StringBuilder(topDialog() != null ? "dialog:" : "screen:");
        texts(topWindow(activity).getDecorView(), screen);
        System.out.println(screen);
        // Drains the queue of started activities, printing the data URI when there is one, else
        // the target component.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started: " + (intent.getData() != null ? intent.getData() : intent.getComponent()));
        }
        if (activity.isFinishing()) {
            System.out.println("finished");
        }
    }

    private static void texts(View view, StringBuilder out) {
        // Views that are hidden or gone are left out, along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = null;
        try {
            // An id with no resource entry throws, so the name stays null.
            name = view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // an id that is no resource
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Checkboxes and switches show [x] or [ ] before their text.
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "";
            out.append("\n  ").append(name != null ? name + ": " : "").append(state).append(text);
        } else if (name != null && view.isClickable()) {
            // Other clickable views are listed by id name alone, so buttons without text can still
            // be found and tapped.
            out.append("\n  ").append(name);
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order, so the output follows the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
