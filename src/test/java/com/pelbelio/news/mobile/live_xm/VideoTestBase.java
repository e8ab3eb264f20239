package com.pelbelio.news.mobile.live_xm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;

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

/** The backend stand-in with the data of src/test/resources/video/backend (plus each test's own files). */
@RunWith(RobolectricTestRunner.class)
public abstract class VideoTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected Backend backend;
    protected File data;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        data = tmp.newFolder("backend");
        Path from = Paths.get(VideoTestBase.class.getResource("/video/backend").toURI());
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        backend = Backend.start(data);
        Config.getInstance().setBaseUrl(backend.url());
        Config.getInstance().setSaasUrl(backend.url());
        Config.getInstance().setStoreH5Url(backend.url() + "shop");
        Config.getInstance().setStoreBackUrl(backend.url() + "store");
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
        backend.stop();
    }

    /** Writes one answer of the backend, e.g. write("GET/api/x.json", "{...}"). */
    protected void write(String path, String json) throws IOException {
        File f = new File(data, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c;
    }

    /** Adds a tab page the way the main screen does: by class name, with the tab's arguments. */
    protected Fragment showTab(String className, String jsonParameter) {
        Fragment fragment = new androidx.fragment.app.FragmentFactory()
                .instantiate(VideoTestBase.class.getClassLoader(), className);
        Bundle arguments = new Bundle();
        arguments.putString("title", "tab");
        if (jsonParameter != null) {
            arguments.putString("json_parameter", jsonParameter);
            arguments.putString("paramStr", jsonParameter);
            arguments.putString("androidParam", jsonParameter);
        }
        fragment.setArguments(arguments);
        return show(fragment);
    }

    /** Shows the fragment (its arguments set) on a screen of its own. */
    protected Fragment show(Fragment fragment) {
        AppCompatActivity host = launch(AppCompatActivity.class, new Intent()).get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "tab").commitNow();
        idle(100);
        return fragment;
    }

    /** Lays the list out on a 1080 px wide screen, so that its rows have views. */
    protected static void layout(androidx.recyclerview.widget.RecyclerView recycler) {
        recycler.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
    }

    protected static void signIn(String id) {
        User user = new User();
        user.setId(id);
        user.setName("member" + id);
        user.setMobile("13800000000");
        UserManager.getInstance().saveUser(user);
    }

    /** The request of the backend at path (e.g. "/fcvideo/Plate/plateVideoList"), waiting for it. */
    protected Backend.Request request(String path) {
        waitUntil(() -> backend.last(path) != null);
        return backend.last(path);
    }

    /** Runs the main looper (and the clock) until cond holds; network and IO work runs on other threads. */
    protected static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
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
