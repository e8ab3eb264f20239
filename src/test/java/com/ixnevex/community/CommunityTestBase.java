package com.ixnevex.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RuntimeEnvironment;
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

/** The backend stand-in with the data of src/test/resources/community/backend (plus each test's own files). */
@RunWith(RobolectricTestRunner.class)
public abstract class CommunityTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected Backend backend;
    protected File data;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        data = tmp.newFolder("backend");
        Path from = Paths.get(CommunityTestBase.class.getResource("/community/backend").toURI());
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        // The port is fixed: wait while another program on this machine holds it.
        long end = System.currentTimeMillis() + 300000;
        while (backend == null) {
            try {
                backend = Backend.start(data);
            } catch (IllegalStateException busy) {
                if (System.currentTimeMillis() > end) throw busy;
                Thread.sleep(1000);
            }
        }
        Config.getInstance().setBaseUrl(backend.url());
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

    /** Writes one answer of the backend, e.g. write("GET/fccircle/api/x.json", "{...}"). */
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

    /** Starts the activity that the given one asked for last, with the intent it built. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + cls.getName() + ", got " + next);
        }
        return launch(cls, next).get();
    }

    protected static void login(String id) {
        User user = new User();
        user.setId(id);
        user.setName("member" + id);
        user.setToken("token" + id);
        UserManager.getInstance().saveUser(user);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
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

    /** Waits until the backend got a request of that path. */
    protected Backend.Request awaitRequest(String path) {
        waitUntil(() -> backend.last(path) != null);
        return backend.last(path);
    }

    /** Waits until the backend got a request of that path with that parameter. */
    protected Backend.Request awaitRequest(String path, String key, String value) {
        String p = "/" + path;
        BooleanSupplier sent = () -> backend.requests().stream()
                .anyMatch(r -> r.path.equals(p) && value.equals(r.params.get(key)));
        waitUntil(sent);
        return backend.last(path);
    }

    /** How many join or quit requests of circles the backend got. */
    protected long joinRequests() {
        return backend.requests().stream().filter(r -> r.path.equals("/fccircle/api/joinGroup")
                || r.path.equals("/fccircle/api/quitGroup")).count();
    }

    /** Lays out a list so that its rows exist. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    protected static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    protected static <V extends View> List<V> findAll(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <V extends View> void collect(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    /**
     * Opens a bottom tab the way navi's MainActivity makes it: the class named in the tab's
     * androidSrc, created by the fragment factory, with the tab's title and its androidParam as
     * json_parameter.
     */
    protected Fragment openTab(String androidSrc, String title, String jsonParameter) {
        AppCompatActivity host = launch(AppCompatActivity.class, new Intent()).get();
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory()
                .instantiate(host.getClassLoader(), androidSrc);
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        if (jsonParameter != null) {
            arguments.putString("json_parameter", jsonParameter);
            arguments.putString("paramStr", jsonParameter);
            arguments.putString("androidParam", jsonParameter);
        }
        tab.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, androidSrc + "_0").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    /** The community home tab of the example config, once its banner, topics and columns are in. */
    protected com.ixnevex.community.ui.fragment.CommunityMainFragment openHome() {
        Fragment tab = openTab("com.ixnevex.community.ui.fragment.CommunityMainFragment", "社区", "{\"is_show_user_icon\":\"1\"}");
        View view = tab.getView();
        waitUntil(() -> ((androidx.viewpager.widget.ViewPager) view.findViewById(R.id.viewPager)).getAdapter() != null
                && view.findViewById(R.id.banner).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.linear_topic).getVisibility() == View.VISIBLE);
        return (com.ixnevex.community.ui.fragment.CommunityMainFragment) tab;
    }

    /** The list of a column page of the home, once it has loaded. */
    protected RecyclerView column(com.ixnevex.community.ui.fragment.CommunityMainFragment home, int index, int rows) {
        androidx.viewpager.widget.ViewPager pager = home.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        return list;
    }

    protected static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
