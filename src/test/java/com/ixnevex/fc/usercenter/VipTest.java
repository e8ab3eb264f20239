/*
 * Tests the VIP centre and the pay records against store URLs that are set to the backend before
 * each test. openVip launches the centre by class name and waits until both products are listed
 * and the member info has been requested; every test starts from there. The purchase test checks
 * the goods-then-agreement order and the store order body. It accepts either the payment page
 * intent or a ClassNotFoundException for the payment screen. The pay records test pages through
 * the VIP orders using the refresh layout's load-more.
 */
package com.ixnevex.fc.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.usercenter.ui.PayRecordActivity;
import com.ixnevex.fc.usercenter.ui.VipCenterActivity;

import org.junit.Before;
import org.junit.Test;

/** Jobs: the VIP centre (the purchase goes to the store's payment page and stays unpaid) and the pay records. */
public class VipTest extends UcTestBase {

    @Before
    public void store() {
        // Pointing the store base and the store H5 base at the backend puts order calls and the
        // payment page url under the backend's own URL.
        Config.getInstance().setStoreBackUrl(backend.url() + "store");
        Config.getInstance().setStoreH5Url(backend.url() + "shop");
        saveUser();
    }

    /**
     * Returns the centre once its goods list holds two products and getMemberInfo has been sent.
     * The goods adapter is null until data arrives, so the wait checks for it before counting.
     */
    private VipCenterActivity openVip() throws Exception {
        // the way the video screens open it: by class name
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                Class.forName("com.ixnevex.fc.usercenter.ui.VipCenterActivity"));
        VipCenterActivity vip = launch(VipCenterActivity.class, intent);
        RecyclerView goods = vip.findViewById(R.id.recycler_vip);
        waitUntil(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        request("/member/Member/getMemberInfo");
        return vip;
    }

    @Test
    public void theCentreShowsProductsPrivilegesAndTheMember() throws Exception {
        VipCenterActivity vip = openVip();
        RecyclerView equity = vip.findViewById(R.id.recycler);
        // The privileges list and the not-opened label fill in separately from the goods, so each
        // gets its own wait.
        waitUntil(() -> equity.getAdapter() != null && equity.getAdapter().getItemCount() == 2);
        waitUntil(() -> vip.findViewById(R.id.tv_not_opend).getVisibility() == View.VISIBLE);
        assertEquals("测试用户", ((TextView) vip.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(vip.getString(R.string.u_open_vip_now), ((TextView) vip.findViewById(R.id.btn_open)).getText().toString());
        assertEquals("M42", backend.last("/member/Member/getMemberInfo").params.get("member_code"));
    }

    @Test
    public void openingNeedsTheAgreementAndOrdersTheChosenProduct() throws Exception {
        VipCenterActivity vip = openVip();
        // Opening with no product chosen only shows the select-goods toast and creates no order.
        vip.findViewById(R.id.btn_open).performClick();
        idle(100);
        assertEquals(vip.getString(R.string.u_vip_select_goods), toast());
        assertNull(backend.last("/store/api/order/create"));

        afterTapGuard();
        RecyclerView goods = vip.findViewById(R.id.recycler_vip);
        // Choosing the second product and ticking the agreement makes the order body name goods 2
        // with sku price 21.
        goods.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((CheckBox) vip.findViewById(R.id.checkbox)).setChecked(true);
        // the order is paid on the store's payment page (part of the news module, opened by class name);
        // while that module is not in the build, the lookup by name fails
        Throwable[] crash = new Throwable[1];
        // The payment page is started from a callback, so its failure surfaces as an uncaught
        // exception on this thread. The handler records it instead of failing the run, and the
        // previous handler is restored in finally.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            vip.findViewById(R.id.btn_open).performClick();
            String order = request("/store/api/order/create").body;
            assertTrue(order, order.contains("\"goods_id\":2") && order.contains("\"sku_price_id\":21"));
            // Ends on whichever comes first: a started activity or a recorded crash.
            waitUntil(() -> shadowOf(vip).peekNextStartedActivity() != null || crash[0] != null);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        if (crash[0] == null) {
            Intent pay = shadowOf(vip).getNextStartedActivity();
            // The payment url is the shop base plus the payment path, with orderId o-1, payState
            // paying and orderType goods.
            assertEquals(backend.url() + "shop/pages/order/payment/method?orderId=o-1&payState=paying&orderType=goods",
                    pay.getStringExtra("url"));
        } else {
            // The only failure accepted here is the lookup of NoTitleH5InterceptActivity by name.
            assertTrue(String.valueOf(crash[0]), crash[0] instanceof ClassNotFoundException
                    && crash[0].getMessage().contains("NoTitleH5InterceptActivity"));
        }
    }

    @Test
    public void payRecordsPageThroughTheVipOrdersAndShowTheContentOnes() throws Exception {
        VipCenterActivity vip = openVip();
        // tv_more opens the pay records screen.
        vip.findViewById(R.id.tv_more).performClick();
        Intent next = shadowOf(vip).getNextStartedActivity();
        assertEquals(PayRecordActivity.class.getName(), next.getComponent().getClassName());
        PayRecordActivity records = launch(PayRecordActivity.class, next);
        // The first tab's fragment is created after the activity, so the wait checks that it and
        // its view exist before counting the two first-page orders.
        waitUntil(() -> firstList(records) != null && firstList(records).getAdapter().getItemCount() == 2);
        assertEquals("1", backend.last("/store/api/vip/orders").params.get("page"));
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh =
                (com.scwang.smart.refresh.layout.SmartRefreshLayout) firstList(records).getParent();
        // Load more is triggered only after the first load has settled to None, and the assertion
        // checks that autoLoadMore reports it started.
        waitUntil(() -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        assertTrue("load more starts", refresh.autoLoadMore());
        // The second page adds one order, for three rows in total, and is requested with page 2.
        waitUntil(() -> firstList(records).getAdapter().getItemCount() == 3);
        assertEquals("2", backend.last("/store/api/vip/orders").params.get("page"));
    }

    /**
     * Finds the list inside the fragment tagged f0, or returns null while that fragment or its
     * view does not exist yet.
     */
    private static RecyclerView firstList(PayRecordActivity records) {
        androidx.fragment.app.Fragment f = records.getSupportFragmentManager().findFragmentByTag("f0");
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recycler_view);
    }
}
