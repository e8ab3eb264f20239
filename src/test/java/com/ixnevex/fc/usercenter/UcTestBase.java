package com.ixnevex.fc.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;

import org.robolectric.Robolectric;

import backend.AppTestBase;

/** The backend stand-in with the data of src/test/resources/usercenter/backend (plus each test's own files). */
public abstract class UcTestBase extends AppTestBase {
    protected UcTestBase() {
        super("/usercenter/backend");
    }

    /** The intent with which a route opens its screen (started from a plain activity). */
    protected Intent route(String path) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        me.bravanex.android.router.Router.build(path).start(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        if (next == null) throw new AssertionError("the route " + path + " opened nothing");
        return next;
    }

    /** Opens the screen of a route, as another screen does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(String path, Class<T> cls) {
        Intent intent = route(path);
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError(path + " opened " + intent.getComponent());
        }
        return launch(cls, intent);
    }

    protected static User saveUser() {
        User user = new User();
        user.setId("42");
        user.setName("测试用户");
        user.setToken("tk-42");
        user.setCode("M42");
        user.setMobile("13800000000");
        UserManager.getInstance().saveUser(user);
        return user;
    }

    /** Waits out the one-second guard against double taps (it reads the wall clock). */
    protected static void afterTapGuard() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
