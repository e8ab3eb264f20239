/*
 * Drives one shared media player through a playlist, keeping its own play state and broadcasting
 * changes to registered listeners. init must run first to obtain the player and wire this object
 * as its prepared, completion, buffering, error, info and seek callback; setMusicList then loads
 * tracks. play, playIndex, playNext and playPrevious resolve an index, and playNeedIndex and
 * playReal check the URL and network before preparing asynchronously. onPrepared starts playback
 * unless a pause arrived meanwhile, and onCompletion advances through autoNext, which skips tracks
 * that cannot be played.
 */
package com.ixnevex.fc.musicplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;

import com.ixnevex.fc.musicplayer.bean.Music;
import com.ixnevex.fc.musicplayer.engine.ExoMediaPlayer;
import com.ixnevex.fc.musicplayer.engine.IMediaPlayer;
import com.ixnevex.fc.musicplayer.engine.PlayerFactory;
import com.ixnevex.fc.musicplayer.util.NetworkUtils;
import com.ixnevex.fc.musicplayer.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/*音乐播放控制器，管理音乐播放状态*/

public class PlayController implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnSeekCompleteListener {

    private static final boolean LOG_ENABLE = true;
    private static final String TAG = PlayController.class.getName();

    //播放状态
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_PREPARING = 3;
    public static final int STATE_RELEASE = 4;
    /**
     * Only changeState writes this, so every transition reaches the status listeners; PREPARING
     * counts as playing for isPlaying and pause.
     */
    private int mState = STATE_IDLE;

    private int mBufferedPercentage;
    private Context mContext;
    private IMediaPlayer mPlayer;
    /**
     * Index into mMusicList of the current track; autoNext briefly pushes it to the list size
     * before wrapping it back to 0.
     */
    private int mPlayIndex;//Player index
    /**
     * getMusicList hands out this same object, so callers see later replacements made by
     * setMusicList.
     */
    private CopyOnWriteArrayList<Music> mMusicList = new CopyOnWriteArrayList<>();//current music list
    private String mMusicListId;//Music List Name
    private List<OnStatusChangeListener> mOnStatusChangeListenerList = new ArrayList<>();
    private List<OnMusicChangeListener> mOnMusicChangeListenerList = new ArrayList<>();
    private List<OnBufferingListener> mOnBufferingListenerList = new ArrayList<>();
    /**
     * Index last handed to playReal, used to fire music-change callbacks only when the track
     * differs; -1 means nothing has played since the list was set.
     */
    private int mLastPlayIndex = -1;//Last Player index;

    /**
     * Status change listener
     */
    public interface OnStatusChangeListener {
        void onStatusChange(int state);
    }

    public interface OnMusicChangeListener {
        void onMusicChange(int nextIndex, int lastIndex);
    }

    /**
     * Buffering listener
     */
    public interface OnBufferingListener {
        void onBufferingStart();

        void onBufferingEnd();
    }

    //init
    public void init(Context context, String playUrl) {
        // The application context is kept for network checks and URL signing, while the caller's
        // own context is what goes to player setup.
        mContext = context.getApplicationContext();
        initPlayer(context, playUrl);
    }

    //Set play music list
    public void setMusicList(String musicListId, List<Music> musicList) {
        mMusicListId = musicListId;
        // Restarting at 0 with last index -1 makes the first play report a change from -1 to 0.
        mPlayIndex = 0;
        mLastPlayIndex = -1;
        // The player is reset before the list is swapped so it leaves the old track; this needs
        // init to have run, since mPlayer is set only there.
        reset();
        mMusicList.clear();
        mMusicList.addAll(musicList);
    }

    //Get Current Music List ID
    public String getMusicListId() {
        return mMusicListId;
    }

    //Get Current Music List
    public List<Music> getMusicList() {
        return mMusicList;
    }

    //Get Music Info
    public Music getMusic(int index) {
        // Out-of-range indexes, including any index on an empty list, give null, which available()
        // treats as unplayable.
        if (index < 0 || index >= mMusicList.size()) {
            return null;
        }
        return mMusicList.get(index);
    }

    //Get Music List Size
    public int getMusicCount() {
        return mMusicList.size();
    }

    //Get Play Index
    public int getPlayIndex() {
        return mPlayIndex;
    }

    //Get current music
    public Music getCurrent() {
        return getMusic(mPlayIndex);
    }

    //Start Play
    public void play() {
        if (mMusicList.isEmpty()) {
            return;
        }
        // Only IDLE and PAUSE act: IDLE loads the current track, moving on to later tracks if it
        // cannot be played, and PAUSE resumes the loaded player; PLAYING, PREPARING and RELEASE
        // are ignored.
        switch (mState) {
            case STATE_IDLE:
                if (!playNeedIndex(mContext)) {
                    autoNext();
                }
                break;
            case STATE_PAUSE:
                start();
                break;
        }
    }

    //Play at location
    public void playIndex(int index) {
        if (index >= 0 && index < mMusicList.size()) {
            // Choosing the current index keeps the loaded track, so play() resumes it from a
            // pause; a new index resets the player to IDLE first so play() loads it.
            if (index != mPlayIndex) {
                reset();
                mPlayIndex = index;
            }
            play();
        } else {
            Log.e(TAG, "播放位置不合法");
        }
    }

    //Play next
    public void playNext() {
        // Wraps around: at the last index, e.g. index 4 of 5, it goes to 0; otherwise autoNext
        // moves forward and skips unplayable tracks.
        if (mPlayIndex >= (mMusicList.size() - 1))
            playIndex(0);
        else
            autoNext();
    }

    //Play previous
    public void playPrevious() {
        // At index 0 this jumps to the last track; with an empty list it passes -1, which
        // playIndex rejects with a log message.
        if (mPlayIndex <= 0)
            playIndex(mMusicList.size() - 1);
        else
            playIndex(mPlayIndex - 1);
    }

    //Pause play
    public void pause() {
        // Pausing during PREPARING is recorded so onPrepared sees STATE_PAUSE and does not start
        // the track.
        if (mState == STATE_PLAYING || mState == STATE_PREPARING) {
            changeState(STATE_PAUSE);
            mPlayer.pause();
        }
    }

    //Reset play
    public void reset() {
        changeState(STATE_IDLE);
        mPlayer.reset();
    }

    //Set Seek
    public void setSeek(int msec) {
        mPlayer.seekTo(msec);
    }

    //Get current Position
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    //Get duration
    public long getDuration() {
        return mPlayer.getDuration();
    }

    //Get buffered percentage
    public int getBufferedPercentage() {
        return mBufferedPercentage;
    }

    //Player is running
    public boolean isPlaying() {
        return mState == STATE_PLAYING || mState == STATE_PREPARING;
    }

    //Destroy Player
    public void destroy() {
        // The RELEASE state is broadcast before the listener lists are cleared, so current
        // listeners still receive it.
        changeState(STATE_RELEASE);
        mPlayer.release();
        mOnStatusChangeListenerList.clear();
        mOnMusicChangeListenerList.clear();
        mOnBufferingListenerList.clear();
    }

    private IMediaPlayer getPlayer() {
        return PlayerFactory.getPlayManager();
    }

    private void changeState(int state) {
        mState = state;
        for (OnStatusChangeListener l : mOnStatusChangeListenerList) {
            l.onStatusChange(state);
        }
    }

    /**
     * Check the url valid
     */
    private boolean available(Music music) {
        return music != null && !TextUtils.isEmpty(music.getUrl());
    }

    /**
     * Initial player
     */
    private void initPlayer(Context context, String playUrl) {
        mPlayer = getPlayer();
        // Only the ExoMediaPlayer implementation receives playUrl; any other player is initialized
        // from the context alone.
        if (mPlayer instanceof ExoMediaPlayer) {
            ((ExoMediaPlayer) mPlayer).initWithRefer(context, playUrl);
        } else {
            mPlayer.init(context);
        }
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnSeekCompleteListener(this);
    }

    //Play need verify url
    private boolean playNeedIndex(Context context) {
        Music music = getMusic(mPlayIndex);
        if (available(music)) {
            String url = music.getUrl();
            // Without a connection the player is reset and false is returned, so autoNext moves
            // past the track; e.g. with three tracks and no network, play() tries indexes 0, 1 and
            // 2 and ends reset at index 0.
            if (!NetworkUtils.isConnected(context)) {
                Log.e(TAG, "没有网络!!!!!");
                reset();
                return false;
            }
            return playReal(url, mPlayIndex);
        }
        return false;
    }

    //The final verification is playable
    private boolean playReal(String url, int index) {
        try {
            // The music-change callback fires before the data source is set, so listeners hear of
            // the new index even if loading then throws.
            if (mLastPlayIndex != index) {
                notifyChange(index, mLastPlayIndex);
            }
            mLastPlayIndex = index;
            mPlayer.reset();
            Music music = getMusic(index);
            // 判断是否是七牛的外链，鉴权资源加上accessKey
            if (music.isRadioPlay() && music.isQiniuUrl()) {
                UrlUtils.getAddAccessKeyUrl(url, mContext);
                mPlayer.setDataSource(UrlUtils.getAddAccessKeyUrl(url, mContext));
            } else {
                mPlayer.setDataSource(url);
            }
            // State becomes PREPARING only after prepareAsync returns; onPrepared later moves it
            // to PLAYING.
            mPlayer.prepareAsync();
            changeState(STATE_PREPARING);
            return true;
        } catch (Exception e) {
            // Any failure while loading resets to IDLE and returns false, letting the caller try
            // the next track.
            reset();
            return false;
        }
    }

    private void notifyChange(int next, int last) {
        for (OnMusicChangeListener l : mOnMusicChangeListenerList) {
            l.onMusicChange(next, last);
        }
    }

    private void notifyBuffing(boolean isBuffering) {
        if (isBuffering) {
            for (OnBufferingListener l : mOnBufferingListenerList) {
                l.onBufferingStart();
            }
        } else {
            for (OnBufferingListener l : mOnBufferingListenerList) {
                l.onBufferingEnd();
            }
        }
    }

    //Smart play
    private void autoNext() {
        // Recursion stops when a track starts preparing or when the index passes the end, where
        // the player is reset and the index returns to 0 without playing; depth is at most the
        // list size.
        mPlayIndex++;
        if (mPlayIndex >= mMusicList.size()) {
            reset();
            mPlayIndex = 0;
            return;
        }
        if (!playNeedIndex(mContext)) {
            autoNext();
        }
    }

    private void start() {
        changeState(STATE_PLAYING);
        mPlayer.start();
    }

    private void updateBuffering(int percents) {
        mBufferedPercentage = percents;
    }

    private void setError(int what, int error) {
        Log.e(TAG, "error(" + what + "," + error + ")");
    }

    /**
     * Player state monitor
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The buffered percentage starts over for each newly prepared track.
        mBufferedPercentage = 0;
        if (mState == STATE_PAUSE) {
            return;
        }
        changeState(STATE_PLAYING);
        mPlayer.start();
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Finishing a track moves to the next playable one, stopping at the end of the list rather
        // than wrapping.
        autoNext();
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        updateBuffering(percent);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        setError(what, extra);
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        Log.e(TAG, "info(" + what + "," + extra + ")");
        // 701: buffering start, 702: buffering end
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            notifyBuffing(true);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            notifyBuffing(false);
        }
        return false;
    }

    public void registerStatusChangeListener(OnStatusChangeListener l) {
        // Duplicates are ignored so a listener registered twice is notified once.
        if (!mOnStatusChangeListenerList.contains(l)) {
            mOnStatusChangeListenerList.add(l);
        }
    }

    public void unregisterStatusChangeListener(OnStatusChangeListener l) {
        mOnStatusChangeListenerList.remove(l);
    }

    public void registerMusicChangeListener(OnMusicChangeListener l) {
        if (!mOnMusicChangeListenerList.contains(l)) {
            mOnMusicChangeListenerList.add(l);
        }
    }

    public void unregisterMusicChangeListener(OnMusicChangeListener l) {
        mOnMusicChangeListenerList.remove(l);
    }

    public void registerBuffingListener(OnBufferingListener l) {
        if (!mOnBufferingListenerList.contains(l)) {
            mOnBufferingListenerList.add(l);
        }
    }

    public void unregisterBuffingListener(OnBufferingListener l) {
        mOnBufferingListenerList.remove(l);
    }
}
