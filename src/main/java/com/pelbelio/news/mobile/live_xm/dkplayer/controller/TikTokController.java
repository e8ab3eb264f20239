/*
 * A controller with no layout of its own that mirrors playback progress onto an external SeekBar
 * and lets that bar drive seeking. addSeekBar must be called before playback reports progress,
 * because setProgress reads the bar it stores. addSeekBar also attaches a VodControlView with its
 * bottom progress hidden, and the optional listener receives a seconds value derived from the bar
 * position.
 */
package com.pelbelio.news.mobile.live_xm.dkplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.controller.BaseVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class TikTokController extends BaseVideoController {

    private SeekBar mVideoSeekBar;

    private IProgressListener progressListener;

    public TikTokController(Context context) {
        super(context);
    }

    public TikTokController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
    }

    @Override
    public boolean showNetWarning() {
        return false;
    }

    /**
     * 设置进度
     *
     * @param duration
     * @param position
     */
    @Override
    protected void setProgress(int duration, int position) {
        super.setProgress(duration, position);
        // Scales the position to the bar maximum in floating point; for example, position 30000 of
        // duration 120000 on a max of 100 gives 25.
        int progress = (int) (1.0 * position / duration * mVideoSeekBar.getMax());
        mVideoSeekBar.setProgress(progress);
        int percent = mControlWrapper.getBufferedPercentage();
        if (percent >= 95) { //解决缓冲进度在95%多时显示95%的问题
            mVideoSeekBar.setSecondaryProgress(mVideoSeekBar.getMax());
        } else {
            // Below 95, the buffered percentage is scaled to the bar maximum, so 40 gives 40 of
            // 100.
            mVideoSeekBar.setSecondaryProgress(percent * mVideoSeekBar.getMax() / 100);
        }

    }

    /**
     * May be left unset; onProgressChanged checks for null before calling it.
     */
    public void setIProgressListener(IProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void addSeekBar(SeekBar videoSeekBar, VideoView videoView) {

        mVideoSeekBar = videoSeekBar;

        // 设置进度条的最大长度到100
        mVideoSeekBar.setMax(100);

        VodControlView vodControlView = new VodControlView(getContext());
        vodControlView.showBottomProgress(false);
        addControlComponent(vodControlView);
        // 设置Seekbar进度发生改变时的监听器
        mVideoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // 当进度发生改变时触发该回调
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                long duration = mControlWrapper.getDuration();
                // setProgress above also fires this callback, so only user drags seek; for
                // example, progress 50 of duration 120000 seeks to 60000.
                if (fromUser) {
                    long newPosition = duration * progress / mVideoSeekBar.getMax();
                    videoView.seekTo(newPosition);
                }
                // Runs for every change, including ones from playback; duration 120000 with
                // progress 25 gives 30, passed on as 31.
                int currentTime = (int) ((duration / 1000f) * progress / mVideoSeekBar.getMax());
                if (progressListener != null) {
                    progressListener.onPlayProgress(currentTime + 1);
                }
            }

            // 当Seekbar处于被拖动状态时触发该回调
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    public interface IProgressListener {

        void onPlayProgress(int progress);
    }

}
