/*
 * Supplies the home tests with backend data and two helpers. Before each test, the files under
 * /newshome/backend on the classpath are copied into the backend data folder, replacing any file
 * at the same path. callJs and webView give the tests access to web pages.
 */
package com.pelnelix.ventures.tm_qing_news.home;

import android.view.View;
import android.webkit.WebView;

import com.pelnelix.ventures.tm_qing_news.NewsTestBase;

import org.junit.Before;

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
        // Paths.get on the resource URI needs the resources to be plain files on disk, not entries
        // inside a jar.
        Path from = Paths.get(NewsHomeTestBase.class.getResource("/newshome/backend").toURI());
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk visits a directory before its contents, so each directory is created
            // before files are copied into it.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Calls a method of the page's JavaScript object as the page would. */
    protected static Object callJs(Object bridge, String name, Object... args) throws Exception {
        // getMethods lists public methods, inherited ones included. Matching is by name and
        // argument count only, and the first match is invoked.
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        // An unknown name or count fails the test with an AssertionError naming the method.
        throw new AssertionError("no " + name);
    }

    protected static WebView webView(View root) {
        return find(root, WebView.class);
    }
}
