/*
 * Checks the live room's goods panel against the local test server. The panel is opened from the
 * room and covers the goods list, buy now, and the add-to-cart sheet with its spec, price, stock
 * and quantity rules. openGoods taps the goods button and waits until LiveGoodsFragment is
 * attached and its two goods are bound; each test then works on that panel view. Buy now and the
 * cart button only start H5Activity with a shop URL, and no payment runs in the app. Toasts and
 * the requests the server recorded show which actions were refused and what was sent.
 */
package com.ixnevex.fc.android.elive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.elive.ui.LiveGoodsFragment;
import com.ixnevex.fc.android.elive.ui.LiveRoomActivity;
import com.ixnevex.fc.android.elive.web.H5Activity;
import com.ixnevex.fc.android.sdk.core.config.Config;

import org.junit.Test;

import org.robolectric.shadows.ShadowToast;

/** The goods panel of the live room: list, hot goods, buy now, add to cart; paying is the shop's pages'. */
public class LiveGoodsTest extends LiveTestBase {

    private View openGoods(LiveRoomActivity room) {
        main(room).getView().findViewById(R.id.imv_goods).performClick();
        waitUntil(() -> panel(room, LiveGoodsFragment.class) != null);
        View panel = panel(room, LiveGoodsFragment.class).getView();
        RecyclerView list = panel.findViewById(R.id.recycler_view);
        // Both conditions are awaited, since the adapter can report 2 items before any row view
        // has been laid out.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        return panel;
    }

    @Test
    public void goodsListShowsHotGoodsAndRefreshes() {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        View panel = openGoods(room);
        // The hot block at the top shows the first goods with its original price.
        assertEquals(View.VISIBLE, panel.findViewById(R.id.linear_hot).getVisibility());
        assertEquals("Green Tea", ((TextView) panel.findViewById(R.id.title)).getText().toString());
        assertEquals("¥26.00", ((TextView) panel.findViewById(R.id.old_price)).getText().toString());
        RecyclerView list = panel.findViewById(R.id.recycler_view);
        // The second row may be off screen, so the list is scrolled to it and its view holder
        // awaited.
        list.scrollToPosition(1);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        View cup = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Tea Cup", ((TextView) cup.findViewById(R.id.title)).getText().toString());
        // a zero original price is hidden, outside goods cannot be added to the cart
        assertEquals(View.INVISIBLE, cup.findViewById(R.id.old_price).getVisibility());
        assertEquals(View.GONE, cup.findViewById(R.id.imv_add_cart).getVisibility());
        // Two more liveGoods calls after this point show the list keeps reloading while the panel
        // is open.
        int loads = count("/fclive/goods/liveGoods");
        waitUntil(() -> count("/fclive/goods/liveGoods") >= loads + 2);
    }

    @Test
    public void buyNowTellsTheRoomAndOpensTheGoodsPage() throws Exception {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        // The sockets must be up, because the buying notice below arrives as a room broadcast.
        waitForSockets();
        View panel = openGoods(room);
        panel.findViewById(R.id.buy_now).performClick();
        TextView buying = main(room).getView().findViewById(R.id.buy_view);
        waitUntil(() -> buying.getVisibility() == View.VISIBLE);
        // Buy now first shows the viewer's name in the room's buying notice, then starts the goods
        // page for goods 1.
        assertEquals("Ann 正在去买", buying.getText().toString());
        waitUntil(() -> shadowOf(room).peekNextStartedActivity() != null);
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/shop/goods/1.html", page.getStringExtra("url"));
    }

    @Test
    public void addToCartTakesSpecAndStock() throws Exception {
        signIn("7", "Ann");
        // The store base URL is set before the room opens; the cart URL at the end is built from
        // it.
        Config.getInstance().setStoreH5Url("http://127.0.0.1:8089/mall");
        LiveRoomActivity room = openRoom();
        View panel = openGoods(room);
        panel.findViewById(R.id.imv_add_cart).performClick();
        waitUntil(() -> panel.findViewById(R.id.constraint_add).getVisibility() == View.VISIBLE);
        // Opening the sheet fetches the goods detail for id 1, which gives a stock of 9 in total.
        assertEquals("1", request("/shop/goods/detail").params.get("id"));
        assertEquals("库存 9", ((TextView) panel.findViewById(R.id.tv_stock)).getText().toString());

        // the spec must be chosen first
        panel.findViewById(R.id.btn_add).performClick();
        // Without a spec the add is refused with a toast, and no cart request is sent.
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        assertNull(request("/shop/cart/add"));

        RecyclerView specs = panel.findViewById(R.id.recycler_gg);
        waitUntil(() -> specs.getChildCount() == 1);
        ViewGroup options = specs.getChildAt(0).findViewById(R.id.linear_sku_values);
        // Option 1, priced 25.00, has no stock, so adding it is refused.
        options.getChildAt(1).performClick();
        assertEquals("25.00", ((TextView) panel.findViewById(R.id.tv_goods_price)).getText().toString());
        panel.findViewById(R.id.btn_add).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());

        // The spec row is looked up again rather than reused, allowing for it to be rebound after
        // the refusal.
        waitUntil(() -> specs.getChildAt(0).findViewById(R.id.linear_sku_values) != null);
        ((ViewGroup) specs.getChildAt(0).findViewById(R.id.linear_sku_values)).getChildAt(0).performClick();
        assertEquals("18.00", ((TextView) panel.findViewById(R.id.tv_goods_price)).getText().toString());
        // Three taps on plus stop at 2, the stock of option 0 at 18.00, so the count never passes
        // the stock of the chosen spec.
        for (int i = 0; i < 3; i++) panel.findViewById(R.id.imv_add).performClick();
        // no more than the two in stock
        assertEquals("2", ((TextView) panel.findViewById(R.id.goods_num)).getText().toString());
        panel.findViewById(R.id.btn_add).performClick();
        waitUntil(() -> request("/shop/cart/add") != null);
        // The JSON body carries goods id 1, quantity 2, sku price id 31 and the price as the
        // string 18.00.
        String body = request("/shop/cart/add").body;
        assertTrue(body, body.contains("\"goods_id\":1") && body.contains("\"goods_num\":2")
                && body.contains("\"sku_price_id\":31") && body.contains("\"goods_price\":\"18.00\""));

        // the cart is the shop's page: paying happens there, nothing here pays
        panel.findViewById(R.id.iv_cart).performClick();
        // The cart opens the store base URL followed by pages/index/cart.
        Intent cart = shadowOf(room).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8089/mall/pages/index/cart", cart.getStringExtra("url"));
    }

    @Test
    public void aRefusedAddToCartKeepsThePanelOpenAndSaysWhy() throws Exception {
        // The stored cart response answers code 500 with a msg. The panel shows that msg and keeps
        // the add sheet open.
        write("POST/shop/cart/add.json", "{\"code\":500,\"msg\":\"商品已下架\"}");
        signIn("7", "Ann");
        View panel = openGoods(openRoom());
        panel.findViewById(R.id.imv_add_cart).performClick();
        RecyclerView specs = panel.findViewById(R.id.recycler_gg);
        waitUntil(() -> specs.getChildCount() == 1);
        ((ViewGroup) specs.getChildAt(0).findViewById(R.id.linear_sku_values)).getChildAt(0).performClick();
        panel.findViewById(R.id.btn_add).performClick();
        waitUntil(() -> "商品已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, panel.findViewById(R.id.constraint_add).getVisibility());
    }

    @Test
    public void aGoodsOpenedAgainAsksForItsSpecAndCountAgain() {
        signIn("7", "Ann");
        LiveRoomActivity room = openRoom();
        View panel = openGoods(room);
        panel.findViewById(R.id.imv_add_cart).performClick();
        RecyclerView specs = panel.findViewById(R.id.recycler_gg);
        waitUntil(() -> specs.getChildCount() == 1);
        ((ViewGroup) specs.getChildAt(0).findViewById(R.id.linear_sku_values)).getChildAt(0).performClick();
        panel.findViewById(R.id.imv_add).performClick();
        assertEquals("2", ((TextView) panel.findViewById(R.id.goods_num)).getText().toString());
        // Closing the sheet after choosing option 0 and quantity 2 sets up the check that the
        // choice is dropped.
        panel.findViewById(R.id.image_close).performClick();

        // the choice made before closing is not taken for the goods opened again
        panel.findViewById(R.id.imv_add_cart).performClick();
        // Reopening fetches the detail a second time. The price goes back to 20.00, shown before
        // any spec, the quantity to 1, and adding again asks for a spec.
        waitUntil(() -> count("/shop/goods/detail") == 2
                && "20.00".equals(((TextView) panel.findViewById(R.id.tv_goods_price)).getText().toString()));
        assertEquals("1", ((TextView) panel.findViewById(R.id.goods_num)).getText().toString());
        panel.findViewById(R.id.btn_add).performClick();
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());
        assertNull(request("/shop/cart/add"));
    }
}
