/*
 * Calls the video module's static launchers by class name and method name, as other modules do. It
 * checks the intents they start and what the started screens then load. call() resolves
 * StartVideoDetailUtil and a public (Context, int) method by reflection, so a rename or a changed
 * signature breaks these tests just as it breaks those callers. Started intents are read from the
 * caller's shadow and then launched, to show that their extras are enough.
 */
package com.pelbelio.news.mobile.live_xm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoTestBase;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioDetailsActivity;
import com.pelbelio.news.mobile.live_xm.audio.ui.AudioPlayActivity;
import com.pelbelio.news.mobile.live_xm.video.ui.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** TV/radio, discover and news open the video module's screens by reflection (class-name string). */
public class StartVideoDetailUtilTest extends VideoTestBase {

    /** As TV/radio's ShowListBinder and discover's NavigateUtils call it. */
    private static void call(Context context, String method, int id) throws Exception {
        Class<?> clazz = Class.forName("com.pelbelio.news.mobile.live_xm.util.StartVideoDetailUtil");
        // getMethod finds only public methods with exactly these parameter types; any other
        // signature throws NoSuchMethodException and fails the test.
        Method m = clazz.getMethod(method, Context.class, int.class);
        // invoke ignores its first argument for static methods, so passing m as the receiver works
        // only while the launchers stay static.
        m.invoke(m, context, id);
    }

    @Test
    public void aVideoIdOpensTheVideoWhichLoadsItsDetail() throws Exception {
        Activity caller = launch(AppCompatActivity.class, new Intent());
        call(caller, "startVideoActivity", 301);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(301, intent.getIntExtra("video_id", 0));

        // Launching the recorded intent shows that the video_id extra alone is enough for the
        // detail to load its title.
        VideoPlayActivity video = launch(VideoPlayActivity.class, intent);
        TextView title = video.findViewById(R.id.title_tv);
        waitUntil(() -> "Harbour at dawn".equals(title.getText().toString()));
        // opened by id, the member's media account is asked for first
        assertEquals("0", request("/fcvideo/video/videoInfoFront").params.get("matrix_id"));
        assertTrue(backend.last("/fcmatrix/appmatrix/getIdentityMatrix") != null);
    }

    @Test
    public void anAudioIdOpensItsDetailAndAThemeIdItsAlbum() throws Exception {
        Activity caller = launch(AppCompatActivity.class, new Intent());
        call(caller, "startAudioDetailsActivity", 301);
        Intent detail = shadowOf(caller).getNextStartedActivity();
        assertEquals(AudioDetailsActivity.class.getName(), detail.getComponent().getClassName());
        AudioDetailsActivity audio = launch(AudioDetailsActivity.class, detail);
        TextView title = audio.findViewById(R.id.tv_title);
        waitUntil(() -> "Harbour at dawn".equals(title.getText().toString()));

        // The album launcher passes its id as the theme_id extra, here 5.
        call(caller, "startAudioActivity", 5);
        Intent album = shadowOf(caller).getNextStartedActivity();
        assertEquals(AudioPlayActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(5, album.getIntExtra("theme_id", 0));
    }

    @Test
    public void fromAContextThatIsNoScreenTheScreenGetsATaskOfItsOwn() throws Exception {
        call(RuntimeEnvironment.getApplication(), "startVideoActivity", 7);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // On Android, starting a screen from a context that is not an activity throws without
        // FLAG_ACTIVITY_NEW_TASK, so the launcher must add it when given the application.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
