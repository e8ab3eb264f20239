/*
 * Runs UploadUtils against a local back end started from a temporary folder. Setup writes the STS
 * answer the uploader fetches its keys from and points the shared Config at the back end. One test
 * uploads a patterned file and follows the progress, the completion URL, the recorded PUT and a
 * read-back of the stored bytes. The other builds an OssConfig for an OBS bucket whose PUT answer
 * is an access error and expects the failure callback. Callbacks may come from another thread, so
 * results go into an array and a list that are read only after a latch is released.
 */
package com.pelnelix.ventures.devkit.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelnelix.ventures.devkit.common.UploadListener;
import com.pelnelix.ventures.devkit.oss.OssConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.Backend;

/** An upload as the disclose form makes it: UploadUtils(context).uploadFiles(remote, local, listener). */
@RunWith(RobolectricTestRunner.class)
public class UploadUtilsTest {
    /**
     * The temporary folder holds both the back end's answer files and the local file to upload.
     * JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Backend backend;

    @Before
    public void start() throws Exception {
        File data = tmp.newFolder("backend");
        // The answer sits under the method and path it serves, so the parent folders must exist
        // before the file is written.
        File sts = new File(data, "GET/oss/sts.json");
        sts.getParentFile().mkdirs();
        // A status of 200 and an expiry far in the future mean the fetched credentials are
        // accepted and not treated as expired.
        Files.write(sts.toPath(), ("{\"StatusCode\":200,\"AccessKeyId\":\"STS.local\",\"AccessKeySecret\":\"local-secret\","
                + "\"SecurityToken\":\"local-token\",\"Expiration\":\"2099-01-01T00:00:00Z\"}").getBytes(StandardCharsets.UTF_8));
        backend = Backend.start(data);
        // Config is a shared singleton. Pointing it at the local back end sends the STS request
        // there.
        Config.getInstance().setBaseUrl(backend.url());
    }

    @After
    public void stop() {
        // Stopping the back end after each test frees its port for the next test's start.
        backend.stop();
    }

    @Test
    public void fileReachesTheStoreWithProgressAndItsName() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // 64 KiB whose bytes cycle through 0 to 255, since the cast wraps. A truncated or
        // reordered copy therefore fails the array comparison.
        byte[] content = new byte[64 * 1024];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        File local = tmp.newFile("photo.jpg");
        Files.write(local.toPath(), content);

        // A concurrent list, because progress may be added from the upload's thread while this
        // thread reads it later.
        List<Integer> progress = new CopyOnWriteArrayList<>();
        // Slot 0 holds the completion URL and slot 1 the error. Exactly one of them should be
        // filled.
        String[] result = new String[2];
        // The latch is released by whichever callback ends the upload, complete or fail.
        CountDownLatch done = new CountDownLatch(1);
        new UploadUtils(context).uploadFiles("disclose/photo.jpg", local.getPath(), new UploadListener() {
            @Override
            public void updateProgress(int percent) {
                progress.add(percent);
            }

            @Override
            public void uploadComplete(String url) {
                result[0] = url;
                done.countDown();
            }

            @Override
            public void uploadFail(String error) {
                result[1] = error;
                done.countDown();
            }
        });
        // await returns false after 30 seconds with no outcome, which fails the test instead of
        // hanging.
        assertTrue(done.await(30, TimeUnit.SECONDS));

        assertEquals(null, result[1]);
        // The URL is the back end's address, then the media bucket, then the remote name given to
        // uploadFiles.
        assertEquals("http://127.0.0.1:8089/media/disclose/photo.jpg", result[0]);
        // The last progress value reported must be 100, even if the earlier values vary.
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
        Backend.Request put = backend.last("media/disclose/photo.jpg");
        assertNotNull(put);
        assertEquals("PUT", put.method);
        // the stored file reads back from the address the listener got
        try (okhttp3.Response stored = new okhttp3.OkHttpClient().newCall(
                new okhttp3.Request.Builder().url(result[0]).build()).execute()) {
            assertArrayEquals(content, stored.body().bytes());
        }
        // The first argument is the assertion message. The STS request must carry the site's base
        // address as its domain parameter.
        assertEquals("STS token was fetched for the site", backend.url(), backend.last("oss/sts").params.get("domain"));
    }

    @Test
    public void anUploadTheObsServerRefusesEndsInAFailure() throws Exception {
        // the site's OBS bucket, whose server refuses the keys
        File refused = new File(tmp.getRoot(), "backend/PUT/media/disclose/photo.jpg#403.json");
        refused.getParentFile().mkdirs();
        Files.write(refused.toPath(), "<Error><Code>AccessDenied</Code><Message>Access Denied</Message></Error>".getBytes(StandardCharsets.UTF_8));
        // The two-argument constructor takes this config. It names the bucket, the back end's port
        // as the endpoint and a pair of keys that the stored answer refuses.
        OssConfig config = new OssConfig();
        config.obsBucket = "media";
        config.obsEndPoint = "http://127.0.0.1:" + Backend.PORT;
        config.obsAccessKeyId = "ak";
        config.obsSecretAccessKey = "sk";
        File local = tmp.newFile("photo.jpg");
        Files.write(local.toPath(), new byte[1024]);

        String[] result = new String[2];
        CountDownLatch done = new CountDownLatch(1);
        new UploadUtils(RuntimeEnvironment.getApplication(), config).uploadFiles("disclose/photo.jpg", local.getPath(), new UploadListener() {
            @Override
            public void updateProgress(int percent) {
            }

            @Override
            public void uploadComplete(String url) {
                result[0] = url;
                done.countDown();
            }

            @Override
            public void uploadFail(String error) {
                result[1] = error;
                done.countDown();
            }
        });
        assertTrue("the listener hears the outcome", done.await(30, TimeUnit.SECONDS));
        assertEquals(null, result[0]);
        // The failure message is the fixed text shown here, not the server's error body.
        assertEquals("上传失败", result[1]);
        // The refusal came from the server: the PUT was still sent and recorded.
        assertEquals("PUT", backend.last("media/disclose/photo.jpg").method);
    }
}
