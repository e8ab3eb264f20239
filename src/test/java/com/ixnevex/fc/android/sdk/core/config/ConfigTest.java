package com.ixnevex.fc.android.sdk.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Test
    public void saveConfigFeedsTheGettersAndTheKeyedLookups() {
        IConfig config = Config.getInstance();
        assertSame(Config.getInstance(), config);

        config.saveConfig("{\"baseUrl\":\"http://127.0.0.1:8080/\",\"themeColor\":\"#FF1E88E5\","
                + "\"enableGray\":true,\"siteId\":12,\"textview_space\":1.5,\"memberAsyn\":1,"
                + "\"extra\":{\"a\":1}}");

        assertEquals("http://127.0.0.1:8080/", config.getBaseUrl());
        assertEquals(Color.parseColor("#FF1E88E5"), config.getThemeColor());
        assertTrue(config.getEnableGray());
        assertEquals(12, config.getSiteId());
        assertEquals(1.5f, config.getFloat("textview_space"), 0f);
        assertEquals(1, config.isMemberAsyn());
        assertEquals("{\"a\":1}", config.getString("extra"));
        assertEquals("", config.getString("missing"));
        assertEquals(0, config.getInt("missing"));

        // setters and keyed getters are one store
        config.setSiteCode("abc");
        assertEquals("abc", config.getString("siteCode"));
        config.setMemberAsyn(0);
        config.setEnableGray(false);
        assertFalse(config.getBoolean("enableGray"));

        // not a JSON object: nothing changes
        config.saveConfig("[1,2]");
        config.saveConfig("{broken");
        assertEquals("http://127.0.0.1:8080/", config.getBaseUrl());
    }
}
