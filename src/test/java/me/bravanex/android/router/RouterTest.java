package me.bravanex.android.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import me.bravanex.android.router.annotaions.route.IRouteWarehouse;
import me.bravanex.android.router.annotaions.route.RouteMeta;

/**
 * The generated RouteWarehouse does not compile yet (its usercenter targets are missing), so the
 * table here is a warehouse of the same shape given to Router.init, as the Application does.
 */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    public static class TargetActivity extends Activity {
    }

    public static class PointHandler implements RouteHandler {
        static Bundle handled;

        @Override
        public void handle(Context context, Bundle bundle) {
            handled = bundle;
        }
    }

    @BeforeClass
    public static void routes() {
        Router.init(new IRouteWarehouse() {
            @Override
            public HashMap<String, RouteMeta> getRouteList() {
                HashMap<String, RouteMeta> routes = new HashMap<>();
                routes.put("/user/activity/web", new RouteMeta(null, null, false, TargetActivity.class));
                routes.put("/user/handler/showPointDialog", new RouteMeta(null, null, false, PointHandler.class));
                return routes;
            }
        });
    }

    @Test
    public void pathOpensItsActivityWithTheValues() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(Router.build("/user/activity/web").putString("url", "http://127.0.0.1/a").putInt("n", 3).start(from));

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/a", started.getStringExtra("url"));
        assertEquals(3, started.getIntExtra("n", 0));
    }

    @Test
    public void deepLinkUriOpensTheRouteOfItsPathWithItsQuery() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(Router.build("ziyang://app/user/activity/web?url=http%3A%2F%2F127.0.0.1%2Fb").start(from));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/b", started.getStringExtra("url"));

        // the host may be the path's first part
        assertTrue(Router.build("ziyang://user/activity/web").start(from));
        assertEquals(TargetActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void handlerRouteRunsTheHandlerAndUnknownPathDoesNothing() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        assertTrue(Router.build("/user/handler/showPointDialog").putInt("point_num", 20).start(from));
        assertEquals(20, PointHandler.handled.getInt("point_num"));

        assertFalse(Router.build("/home/activity/edit_img").start(from));
        assertFalse(Router.build(null).start(from));
        assertNull(shadowOf(from).getNextStartedActivity());
    }
}
