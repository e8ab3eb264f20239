package com.ixnevex.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.AppTestBase;
import backend.Backend;

/** The backend stand-in with the data of src/test/resources/community/backend (plus each test's own files). */
public abstract class CommunityTestBase extends AppTestBase {
    protected CommunityTestBase() {
        super("/community/backend");
    }

    /** Starts the activity that the given one asked for last, with the intent it built. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + cls.getName() + ", got " + next);
        }
        return launch(cls, next);
    }

    /** Waits until the backend got a request of that path with that parameter. */
    protected Backend.Request awaitRequest(String path, String key, String value) {
        String p = "/" + path;
        BooleanSupplier sent = () -> backend.requests().stream()
                .anyMatch(r -> r.path.equals(p) && value.equals(r.params.get(key)));
        waitUntil(sent);
        return backend.last(path);
    }

    /** How many join or quit requests of circles the backend got. */
    protected long joinRequests() {
        return backend.requests().stream().filter(r -> r.path.equals("/fccircle/api/joinGroup")
                || r.path.equals("/fccircle/api/quitGroup")).count();
    }

    /** Lays out a list so that its rows exist. */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    protected static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /**
     * Opens a bottom tab the way navi's MainActivity makes it: the class named in the tab's
     * androidSrc, created by the fragment factory, with the tab's title and its androidParam as
     * json_parameter.
     */
    protected Fragment openTab(String androidSrc, String title, String jsonParameter) {
        AppCompatActivity host = launch(AppCompatActivity.class, new Intent());
        Fragment tab = host.getSupportFragmentManager().getFragmentFactory()
                .instantiate(host.getClassLoader(), androidSrc);
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        if (jsonParameter != null) {
            arguments.putString("json_parameter", jsonParameter);
            arguments.putString("paramStr", jsonParameter);
            arguments.putString("androidParam", jsonParameter);
        }
        tab.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, androidSrc + "_0").commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    /** The community home tab of the example config, once its banner, topics and columns are in. */
    protected com.ixnevex.community.ui.fragment.CommunityMainFragment openHome() {
        Fragment tab = openTab("com.ixnevex.community.ui.fragment.CommunityMainFragment", "社区", "{\"is_show_user_icon\":\"1\"}");
        View view = tab.getView();
        waitUntil(() -> ((androidx.viewpager.widget.ViewPager) view.findViewById(R.id.viewPager)).getAdapter() != null
                && view.findViewById(R.id.banner).getVisibility() == View.VISIBLE
                && view.findViewById(R.id.linear_topic).getVisibility() == View.VISIBLE);
        return (com.ixnevex.community.ui.fragment.CommunityMainFragment) tab;
    }

    /** The list of a column page of the home, once it has loaded. */
    protected RecyclerView column(com.ixnevex.community.ui.fragment.CommunityMainFragment home, int index, int rows) {
        androidx.viewpager.widget.ViewPager pager = home.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        return list;
    }

    protected static android.content.Context context() {
        return RuntimeEnvironment.getApplication();
    }
}
