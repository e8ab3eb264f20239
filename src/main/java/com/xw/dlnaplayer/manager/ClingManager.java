// Stand-in of the DLNA casting library (com.xw.dlnaplayer, over Cling): no device search or casting; it holds the screen's casting session.
package com.xw.dlnaplayer.manager;

/**
 * The casting session: the video being cast, until the screen that cast it goes away.
 */
public class ClingManager {
    private static final ClingManager INSTANCE = new ClingManager();
    private String castingUrl;

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    public void setCastingUrl(String url) {
        castingUrl = url;
    }

    public String getCastingUrl() {
        return castingUrl;
    }

    /**
     * Ends the session.
     */
    public void destroy() {
        castingUrl = null;
    }
}
