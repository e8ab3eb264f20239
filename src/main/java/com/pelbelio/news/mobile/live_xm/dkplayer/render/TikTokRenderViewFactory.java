/*
 * A render-view factory whose views each wrap a TextureRenderView and pass most calls straight to
 * it. The wrapper picks the scale itself: setVideoSize chooses center-crop for a taller-than-wide
 * video and the default scale otherwise, and setScaleType from outside does nothing, so the
 * player's own scale setting never undoes that choice.
 */
package com.pelbelio.news.mobile.live_xm.dkplayer.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.render.IRenderView;
import xyz.doikki.videoplayer.render.RenderViewFactory;
import xyz.doikki.videoplayer.render.TextureRenderView;

/**
 * The short-video pages' picture: an upright video fills the screen (cropped), a wide one shows
 * whole.
 */
public class TikTokRenderViewFactory extends RenderViewFactory {

    public static TikTokRenderViewFactory create() {
        return new TikTokRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        // Each call makes a new TextureRenderView on the given context, so every player gets its
        // own wrapped view.
        return new TikTokRenderView(new TextureRenderView(context));
    }

    static class TikTokRenderView implements IRenderView {
        private final IRenderView proxy;

        TikTokRenderView(IRenderView proxy) {
            this.proxy = proxy;
        }

        @Override
        public void attachToPlayer(AbstractPlayer player) {
            proxy.attachToPlayer(player);
        }

        @Override
        public void setVideoSize(int videoWidth, int videoHeight) {
            // A zero or negative size is skipped, so the view keeps its earlier size and scale.
            // For example, 720x1280 has height greater than width and gets center-crop; 1920x1080
            // and a square 1080x1080 both get the default scale.
            if (videoWidth > 0 && videoHeight > 0) {
                proxy.setVideoSize(videoWidth, videoHeight);
                proxy.setScaleType(videoHeight > videoWidth
                        ? VideoView.SCREEN_SCALE_CENTER_CROP : VideoView.SCREEN_SCALE_DEFAULT);
            }
        }

        @Override
        public void setVideoRotation(int degree) {
            proxy.setVideoRotation(degree);
        }

        @Override
        public void setScaleType(int scaleType) {
            // the scale follows the video's shape
        }

        @Override
        public View getView() {
            return proxy.getView();
        }

        @Override
        public Bitmap doScreenShot() {
            return proxy.doScreenShot();
        }

        @Override
        public void release() {
            proxy.release();
        }
    }
}
