/*
 * Drives MethodChannelPlugin through a real MethodChannel on a CareFlutterActivity's engine.
 * open() registers the plugin and returns a channel under the same name. call() invokes a method
 * and waits until one of the three Result callbacks fills in the answer. The config, network,
 * praise and history methods are judged by their answers. The put test instead calls onMethodCall
 * on the object register returns, and reads the header that reaches a local HttpServer.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenbefen.android.factory.flutter.channel.MethodChannelPlugin;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import io.flutter.embedding.android.CareFlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** The Flutter pages' channel to the app, registered on a Flutter host's engine. */
public class FlutterChannelTest extends FactoryTestBase {
    /**
     * This sentinel marks notImplemented. Being compared by identity, it cannot match any real
     * answer.
     */
    private static final Object NOT_IMPLEMENTED = new Object();

    /**
     * open() must set this before call() is used. The put test never sets it.
     */
    private MethodChannel channel;

    private MethodChannel open() {
        CareFlutterActivity host = launch(CareFlutterActivity.class, new Intent(RuntimeEnvironment.getApplication(), CareFlutterActivity.class));
        MethodChannelPlugin.register(host, host.getFlutterEngine());
        return new MethodChannel(host.getFlutterEngine().getDartExecutor(), "flutter.io/native_channel_method");
    }

    /** The answer of a call, once it comes. */
    private Object call(String method, Map<String, Object> args) {
        AtomicReference<Object> answer = new AtomicReference<>();
        channel.invokeMethod(method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                // A null answer means no reply yet, so a null result becomes an empty string.
                // Without this, a method that replies with nothing would never end the wait.
                answer.set(result == null ? "" : result);
            }

            @Override
            public void error(String code, String message, Object details) {
                // An error is turned into a string so tests can search its code and message.
                answer.set("error " + code + " " + message);
            }

            @Override
            public void notImplemented() {
                answer.set(NOT_IMPLEMENTED);
            }
        });
        waitUntil(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * Reads the arguments as alternating key and value. An odd count throws on kv[i + 1].
     */
    private static Map<String, Object> args(String... kv) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        return map;
    }

    @Test
    public void theChannelAnswersTheCallsItHandles() {
        channel = open();
        // Setting the config with a string changes what getConfigInfo reports. For sign main the
        // answer equals the whole config; for another sign it holds that module's attrs.
        ConfigureUtils.readConfig("{\"module\": {\"news\": {\"attrs\": {\"isCardStyle\": \"1\"}}}}");
        assertEquals(ConfigureUtils.readConfig(), call("getConfigInfo", args("sign", "main")));
        assertTrue(String.valueOf(call("getConfigInfo", args("sign", "news"))).contains("isCardStyle"));

        // A get goes through to the backend. A known path answers with its data, while an unknown
        // path answers with text containing Error rather than a channel error.
        Object list = call("getAppFactoryNetData", args("type", "get", "url", "factory/style3/list?column_id=2"));
        assertTrue(String.valueOf(list).contains("本地新闻"));
        Object missing = call("getAppFactoryNetData", args("type", "get", "url", "factory/none"));
        assertTrue(String.valueOf(missing).contains("Error"));

        // A method name the plugin does not handle ends in notImplemented.
        assertEquals(NOT_IMPLEMENTED, call("noSuchMethod", args()));
    }

    @Test
    public void aPutCarriesTheCallersHeaders() throws Exception {
        CareFlutterActivity host = launch(CareFlutterActivity.class, new Intent(RuntimeEnvironment.getApplication(), CareFlutterActivity.class));
        AtomicReference<String> token = new AtomicReference<>();
        // Port 0 lets the system pick a free port. The handler stores the token header, or the
        // text null if the header is missing, then replies 200 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            token.set(String.valueOf(ex.getRequestHeaders().getFirst("token")));
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        // a map argument as Flutter's standard codec gives it
        Map<String, Object> put = args("type", "put", "url", "http://127.0.0.1:" + server.getAddress().getPort() + "/factory/put");
        put.put("headers", new HashMap<>(Map.of("token", "abc")));
        // The handler is called directly, not over the channel, and its result is ignored. Only
        // the header that reaches the server is checked.
        MethodChannelPlugin.register(host, host.getFlutterEngine()).onMethodCall(new MethodCall("getAppFactoryNetData", put), new MethodChannel.Result() {
            public void success(Object result) {}
            public void error(String code, String message, Object details) {}
            public void notImplemented() {}
        });
        waitUntil(() -> token.get() != null);
        server.stop(0);
        assertEquals("abc", token.get());
    }

    @Test
    public void praisesAndHistoryAreKeptOnTheDevice() {
        channel = open();
        // Storing a praise answers storePraiseResult 1. The stored praise then shows up in
        // goToObtainPraise with its praise_num of 3.
        assertEquals("{\"storePraiseResult\":\"1\"}", call("goToStorePraise", args("content_id", "9", "module_id", "news", "praise_num", "3")));
        assertTrue(String.valueOf(call("goToObtainPraise", args())).contains("\"praise_num\":\"3\""));
        // These two calls are sent without waiting. The call() that follows goes out after them on
        // the same channel, and its answers show both took effect.
        channel.invokeMethod("cancelPraiseData", args("content_id", "9", "module_id", "news"));
        channel.invokeMethod("addBrowsingHistory", args("content_id", "77", "module_id", "news", "title", "看过的", "image", ""));
        // History reads back as a map in which content 77 is marked 1. The praise list is empty
        // once its only praise has been cancelled.
        assertTrue(String.valueOf(call("readBrowsingHistory", args())).contains("\"77\":\"1\""));
        assertTrue(String.valueOf(call("goToObtainPraise", args())).equals("[]"));
    }
}
