package com.zenbefen.android.factory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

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
 * The backend stand-in with the data of src/test/resources/factory/backend (plus each test's own
 * files); the main screen builds its tabs from that data's app config: tab 0 is the style-list
 * module, tab 1 the factory's main screen (an activity tab).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class FactoryTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected Backend backend;
    protected File data;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        data = tmp.newFolder("backend");
        Path from = Paths.get(FactoryTestBase.class.getResource("/factory/backend").toURI());
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        long end = System.currentTimeMillis() + 600000;
        while (backend == null) {
            try {
                backend = Backend.start(data);
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) throw busy;
            }
        }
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
        if (backend != null) {
            backend.stop();
        }
    }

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

    protected MainActivity main() {
        return launch(MainActivity.class, new Intent());
    }

    /** Clicks the bottom tab of that index on the main screen. */
    protected static void clickTab(MainActivity main, int index) {
        ViewGroup bottom = main.findViewById(com.ixnevex.fc.android.sdk.navi.R.id.bottom_navigation);
        waitUntil(() -> bottom.getChildCount() > index);
        bottom.getChildAt(index).performClick();
        idle(100);
    }

    /** The style-list module of tab 0 with its rows loaded. */
    protected ModStyleListStyle3Fragment openStyleList() {
        MainActivity main = main();
        ViewGroup bottom = main.findViewById(com.ixnevex.fc.android.sdk.navi.R.id.bottom_navigation);
        waitUntil(() -> bottom.getChildCount() > 0);
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) shown = f;
        }
        ModStyleListStyle3Fragment list = (ModStyleListStyle3Fragment) shown;
        waitUntil(() -> list.getView() != null && find(list.getView(), androidx.recyclerview.widget.RecyclerView.class) != null
                && find(list.getView(), androidx.recyclerview.widget.RecyclerView.class).getChildCount() > 0);
        return list;
    }

    protected static void saveUser(String id) {
        User user = new User();
        user.setId(id);
        user.setToken("token-" + id);
        UserManager.getInstance().saveUser(user);
    }

    /** The first view of that type in the tree, depth first. */
    protected static <T extends View> T find(View root, Class<T> type) {
        List<T> all = findAll(root, type);
        return all.isEmpty() ? null : all.get(0);
    }

    protected static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, found);
        }
    }

    protected static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30000;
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
