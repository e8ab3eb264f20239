/*
 * Runs as a JUnit test, or from main, which sets the data folder, runs the class through JUnitCore
 * and exits with 0 only on success. The test starts the backend from that folder and a chat server
 * on port 8090. It then plays the launcher forward: it agrees to a showing dialog, pages the guide
 * to its end, clicks its button, and waits for the splash to start the next screen. That screen is
 * built from its intent and given time to fill its bottom navigation. It is then printed as a view
 * tree, drawn to a PNG, and followed by the request log; both servers stop in finally.
 */
package com.zenbefen.android.app.ziyang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnevex.fc.android.sdk.navi.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;
import backend.ChatServer;

/**
 * The program's start: serves the data folder given as first argument with the backend stand-in (and the chat
 * stand-in on 127.0.0.1:8090, the example's socket.json address), launches the
 * manifest's launcher as a user would (agrees to the privacy dialog, goes through the guide pages, skips the splash
 * ad), then prints the view tree of the main screen and writes target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    /**
     * Names the system property that carries the data folder from main into the test; the test
     * falls back to the same default when run alone.
     */
    private static final String DATA = "start.data";

    public static void main(String[] args) {
        System.setProperty(DATA, args.length > 0 ? args[0] : "examples/backend");
        // Set before the runner is created, so this run does not use Robolectric's preinstrumented
        // Android jars.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(Start.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Prints each failure's trace to stderr, then exits with 1 on any failure.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Started before the app so that its first requests find a server, and stopped in finally.
        Backend backend = Backend.start(new File(System.getProperty(DATA, "examples/backend")));
        ChatServer chat = ChatServer.start(8090);
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("== launching " + launcher.getName() + " (" + app.getClass().getName() + ")");
            Activity splash = Robolectric.buildActivity(launcher, intent).setup().get();
            // Runs the main looper for 500 ms so that a dialog shown at startup is up before it is
            // checked.
            idle(500);

            // The latest dialog is taken as the privacy prompt. It is clicked only while showing,
            // so a run without it goes straight on.
            Dialog privacy = ShadowDialog.getLatestDialog();
            if (privacy != null && privacy.isShowing()) {
                System.out.println("== privacy dialog: " + ((TextView) privacy.findViewById(R.id.tv_content)).getText());
                privacy.findViewById(R.id.tv_agree).performClick();
                idle(200);
            }
            ViewPager pager = splash.findViewById(R.id.view_pager);
            View start = splash.findViewById(R.id.tv_back);
            // The guide is skipped only when the pager is visible with an adapter and the start
            // button is still hidden. Jumping to the last page is expected to reveal the button.
            if (pager.getVisibility() == View.VISIBLE && pager.getAdapter() != null && start.getVisibility() != View.VISIBLE) {
                System.out.println("== guide pages: " + pager.getAdapter().getCount());
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                idle(200);
            }
            // Checked again, because the button may have been visible from the start or revealed
            // by the jump.
            if (start.getVisibility() == View.VISIBLE) {
                System.out.println("== guide: " + ((TextView) start).getText());
                start.performClick();
            }
            Intent next = waitForNext(splash);
            if (next == null) {
                // When the splash stalls, its view tree goes into the error to show where it
                // stopped.
                throw new AssertionError("the splash did not go on; screen:\n" + dump(splash.getWindow().getDecorView(), ""));
            }
            System.out.println("== " + splash.getClass().getSimpleName() + " -> " + next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> mainClass = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // The next screen is built by hand from the recorded intent, because Robolectric does
            // not start it.
            Activity main = Robolectric.buildActivity(mainClass, next).setup().get();
            View bottom = main.findViewById(R.id.bottom_navigation);
            // Polls for up to 15 seconds until the bottom navigation has children, and goes on
            // after the timeout either way.
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
                idle(100);
                if (bottom instanceof ViewGroup && ((ViewGroup) bottom).getChildCount() > 0) break;
            }
            // One more second lets content loaded after the navigation settle before the dump.
            idle(1000);
            View root = main.getWindow().getDecorView();
            System.out.println("== screen of " + main.getClass().getName());
            System.out.print(dump(root, ""));
            Dialog top = ShadowDialog.getLatestDialog();
            // A dialog that is still showing and is not the privacy one is printed under the
            // screen.
            if (top != null && top.isShowing() && top != privacy) {
                System.out.println("== dialog over it:");
                System.out.print(dump(top.getWindow().getDecorView(), "  "));
            }
            File png = new File("target/screenshots/start.png");
            png.getParentFile().mkdirs();
            // Uses the decor view's laid-out size. In native graphics mode, draw renders real
            // pixels; with the xhdpi qualifiers, 2 px per dp, the 360x640 dp screen is 720x1280
            // pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // The quality of 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot " + png.getAbsolutePath() + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
            System.out.println("== backend requests: " + backend.requests().size());
            // Prints each recorded request with its method, path and parameters.
            for (Backend.Request r : backend.requests()) {
                System.out.println("   " + r.method + " " + r.path + " " + r.params);
            }
        } finally {
            // Stopped in finally, so port 8090 and the backend are released even after a failure.
            chat.stop();
            backend.stop();
        }
    }

    /** Waits (as a user would, up to the splash ad's length) for the splash to start the next screen. */
    private static Intent waitForNext(Activity splash) throws InterruptedException {
        // Loops for up to 20 seconds. Each round idles 100 ms and then checks for a started
        // screen. A visible tv_count is clicked as the skip button, possibly on several rounds,
        // and null is returned once time runs out.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            idle(100);
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) return next;
            View skip = splash.findViewById(R.id.tv_count);
            if (skip.getVisibility() == View.VISIBLE) {
                System.out.println("== splash ad: " + ((TextView) skip).getText());
                skip.performClick();
            }
        }
        return null;
    }

    /**
     * Advances the main looper's clock by millis, then sleeps for at most 100 ms of real time so
     * that other threads can post their results, then runs whatever they posted. idle(500), for
     * example, moves the clock 500 ms but sleeps only 100 ms.
     */
    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Thread.sleep(Math.min(millis, 100));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds one line per view: class name, id entry name, size, gone or invisible, and any
     * non-empty text. Children are indented two spaces deeper. A GONE group's children are
     * skipped, but an INVISIBLE group's children are still listed.
     */
    static String dump(View v, String indent) {
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // getResourceEntryName throws for an id with no resource entry, such as a generated
            // one, and the name is then left out.
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
                // an id without a name
            }
        }
        sb.append(" [").append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " gone" : " invisible");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText()).append('"');
        }
        sb.append('\n');
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(dump(g.getChildAt(i), indent + "  "));
        }
        return sb.toString();
    }
}
