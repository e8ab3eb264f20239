package com.zenbefen.android.app.ziyang;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void appName() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("Ziyang", c.getString(R.string.my_app_name));
    }
}
