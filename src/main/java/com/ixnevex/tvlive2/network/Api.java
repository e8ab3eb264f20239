package com.ixnevex.tvlive2.network;

/**
 * Holds the TV/radio ApiService, built once on NetManager's Retrofit.
 */
public class Api {
    public final ApiService service;

    private Api() {
        service = NetManager.getInstance().createApi(ApiService.class);
    }

    public static Api getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final Api INSTANCE = new Api();
    }
}
