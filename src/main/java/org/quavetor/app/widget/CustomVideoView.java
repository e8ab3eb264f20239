/*
 * Wraps a SurfaceVideoView with a cover image, a play button and a loading spinner, and plays the
 * video of an Image model on demand. setImageModel must run before the first play tap, because the
 * cover loads from its attachment URL and that tap opens its video attachment URL. The view
 * registers itself as the player's prepared, state, error, info and completion listener, so those
 * callbacks decide which overlay is visible. The host forwards lifecycle calls to onPause,
 * onResume and onDestroy, and mNeedResume carries across a pause whether playback was running.
 */
package org.quavetor.app.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.mabeijianxi.smallvideorecord2.SurfaceVideoView;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import org.quavetor.app.R;
import org.quavetor.app.model.Image;
import org.quavetor.app.util.PathManager;
import org.quavetor.lib.utils.ToastUtil;

public class CustomVideoView extends LinearLayout implements MediaPlayer.OnPreparedListener, SurfaceVideoView.OnPlayStateListener, MediaPlayer.OnErrorListener, View.OnClickListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener {
    private SurfaceVideoView videoView;
    private ImageView ivPlay, ivImage;
    private ProgressBar pbLoading;
    private Context context;
    /**
     * played turns true on the first play tap and stays true, so later taps call start instead of
     * opening the stream again; only onPause sets mNeedResume, and only when it interrupted
     * playback.
     */
    private boolean mNeedResume, played;

    private Image model;

    private OnVideoListener videoListener;

    private PathManager pathManager;

    private boolean isVisible = true;

    public CustomVideoView(Context context) {
        super(context);
        init(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        pathManager = PathManager.getInstance();
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_video, this, true);

        videoView = (SurfaceVideoView) findViewById(R.id.videoView);
        ivPlay = (ImageView) findViewById(R.id.iv_play);
        ivImage = (ImageView) findViewById(R.id.iv_image);
        pbLoading = (ProgressBar) findViewById(R.id.pb_loading);

        videoView.setOnPreparedListener(this);
        videoView.setOnPlayStateListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnClickListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);

        ivPlay.setOnClickListener(this);

        // Taps on the cover image go to the host listener, if one is set, and never start playback
        // themselves.
        ivImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if(videoListener != null) {
                    videoListener.onClick();
                }
            }
        });
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Reached after the first tap's openVideo; it hides the spinner that tap showed and starts
        // at the current system volume, so no second tap is needed.
        pbLoading.setVisibility(View.GONE);
        videoView.setVolume(SurfaceVideoView.getSystemVolumn(getContext()));
        videoView.start();
    }

    @Override
    public void onStateChanged(boolean isPlaying) {
        // The cover is hidden once playback starts but not on pause, so a paused frame stays
        // visible; only completion or an error shows the cover again.
        ivPlay.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        if (isPlaying) {
            ivImage.setVisibility(GONE);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtil.INSTANCE.showToast(getResources().getString(R.string.disclose_pro_play_faild));
        ivImage.setVisibility(VISIBLE);
        // Returning false reports the error as unhandled, which makes MediaPlayer also call
        // onCompletion, so the play button reappears alongside the cover.
        return false;
    }

    @Override
    public void onClick(View v) {
        AutoTrackerAgent.onViewClick(v);
        // The play button and the video surface share this toggle. A tap-pause clears
        // mNeedResume, so onResume does not restart playback the user paused.
        if (v.getId() == R.id.iv_play || v.getId() == R.id.videoView) {
            if (videoView.isPlaying()) {
                mNeedResume = false;
                videoView.pause();
            } else {
                mNeedResume = false;
                if (played) {
                    videoView.start();
                } else {
                    // First play only: the spinner stays up and the play button stays hidden until
                    // onPrepared.
                    pbLoading.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.GONE);
                    played = true;
                    videoView.openVideo(Uri.parse(model.getVideoAttchment().getUrl()));
                }
            }
        }
    }


    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            // Playback is held while the player buffers and started again when buffering ends.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                videoView.pause();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                videoView.start();
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                // Clears the surface background once the first frame renders so the video shows
                // through; setBackground only exists from Jelly Bean on, so older devices use
                // setBackgroundDrawable.
                if (DeviceUtils.hasJellyBean()) {
                    videoView.setBackground(null);
                } else {
                    videoView.setBackgroundDrawable(null);
                }
                break;
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        ivImage.setVisibility(VISIBLE);
        ivPlay.setVisibility(VISIBLE);
    }

    public void onResume() {
        // Acts only if onPause interrupted playback; a released player is reopened rather than
        // started.
        if (mNeedResume) {
            mNeedResume = false;
            if(videoView.isRelease()) {
                videoView.reOpen();
            }
            else {
                videoView.start();
            }
        }
    }

    public void onPause() {
        // mNeedResume is set only when the video was actually playing, so a later onResume never
        // starts a video the user paused or never opened.
        if (videoView.isPlaying()) {
            mNeedResume = true;
            videoView.pause();

        }
    }


    public void setIsVisible(boolean visible) {
        isVisible = visible;
    }

    public void onDestroy() {
        videoView.release();
    }

    public void setImageModel(Image model) {
        this.model = model;
        // Only the cover is loaded here; the video URL is read later, on the first play tap.
        Glide.with(this).load(Uri.parse(this.model.getAttchment().getUrl())).into(ivImage);
    }




    public void setOnVideoListener(OnVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public interface OnVideoListener {
        void onClick();
    }
}
