/*
 * Exercises the try-see bar on paid cards in the video list tab. The tests cover opening VIP
 * signed out and signed in, ordering a paid video, seeing a buy option and a card stopping at the
 * end of its preview. Two tests first write their own answer for plate 12 through the base's
 * write. The file name gives the method, the path and the query that answer stands for, so the
 * card under test is described in the test itself.
 */
package com.pelbelio.news.mobile.live_xm.video.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbelio.news.mobile.live_xm.R;
import com.pelbelio.news.mobile.live_xm.VideoTestBase;

import org.junit.Test;

/**
 * The VIP and paid-video flow from a list card: the try-see bar's "open VIP" asks a member
 * to sign in (the app's login action) and sends a signed-in one to the VIP centre, found by class
 * name. Nothing here pays: the order goes to the shop only for a signed-in member.
 */
public class VipFlowTest extends VideoTestBase {

    /**
     * Waits for plate 7's five items and lays the list out. It then returns the view at position
     * 4, the paid card in that answer.
     */
    private View paidCard(Fragment tab) {
        RecyclerView recycler = tab.getView().findViewById(R.id.recycle_view);
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 5);
        layout(recycler);
        return recycler.findViewHolderForAdapterPosition(4).itemView;
    }

    @Test
    public void openingTheVipCentreAsksForASignInFirst() {
        Fragment tab = showTab("com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment", "{\"plate_id\":\"7\"}");
        View card = paidCard(tab);
        View trySee = card.findViewById(R.id.linear_try_see);
        assertEquals(View.VISIBLE, trySee.getVisibility());
        // With no member signed in, the bar shows but this card's buy button is gone.
        assertEquals(View.GONE, trySee.findViewById(R.id.tv_buy).getVisibility());

        trySee.findViewById(R.id.tv_open_vip).performClick();
        idle(100);
        Intent login = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(tab.getActivity().getPackageName() + ".usercenter.login", login.getAction());

        // a member whose id is 0 is no member
        signIn("0");
        // signIn("0") still counts as signed out, so the same click starts the login action again.
        trySee.findViewById(R.id.tv_open_vip).performClick();
        idle(100);
        assertEquals(tab.getActivity().getPackageName() + ".usercenter.login",
                shadowOf(tab.getActivity()).getNextStartedActivity().getAction());
    }

    @Test
    public void aSignedInMemberGoesToTheVipCentre() {
        // Signing in before showing the tab means the member is known by the time the card is
        // bound.
        signIn("8");
        Fragment tab = showTab("com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment", "{\"plate_id\":\"7\"}");
        paidCard(tab).findViewById(R.id.tv_open_vip).performClick();
        idle(100);
        assertEquals("com.ixnevex.fc.usercenter.ui.VipCenterActivity",
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingAPaidVideoOrdersItFromTheShopAndOpensItsPayment() throws Exception {
        // Plate 12 answers with one card-style video, 121. It has pay type 2 and is_play 0, so it
        // cannot play in full and its bar offers a buy button.
        write("GET/fcvideo/Plate/plateVideoList@plate_id=12.json", "{\"videoPlateList\": [{\"plateId\": 25, \"showTitle\": 0,"
                + " \"templateConf\": {\"style\": \"card\", \"limit\": \"10\"}, \"videoItemList\": [{\"video_id\": 121, \"type\": 1,"
                + " \"video_src\": \"http://127.0.0.1:8089/v/121.mp4\", \"pay_type\": 2, \"is_play\": 0, \"try_watch_time\": 1}]}]}");
        signIn("8");
        Fragment tab = showTab("com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment", "{\"plate_id\":\"12\"}");
        RecyclerView recycler = tab.getView().findViewById(R.id.recycle_view);
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 1);
        layout(recycler);
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_buy).performClick();
        // the order goes to the shop's back end of the SaaS config; the shop leaves it unpaid
        assertEquals("121", request("/store/addons/shopro/order/createOrderv2").params.get("video_id"));
        // peekNextStartedActivity waits without taking the intent, so that getNextStartedActivity
        // below can take it.
        waitUntil(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        Intent pay = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals("com.pelnelix.ventures.tm_qing_news.web.NoTitleH5InterceptActivity", pay.getComponent().getClassName());
        // The payment page URL is the back end's base address plus the shop's payment path. It
        // carries order id 9001 from the order answer, a paying state and the goods order type.
        assertEquals(backend.url() + "shop/pages/order/payment/method?orderId=9001&payState=paying&orderType=goods",
                pay.getStringExtra("url"));
    }

    @Test
    public void aPaidCardWithoutAVipPriceOffersItsPrices() throws Exception {
        // Video 122 has pay type 4, a price of 6 and is_vip 0, so the card is paid but has no VIP
        // price.
        write("GET/fcvideo/Plate/plateVideoList@plate_id=12.json", "{\"videoPlateList\": [{\"plateId\": 25, \"showTitle\": 0,"
                + " \"templateConf\": {\"style\": \"card\", \"limit\": \"10\"}, \"videoItemList\": [{\"video_id\": 122, \"type\": 1,"
                + " \"video_src\": \"http://127.0.0.1:8089/v/122.mp4\", \"pay_type\": 4, \"pay_price\": \"6\", \"is_vip\": 0,"
                + " \"is_play\": 0, \"try_watch_time\": 1}]}]}");
        Fragment tab = showTab("com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment", "{\"plate_id\":\"12\"}");
        RecyclerView recycler = tab.getView().findViewById(R.id.recycle_view);
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 1);
        layout(recycler);
        View trySee = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_try_see);
        assertEquals(View.VISIBLE, trySee.getVisibility());
        // Unlike plate 7's paid card, this card shows its buy button next to the try-see bar.
        assertEquals(View.VISIBLE, trySee.findViewById(R.id.tv_buy).getVisibility());
    }

    @Test
    public void eachCardStopsAtTheEndOfItsOwnPreview() {
        // With autoplay off, only the explicit startPlayLogic below starts playback. The finally
        // block turns autoplay back on because Config is shared with the other tests.
        com.ixnevex.fc.android.sdk.core.config.Config.getInstance().setListVideoAutoPlay(false);
        try {
            playTheFirstCardPastItsPreview();
        } finally {
            com.ixnevex.fc.android.sdk.core.config.Config.getInstance().setListVideoAutoPlay(true);
        }
    }

    private void playTheFirstCardPastItsPreview() {
        Fragment tab = showTab("com.pelbelio.news.mobile.live_xm.video.ui.VideoListFragment", "{\"plate_id\":\"11\"}");
        RecyclerView recycler = tab.getView().findViewById(R.id.recycle_view);
        waitUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);
        layout(recycler);
        View first = recycler.findViewHolderForAdapterPosition(0).itemView;
        // The second card of plate 11 is also limited, so its try-see bar shows before anything
        // plays.
        assertEquals(View.VISIBLE, recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.linear_try_see).getVisibility());

        com.pelbelio.news.mobile.live_xm.player.FcPlayer player = first.findViewById(R.id.list_player);
        player.startPlayLogic();
        waitUntil(() -> player.getCurrentState() == com.pelbelio.news.mobile.live_xm.player.FcPlayer.CURRENT_STATE_PLAYING);
        // Advancing the main looper 61 seconds runs the work for the end of the one-minute preview
        // on the first card only.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        View cover = first.findViewById(R.id.frame_video_cover);
        waitUntil(() -> cover.getVisibility() == View.VISIBLE);
        // At the preview's end the card's cover shows and its own player is paused.
        assertEquals(com.pelbelio.news.mobile.live_xm.player.FcPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
    }
}
