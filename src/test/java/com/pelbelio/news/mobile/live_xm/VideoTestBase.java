package com.pelbelio.news.mobile.live_xm;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;

import org.junit.Before;

import backend.AppTestBase;

/** The backend stand-in with the data of src/test/resources/video/backend (plus each test's own files). */
public abstract class VideoTestBase extends AppTestBase {
    protected VideoTestBase() {
        super("/video/backend");
    }

    @Before
    public void storeAddresses() {
        Config.getInstance().setSaasUrl(backend.url());
        Config.getInstance().setStoreH5Url(backend.url() + "shop");
        Config.getInstance().setStoreBackUrl(backend.url() + "store");
    }

    /** Adds a tab page the way the main screen does: by class name, with the tab's arguments. */
    protected Fragment showTab(String className, String jsonParameter) {
        Fragment fragment = new androidx.fragment.app.FragmentFactory()
                .instantiate(VideoTestBase.class.getClassLoader(), className);
        Bundle arguments = new Bundle();
        arguments.putString("title", "tab");
        if (jsonParameter != null) {
            arguments.putString("json_parameter", jsonParameter);
            arguments.putString("paramStr", jsonParameter);
            arguments.putString("androidParam", jsonParameter);
        }
        fragment.setArguments(arguments);
        return show(fragment);
    }

    /** Shows the fragment (its arguments set) on a screen of its own. */
    protected Fragment show(Fragment fragment) {
        AppCompatActivity host = launch(AppCompatActivity.class, new Intent());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "tab").commitNow();
        idle(100);
        return fragment;
    }

    /** Lays the list out on a 1080 px wide screen, so that its rows have views. */
    protected static void layout(androidx.recyclerview.widget.RecyclerView recycler) {
        recycler.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
    }

    protected static void signIn(String id) {
        User user = new User();
        user.setId(id);
        user.setName("member" + id);
        user.setMobile("13800000000");
        UserManager.getInstance().saveUser(user);
    }
}
