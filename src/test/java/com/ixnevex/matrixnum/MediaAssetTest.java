/*
 * Tests the media-account application form. NavigateUtils.navigateAsset starts MediaAssetActivity
 * from the application context, and the test fills every text field. It then picks a business
 * licence image by feeding back a MatisseActivity result, and submits. One test checks the apply
 * request's parameters, the success toast and the start of MediaAssetSuccActivity. The other
 * checks that an empty form and then an unchecked agreement are each refused with their own toast,
 * and that nothing is sent.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixnevex.fc.usercenter.entity.NavigateUtils;
import com.ixnevex.matisse.ui.MatisseActivity;
import com.ixnevex.matrixnum.ui.activity.MediaAssetActivity;
import com.ixnevex.matrixnum.ui.activity.MediaAssetSuccActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.Backend;

/** The media-account settle-in application, as the user center's publish entries open it. */
public class MediaAssetTest extends MatrixTestBase {

    private MediaAssetActivity open() {
        NavigateUtils.navigateAsset(app, "article");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Asserting the component makes a wrong target fail here rather than as a confusing launch
        // error.
        assertEquals(MediaAssetActivity.class.getName(), intent.getComponent().getClassName());
        return launch(MediaAssetActivity.class, intent);
    }

    /**
     * The cast means an id pointing at a view that is not an EditText fails with
     * ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Leaves the agreement box untouched so each test decides it; the licence goes in as a local
     * file path.
     */
    private void fill(MediaAssetActivity asset) throws Exception {
        type(asset, R.id.media_name, "城区发布");
        type(asset, R.id.edit_dipict, "城区政务信息发布");
        type(asset, R.id.edit_phone, "13800000000");
        type(asset, R.id.edit_pass, "secret1");
        type(asset, R.id.edit_sure_pass, "secret1");
        type(asset, R.id.edit_mechanism_name, "城区融媒体中心");
        type(asset, R.id.mechanism_operator, "张三");
        type(asset, R.id.mechanism_idcard, "110101199001011234");
        type(asset, R.id.edit_mobile, "13900000000");
        asset.findViewById(R.id.image_business).performClick();
        // The click starts the picker; idle lets any posted start run before the shadow is asked
        // for it.
        idle();
        Intent picker = shadowOf(asset).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(localFile("licence.jpg").getPath());
        // receiveResult returns the path list under the selection key as if the picker had
        // finished.
        shadowOf(asset).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        idle();
    }

    @Test
    public void applicationIsSentAndTheSuccessPageOpens() throws Exception {
        MediaAssetActivity asset = open();
        fill(asset);
        ((CheckBox) asset.findViewById(R.id.check_agree)).setChecked(true);
        asset.findViewById(R.id.btn_name_asset).performClick();
        // Finishing marks the end of the submit flow, after the licence upload and the apply
        // request.
        waitUntil(asset::isFinishing);

        // last gives the latest recorded request for that path, or null when there is none, which
        // the refusal test relies on.
        Backend.Request sent = backend.last("/fcmatrix/appmatrix/apply");
        assertEquals("5", sent.params.get("member_id"));
        assertEquals("城区发布", sent.params.get("name"));
        assertEquals("城区融媒体中心", sent.params.get("mechanism_name"));
        assertEquals("110101199001011234", sent.params.get("id_card"));
        String licence = sent.params.get("business_license");
        // The licence is uploaded first, so apply carries a backend URL instead of the local path,
        // with the file name still in it.
        assertTrue(licence, licence.startsWith("http://127.0.0.1:8089/") && licence.contains("licence"));
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(MediaAssetSuccActivity.class.getName(),
                shadowOf(asset).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsOrUncheckedAgreementAreRefused() throws Exception {
        MediaAssetActivity asset = open();
        asset.findViewById(R.id.btn_name_asset).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        fill(asset);
        asset.findViewById(R.id.btn_name_asset).performClick();
        // With every field filled, only the agreement is missing, so its own toast appears.
        assertEquals("请阅读并同意入驻协议", ShadowToast.getTextOfLatestToast());
        // idle(300) gives a late request time to be recorded, so the null check below means
        // something.
        idle(300);
        assertNull(backend.last("/fcmatrix/appmatrix/apply"));
    }
}
