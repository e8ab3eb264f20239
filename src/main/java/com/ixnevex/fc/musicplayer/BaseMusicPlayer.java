/*
 * Client-side player that binds to MusicPlayService, forwards playback commands through the
 * IMusicPlayerBridge binder interface, and re-delivers the service's callbacks to local listeners
 * on the main thread. A command issued before the binding is ready is kept as one pending
 * Runnable, and the service is started and bound. Once connected, the inner stub listeners are
 * registered, the track list is synchronised, and then the pending command is posted. The list is
 * pulled from the service if it was already running when this object was built, and pushed to it
 * otherwise. While the status is playing and progress listeners exist, a main-looper handler polls
 * position once a second, and stopBindPlayService resets all connection state so the next command
 * binds again.
 */
package com.ixnevex.fc.musicplayer;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.ixnevex.fc.musicplayer.bean.Music;
import com.ixnevex.fc.musicplayer.listener.IOnBufferingListener;
import com.ixnevex.fc.musicplayer.listener.IOnMusicChangeListener;
import com.ixnevex.fc.musicplayer.listener.IOnStatusChangeListener;
import com.ixnevex.fc.musicplayer.listener.IOnStopServiceListener;
import com.ixnevex.fc.musicplayer.util.NotificationUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance holds at most one binding: a non-null mConnection means a bind was requested, and
 * a non-null mBridge means the service is connected.
 */
public abstract class BaseMusicPlayer {

    /**
     * What the progress handler's one message means, and its delay in milliseconds between polls.
     */
    private static final int MESSAGE_UPDATE_PROGRESS = 1;
    private static final long UPDATE_TIME = 1000;
    /**
     * Sent to the service as the "refer" intent extra; the one-argument constructor sets it to an
     * empty string.
     */
    private String refer;
    /**
     * Sent as the "player_manager" extra; it stays null unless the three-argument constructor is
     * used.
     */
    private String playerManager;

    protected Context mContext;
    /**
     * The single deferred command; a newer one replaces it, and onServiceConnected posts it once
     * and then clears it.
     */
    private Runnable mDelayTask;
    private IMusicPlayerBridge mBridge;
    private ServiceConnection mConnection;

    private List<OnStatusChangeListener> mOnStatusChangeListenerList;
    private List<OnMusicChangeListener> mOnMusicChangeListenerList;
    private List<OnBufferingListener> mOnBufferingListenerList;
    private List<OnProgressListener> mOnProgressListenerList;
    private List<OnMusicClickListener> mOnMusicClickListenerList;
    /**
     * Set when the service was already running at construction, so the first connection reads the
     * list from the service instead of overwriting it with the empty local one.
     */
    private boolean mNeedSynchronizedData;
    private OnInnerBufferingListener mOnInnerBufferingListener;
    private OnInnerStopListener mOnInnerStopListener;
    private OnInnerStatusChangeListener mOnInnerStatusChangeListener;
    private OnInnerMusicChangeListener mOnInnerMusicChangeListener;
    private Handler mMainHandler;
    /**
     * Once true, requestNotification never opens the settings screen again for this instance.
     */
    private boolean mRequestNotification;
    private String mMusicListId;
    /**
     * Local cache of the list; getMusic and getMusicCount read only this, so it can differ from
     * the service until getMusicListAsync refreshes it.
     */
    private List<Music> mMusicList;
    /**
     * Each MESSAGE_UPDATE_PROGRESS calls notifyProgress, which schedules the next one, forming a
     * one-second loop that runs until removeMessage is called or sendUpdateMessage's conditions
     * fail.
     */
    private Handler mProgressHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == MESSAGE_UPDATE_PROGRESS) {
            notifyProgress();
        }
        return true;
    });

    /**
     * The listener lists are built before init because init may bind the service right away.
     */
    public BaseMusicPlayer(Context context) {
        this.refer = "";
        this.mOnStatusChangeListenerList = new ArrayList<>();
        this.mOnMusicChangeListenerList = new ArrayList<>();
        this.mOnBufferingListenerList = new ArrayList<>();
        this.mOnProgressListenerList = new ArrayList<>();
        this.mOnMusicClickListenerList = new ArrayList<>();
        init(context);
    }

    public BaseMusicPlayer(Context context, String refer) {
        this.refer = refer;
        this.mOnStatusChangeListenerList = new ArrayList<>();
        this.mOnMusicChangeListenerList = new ArrayList<>();
        this.mOnBufferingListenerList = new ArrayList<>();
        this.mOnProgressListenerList = new ArrayList<>();
        this.mOnMusicClickListenerList = new ArrayList<>();
        init(context);
    }

    /**
     * The only constructor that sets playerManager.
     */
    public BaseMusicPlayer(Context context, String refer, String playerManager) {
        this.refer = refer;
        this.playerManager = playerManager;
        this.mOnStatusChangeListenerList = new ArrayList<>();
        this.mOnMusicChangeListenerList = new ArrayList<>();
        this.mOnBufferingListenerList = new ArrayList<>();
        this.mOnProgressListenerList = new ArrayList<>();
        this.mOnMusicClickListenerList = new ArrayList<>();
        init(context);
    }

    /**
     * If the service is already running, it rebinds at once and marks the list for pulling. On a
     * fresh object mBridge is still null, so the inner check always passes.
     */
    private void init(Context context) {
        // Holds the application context so the binding and service calls do not depend on the
        // lifetime of whatever context was passed in.
        this.mContext = context.getApplicationContext();
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mOnInnerStopListener = new OnInnerStopListener();
        this.mOnInnerBufferingListener = new OnInnerBufferingListener();
        this.mOnInnerStatusChangeListener = new OnInnerStatusChangeListener();
        this.mOnInnerMusicChangeListener = new OnInnerMusicChangeListener();
        this.mMusicList = new ArrayList<>();
        if (isServiceRunning()) {
            if (mBridge == null) {
                onCreateNeedConnect(mContext);
            }
        }
    }

    /**
     * Flags the list for pulling from the service, then starts and binds it.
     */
    protected void onCreateNeedConnect(Context context) {
        mNeedSynchronizedData = true;
        startPlayerService(context, refer);
    }

    // Runs the task once the service connection is established
    private void startPostTask(Runnable task) {
        // If a command is already waiting, the new one replaces it, so only the last command
        // issued before connection runs.
        if (mDelayTask != null) {
            mMainHandler.removeCallbacks(task);
        }
        mDelayTask = task;
        // Does nothing more when a bind is already in progress; the stored task still runs when
        // that bind completes.
        startPlayerService(mContext, refer);
    }

    public boolean isRunningPlayService() {
        return isServiceRunning();
    }

    public void setMusicList(List<Music> list) {
        setMusicList(null, list);
    }

    /**
     * A null or empty list is ignored, and the previous list and id are kept. When not yet
     * connected, the list is only cached here and onServiceConnected pushes it.
     */
    public void setMusicList(String musicListId, List<Music> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mMusicListId = musicListId;
        mMusicList.clear();
        mMusicList.addAll(list);
        if (mBridge != null) {
            setListInner();
        }
    }

    /**
     * Never sends an empty list, so a connection made before any setMusicList call leaves the
     * service's list untouched.
     */
    private void setListInner() {
        if (mBridge == null || mMusicList.isEmpty()) {
            return;
        }
        try {
            mBridge.setMusicList(mMusicListId, mMusicList);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: calling play() before any binding goes to startPostTask, which starts and binds the
     * service; onServiceConnected then posts playInner to the main handler.
     */
    public void play() {
        if (mBridge != null) {
            playInner();
        } else {
            startPostTask(this::playInner);
        }
    }

    /**
     * Checks mBridge again because stopBindPlayService may clear it between posting the task and
     * running it.
     */
    private void playInner() {
        if (mBridge != null) {
            try {
                mBridge.play();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only the first time it finds notifications disabled and opens the settings
     * screen; every later call returns false.
     */
    public boolean requestNotification() {
        if (!NotificationUtils.isNotifyEnabled(mContext) && !mRequestNotification) {
            mRequestNotification = true;
            NotificationUtils.toSetting(mContext);
            return true;
        }
        return false;
    }

    /**
     * The index is passed to the service unchecked; like play(), it is deferred until the binding
     * exists.
     */
    public void play(int index) {
        if (mBridge != null) {
            playInner(index);
        } else {
            startPostTask(() -> BaseMusicPlayer.this.playInner(index));
        }
    }

    private void playInner(int index) {
        if (mBridge != null) {
            try {
                mBridge.playIndex(index);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached list object itself, so later setMusicList or getMusicListAsync calls
     * change what the caller holds.
     */
    public List<Music> getMusicList() {
        return mMusicList;
    }

    /**
     * Makes blocking binder calls on the calling thread. If getMusicList throws, the id is already
     * updated but the cache keeps its old contents; if the service returns null or an empty list,
     * the cache becomes empty.
     */
    public List<Music> getMusicListAsync() {
        if (mBridge != null) {
            try {
                mMusicListId = mBridge.getMusicListId();
                List<Music> list = mBridge.getMusicList();
                mMusicList.clear();
                if (list != null && !list.isEmpty()) {
                    mMusicList.addAll(list);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return mMusicList;
    }

    /**
     * Returns null for any index outside the cache, including when the cache is empty.
     */
    public Music getMusic(int index) {
        if (index < 0 || index >= mMusicList.size()) {
            return null;
        }
        return mMusicList.get(index);
    }

    /**
     * Falls back to 0 when unconnected or on failure, which looks the same as the first track.
     */
    public int getPlayingIndex() {
        if (mBridge != null) {
            try {
                return mBridge.getPlayingIndex();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public String getMusicListId() {
        return mMusicListId;
    }

    public int getMusicCount() {
        return mMusicList.size();
    }

    /**
     * Deferred until connected, the same way as play().
     */
    public void playNext() {
        if (mBridge != null) {
            playNextInner();
        } else {
            startPostTask(this::playNextInner);
        }
    }

    private void playNextInner() {
        if (mBridge != null) {
            try {
                mBridge.playNext();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void playPrevious() {
        if (mBridge != null) {
            playPreviousInner();
        } else {
            startPostTask(this::playPreviousInner);
        }
    }

    private void playPreviousInner() {
        try {
            if (mBridge != null) {
                mBridge.playPrevious();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deferred until connected, so a pause issued first also starts the service.
     */
    public void pause() {
        if (mBridge != null) {
            pauseInner();
        } else {
            startPostTask(this::pauseInner);
        }
    }

    private void pauseInner() {
        try {
            if (mBridge != null) {
                mBridge.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the play commands, this is not deferred: with no bridge the seek is silently dropped.
     */
    public void setSeek(int seek) {
        try {
            if (mBridge != null) {
                mBridge.setSeek(seek);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the following getters return 0 or false when unconnected or when the binder call
     * fails.
     */
    public long getCurrentPosition() {
        try {
            if (mBridge != null) {
                return mBridge.getCurrentPosition();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long getDuration() {
        try {
            if (mBridge != null) {
                return mBridge.getDuration();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getBufferedPercentage() {
        try {
            if (mBridge != null) {
                return mBridge.getBufferedPercentage();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public boolean isPlaying() {
        try {
            if (mBridge != null) {
                return mBridge.isPlaying();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The mConnection guard makes repeated calls no-ops until stopBindPlayService resets it. The
     * service is both bound and started, and from Android O onward it is started as a foreground
     * service.
     */
    protected void startPlayerService(Context context, String refer) {
        if (mConnection != null) {
            return;
        }
        mConnection = new MusicServiceConnection();
        Intent intent = new Intent(context, MusicPlayService.class);
        intent.putExtra("refer", refer);
        intent.putExtra("player_manager", playerManager);
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * The RELEASE status is posted, so it reaches listeners after the current main-thread work,
     * and notifyStatus then also stops progress polling. Listeners are unregistered before
     * unbinding, while the bridge is still usable.
     */
    protected void stopBindPlayService(Context context) {
        mMainHandler.post(() -> BaseMusicPlayer.this.notifyStatus(OnStatusChangeListener.STATE_RELEASE));
        unregisterListener();
        if (mConnection != null) {
            context.unbindService(mConnection);
        }
        // Stopping happens only when a bridge was obtained.
        if (mBridge != null) {
            Intent intent = new Intent(context, MusicPlayService.class);
            context.stopService(intent);
        }
        removeMessage();
        mBridge = null;
        mConnection = null;
        mDelayTask = null;
        mNeedSynchronizedData = false;
    }

    /**
     * Ends the binding and also stops the service if it was connected.
     */
    public void closePlayService() {
        stopBindPlayService(mContext);
    }

    /**
     * If any registration throws, the remaining listeners are not registered.
     */
    private void registerListener() {
        if (mBridge != null) {
            try {
                mBridge.registerOnStopListener(mOnInnerStopListener);
                mBridge.registerOnBufferingListener(mOnInnerBufferingListener);
                mBridge.registerOnStatusChangeListener(mOnInnerStatusChangeListener);
                mBridge.registerOnMusicChangeListener(mOnInnerMusicChangeListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Catches every Exception, not only RemoteException, so teardown always goes on to unbind.
     */
    private void unregisterListener() {
        if (mBridge != null) {
            try {
                mBridge.unregisterOnStopListener(mOnInnerStopListener);
                mBridge.unregisterOnBufferingListener(mOnInnerBufferingListener);
                mBridge.unregisterOnStatusChangeListener(mOnInnerStatusChangeListener);
                mBridge.unregisterOnMusicChangeListener(mOnInnerMusicChangeListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans every running service the system reports and treats any class name containing
     * MusicPlayService's full name as a match.
     */
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }

        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null || services.isEmpty()) {
            return false;
        }

        for (int i = 0; i < services.size(); i++) {
            ActivityManager.RunningServiceInfo info = services.get(i);
            if (info != null) {
                if (info.service.getClassName().contains(MusicPlayService.class.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A PLAYING status starts or resumes the progress loop, and any other status cancels it before
     * listeners are told.
     */
    private void notifyStatus(int status) {
        if (status == OnStatusChangeListener.STATE_PLAYING) {
            sendUpdateMessage();
        } else {
            removeMessage();
        }
        for (OnStatusChangeListener listener : mOnStatusChangeListenerList) {
            listener.onStatusChange(status);
        }
    }

    private void notifyChange(int lastIndex, int currentIndex) {
        for (OnMusicChangeListener listener : mOnMusicChangeListenerList) {
            listener.onMusicChange(lastIndex, currentIndex);
        }
    }

    /**
     * The index comes from the service (0 when unconnected), and the music is null if that index
     * falls outside the local cache.
     */
    private void notifyMusicClick() {
        if (!mOnMusicClickListenerList.isEmpty()) {
            int playingIndex = getPlayingIndex();
            Music music = getMusic(playingIndex);
            for (OnMusicClickListener listener : mOnMusicClickListenerList) {
                listener.onMusicClick(music, playingIndex);
            }
        }
    }

    private void notifyBuffing(boolean isBufferStart) {
        if (isBufferStart) {
            for (OnBufferingListener listener : mOnBufferingListenerList) {
                listener.onBufferingStart();
            }
        } else {
            for (OnBufferingListener listener : mOnBufferingListenerList) {
                listener.onBufferingEnd();
            }
        }
    }

    /**
     * Makes three binder calls on the main thread per tick. It always reschedules, but
     * sendUpdateMessage adds nothing once the listeners are gone or the bridge is cleared.
     */
    private void notifyProgress() {
        if (!mOnProgressListenerList.isEmpty()) {
            long currentPosition = getCurrentPosition();
            long duration = getDuration();
            int bufferedPercentage = getBufferedPercentage();
            for (OnProgressListener listener : mOnProgressListenerList) {
                listener.onProgress(currentPosition, duration, bufferedPercentage);
            }
        }
        sendUpdateMessage();
    }

    /**
     * Removing first keeps at most one poll message queued, so repeated calls cannot speed up the
     * one-second rate.
     */
    private void sendUpdateMessage() {
        mProgressHandler.removeMessages(MESSAGE_UPDATE_PROGRESS);
        if (!mOnProgressListenerList.isEmpty() && mBridge != null) {
            mProgressHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_PROGRESS, UPDATE_TIME);
        }
    }

    private void removeMessage() {
        mProgressHandler.removeMessages(MESSAGE_UPDATE_PROGRESS);
    }

    public void performMusicClick() {
        notifyMusicClick();
    }

    /**
     * The contains check prevents duplicates; removing a listener that is absent does nothing.
     */
    public void registerStatusChangeListener(OnStatusChangeListener listener) {
        if (!mOnStatusChangeListenerList.contains(listener)) {
            mOnStatusChangeListenerList.add(listener);
        }
    }

    public void unregisterStatusChangeListener(OnStatusChangeListener listener) {
        mOnStatusChangeListenerList.remove(listener);
    }

    public void registerMusicChangeListener(OnMusicChangeListener listener) {
        if (!mOnMusicChangeListenerList.contains(listener)) {
            mOnMusicChangeListenerList.add(listener);
        }
    }

    public void unregisterMusicChangeListener(OnMusicChangeListener listener) {
        mOnMusicChangeListenerList.remove(listener);
    }

    public void registerBuffingListener(OnBufferingListener listener) {
        if (!mOnBufferingListenerList.contains(listener)) {
            mOnBufferingListenerList.add(listener);
        }
    }

    public void unregisterBuffingListener(OnBufferingListener listener) {
        mOnBufferingListenerList.remove(listener);
    }

    /**
     * A new progress listener starts polling right away if connected, even when not playing; a
     * later non-playing status stops it.
     */
    public void registerProgressListener(OnProgressListener listener) {
        if (!mOnProgressListenerList.contains(listener)) {
            mOnProgressListenerList.add(listener);
            sendUpdateMessage();
        }
    }

    public void unregisterProgressListener(OnProgressListener listener) {
        mOnProgressListenerList.remove(listener);
    }

    /**
     * Also calls sendUpdateMessage, which only schedules a poll when progress listeners exist.
     */
    public void registerMusicClickListener(OnMusicClickListener listener) {
        if (!mOnMusicClickListenerList.contains(listener)) {
            mOnMusicClickListenerList.add(listener);
            sendUpdateMessage();
        }
    }

    public void unregisterMusicClickListener(OnMusicClickListener listener) {
        mOnMusicClickListenerList.remove(listener);
    }

    /**
     * Called on a binder thread when the service announces it is stopping, and tears down the
     * binding from this side on the main thread.
     */
    private class OnInnerStopListener extends IOnStopServiceListener.Stub {

        @Override
        public void onStopService() {
            mMainHandler.post(() -> BaseMusicPlayer.this.stopBindPlayService(mContext));
        }
    }

    /**
     * Binder callbacks arrive off the main thread, so each event is posted to mMainHandler before
     * local listeners run.
     */
    private class OnInnerBufferingListener extends IOnBufferingListener.Stub {

        @Override
        public void onBufferingStart() {
            mMainHandler.post(() -> BaseMusicPlayer.this.notifyBuffing(true));
        }

        @Override
        public void onBufferingEnd() {
            mMainHandler.post(() -> BaseMusicPlayer.this.notifyBuffing(false));
        }
    }

    /**
     * Status values arrive as plain ints and are passed on unchanged; OnStatusChangeListener
     * declares the expected values.
     */
    private class OnInnerStatusChangeListener extends IOnStatusChangeListener.Stub {

        @Override
        public void onStatusChange(int status) {
            mMainHandler.post(() -> BaseMusicPlayer.this.notifyStatus(status));
        }
    }

    private class OnInnerMusicChangeListener extends IOnMusicChangeListener.Stub {

        @Override
        public void onMusicChange(int lastIndex, int currentIndex) {
            mMainHandler.post(() -> BaseMusicPlayer.this.notifyChange(lastIndex, currentIndex));
        }
    }

    private class MusicServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBridge = IMusicPlayerBridge.Stub.asInterface(service);
            registerListener();
            if (mNeedSynchronizedData) {
                getMusicListAsync();
            } else {
                setListInner();
            }
            mNeedSynchronizedData = false;
            if (mDelayTask != null) {
                mMainHandler.post(mDelayTask);
            }
            mDelayTask = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            stopBindPlayService(mContext);
        }
    }

    /**
     * Status codes passed through notifyStatus; only STATE_PLAYING keeps progress polling on, and
     * STATE_RELEASE is sent locally when the binding is torn down.
     */
    public interface OnStatusChangeListener {

        int STATE_IDLE = 0;
        int STATE_PLAYING = 1;
        int STATE_PAUSE = 2;
        int STATE_PREPARING = 3;
        int STATE_RELEASE = 4;

        void onStatusChange(int status);
    }

    public interface OnMusicChangeListener {

        void onMusicChange(int lastIndex, int currentIndex);
    }

    public interface OnBufferingListener {

        void onBufferingStart();

        void onBufferingEnd();
    }

    public interface OnProgressListener {

        /**
         * Values are passed through unchanged from getCurrentPosition, getDuration and
         * getBufferedPercentage, so all three are 0 when unconnected.
         */
        void onProgress(long currentPosition, long duration, int bufferedPercentage);
    }

    public interface OnMusicClickListener {
        void onMusicClick(Music music, int currentIndex);
    }
}
