package com.ixnevex.matrixnum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixnevex.fc.android.sdk.core.FcSdk;
import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

/** The backend stand-in with the data of src/test/resources/matrixnum/backend (plus each test's own files). */
@RunWith(RobolectricTestRunner.class)
public abstract class MatrixTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected Backend backend;
    protected File data;
    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        data = tmp.newFolder("backend");
        Path from = Paths.get(MatrixTestBase.class.getResource("/matrixnum/backend").toURI());
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        backend = Backend.start(data);
        app = RuntimeEnvironment.getApplication();
        FcSdk.getInstance().initialize(app);
        Config.getInstance().setBaseUrl(backend.url());
        User user = new User();
        user.setId("5");
        user.setName("tester");
        user.setToken("token-5");
        UserManager.getInstance().saveUser(user);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO);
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

    /** Writes one answer of the backend, e.g. write("GET/fcmatrix/x.json", "{...}"). */
    protected void write(String path, String json) throws IOException {
        File f = new File(data, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** A local file of the given name with some bytes, as a picker or the camera leaves one. */
    protected File localFile(String name) throws IOException {
        File f = tmp.newFile(name);
        byte[] bytes = new byte[2048];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7 + name.hashCode());
        Files.write(f.toPath(), bytes);
        return f;
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        idle();
        return c;
    }

    /** The compose page that the code's own entries open (StartClassUtils, the news publish menu). */
    protected PostMediaActivity launchPost(Intent intent) {
        return launch(PostMediaActivity.class, intent).get();
    }

    protected static Intent postIntent(String classType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostMediaActivity.class);
        intent.putExtra("class_type", classType);
        return intent;
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F composeFragment(FragmentActivity activity) {
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_media);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and the clock) until cond holds; network and upload work runs on other threads. */
    protected static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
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

    /** Runs the main looper for a while, for a request that must not be made. */
    protected static void idleFor(long millis) {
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

    /** The row of that position of a list, laid out (scrolled to) as on a phone screen. */
    protected static androidx.recyclerview.widget.RecyclerView.ViewHolder row(androidx.recyclerview.widget.RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        int w = android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY);
        int h = android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY);
        list.measure(w, h);
        list.layout(0, 0, 1080, 1920);
        idle();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // a list inside a pager page is not laid out here: bind the row as the list would
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder;
    }
}
