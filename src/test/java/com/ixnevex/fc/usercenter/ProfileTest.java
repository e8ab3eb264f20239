/*
 * Edits a saved member's profile through ProfileActivity. Each text field opens InputActivity for
 * a result, and the returned value is sent in an updateMember body; the ID number is first checked
 * locally. Other tests cover a refused change restoring the stored value and a set birthday that
 * cannot be picked again. They also cover a cropped portrait whose upload URL is saved, region
 * lists that stay aligned with their provinces, and InputActivity returning what was typed.
 */
package com.ixnevex.fc.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnevex.fc.usercenter.ui.InputActivity;
import com.ixnevex.fc.usercenter.ui.ProfileActivity;
import com.ixnevex.fc.usercenter.vm.ProfileViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** Job: profile editing (texts through the input screen, rules on the ID number and birthday, picture upload). */
public class ProfileTest extends UcTestBase {

    /**
     * Waiting for the nickname from getOtherMemberInfo means every test starts from the loaded
     * profile.
     */
    private ProfileActivity openProfile() {
        saveUser();
        ProfileActivity profile = open("/user/activity/profile", ProfileActivity.class);
        request("/member/Member/getOtherMemberInfo");
        waitUntil(() -> "测试用户".contentEquals(text(profile, R.id.tv_user_name)));
        return profile;
    }

    private static CharSequence text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText();
    }

    /** Taps a field, checks the input screen it opens and answers it with value. */
    private static void edit(ProfileActivity profile, int field, String title, String value) {
        profile.findViewById(field).performClick();
        // The field must start InputActivity for a result, and answering with RESULT_OK and the
        // value as data feeds it back as if typed there.
        ShadowActivity.IntentForResult input = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(InputActivity.class.getName(), input.intent.getComponent().getClassName());
        assertEquals(title, input.intent.getStringExtra("title"));
        shadowOf(profile).receiveResult(input.intent, Activity.RESULT_OK, new Intent().putExtra("data", value));
    }

    @Test
    public void theProfileShowsTheMemberAndSavesANewNickname() {
        ProfileActivity profile = openProfile();
        assertEquals("男", text(profile, R.id.gender).toString());
        assertEquals("你好", text(profile, R.id.desc).toString());
        // These values come from the member-info answer.
        assertEquals("四川省资阳市雁江区", text(profile, R.id.tv_address).toString());

        edit(profile, R.id.tv_user_name, "修改昵称", "新昵称");
        // The new nickname is sent as member_nickname and shown at once, before the success toast.
        String body = request("/member/Member/updateMember").body;
        assertTrue(body, body.contains("\"member_nickname\":\"新昵称\""));
        assertEquals("新昵称", text(profile, R.id.tv_user_name).toString());
        waitUntil(() -> "修改成功".equals(toast()));
    }

    @Test
    public void anIdNumberMustHaveEighteenCharacters() {
        ProfileActivity profile = openProfile();
        // Seventeen characters fail the check, so the toast shows and no update is sent; the
        // eighteen-character value then goes out as idcard_number.
        edit(profile, R.id.idcard, "身份证号", "51200219900101123");
        idle(200);
        assertEquals("身份证格式不正确", toast());
        assertNull(backend.last("/member/Member/updateMember"));
        afterTapGuard();
        edit(profile, R.id.idcard, "身份证号", "512002199001011234");
        assertTrue(request("/member/Member/updateMember").body.contains("\"idcard_number\":\"512002199001011234\""));
    }

    @Test
    public void aRefusedChangeShowsTheStoredValueAgain() throws Exception {
        // Code 299 refuses the change: its msg is toasted and the field goes back to the stored
        // nickname.
        write("POST/member/Member/updateMember.json", "{\"code\":299,\"msg\":\"昵称已被占用\"}");
        ProfileActivity profile = openProfile();
        edit(profile, R.id.tv_user_name, "修改昵称", "重名");
        request("/member/Member/updateMember");
        waitUntil(() -> "测试用户".contentEquals(text(profile, R.id.tv_user_name)));
        assertEquals("昵称已被占用", toast());
    }

    @Test
    public void theBirthdayIsSetOnlyOnce() throws Exception {
        // With a birthday already set, tapping the field opens no picker dialog.
        write("GET/member/Member/getOtherMemberInfo.json", "{\"code\":200,\"data\":{\"member_nickname\":\"测试用户\",\"birthday\":\"2000-3-7\"}}");
        ProfileActivity profile = openProfile();
        assertEquals("2000-3-7", text(profile, R.id.birthday).toString());
        profile.findViewById(R.id.birthday).performClick();
        idle(100);
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void aCroppedPortraitIsUploadedAndSaved() throws Exception {
        // The sts answer supplies the upload credentials, with an expiry well in the future.
        write("GET/oss/sts.json", "{\"StatusCode\":200,\"AccessKeyId\":\"STS.local\",\"AccessKeySecret\":\"s\",\"SecurityToken\":\"t\",\"Expiration\":\"2099-01-01T00:00:00Z\"}");
        ProfileActivity profile = openProfile();
        // the mine tab, from which the profile is opened, readies the uploads
        com.pelnelix.ventures.devkit.utils.UserCenterUploadUtils.getInstance().init(profile.getApplicationContext());
        ProfileViewModel vm = new androidx.lifecycle.ViewModelProvider(profile).get(ProfileViewModel.class);
        // A small file is written where the view model expects the cropped image, so uploadPic has
        // something to send.
        File crop = new File(vm.getCropTempUri().getPath());
        Files.write(crop.toPath(), new byte[]{1, 2, 3, 4});
        // The upload runs in the screen's lifecycle scope through the Java form of the launch
        // builder, with the suspend call passed as a (scope, continuation) lambda.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(profile),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, cont) -> vm.uploadPic(profile, cont));
        String body = request("/member/Member/updateMember").body;
        // The saved head_pic address is the domain, media/user/Android and member id 42 followed
        // by an underscore, and the crop file is deleted once done.
        assertTrue(body, body.contains("\"head_pic\":\"http://127.0.0.1:8089/media/user/Android/42_"));
        waitUntil(() -> !crop.exists());
    }

    @Test
    public void aProvinceWithoutCitiesKeepsTheCitiesOfTheNextOneInPlace() throws Exception {
        // The first province has no children and the second has one city; both still get an entry
        // in the city and district lists, so the city of province 1 stays at index 1.
        write("GET/public/jsonData/region.json.json", "[{\"code\":\"71\",\"name\":\"台湾省\"},"
                + "{\"code\":\"51\",\"name\":\"四川省\",\"children\":[{\"code\":\"5120\",\"name\":\"资阳市\"}]}]");
        ProfileActivity profile = openProfile();
        ProfileViewModel vm = new androidx.lifecycle.ViewModelProvider(profile).get(ProfileViewModel.class);
        request("/public/jsonData/region.json");
        waitUntil(() -> vm.getOption1Items().size() == 2);
        assertEquals(2, vm.getOption2Items().size());
        assertEquals("资阳市", vm.getOption2Items().get(1).get(0).getName());
        assertEquals(2, vm.getOption3Items().size());
    }

    @Test
    public void theInputScreenReturnsTheTypedText() {
        // old_value fills the field, and tv_more finishes the screen with RESULT_OK and the edited
        // text as data.
        InputActivity input = launch(InputActivity.class, new Intent().putExtra("title", "签名").putExtra("old_value", "旧的"));
        assertEquals("旧的", ((EditText) input.findViewById(R.id.et)).getText().toString());
        ((EditText) input.findViewById(R.id.et)).setText("新的签名");
        input.findViewById(R.id.tv_more).performClick();
        assertTrue(input.isFinishing());
        assertEquals("新的签名", shadowOf(input).getResultIntent().getStringExtra("data"));
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
    }
}
