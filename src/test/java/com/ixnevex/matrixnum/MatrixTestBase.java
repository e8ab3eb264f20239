package com.ixnevex.matrixnum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixnevex.fc.android.sdk.core.FcSdk;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.matrixnum.ui.activity.PostMediaActivity;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import backend.AppTestBase;

/** The backend stand-in with the data of src/test/resources/matrixnum/backend (plus each test's own files). */
public abstract class MatrixTestBase extends AppTestBase {
    protected Application app;

    protected MatrixTestBase() {
        super("/matrixnum/backend");
    }

    @Before
    public void signedInMember() {
        app = RuntimeEnvironment.getApplication();
        FcSdk.getInstance().initialize(app);
        User user = new User();
        user.setId("5");
        user.setName("tester");
        user.setToken("token-5");
        UserManager.getInstance().saveUser(user);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO);
    }

    /** A local file of the given name with some bytes, as a picker or the camera leaves one. */
    protected File localFile(String name) throws IOException {
        File f = tmp.newFile(name);
        byte[] bytes = new byte[2048];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7 + name.hashCode());
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** The compose page that the code's own entries open (StartClassUtils, the news publish menu). */
    protected PostMediaActivity launchPost(Intent intent) {
        return launch(PostMediaActivity.class, intent);
    }

    protected static Intent postIntent(String classType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostMediaActivity.class);
        intent.putExtra("class_type", classType);
        return intent;
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F composeFragment(FragmentActivity activity) {
        return (F) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_media);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The finger pulls the footer of that refresh layout up, at the end of its list, and lets go. */
    protected static void pullFooterUp(android.view.View refresh) {
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 500, 500, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 500, 450, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_MOVE, 500, 100, 0));
        refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 30, android.view.MotionEvent.ACTION_UP, 500, 100, 0));
    }

    /** The row of that position of a list, laid out (scrolled to) as on a phone screen. */
    protected static androidx.recyclerview.widget.RecyclerView.ViewHolder row(androidx.recyclerview.widget.RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        int w = android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY);
        int h = android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY);
        list.measure(w, h);
        list.layout(0, 0, 1080, 1920);
        idle();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // a list inside a pager page is not laid out here: bind the row as the list would
            androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return holder;
    }
}
