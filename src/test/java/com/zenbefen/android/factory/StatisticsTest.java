/*
 * Tests HGLNewsReport, which is set up from a JSON list of platform classes and passes content
 * reports to them. report() builds the map a report takes. Each test inits the platforms, sends
 * reports, and reads the posts to the behaviour endpoint. It then inits again with an empty
 * string, so later tests start without platforms.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.zenbefen.android.statistics.HGLNewsReport;

import org.junit.Test;

import java.util.HashMap;

import backend.Backend;

/** The member-behaviour statistics platform: which reports it posts, and how it names them. */
public class StatisticsTest extends FactoryTestBase {

    /**
     * Every report has content id 42, and a title is added only when one is given.
     */
    private static HashMap<String, Object> report(String sign, String opType, String title) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("data_module_sign", sign);
        data.put("op_type", opType);
        data.put("data_content_id", "42");
        if (title != null) data.put("data_title", title);
        return data;
    }

    @Test
    public void contentReportsAreMappedAndIncompleteOnesDropped() {
        // The third entry names a class that does not exist, yet the behaviour platform still
        // posts below.
        HGLNewsReport.init(RuntimeEnvironment.getApplication(),
                "[{\"plat\": \"com.zenbefen.android.statistics.StatisticsHGMemberBehaviorAccess\","
                        + " \"params\": {\"hgMemberBehaviorUrl\": \"http://127.0.0.1:8089/factory/behavior\","
                        + " \"Member-User-Authorization\": \"member-auth\"}},"
                        + " {\"plat\": \"com.zenbefen.android.statistics.StatisticsInterfaceAccess\"},"
                        + " {\"plat\": \"com.example.NoSuchPlatform\"}]");
        // Two of the four reports are posted. The news detail_enter goes out as service_sign click
        // with content_sign article and its title, and the sign-in goes out as sign_in. The like
        // without a title and the weather click are not posted.
        HGLNewsReport.sendNewsReportWithDict(report("news", "like", null));
        HGLNewsReport.sendNewsReportWithDict(report("weather", "click", "天气"));
        HGLNewsReport.sendNewsReportWithDict(report("news", "detail_enter", "一条新闻"));
        HashMap<String, Object> signIn = report("login", "sign_in", null);
        signIn.put("member_id", "9");
        signIn.put("phone_num", "13800000000");
        HGLNewsReport.sendNewsReportWithDict(signIn);
        waitUntil(() -> backend.requests().stream().filter(r -> r.path.equals("/factory/behavior")).count() == 2);
        // The extra idle gives any late post time to arrive, so the final count of two shows the
        // other reports were dropped and not just slow.
        idle(300);
        Backend.Request click = null;
        Backend.Request login = null;
        for (Backend.Request r : backend.requests()) {
            if (!r.path.equals("/factory/behavior")) continue;
            if ("click".equals(r.params.get("service_sign"))) click = r;
            if ("sign_in".equals(r.params.get("service_sign"))) login = r;
        }
        assertEquals("article", click.params.get("content_sign"));
        assertEquals("一条新闻", click.params.get("title"));
        // For a sign-in, the phone number is sent as title and member_id as content_id.
        assertEquals("13800000000", login.params.get("title"));
        assertEquals("9", login.params.get("content_id"));
        assertEquals(2, backend.requests().stream().filter(r -> r.path.equals("/factory/behavior")).count());
        HGLNewsReport.init(RuntimeEnvironment.getApplication(), "");
    }

    @Test
    public void aSignInFromAListedContentTypeIsReported() {
        HGLNewsReport.init(RuntimeEnvironment.getApplication(),
                "[{\"plat\": \"com.zenbefen.android.statistics.StatisticsHGMemberBehaviorAccess\","
                        + " \"params\": {\"hgMemberBehaviorUrl\": \"http://127.0.0.1:8089/factory/behavior\","
                        + " \"Member-User-Authorization\": \"member-auth\"}}]");
        // Here the module sign is member instead of login, and the sign-in is still posted with
        // the same mapping of member_id to content_id.
        HashMap<String, Object> signIn = report("member", "sign_in", null);
        signIn.put("member_id", "9");
        signIn.put("phone_num", "13800000000");
        HGLNewsReport.sendNewsReportWithDict(signIn);
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/factory/behavior")));
        Backend.Request login = backend.last("/factory/behavior");
        assertEquals("sign_in", login.params.get("service_sign"));
        assertEquals("9", login.params.get("content_id"));
        HGLNewsReport.init(RuntimeEnvironment.getApplication(), "");
    }
}
