/*
 * Builds a zipped offline package for the business "news", unpacks it into that business's package
 * directory and saves its config, then asks TmHttpsWebViewClient to intercept GET requests. A
 * request is answered from the package only when its URL carries _bid=news and its host, port and
 * path match a file in the package; the answer is that file as text/html. Another path, a URL
 * without _bid, or a package whose expiry has passed gets null, and the WebView then loads the URL
 * normally. install must run before the client is asked, because the client reads what install
 * wrote.
 */
package com.pelnelix.ventures.devkit.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ixnevex.smf.offlineweb.entry.ConfigJson;
import com.ixnevex.smf.offlineweb.internal.OfflineDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import smf.offlineweb.OfflineFilesKtKt;

/** A web page of the app (TmHttpsWebViewClient) served from an offline H5 package on the device. */
@RunWith(RobolectricTestRunner.class)
public class OfflinePackageTest {

    private static final String PAGE = "<html><body>offline news</body></html>";

    /**
     * Builds a minimal main-frame GET request with no headers, no redirect and no user gesture, so
     * only the URL differs between calls.
     */
    private static WebResourceRequest get(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** Unpacks a package of the business "news" as its download would. */
    private static void install(Context context, long expired) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("127.0.0.1-8089/h5/index.html"));
            out.write(PAGE.getBytes(StandardCharsets.UTF_8));
            // A second entry whose name starts with ../ points outside the package directory, and
            // unzipStream must still return true with it in the archive.
            out.putNextEntry(new ZipEntry("../evil.html"));
            out.write("x".getBytes(StandardCharsets.UTF_8));
        }
        String dir = OfflineDataManager.packageDir(context, "news").getAbsolutePath();
        assertTrue(OfflineFilesKtKt.unzipStream(new ByteArrayInputStream(zip.toByteArray()), dir));
        ConfigJson config = new ConfigJson();
        config.setBid("news");
        config.setVersion("1");
        config.setExpired(expired);
        // The config ties the unpacked files to bid news, and expired is given in epoch seconds,
        // as the second test shows.
        OfflineDataManager.saveConfig(context, "news", config);
    }

    @Test
    public void pageOfThePackageIsServedFromTheDevice() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An expiry of 0 still lets the page be served, as the assertions below show.
        install(context, 0);
        WebView webView = new WebView(context);
        TmHttpsWebViewClient client = new TmHttpsWebViewClient();

        WebResourceResponse response = client.shouldInterceptRequest(webView,
                get("http://127.0.0.1:8089/h5/index.html?_bid=news"));

        assertNotNull(response);
        assertEquals("text/html", response.getMimeType());
        assertEquals(PAGE, new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));
        assertNull("not in the package", client.shouldInterceptRequest(webView,
                get("http://127.0.0.1:8089/h5/other.html?_bid=news")));
        // The same path without _bid names no package, so nothing is intercepted.
        assertNull("no package named", client.shouldInterceptRequest(webView,
                get("http://127.0.0.1:8089/h5/index.html")));
    }

    @Test
    public void expiredPackageIsNotUsed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The expiry is one minute before now in epoch seconds, so the package has already run
        // out.
        install(context, System.currentTimeMillis() / 1000 - 60);
        assertNull(new TmHttpsWebViewClient().shouldInterceptRequest(new WebView(context),
                get("http://127.0.0.1:8089/h5/index.html?_bid=news")));
    }
}
