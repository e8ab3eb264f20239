/*
 * Opens the video player for one video disclosure. The detail's ad list must show both the start
 * ad player and the watermark.
 */
package org.quavetor.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.quavetor.app.ui.VideoPlayJavaActivity;

/** A video disclosure plays with the ads that its detail lists. */
public class VideoPlayTest extends DiscloseTestBase {

    @Test
    public void theStartAdAndTheWatermarkShow() throws Exception {
        // The detail for 103 lists a START ad with a video resource and a WATERMARK ad with an
        // image and a link.
        write("GET/api/disclose/detail@news_id=103.json", "{\"news_id\":\"103\",\"type\":2,\"cover_map\":\"http://127.0.0.1:8089/i/c.png\","
                + "\"attchment\":[{\"id\":\"9\",\"url\":\"http://127.0.0.1:8089/v/1.mp4\"}],"
                + "\"adv_list\":[{\"advType\":\"START\",\"adRespList\":[{\"resource_url\":\"http://127.0.0.1:8089/v/ad.mp4\"}]},"
                + "{\"advType\":\"WATERMARK\",\"adRespList\":[{\"resource_url\":\"http://127.0.0.1:8089/i/w.png\",\"external_url\":\"http://127.0.0.1:8089/ad\"}]}]}");
        Activity player = launch(VideoPlayJavaActivity.class,
                new Intent().setClassName("com.zenbefen.android.app.ziyang", VideoPlayJavaActivity.class.getName()).putExtra("news_Id", "103"));
        View ad = player.findViewById(R.id.add_player);
        // The start ad's player becomes visible only after the detail has loaded, and the
        // watermark is checked right after it.
        waitUntil(() -> ad.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, player.findViewById(R.id.water_ad_layout).getVisibility());
    }
}
