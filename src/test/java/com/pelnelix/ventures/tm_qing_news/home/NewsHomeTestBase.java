package com.pelnelix.ventures.tm_qing_news.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.navi.ui.MainActivity;
import com.ixnevex.fc.android.sdk.navi.usecase.SplashUseCaseImpl;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelnelix.ventures.tm_qing_news.NewsTestBase;

import org.junit.Before;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/** The news feed's backend data, with the news home's data of src/test/resources/newshome/backend over it. */
public abstract class NewsHomeTestBase extends NewsTestBase {

    @Before
    public void addHomeData() throws Exception {
        SplashUseCaseImpl.Companion.setCacheAppConfigPojo(null);
        Path data = new File(tmp.getRoot(), "backend").toPath();
        Path from = Paths.get(NewsHomeTestBase.class.getResource("/newshome/backend").toURI());
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The main screen with its bottom tabs from the app config; shows the tab of that index. */
    protected Fragment openTab(int index) {
        MainActivity main = launch(MainActivity.class, new Intent());
        ViewGroup bottom = main.findViewById(com.ixnevex.fc.android.sdk.navi.R.id.bottom_navigation);
        waitUntil(() -> bottom.getChildCount() > index);
        if (index > 0) {
            bottom.getChildAt(index).performClick();
        }
        waitUntil(() -> shown(main) != null);
        return shown(main);
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) return f;
        }
        return null;
    }

    protected static void saveUser(String id) {
        User user = new User();
        user.setId(id);
        user.setToken("token-" + id);
        UserManager.getInstance().saveUser(user);
    }

    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Calls a method of the page's JavaScript object as the page would. */
    protected static Object callJs(Object bridge, String name, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        throw new AssertionError("no " + name);
    }

    protected static WebView webView(View root) {
        return find(root, WebView.class);
    }
}
