/*
 * Builds a plain activity with Robolectric, puts a FloatingGoods view in it and fills it with a
 * name, a price, no image and a goods page URL. The view's buy label comes from the site config
 * request, which setup answers from a local back end for config id 1. The test polls until the
 * label changes, then checks the price text and that a tap opens the goods page in H5Activity.
 */
package com.pelnelix.ventures.devkit.view.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelnelix.ventures.devkit.R;
import com.pelnelix.ventures.devkit.web.H5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import backend.Backend;

/** The live video's goods card: its buy button takes the site's wording, and buying opens the goods page. */
@RunWith(RobolectricTestRunner.class)
public class FloatingGoodsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Backend backend;

    @Before
    public void start() throws Exception {
        File data = tmp.newFolder("backend");
        // The answer file stands for the config request with config_id=1. Its config_json carries
        // the custom buy wording the view should pick up.
        File conf = new File(data, "GET/fcinformation/AppConfig/getConf@config_id=1.json");
        conf.getParentFile().mkdirs();
        Files.write(conf.toPath(), ("{\"code\":200,\"msg\":\"ok\",\"data\":{\"config_id\":1,"
                + "\"config_json\":{\"ad_custom_txt\":\"去抢购\"}}}").getBytes(StandardCharsets.UTF_8));
        backend = Backend.start(data);
        // Config is a shared singleton. Its base URL sends the view's config request to the local
        // back end.
        Config.getInstance().setBaseUrl(backend.url());
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void buyButtonTakesTheSiteWordingAndOpensTheGoods() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FloatingGoods goods = new FloatingGoods(activity);
        activity.setContentView(goods);
        // The third argument, the image, is null, so the test does not depend on loading a
        // picture.
        goods.setGoods("茶叶", "59", null, "http://127.0.0.1:8089/goods/1.html");
        TextView buy = goods.findViewById(R.id.buy_now);

        // Polls for up to ten seconds. Each round advances the main looper 50 ms so posted results
        // run, then sleeps briefly to give the background request time.
        long end = System.currentTimeMillis() + 10000;
        while (!"去抢购".contentEquals(buy.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertEquals("去抢购", buy.getText().toString());
        assertEquals("1", backend.last("fcinformation/AppConfig/getConf").params.get("config_id"));
        // The price is shown with a currency sign in front: 59 becomes ￥59.
        assertEquals("￥59", ((TextView) goods.findViewById(R.id.new_price)).getText().toString());

        buy.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/goods/1.html", opened.getStringExtra("url"));
        // The card stays visible after the tap opens the goods page.
        assertTrue(goods.getVisibility() == android.view.View.VISIBLE);
    }
}
