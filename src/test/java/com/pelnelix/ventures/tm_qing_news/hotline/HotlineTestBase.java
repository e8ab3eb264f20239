package com.pelnelix.ventures.tm_qing_news.hotline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.android.sdk.navi.ui.MainActivity;
import com.ixnevex.fc.android.sdk.navi.usecase.SplashUseCaseImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import backend.Backend;

/**
 * The backend stand-in with the data of src/test/resources/hotline/backend (plus each test's own
 * files); the main screen builds its hotline tab from that data's app config.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HotlineTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected Backend backend;
    protected File data;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        data = tmp.newFolder("backend");
        Path from = Paths.get(HotlineTestBase.class.getResource("/hotline/backend").toURI());
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        // other builds on this machine may hold the port for a while
        long end = System.currentTimeMillis() + 600000;
        while (backend == null) {
            try {
                backend = Backend.start(data);
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) throw busy;
                Thread.sleep(500);
            }
        }
        Config.getInstance().setBaseUrl(backend.url());
        SplashUseCaseImpl.Companion.setCacheAppConfigPojo(null);
        UserManager.getInstance().logout();
    }

    @After
    public void stopBackend() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        if (backend != null) backend.stop();
    }

    /** Writes one answer of the backend, e.g. write("GET/api/x.json", "{...}"). */
    protected void write(String path, String json) throws IOException {
        File f = new File(data, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    protected <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The main screen with the app config's first tab shown. */
    protected Fragment openFirstTab() {
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewGroup bottom = main.findViewById(com.ixnevex.fc.android.sdk.navi.R.id.bottom_navigation);
        waitUntil(() -> bottom.getChildCount() > 0);
        idle(100);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        throw new AssertionError("no tab shown");
    }

    protected static void saveUser(String id) {
        User user = new User();
        user.setId(id);
        user.setToken("token-" + id);
        user.setName("member" + id);
        user.setMobile("13800000000");
        UserManager.getInstance().saveUser(user);
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays out a list so that its rows can be clicked. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /** The text of the latest toast, also of one that sets its text on its own view (blankj ToastUtils). */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast latest = ShadowToast.getLatestToast();
        if (latest == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : textIn(latest.getView());
    }

    private static String textIn(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** Runs the main looper (and the clock) until cond holds; network and IO work runs on other threads. */
    protected static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
