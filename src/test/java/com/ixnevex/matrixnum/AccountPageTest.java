/*
 * Drives an account's home page under Robolectric the way the user centre reaches it. openAccount
 * sends NavigateUtils.navigatePersonMatrix from a bare activity, checks that the captured intent
 * targets PersonalMatrixActivity, launches it and waits for the header name before returning. The
 * cases then tap through the header, tabs, follow buttons, suggested services, coin records,
 * invite poster, related accounts and question list. They check both the views and the requests
 * the test backend recorded. Cases that need other account details copy the default details
 * fixture into a variant keyed to a different matrix_id (9 or 11), so account 7 keeps the default
 * data.
 */
package com.ixnevex.matrixnum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixnevex.fc.usercenter.entity.NavigateUtils;
import com.ixnevex.matrixnum.bean.MatixDataBean;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.binder.MatrixBannerBinder;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.ui.activity.AllSuggestServiceActivity;
import com.ixnevex.matrixnum.ui.activity.GoldRecordActivity;
import com.ixnevex.matrixnum.ui.activity.MyGoldActivity;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixActivity;
import com.ixnevex.matrixnum.ui.activity.PersonalMatrixNewActivity;
import com.ixnevex.matrixnum.utils.RoundAngleImageView;

import me.drakeet.multitype.MultiTypeAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

/** An account's home page as the user centre opens it: header, tabs, follow, services, coins, invite. */
public class AccountPageTest extends MatrixTestBase {

    /**
     * Returns only after the header shows the fixture's account name, so callers can read header
     * views and tab adapters without waiting again.
     */
    private PersonalMatrixNewActivity openAccount(int matrixId) {
        // A bare activity serves only as the starting context, so the helper's startActivity is
        // captured by its shadow instead of opening the screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NavigateUtils.navigatePersonMatrix(from, matrixId);
        Intent started = shadowOf(from).getNextStartedActivity();
        // Fails early if the helper routes to another screen, before anything is launched.
        assertEquals(PersonalMatrixActivity.class.getName(), started.getComponent().getClassName());
        PersonalMatrixNewActivity page = launch(PersonalMatrixActivity.class, started);
        TextView name = page.findViewById(R.id.text_factory);
        // The name is bound from the details response, so reading the header before this wait
        // could see an empty view.
        waitUntil(() -> "资阳发布".contentEquals(name.getText()));
        return page;
    }

    @Test
    public void headerTabsAndSuggestedServices() {
        PersonalMatrixNewActivity page = openAccount(7);
        // The id given to navigation must travel as the matrix_id parameter of the details
        // request.
        assertEquals("7", backend.last("/fcmatrix/appmatrix/getInfomation").params.get("matrix_id"));
        assertEquals("资阳市委宣传部", ((TextView) page.findViewById(R.id.certification)).getText().toString());
        // articles and short videos get pages; the Q&A tab opens from its button, so it has no title either
        ViewPager pager = page.findViewById(R.id.person_viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        MagicIndicator indicator = page.findViewById(R.id.person_indicator);
        // The indicator is counted separately because its titles come from the navigator's own
        // adapter, not from the pager's.
        assertEquals(2, ((CommonNavigator) indicator.getNavigator()).getAdapter().getCount());
        // The Q&A entry is a visible button rather than a tab;
        // questionsOfTheAccountOpenFromItsButton taps it.
        assertEquals(View.VISIBLE, page.findViewById(R.id.text_hudong).getVisibility());
        // four services at most, and "more" for the fifth
        RecyclerView services = page.findViewById(R.id.rv_suggest_service);
        // The services list fills from a later response, hence the wait; it must stop at four,
        // although the full grid below holds five.
        waitUntil(() -> services.getAdapter().getItemCount() == 4);
        assertEquals(View.VISIBLE, page.findViewById(R.id.text_more_suggest).getVisibility());
        page.findViewById(R.id.text_more_suggest).performClick();
        Intent all = shadowOf(page).getNextStartedActivity();
        AllSuggestServiceActivity allPage = launch(AllSuggestServiceActivity.class, all);
        RecyclerView grid = allPage.findViewById(R.id.rv_all_suggest_service);
        // The grid's adapter may still be null when the page opens, so the wait checks for null
        // before counting; five is one more than the home page's cap.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5);
    }

    @Test
    public void followFlipsTheButton() throws Exception {
        // The follow reply reports follow 1, which the button is expected to render as followed.
        write("GET/fcmatrix/api/followMatrix.json", "{\"code\": 200, \"show_msg\": \"关注成功\", \"data\": {\"matrix_id\": 9, \"follow\": 1}}");
        // a reader, not a member of the account (members cannot follow their own account)
        String details = new String(java.nio.file.Files.readAllBytes(new java.io.File(data, "GET/fcmatrix/appmatrix/getInfomation.json").toPath()), "UTF-8");
        // String.replace needs the exact spacing of the fixture field; if it differed, nothing
        // would change and account 9 would still load as a member. The variant is keyed to
        // matrix_id 9, the id opened next.
        write("GET/fcmatrix/appmatrix/getInfomation@matrix_id=9.json", details.replace("\"member_identify\": 1", "\"member_identify\": 0"));
        PersonalMatrixNewActivity page = openAccount(9);
        TextView follow = page.findViewById(R.id.text_guanzhu_new);
        // The label must read as not yet followed before the click, so the later change can only
        // come from the click.
        assertEquals(page.getString(R.string.matrix_like_media_attent_add), follow.getText().toString());
        follow.performClick();
        waitUntil(() -> page.getString(R.string.matrix_like_media_attented).contentEquals(follow.getText()));
        // The follow request goes out as member 5, the same member_id the compose tests expect in
        // their submissions.
        assertEquals("5", backend.last("/fcmatrix/api/followMatrix").params.get("member_id"));
    }

    @Test
    public void coinsOfAMemberAndTheirRecords() throws Exception {
        // One record on a single page (current_page and last_page both 1), so the list below
        // settles at exactly one row.
        write("GET/fcmatrix/appcoin/record.json", "{\"code\": 200, \"data\": {\"current_page\": 1, \"last_page\": 1,"
                + " \"data\": [{\"title\": \"发布奖励\", \"create_time\": \"2026-12-01\", \"coin\": \"+10\"}]}}");
        PersonalMatrixNewActivity page = openAccount(7);
        // The coin entry is expected only for account 7, whose default details are the member
        // version that the follow cases edit away.
        View gold = page.findViewById(R.id.tv_gold);
        assertEquals(View.VISIBLE, gold.getVisibility());
        gold.performClick();
        Intent toGold = shadowOf(page).getNextStartedActivity();
        assertEquals(MyGoldActivity.class.getName(), toGold.getComponent().getClassName());
        MyGoldActivity goldPage = launch(MyGoldActivity.class, toGold);
        goldPage.findViewById(R.id.tv_record).performClick();
        Intent toRecords = shadowOf(goldPage).getNextStartedActivity();
        GoldRecordActivity records = launch(GoldRecordActivity.class, toRecords);
        ViewPager pager = records.findViewById(R.id.viewPager);
        // Three record tabs; index 2 is used below.
        assertEquals(3, pager.getAdapter().getCount());
        RecyclerView list = records.findViewById(R.id.recycler_gold);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // findFirst takes the earliest recorded record request, the one sent for the tab shown on
        // open, which must carry type 0.
        assertEquals("0", backend.requests().stream().filter(r -> r.path.equals("/fcmatrix/appcoin/record"))
                .findFirst().get().params.get("type"));
        // the earnings tab asks for its own kind
        pager.setCurrentItem(2);
        // Moving to index 2 must send a new request with type 2, so for this tab the tab index and
        // the type value match.
        waitUntil(() -> backend.requests().stream().anyMatch(r -> r.path.equals("/fcmatrix/appcoin/record")
                && "2".equals(r.params.get("type"))));
    }

    @Test
    public void invitePosterCarriesAQrCode() {
        // The flag is static and shared by every test in the process; the finally block puts it
        // back to 0 so later cases, in any order, see the invite entry off.
        ServerConfig.showINVITE = 1;
        try {
            PersonalMatrixNewActivity page = openAccount(7);
            page.findViewById(R.id.iv_extend).performClick();
            assertEquals(View.VISIBLE, page.findViewById(R.id.frame_extend).getVisibility());
            ImageView qr = page.findViewById(R.id.iv_share_logo);
            // Checking both the drawable type and its bitmap fails for a view that holds a
            // resource drawable or an empty bitmap drawable.
            assertTrue(qr.getDrawable() instanceof BitmapDrawable);
            assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
            // endsWith allows any text before the account name in the poster title.
            assertTrue(((TextView) page.findViewById(R.id.extend_title)).getText().toString().endsWith("资阳发布"));
        } finally {
            ServerConfig.showINVITE = 0;
        }
    }

    @Test
    public void relatedAccountIsFollowedFromItsCard() throws Exception {
        // The reply names account 8, the id the first related card is expected to send.
        write("GET/fcmatrix/api/followMatrix.json", "{\"code\": 200, \"show_msg\": \"关注成功\","
                + " \"data\": {\"matrix_id\": 8, \"matrix_name\": \"资阳交警\", \"follow\": 1}}");
        PersonalMatrixNewActivity page = openAccount(7);
        // Tapping the triangle is expected to reveal the related strip, which is checked next.
        page.findViewById(R.id.relat_triangle).performClick();
        RecyclerView related = page.findViewById(R.id.hori_recycler);
        assertEquals(View.VISIBLE, related.getVisibility());
        // The button clicked is the follow button on the card at position 0, not the header's.
        row(related, 0).itemView.findViewById(R.id.text_attent).performClick();
        waitUntil(() -> backend.last("/fcmatrix/api/followMatrix") != null);
        assertEquals("8", backend.last("/fcmatrix/api/followMatrix").params.get("matrix_id"));
        // The holder is looked up again inside the wait because the adapter may rebind or replace
        // row 0 after the reply.
        waitUntil(() -> page.getString(R.string.matrix_like_media_attented).contentEquals(
                ((TextView) row(related, 0).itemView.findViewById(R.id.text_attent)).getText()));
    }

    @Test
    public void anAccountWithoutTabsStillShowsItsHeader() throws Exception {
        String details = new String(java.nio.file.Files.readAllBytes(new java.io.File(data, "GET/fcmatrix/appmatrix/getInfomation.json").toPath()), "UTF-8");
        // The regex removes the type_list array together with its leading comma, so the JSON stays
        // valid; it only works while the array holds no nested ']'. For example, ', "type_list": [
        // {...} ]' is dropped whole.
        write("GET/fcmatrix/appmatrix/getInfomation@matrix_id=11.json", details.replaceAll(",\\s*\"type_list\": \\[[^\\]]*\\]", ""));
        PersonalMatrixNewActivity page = openAccount(11);
        // Only the header is checked: the page must still bind tv_message when the details carry
        // no tabs.
        assertEquals("市政府新闻办", ((TextView) page.findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void aRefusedFollowKeepsTheButtonAndSaysWhy() throws Exception {
        // A code 400 reply with a show_msg, against a reader of account 9 set up as in
        // followFlipsTheButton.
        write("GET/fcmatrix/api/followMatrix.json", "{\"code\": 400, \"show_msg\": \"请稍后再试\"}");
        String details = new String(java.nio.file.Files.readAllBytes(new java.io.File(data, "GET/fcmatrix/appmatrix/getInfomation.json").toPath()), "UTF-8");
        write("GET/fcmatrix/appmatrix/getInfomation@matrix_id=9.json", details.replace("\"member_identify\": 1", "\"member_identify\": 0"));
        PersonalMatrixNewActivity page = openAccount(9);
        TextView follow = page.findViewById(R.id.text_guanzhu_new);
        follow.performClick();
        // The latest toast is polled because the reply is handled asynchronously.
        waitUntil(() -> "请稍后再试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The label must stay on "not followed" after the refusal.
        assertEquals(page.getString(R.string.matrix_like_media_attent_add), follow.getText().toString());
    }

    @Test
    public void questionsOfTheAccountOpenFromItsButton() throws Exception {
        // One answered question for account 7, so the list shows exactly one row with this
        // question.
        write("GET/fcmatrix/appqa/getList.json", "{\"code\": 200, \"data\": [{\"qa_id\": 61, \"matrix_id\": 7,"
                + " \"matrix_name\": \"资阳发布\", \"question\": \"路灯何时修好\", \"answer\": \"本周内\", \"status\": 2}]}");
        PersonalMatrixNewActivity page = openAccount(7);
        page.findViewById(R.id.text_hudong).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(com.ixnevex.matrixnum.ui.activity.QaListActivity.class.getName(), started.getComponent().getClassName());
        Activity questions = launch(com.ixnevex.matrixnum.ui.activity.QaListActivity.class, started);
        android.view.ViewGroup container = questions.findViewById(R.id.fl_qa_container);
        // The list is expected as the container's first child; any other view there fails the
        // cast.
        RecyclerView list = (RecyclerView) container.getChildAt(0);
        assertEquals("路灯何时修好", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_title)).getText().toString());
        // The question request must be limited to account 7.
        assertEquals("7", backend.last("/fcmatrix/appqa/getList").params.get("matrix_id"));
    }

    @Test
    public void aNativeServiceOpensInTheCommonHost() {
        PersonalMatrixNewActivity page = openAccount(7);
        page.findViewById(R.id.text_more_suggest).performClick();
        AllSuggestServiceActivity allPage = launch(AllSuggestServiceActivity.class, shadowOf(page).getNextStartedActivity());
        RecyclerView grid = allPage.findViewById(R.id.rv_all_suggest_service);
        // Position 4 is the fifth service, the one beyond the home page's cap of four; it must
        // route to CommonActivity.
        row(grid, 4).itemView.performClick();
        Intent host = shadowOf(allPage).getNextStartedActivity();
        assertEquals(com.ixnevex.matrixnum.ui.activity.CommonActivity.class.getName(), host.getComponent().getClassName());
        Activity common = launch(com.ixnevex.matrixnum.ui.activity.CommonActivity.class, host);
        // The host must put a PoliticsFragment into frame_container.
        assertTrue(((androidx.fragment.app.FragmentActivity) common).getSupportFragmentManager()
                .findFragmentById(R.id.frame_container) instanceof com.ixnevex.matrixnum.ui.PoliticsFragment);
    }

    @Test
    public void aBannerRowReboundWithoutEntriesOpensTheAccountItShows() {
        // Binds one holder first to a bean with account 8 and then to a bean with an empty list,
        // then taps the image. The intent must still carry matrix_id 8, the account the row shows.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MatixDataBean shown = new MatixDataBean();
        MatixDataBean empty = new MatixDataBean();
        Matrixlist account = new Matrixlist();
        account.matrix_id = 8;
        shown.matrix_list = Collections.singletonList(account);
        empty.matrix_list = Collections.emptyList();
        // Index 0 holds account 8; index 1 holds no accounts.
        MultiTypeAdapter adapter = new MultiTypeAdapter(Arrays.asList(shown, empty));
        // MatrixBannerBinder is the only binder registered, so it binds both beans.
        adapter.register(MatixDataBean.class, new MatrixBannerBinder());
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Attaching the list to the host's content lets it lay out, so row can return a bound
        // holder for position 0.
        host.setContentView(list);
        RecyclerView.ViewHolder row = row(list, 0);
        adapter.bindViewHolder(row, 1); // the same row, recycled for a bean without entries
        find(row.itemView, RoundAngleImageView.class).performClick();
        // getIntExtra falls back to 0, so a missing extra fails the comparison with 8 instead of
        // throwing.
        assertEquals(8, shadowOf(host).getNextStartedActivity().getIntExtra("matrix_id", 0));
    }
}
