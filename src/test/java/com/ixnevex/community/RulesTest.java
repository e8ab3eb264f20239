/*
 * Robolectric tests of the rules below the community screens: loading and storing the settings,
 * the feed style chosen for each post type and image count, how deleted mentions are reported, and
 * how interaction requests report refusals and bad answers. Callback outcomes are written as
 * strings into one list in arrival order, and tests wait on its size before reading it. JUnit
 * builds a new instance for each test, so the list starts empty every time. Several tests override
 * a backend answer with write before making the call.
 */
package com.ixnevex.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixnevex.community.binder.Class0ImageBinder;
import com.ixnevex.community.binder.ClassCommunityBinder;
import com.ixnevex.community.binder.ClassImgTBinder;
import com.ixnevex.community.binder.ClassLiveBinder;
import com.ixnevex.community.binder.ClassOneImgBinder;
import com.ixnevex.community.binder.ClassVideoBinder;
import com.ixnevex.community.config.callBack.OnConfigListener;
import com.ixnevex.community.config.callBack.OnFcCallBack2;
import com.ixnevex.community.pojo.ConfigData;
import com.ixnevex.community.pojo.MainPojo;
import com.ixnevex.community.utils.BinderUtils;
import com.ixnevex.community.utils.CommunityUtils;
import com.ixnevex.community.utils.FCUtils;
import com.ixnevex.community.view.at_edit.AtRichParser;
import com.ixnevex.community.view.at_edit.RichEdittext;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/** The rules the community screens rest on: settings, feed styles, mentions, failures of interaction requests. */
public class RulesTest extends CommunityTestBase {

    /**
     * Success entries are the fields joined with spaces, and failures are "failed " plus the
     * message, so one string shows both the path taken and the data.
     */
    private final List<String> results = new ArrayList<>();

    private OnConfigListener configListener() {
        return new OnConfigListener() {
            @Override
            public void onSuccess(ConfigData data) {
                // Only the topic font colour and the statistics flag are recorded, as "ok colour
                // flag".
                results.add("ok " + data.topicFontColor + " " + data.showStatistics);
            }

            @Override
            public void onFailer(String msg) {
                results.add("failed " + msg);
            }
        };
    }

    private OnFcCallBack2 callBack() {
        return new OnFcCallBack2() {
            @Override
            public void onSuccess(String msg, int state) {
                // The entry is the message followed by the state the server returned.
                results.add(msg + " " + state);
            }

            @Override
            public void onFailder(String msg) {
                results.add("failed " + msg);
            }
        };
    }

    @Test
    public void theSettingsAreParsedAndKept() {
        CommunityUtils.getConfig(context(), configListener());
        waitUntil(() -> !results.isEmpty());
        // The default settings stub yields the colour #1565C0 and statistics flag 1.
        assertEquals("ok #1565C0 1", results.get(0));
        // Successful settings are also stored, so getConfigData returns them later, including the
        // background colour.
        assertEquals("#E3F2FD", CommunityUtils.getConfigData(context()).topicFontBgColor);
    }

    @Test
    public void unreadableSettingsFailAndAreNotKept() throws Exception {
        // A non-numeric value for content_statistics_show makes the whole parse fail.
        write("GET/fccircle/api/getSetting.json", "{\"code\": 200, \"data\": [{\"key\": \"content_statistics_show\", \"value\": \"yes\"}]}");
        CommunityUtils.getConfig(context(), configListener());
        waitUntil(() -> !results.isEmpty());
        assertEquals("failed 获取配置失败", results.get(0));
        // After the failure nothing is stored: getConfigData stays null.
        assertNull(CommunityUtils.getConfigData(context()));
    }

    private Class<?> styleOf(int type, String img) {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Registers the feed binders on a fresh adapter, so the class returned is the binder the
        // feed's own rules pick.
        BinderUtils.matrixBinder(adapter, true);
        // Gson sets only type, so every other field keeps its default before img is assigned.
        MainPojo pojo = new com.google.gson.Gson().fromJson("{\"type\": " + type + "}", MainPojo.class);
        pojo.img = img;
        Items items = new Items();
        items.add(pojo);
        adapter.setItems(items);
        // The view type of position 0 is mapped back to its binder, whose class names the style.
        return adapter.getTypePool().getItemViewBinder(adapter.getItemViewType(0)).getClass();
    }

    @Test
    public void theStyleFollowsTheTypeAndTheNumberOfImages() {
        // Types 4 and 10 use their own video and live styles, whatever the image.
        assertEquals(ClassVideoBinder.class, styleOf(4, "v.png"));
        assertEquals(ClassLiveBinder.class, styleOf(10, "l.png"));
        // For type 12 an empty img uses the no-image style, and one image uses the one-image
        // style.
        assertEquals(Class0ImageBinder.class, styleOf(12, ""));
        assertEquals(ClassOneImgBinder.class, styleOf(12, "a"));
        // a trailing comma adds no image
        assertEquals(ClassOneImgBinder.class, styleOf(12, "a,b,"));
        assertEquals(ClassImgTBinder.class, styleOf(12, "a,b,c"));
        // Three images use the three-image style, and four use the community style.
        assertEquals(ClassCommunityBinder.class, styleOf(12, "a,b,c,d"));
        // other types have no images of their own
        assertEquals(Class0ImageBinder.class, styleOf(0, "a,b,c"));
    }

    @Test
    public void aDeletedMentionIsReportedByItsPlaceInTheText() {
        // The indices in the text are: 看 at 0, then @甲 and a space at 1 to 3, then @乙 and a space
        // at 4 to 6.
        RichEdittext edit = new RichEdittext(context());
        List<Integer> deleted = new ArrayList<>();
        // Each deletion reports the mention's index among the mentions, not its character offset.
        edit.setDelPos(deleted::add);
        edit.insertRichItem("甲", new AtRichParser());
        edit.insertRichItem("乙", new AtRichParser());
        edit.setSelection(0);
        // Inserting before both mentions moves them one character right, so the first mention now
        // starts at offset 1.
        edit.getText().insert(0, "看");
        assertEquals("看@甲 @乙 ", edit.getText().toString());
        // one character of the second mention
        edit.getText().delete(5, 6);
        assertEquals("看@甲 ", edit.getText().toString());
        // one character of the first
        edit.getText().delete(2, 3);
        assertEquals("看", edit.getText().toString());
        assertEquals("[1, 0]", deleted.toString());
    }

    @Test
    public void refusalsAndNetworkErrorsComeBackAsFailures() throws Exception {
        saveUser("7");
        write("POST/fccircle/video/like.json", "{\"code\": 400, \"msg\": \"已经点过赞了\"}");
        write("POST/fccircle/video/deLike.json", "<html>bad gateway</html>");
        FCUtils fcUtils = new FCUtils(context());
        // Second argument 0 likes the video, which goes to like.json; 1 removes the like, which
        // goes to deLike.json.
        fcUtils.likeVideo(201, 0, callBack());
        waitUntil(() -> results.size() == 1);
        // A code 400 answer passes its msg on as the failure text.
        assertEquals("failed 已经点过赞了", results.get(0));
        // an answer that is no answer of the server
        fcUtils.likeVideo(201, 1, callBack());
        waitUntil(() -> results.size() == 2);
        // An HTML body cannot be parsed as a server answer, so the fixed try-again message is
        // reported in its place.
        assertEquals("failed 操作失败，请稍后再试", results.get(1));
        // joining reports the state the server gives
        fcUtils.joinGroup(42, 3, callBack());
        waitUntil(() -> results.size() == 3);
        // The success message and state 1 come from the default joinGroup stub.
        assertEquals("操作成功 1", results.get(2));
    }

    @Test
    public void withoutLoginNoInteractionIsSent() {
        // No saveUser call, so no member is logged in.
        new FCUtils(context()).joinTopic(11, 0, callBack());
        idle(300);
        // With nobody logged in, no callback fires and no joinTopic request is recorded within 300
        // ms.
        assertEquals(0, results.size());
        assertNull(backend.last("fccircle/api/joinTopic"));
    }
}
