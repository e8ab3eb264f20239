/*
 * Tests the company feedback form through three helpers: open saves user 7, launches the form and
 * waits for the agreement label, the department list and the site config; submit clicks upload and
 * returns the latest toast; type sets a field. The first two tests check that a guest is sent to
 * login, and that the required fields are refused one after another before the form posts its
 * JSON. The media tests use openWithAnImage, which hides the department row through the config and
 * picks one image, to check three cases. A picked image and video are stored by PUT requests
 * before their generated addresses are sent. A removed video is sent as an empty string. A failing
 * storage credential request stops the submission. A last test shadows the geocoder with one that
 * throws, to check that the address lookup runs off the main thread and leaves the address empty.
 */
package com.pelnelix.ventures.tm_qing_news.hotline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnevex.matisse.ui.MatisseActivity;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.ui.AllPeopleHotLineCompanyReflectActivity;
import com.pelnelix.ventures.tm_qing_news.web.UserAgreeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The company feedback form. */
public class HotlineFormTest extends HotlineTestBase {

    /**
     * A user is saved first because a guest's form finishes at once, as aGuestIsSentToLogin shows.
     */
    private AllPeopleHotLineCompanyReflectActivity open() {
        saveUser("7");
        AllPeopleHotLineCompanyReflectActivity form = launch(AllPeopleHotLineCompanyReflectActivity.class, new Intent());
        TextView protocol = form.findViewById(R.id.tvProtocol);
        waitUntil(() -> protocol.getText().toString().equals("《热线服务协议》"));
        waitUntil(() -> backend.last("hotline/appdepartment/index") != null && backend.last("hotline/appsetting/getConfig") != null);
        // The extra 300 ms lets the config and department responses reach the views after their
        // requests were seen.
        idle(300);
        return form;
    }

    private static String submit(Activity form) {
        form.findViewById(R.id.tvUpload).performClick();
        // Returns the latest toast after the click, so consecutive calls read each new validation
        // message.
        return toast();
    }

    private static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void aGuestIsSentToLogin() {
        // No user is saved here, unlike in open.
        AllPeopleHotLineCompanyReflectActivity form = launch(AllPeopleHotLineCompanyReflectActivity.class, new Intent());
        assertTrue(form.isFinishing());
        assertEquals(form.getPackageName() + ".usercenter.login", shadowOf(form).getNextStartedActivity().getAction());
    }

    @Test
    public void aFormWithARequiredFieldLeftEmptyIsRefused() {
        AllPeopleHotLineCompanyReflectActivity form = open();
        assertEquals("member7", ((TextView) form.findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.linear_depart).getVisibility());

        // Validation runs in a fixed order: company name, demand, address, department, then
        // agreement; each message appears only after the fields before it are filled.
        assertEquals("企业名称不能为空", submit(form));
        type(form, R.id.editCompanyName, "示例企业");
        assertEquals("企业诉求不能为空", submit(form));
        type(form, R.id.editQuestionDesc, "厂区门前道路破损");
        // The typed demand is 8 characters long, so the counter shows "8".
        assertEquals("8", ((TextView) form.findViewById(R.id.tvDescCount)).getText().toString());
        assertEquals("地址不能为空", submit(form));
        type(form, R.id.editAddress, "工业园一路");
        // A department is required because the default config shows the department row, as checked
        // above.
        assertEquals("部门不能为空", submit(form));

        // the department comes from the popup of the site's departments
        form.findViewById(R.id.tv_select_department).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView departments = popup.getContentView().findViewById(R.id.recycler);
        assertEquals(2, count(departments));
        // Row 1 of the two departments is the one whose id is later sent as department_id 4.
        row(departments, 1).performClick();
        assertEquals("交通局", ((TextView) form.findViewById(R.id.tv_select_department)).getText().toString());
        assertTrue(!popup.isShowing());

        // Everything is filled except the agreement checkbox, and still no feedback request is
        // made.
        assertEquals("请阅读并同意《热线服务协议》", submit(form));
        assertNull(backend.last("hotline/appcontent/addBusinessFeedback"));

        // the agreement opens with the site's text
        form.findViewById(R.id.tvProtocol).performClick();
        Intent agreement = shadowOf(form).getNextStartedActivity();
        assertEquals(UserAgreeActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("热线服务协议", agreement.getStringExtra("title"));

        // The woman button is sent as sex 2, the yes button as anonymous 1, and the checkbox
        // accepts the agreement.
        form.findViewById(R.id.rbWoman).performClick();
        form.findViewById(R.id.rbYes).performClick();
        form.findViewById(R.id.checkbox).performClick();
        form.findViewById(R.id.tvUpload).performClick();
        waitUntil(() -> backend.last("hotline/appcontent/addBusinessFeedback") != null);
        JsonObject sent = JsonParser.parseString(backend.last("hotline/appcontent/addBusinessFeedback").body).getAsJsonObject();
        assertEquals("示例企业", sent.get("title").getAsString());
        assertEquals("厂区门前道路破损", sent.get("content").getAsString());
        assertEquals("工业园一路", sent.get("address").getAsString());
        assertEquals(4, sent.get("department_id").getAsInt());
        assertEquals(2, sent.get("sex").getAsInt());
        assertEquals(1, sent.get("anonymous").getAsInt());
        // The mobile number was not typed in the test; it is sent from elsewhere in the app state.
        assertEquals("13800000000", sent.get("mobile").getAsString());
        // With no video picked, "videos" is sent as an empty string.
        assertEquals("", sent.get("videos").getAsString());
        waitUntil(() -> "反馈成功".equals(toast()));
        waitUntil(form::isFinishing);
    }

    /** The form without a department to pick, with the image photo.jpg picked through the picker. */
    private AllPeopleHotLineCompanyReflectActivity openWithAnImage() throws Exception {
        // A config with user_specified false hides the department row, so these forms need no
        // department.
        write("GET/hotline/appsetting/getConfig.json", "{\"code\":200,\"data\":{\"user_specified\":false}}");
        // The camera, audio and media permissions are granted up front, so the add click can start
        // the picker directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        AllPeopleHotLineCompanyReflectActivity form = open();
        assertEquals(View.GONE, form.findViewById(R.id.linear_depart).getVisibility());
        File image = new File(form.getFilesDir(), "photo.jpg");
        // The image file holds four arbitrary bytes; only its path and upload matter here.
        Files.write(image.toPath(), new byte[] {1, 2, 3, 4});
        RecyclerView pictures = form.findViewById(R.id.recyclerViewPic);
        // Row 0 is the add cell; after one image the list has two rows.
        row(pictures, 0).findViewById(R.id.llAddMediaFile).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(image));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        // The result mimics the picker's extras, one list of uris and one list of paths, each with
        // a single entry.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        assertEquals(2, count(pictures));
        type(form, R.id.editCompanyName, "示例企业");
        type(form, R.id.editQuestionDesc, "厂区门前道路破损");
        type(form, R.id.editAddress, "工业园一路");
        form.findViewById(R.id.checkbox).performClick();
        return form;
    }

    @Test
    public void imagesAndVideoAreUploadedBeforeTheForm() throws Exception {
        AllPeopleHotLineCompanyReflectActivity form = openWithAnImage();
        File video = new File(form.getFilesDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[] {5, 6, 7, 8, 9});

        // a video through the picker
        form.findViewById(R.id.flVideo).performClick();
        Intent pickVideo = shadowOf(form).getNextStartedActivity();
        // The video picker's result is given as a path in the "extra_result_video_uri" extra.
        shadowOf(form).receiveResult(pickVideo, Activity.RESULT_OK, new Intent().putExtra("extra_result_video_uri", video.getPath()));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ivVideoCover).getVisibility());
        // Once a video is chosen, its cover shows and the add cell inside the video frame is
        // hidden.
        assertEquals(View.GONE, form.findViewById(R.id.flVideo).findViewById(R.id.llAddMediaFile).getVisibility());

        form.findViewById(R.id.tvUpload).performClick();
        waitUntil(() -> backend.last("hotline/appcontent/addBusinessFeedback") != null);

        JsonObject sent = JsonParser.parseString(backend.last("hotline/appcontent/addBusinessFeedback").body).getAsJsonObject();
        JsonArray images = sent.getAsJsonArray("images");
        assertEquals(1, images.size());
        String imageUrl = images.get(0).getAsString();
        // The stored address ends in /ez/image/portrait/, a folder of 8 digits, an underscore and
        // 6 digits, then a 32-character hex name with .jpg; the video follows the same pattern
        // under video with .mp4.
        assertTrue(imageUrl, imageUrl.matches(".*/ez/image/portrait/\\d{8}_\\d{6}/[0-9a-f]{32}\\.jpg"));
        String videoUrl = sent.get("videos").getAsString();
        assertTrue(videoUrl, videoUrl.matches(".*/ez/video/portrait/\\d{8}_\\d{6}/[0-9a-f]{32}\\.mp4"));
        assertEquals("00:00:00", sent.get("video_time").getAsString());
        // both files reached the store under those names
        assertEquals("PUT", backend.last(imageUrl.substring(imageUrl.indexOf("/media/"))).method);
        assertEquals("PUT", backend.last(videoUrl.substring(videoUrl.indexOf("/media/"))).method);
        // With no department row, department_id is either absent or 0.
        assertTrue(!sent.has("department_id") || sent.get("department_id").getAsInt() == 0);
    }

    @Test
    public void aDeletedVideoIsNotSent() throws Exception {
        AllPeopleHotLineCompanyReflectActivity form = openWithAnImage();
        File video = new File(form.getFilesDir(), "clip.mp4");
        Files.write(video.toPath(), new byte[] {5, 6, 7, 8, 9});
        form.findViewById(R.id.flVideo).performClick();
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("extra_result_video_uri", video.getPath()));

        // Deleting the video hides its cover and shows the add cell again.
        form.findViewById(R.id.ivDeleteVideo).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.ivVideoCover).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.flVideo).findViewById(R.id.llAddMediaFile).getVisibility());
        form.findViewById(R.id.tvUpload).performClick();
        waitUntil(() -> backend.last("hotline/appcontent/addBusinessFeedback") != null);
        assertEquals("", JsonParser.parseString(backend.last("hotline/appcontent/addBusinessFeedback").body).getAsJsonObject().get("videos").getAsString());
    }

    @Test
    public void aFailedImageUploadSendsNothing() throws Exception {
        // The storage credential request is scripted to answer with an error document.
        write("GET/oss/sts.json", "{\"StatusCode\":500,\"ErrorCode\":\"InternalError\",\"ErrorMessage\":\"busy\"}");
        AllPeopleHotLineCompanyReflectActivity form = openWithAnImage();
        form.findViewById(R.id.tvUpload).performClick();
        waitUntil(() -> "上传失败".equals(toast()));
        // A failed upload sends no feedback request and leaves the form open for another try.
        assertNull(backend.last("hotline/appcontent/addBusinessFeedback"));
        assertTrue(!form.isFinishing());
    }

    /** A geocoder without network. */
    @Implements(Geocoder.class)
    public static class OfflineGeocoder {
        /**
         * Static so that the test can read which thread called the lookup; it is reset to null
         * before the click.
         */
        static Thread caller;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) throws IOException {
            caller = Thread.currentThread();
            // Every lookup fails, to model a device with no network.
            throw new IOException("offline");
        }
    }

    @Test
    @Config(shadows = OfflineGeocoder.class)
    public void theAddressIsLookedUpOffTheMainThreadAndAnOfflineLookupFindsNone() {
        // Privacy consent is recorded on the location client before the form tries to locate.
        AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AllPeopleHotLineCompanyReflectActivity form = open();
        OfflineGeocoder.caller = null;
        form.findViewById(R.id.llLocation).performClick();
        waitUntil(() -> OfflineGeocoder.caller != null);
        idle(300);
        // The lookup must not have run on the main looper's thread.
        assertNotEquals(Looper.getMainLooper().getThread(), OfflineGeocoder.caller);
        // A failed lookup leaves the address field empty.
        assertEquals("", ((EditText) form.findViewById(R.id.editAddress)).getText().toString());
    }
}
