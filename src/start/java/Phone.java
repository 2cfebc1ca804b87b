/*
 * The start: Robolectric plays the phone. It launches the manifest's launcher activity, prints what the
 * screen shows, taps in order the buttons whose labels -Dtaps gives (comma-separated; 返回 is the back
 * key), lets the clock run between steps and follows the activities the app starts and finishes.
 * Run it as the README says.
 */

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class Phone {
    /**
     * Runs the Run test through JUnitCore and prints each failure's trace to stderr. The process
     * exits with 0 only when the test passed, so a calling script reads the outcome from the exit
     * code.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Robolectric supplies the app's manifest, resources and a simulated main looper whose clock
     * only moves when the test idles it.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        /**
         * Each step lets up to 15 simulated seconds pass, and stops early only when no activity is
         * left.
         */
        private static final int SECONDS_PER_STEP = 15;
        /**
         * Holds the app's activities oldest first; the last one is on screen, and top() assumes
         * the list is not empty.
         */
        private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private Application app;

        @Test
        public void run() throws Exception {
            app = RuntimeEnvironment.getApplication();
            // Starts from the manifest's launch intent, then settles once before any tap, so the
            // first screens and whatever they start are already in place.
            start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            settle();
            // With -Dtaps unset, "" splits into one empty label, which is skipped. Blank labels,
            // and taps after the app has ended, are ignored; "同意, ,返回" taps 同意 and then goes back.
            for (String label : System.getProperty("taps", "").split(",")) {
                if (label.isBlank() || stack.isEmpty()) {
                    continue;
                }
                System.out.println("-- tap " + label.trim());
                tap(label.trim());
                settle();
            }
        }

        private void start(Intent intent) throws ClassNotFoundException {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            // Intents that resolve to another package, or to nothing, are only reported and never
            // built, so a store link leaves the stack as it was.
            if (info == null || !info.activityInfo.packageName.equals(app.getPackageName())) {
                System.out.println("-- the app opens " + intent + " (outside this app)");
                return;
            }
            // The covered activity is paused before the new one is set up, as on a device.
            if (!stack.isEmpty()) {
                top().pause();
            }
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup() drives create, start, resume and visible, so the new activity becomes the
            // resumed top.
            stack.add(Robolectric.buildActivity(type, intent).setup());
        }

        private ActivityController<? extends Activity> top() {
            return stack.get(stack.size() - 1);
        }

        /**
         * Lets the clock run a second at a time, following the activities started and finished, and
         * prints the screen whenever another activity comes on top, else once at the end.
         */
        private void settle() throws ClassNotFoundException {
            boolean printed = false;
            for (int second = 0; second < SECONDS_PER_STEP && !stack.isEmpty(); second++) {
                // Records the top before the tick so a change of screen can be detected
                // afterwards.
                Activity before = top().get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Drains every started intent. Setting up one activity can start another, and that
                // intent is caught by the same loop.
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    start(next);
                }
                // Walks from the top down so that removing an entry does not shift the entries
                // still to be checked.
                for (int i = stack.size() - 1; i >= 0; i--) {
                    ActivityController<? extends Activity> controller = stack.get(i);
                    if (controller.get().isFinishing()) {
                        boolean wasTop = i == stack.size() - 1;
                        (wasTop ? controller.pause() : controller).stop().destroy();
                        stack.remove(i);
                        if (wasTop && !stack.isEmpty()) {
                            // The activity underneath is resumed only when the finished one was on
                            // top.
                            top().resume();
                        }
                    }
                }
                // Prints in each second in which the top changed or the app ended, so two changes
                // within one step print two screens.
                if (stack.isEmpty() || top().get() != before) {
                    show();
                    printed = true;
                }
            }
            // When nothing changed during the whole step, the screen is printed once after the 15
            // seconds.
            if (!printed) {
                show();
            }
        }

        private Dialog openDialog() {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog counts, and only while it still shows; a dismissed one yields
            // null.
            return dialog != null && dialog.isShowing() ? dialog : null;
        }

        private void show() {
            if (stack.isEmpty()) {
                System.out.println("== the app has ended");
                return;
            }
            System.out.println("== " + top().get().getClass().getName());
            print(top().get().getWindow().getDecorView(), "  ");
            if (openDialog() != null) {
                System.out.println("== dialog");
                print(openDialog().getWindow().getDecorView(), "  ");
            }
        }

        private void print(View view, String indent) {
            // A view that is not VISIBLE is skipped together with its whole subtree.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Button is tested before TextView because a Button is also a TextView; buttons print
            // as [label] so they can be told from plain text.
            if (view instanceof Button) {
                System.out.println(indent + "[" + ((Button) view).getText() + "]");
            } else if (view instanceof TextView) {
                // Every line of a multi-line text keeps the indent.
                System.out.println(indent + ((TextView) view).getText().toString().replace("\n", "\n" + indent));
            } else if (!view.getClass().getName().startsWith("android.") && !view.getClass().getName().startsWith("com.android.")) {
                System.out.println(indent + "<" + view.getClass().getName() + ">");
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    // Children share their parent's indent, so the screen prints as a flat list.
                    print(((ViewGroup) view).getChildAt(i), indent);
                }
            }
        }

        private void tap(String label) {
            Dialog dialog = openDialog();
            // 返回 closes an open dialog first; only when no dialog is open does the top activity
            // get the back press.
            if (label.equals("返回")) {
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    top().get().onBackPressed();
                }
                return;
            }
            // An open dialog takes the tap, because it covers the activity.
            View button = find((dialog != null ? dialog.getWindow() : top().get().getWindow()).getDecorView(), label);
            if (button == null) {
                // An unknown label ends the run with an AssertionError, which main reports as a
                // failure.
                throw new AssertionError("no button labelled " + label + " on the screen");
            }
            button.performClick();
        }

        private View find(View view, String label) {
            if (view.getVisibility() != View.VISIBLE) {
                return null;
            }
            // Matches a clickable TextView, Button included, whose whole text equals the label;
            // the first match in depth-first order wins.
            if (view instanceof TextView && view.isClickable() && label.contentEquals(((TextView) view).getText())) {
                return view;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
            return null;
        }
    }
}
