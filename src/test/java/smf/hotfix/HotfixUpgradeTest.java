/*
 * Tests the hot-fix check against strategies that the backend serves encrypted. Each test serves a
 * fresh data folder and points the SMF config at it with the same secret the tests encrypt with.
 * strategy() places an encrypted answer on the checker path. check() runs the suspend check and
 * blocks until it ends, returning the patch file that was handed on, or null. Depending on the
 * strategy, the check then downloads and verifies the patch, hands it to Tinker, or reports a
 * failure.
 */
package smf.hotfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ixnevex.smf.platform.base.SMFBase;
import com.ixnevex.smf.platform.base.SMFConfig;
import com.ixnevex.smf.platform.utils.Hex;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.loader.shareutil.ShareConstants;
import com.tencent.tinker.loader.shareutil.ShareIntentUtil;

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
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import backend.Backend;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** The hot-fix check against the SMF platform's answer from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HotfixUpgradeTest {
    /**
     * The same value goes into the SMF config and into the encryption in strategy(), so the app
     * can decrypt what is served.
     */
    private static final String SECRET = "0123456789abcdef";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Backend backend;
    private File data;

    @Before
    public void start() throws Exception {
        data = tmp.newFolder("backend");
        backend = Backend.start(data);
        // The "ak" and "app1" given here appear in the checker and reporter paths below.
        SMFBase.setConfig(new SMFConfig(backend.url(), "ak", "app1", SECRET, true));
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Writes raw bytes, because the checker answer is hex text and the patch answer is plain
     * bytes.
     */
    private void write(String path, byte[] bytes) throws Exception {
        File f = new File(data, path);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), bytes);
    }

    /** The platform answers with the hex of the AES-encrypted strategy. */
    private void strategy(String json) throws Exception {
        // The strategy JSON is AES encrypted with the shared secret, and the hex of the ciphertext
        // becomes the checker's answer.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SECRET.getBytes(StandardCharsets.UTF_8), "AES"));
        String hex = Hex.encode(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        write("GET/smf/api/ak/hotfix/app1/android/hotfix_checker.json", hex.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * runBlocking on the IO dispatcher calls the suspend check from Java and waits for its result.
     */
    private File check() throws Exception {
        return BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, continuation) -> HotfixUpgrade.INSTANCE.check(RuntimeEnvironment.getApplication(), continuation));
    }

    @Test
    public void strategyForThisBuildHandsThePatchToTinker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Tinker as the app starts it with no patch loaded yet
        Intent loaded = new Intent();
        // Marks the load as having found no patch info, so Tinker starts with no patch loaded
        // before install.
        ShareIntentUtil.setIntentReturnCode(loaded, ShareConstants.ERROR_LOAD_PATCH_INFO_NOT_EXIST);
        HotfixInstaller.INSTANCE.install(new DefaultApplicationLike(app, ShareConstants.TINKER_ENABLE_ALL, false,
                System.currentTimeMillis(), System.currentTimeMillis(), loaded));
        byte[] patch = "a patch".getBytes(StandardCharsets.UTF_8);
        // The patch bytes are served at the path the strategy's url names.
        write("GET/hotfix/p1.apk.json", patch);
        StringBuilder md5 = new StringBuilder();
        // The MD5 is written as lowercase hex, two digits per byte, to match the downloaded bytes.
        for (byte b : MessageDigest.getInstance("MD5").digest(patch)) md5.append(String.format("%02x", b));
        // Policy 4 with build 100 is a strategy the check applies, as the download and hand-off
        // below show.
        strategy("{\"code\":200,\"data\":{\"id\":\"s1\",\"url\":\"" + backend.url() + "hotfix/p1.apk\","
                + "\"version_policy\":4,\"version_policy_build\":\"100\",\"md5\":\"" + md5 + "\"}}");

        File handed = check();

        assertNotNull(backend.last("smf/api/ak/hotfix/app1/android/hotfix_checker"));
        assertNotNull(handed);
        assertEquals("a patch", new String(Files.readAllBytes(handed.toPath()), StandardCharsets.UTF_8));
        // Tinker's patch service got the file, and reports to the app's result service
        Intent patching = null;
        // Drains the services that were started and keeps the last one that is Tinker's patch
        // service.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals("com.tencent.tinker.lib.service.TinkerPatchService")) patching = i;
        }
        assertNotNull(patching);
        // Tinker's patch service gets the downloaded file's path and the app's result service
        // class.
        assertEquals(handed.getAbsolutePath(), patching.getStringExtra("patch_path_extra"));
        assertEquals("com.ixnevex.smf.hotfix.internal.core.HotfixResultService", patching.getStringExtra("patch_result_class"));
    }

    @Test
    public void strategyForNewerBuildsIsSkippedAndAFailedPatchIsReported() throws Exception {
        // Under policy 3 with build 100, the check neither downloads nor hands anything on.
        strategy("{\"code\":200,\"data\":{\"id\":\"s2\",\"url\":\"" + backend.url() + "hotfix/p2.apk\","
                + "\"version_policy\":3,\"version_policy_build\":\"100\"}}");
        assertNull(check());
        assertNull("no download for another build", backend.last("hotfix/p2.apk"));

        strategy("{\"code\":200,\"data\":{\"id\":\"s3\",\"url\":\"" + backend.url() + "hotfix/p3.apk\","
                + "\"version_policy\":4,\"version_policy_build\":\"100\",\"md5\":\"00\"}}");
        write("GET/hotfix/p3.apk.json", "tampered".getBytes(StandardCharsets.UTF_8));
        assertNull(check());
        Backend.Request report = null;
        for (Backend.Request r : backend.requests()) {
            // A failure is reported with a PUT under the reporter path; the last such request is
            // kept.
            if (r.method.equals("PUT") && r.path.startsWith("/smf/data/ak/hotfix/app1/android/hotfix_reporter/")) report = r;
        }
        assertNotNull(report);
        // The report names the failed strategy s3 and the md5 mismatch.
        assertTrue(report.body, report.body.contains("\"strategy_id\":\"s3\"") && report.body.contains("md5 mismatch"));
    }
}
