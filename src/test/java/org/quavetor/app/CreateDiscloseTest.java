/*
 * Tests the disclose create form. Each test starts with openCreate: it saves user u1, opens tab 0,
 * waits for the three list items and taps publish. It then checks that the intent names
 * DiscloseJavaActivity with specID 3, launches it and waits for the default category, notice and
 * column texts, which come from separate answers. created() finds the recorded create request. The
 * tests send valid and invalid forms, add a picked picture that is uploaded before publishing,
 * capture video through a content URI across a recreate, and use the place picker.
 */
package org.quavetor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.quavetor.app.ui.DiscloseJavaActivity;
import org.quavetor.app.ui.TakeVideoActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

/** The publish button of the disclose home opens the create form of the shown column. */
public class CreateDiscloseTest extends DiscloseTestBase {

    /**
     * The form is returned only after category, notice and column are all shown, because sending
     * reads them.
     */
    private Activity openCreate() {
        saveUser("u1");
        Fragment home = openTab(0);
        RecyclerView list = home.requireView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        home.requireView().findViewById(R.id.ivPublishDisclose).performClick();
        Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(DiscloseJavaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("specID"));
        Activity create = launch(DiscloseJavaActivity.class, next);
        // the column's first category is chosen, and its notice shown
        waitUntil(() -> "道路".contentEquals(((TextView) create.findViewById(R.id.tv_category)).getText()));
        waitUntil(() -> "民生须知".contentEquals(((TextView) create.findViewById(R.id.tv_notice)).getText()));
        // and the column itself, from the column list (which may answer last)
        waitUntil(() -> "民生".contentEquals(((TextView) create.findViewById(R.id.tv_special_columns)).getText()));
        return create;
    }

    private Backend.Request created() {
        // Returns the first recorded create request, or null if none was sent; aBadFormIsRefused
        // relies on the null.
        for (Backend.Request r : backend.requests()) if (r.path.endsWith("/api/disclose/create")) return r;
        return null;
    }

    @Test
    public void aFilledFormIsPublished() {
        Activity create = openCreate();
        ((EditText) create.findViewById(R.id.et_content)).setText("井盖丢失");
        ((EditText) create.findViewById(R.id.edit_phone)).setText("13800000000");
        create.findViewById(R.id.toolbarRightTextView).performClick();
        // The activity both sends the request and finishes, so the wait covers both.
        waitUntil(() -> created() != null && create.isFinishing());
        Backend.Request r = created();
        assertEquals("井盖丢失", r.params.get("burst_content"));
        assertEquals("13800000000", r.params.get("mobile"));
        // category_id is the id of the chosen first category in the answer, special_column_id
        // follows specID 3, and anonymous is 0 when left unset.
        assertEquals("7", r.params.get("category_id"));
        assertEquals("3", r.params.get("special_column_id"));
        assertEquals("0", r.params.get("anonymous"));
    }

    @Test
    public void aBadFormIsRefused() {
        Activity create = openCreate();
        // Each refusal shows a toast and sends nothing. Empty content comes first; then content
        // with a 7-digit phone gives the phone-format message.
        create.findViewById(R.id.toolbarRightTextView).performClick();
        idle(300);
        assertEquals("请输入爆料内容", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_content)).setText("井盖丢失");
        ((EditText) create.findViewById(R.id.edit_phone)).setText("1380000");
        create.findViewById(R.id.toolbarRightTextView).performClick();
        idle(300);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(created() == null);
        assertFalse(create.isFinishing());
    }

    @Test
    public void aPickedPictureIsUploadedAndPublishedWithIt() throws Exception {
        // The sts answer and the attachment answer are written before the form opens, so the
        // upload and the attachment call find them.
        write("GET/oss/sts.json", "{\"StatusCode\":200,\"AccessKeyId\":\"STS.local\",\"AccessKeySecret\":\"s\",\"SecurityToken\":\"t\",\"Expiration\":\"2099-01-01T00:00:00Z\"}");
        write("POST/api/disclose/attachment.json", "{\"id\":\"55\",\"url\":\"http://127.0.0.1:8089/media/p.png\"}");
        // Both permissions are granted first, so the add cell's picker opens without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES);
        Activity create = openCreate();
        RecyclerView pics = create.findViewById(R.id.rv_pics);
        // One child is the add cell alone.
        waitUntil(() -> pics.getChildCount() == 1);
        // the add cell offers the sources; the picker answers one picture
        pics.getChildAt(0).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick_photo).performClick();
        idle(100);
        Intent picker = shadowOf(create).getNextStartedActivity();
        File photo = tmp.newFile("p.png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        // The picker's result gives one file path in the "extra_result_selection_path" list. Once
        // the picture is added, the adapter holds 2 items, the picture and the add cell.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        waitUntil(() -> pics.getAdapter().getItemCount() == 2);
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.path.endsWith("/api/disclose/attachment")));
        idle(300);
        ((EditText) create.findViewById(R.id.et_content)).setText("井盖丢失");
        ((EditText) create.findViewById(R.id.edit_phone)).setText("13800000000");
        create.findViewById(R.id.toolbarRightTextView).performClick();
        waitUntil(() -> created() != null);
        // attchment_id and cover_map carry the attachment answer's id "55" and url, spelled as the
        // request names them.
        assertEquals("55", created().params.get("attchment_id"));
        assertEquals("http://127.0.0.1:8089/media/p.png", created().params.get("cover_map"));
    }

    @Test
    public void theCameraWritesTheVideoThroughTheFileProvider() throws Exception {
        // The ResolveInfo makes ACTION_VIDEO_CAPTURE resolve, so TakeVideoActivity finds a camera
        // and starts it for a result.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Take";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        ActivityController<TakeVideoActivity> c = start(TakeVideoActivity.class, new Intent().putExtra("video", true));
        Intent capture = shadowOf(c.get()).getNextStartedActivityForResult().intent;
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output is a content URI with a write grant, so the camera app can write the file.
        assertEquals("content", out.getScheme());
        assertTrue((capture.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // the phone is turned while the camera records
        c.recreate();
        try (OutputStream o = c.get().getContentResolver().openOutputStream(out)) {
            o.write(new byte[]{1, 2, 3});
        }
        shadowOf(c.get()).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(3, new File(TakeVideoActivity.Companion.obtain(shadowOf(c.get()).getResultIntent())).length());
    }

    @Test
    public void thePlacePickerAnswersTheAddress() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity create = openCreate();
        ((TextView) create.findViewById(R.id.tv_address)).setText("");
        create.findViewById(R.id.tv_address).performClick();
        idle(100);
        Intent pickerIntent = shadowOf(create).getNextStartedActivity();
        // The picker is SingleFmActivity hosting the fragment named in EXTRA_FRAGMENT.
        assertEquals(org.quavetor.app.ui.SearchPoiFragment.class.getName(), pickerIntent.getStringExtra(org.quavetor.lib.ui.SingleFmActivity.EXTRA_FRAGMENT));
        Activity picker = launch(org.quavetor.lib.ui.SingleFmActivity.class, pickerIntent);
        // "do not show the place"
        picker.findViewById(R.id.tv_no_show).performClick();
        assertTrue(picker.isFinishing());
        // The picker's result code and intent are handed to the form by hand, as Robolectric does
        // not deliver them between the two activities.
        shadowOf(create).receiveResult(pickerIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("所在位置", ((TextView) create.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void thePlacePickerSearchesATypedPlaceAndHearsItsServerIsOutOfReach() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Activity create = openCreate();
        create.findViewById(R.id.tv_address).performClick();
        idle(100);
        Activity picker = launch(org.quavetor.lib.ui.SingleFmActivity.class, shadowOf(create).getNextStartedActivity());
        ((EditText) picker.findViewById(R.id.et_search)).setText("医院");
        View loading = picker.findViewById(R.id.pb_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // the map's search server cannot be reached from here: the search ends with no places
        waitUntil(() -> loading.getVisibility() == View.INVISIBLE);
        assertFalse(picker.isFinishing());
    }
}
