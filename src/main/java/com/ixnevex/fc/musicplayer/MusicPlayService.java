/*
 * Runs a bound Android service that owns one PlayController, exposes it to clients through an
 * IMusicPlayerBridge binder, and keeps a foreground media-control notification in step with
 * playback. onBind picks the player engine class from the "player_manager" extra. On the first
 * bind it also creates the controller, subscribes the service to its status, music-change and
 * buffering events, and posts the notification. Controller events are relayed to clients held in
 * four RemoteCallbackLists, and status events also rebuild the notification. Notification button
 * taps come back as package-scoped broadcasts to an inner receiver, and play/pause go through
 * playInner/pauseInner so audio focus is requested or abandoned alongside playback.
 */
package com.ixnevex.fc.musicplayer;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.ixnevex.fc.musicplayer.bean.Music;
import com.ixnevex.fc.musicplayer.engine.ExoMediaPlayer;
import com.ixnevex.fc.musicplayer.engine.FcIjkMediaPlayer;
import com.ixnevex.fc.musicplayer.engine.PlayerFactory;
import com.ixnevex.fc.musicplayer.engine.SystemMediaPlayer;
import com.ixnevex.fc.musicplayer.focus.AudioFocusHelper;
import com.ixnevex.fc.musicplayer.listener.IOnBufferingListener;
import com.ixnevex.fc.musicplayer.listener.IOnMusicChangeListener;
import com.ixnevex.fc.musicplayer.listener.IOnStatusChangeListener;
import com.ixnevex.fc.musicplayer.listener.IOnStopServiceListener;

import java.util.List;

/**
 * Implements the controller's three listener interfaces and the audio focus callback, so both
 * PlayController and AudioFocusHelper call straight back into this service.
 */
public class MusicPlayService extends Service implements PlayController.OnStatusChangeListener,
        PlayController.OnBufferingListener, PlayController.OnMusicChangeListener, AudioManager.OnAudioFocusChangeListener {

    // 播放控制通知栏的id
    private static final int MUSIC_NOTIFY_PLAYER_ID = 11;

    /**
     * The group id and channel id must agree with each other: createNotificationChannel puts the
     * channel into this group, and the builder posts to CHANNEL_ID.
     */
    private static final String GROUP_ID = "music_group";
    private static final String GROUP_NAME = "播放组";

    private static final String CHANNEL_ID = "music_channel";
    private static final String CHANNEL_NAME = "播放控制";

    private ClickActionReceiver mClickActionReceiver;

    /**
     * Created lazily on the first onBind and then reused, so every bound client talks to the same
     * binder object.
     */
    private BridgeImp mBinder;
    /**
     * Null until the first onBind and null again after onDestroy; every entry point below checks
     * it before delegating.
     */
    private PlayController mPlayController;
    private AudioFocusHelper mAudioFocusHelper;
    private NotificationManager mManager;
    private Handler mMainHandler;

    /**
     * Built once on the first createNotification call, then mutated and reused on every rebuild;
     * loadImage also writes the cover bitmap into both.
     */
    private RemoteViews mSimpleContentView, mExpandedView;

    /**
     * These hold only suffixes until initReceiver prefixes them with the package name, e.g.
     * ".play" becomes "<package>.play"; setListeners and the receiver compare against the prefixed
     * values, so initReceiver has to run first.
     */
    private String mActionPlay = ".play";
    private String mActionPause = ".pause";
    private String mActionPrevious = ".previous";
    private String mActionNext = ".next";
    private String mActionClose = ".close";

    /**
     * The focus change seen by the previous onAudioFocusChange call, kept so that regaining focus
     * resumes playback only after a transient loss.
     */
    private int mLastFocusStatus;

    /**
     * RemoteCallbackList tracks binder callbacks from client processes and drops them when a
     * client process dies; each iteration below is wrapped in beginBroadcast/finishBroadcast.
     */
    private RemoteCallbackList<IOnStopServiceListener> mStopListenerList = new RemoteCallbackList<>();
    private RemoteCallbackList<IOnStatusChangeListener> mStatusChangeListenerList = new RemoteCallbackList<>();
    private RemoteCallbackList<IOnBufferingListener> mBufferingListenerList = new RemoteCallbackList<>();
    private RemoteCallbackList<IOnMusicChangeListener> mMusicChangeListenerList = new RemoteCallbackList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // This service is passed as the focus listener, so focus changes arrive in
        // onAudioFocusChange.
        mAudioFocusHelper = new AudioFocusHelper(getApplicationContext(), this);
        // Main-looper handler used by loadImage so that Glide requests are started on the main
        // thread, as Glide's into() requires.
        mMainHandler = new Handler(getMainLooper());
        // Must run here, before any onBind, because createNotification → setListeners builds
        // intents from the prefixed action strings that initReceiver sets up.
        initReceiver();
        mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Prefixes each action with the package name, registers one receiver for all five, and stays
     * registered until onDestroy.
     */
    private void initReceiver() {
        String packageName = getPackageName();
        mClickActionReceiver = new ClickActionReceiver();
        mActionPlay = packageName + mActionPlay;
        mActionPause = packageName + mActionPause;
        mActionPrevious = packageName + mActionPrevious;
        mActionNext = packageName + mActionNext;
        mActionClose = packageName + mActionClose;
        IntentFilter filter = new IntentFilter(); // 设置Filter过滤
        filter.addAction(mActionPlay);
        filter.addAction(mActionPause);
        filter.addAction(mActionPrevious);
        filter.addAction(mActionNext);
        filter.addAction(mActionClose);
        // 安卓版本8.0以上要特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On this branch the receiver is registered as not exported, so it only gets
            // broadcasts from this app; the notification intents set their package for that
            // reason.
            registerReceiver(mClickActionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mClickActionReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (mBinder == null) {
            mBinder = new BridgeImp();
        }
        // "refer" is read on every bind but only reaches the controller when the controller is
        // created below.
        String refer = intent.getStringExtra("refer");
        String playerManager = intent.getStringExtra("player_manager");
        // Any value other than "system" or "exo", a missing extra (null) included, selects
        // FcIjkMediaPlayer; the factory is set on every bind.
        if (TextUtils.equals(playerManager, "system")) {
            PlayerFactory.setPlayer(SystemMediaPlayer.class);
        } else if (TextUtils.equals(playerManager, "exo")) {
            PlayerFactory.setPlayer(ExoMediaPlayer.class);
        } else {
            PlayerFactory.setPlayer(FcIjkMediaPlayer.class);
        }

        // First bind only: create and init the controller, subscribe to its events, then post the
        // foreground notification; later binds just return the existing binder.
        if (mPlayController == null) {
            mPlayController = new PlayController();
            mPlayController.init(getApplicationContext(), refer);

            mPlayController.registerStatusChangeListener(this);
            mPlayController.registerMusicChangeListener(this);
            mPlayController.registerBuffingListener(this);

            // Runs after the controller exists, so the notification can show its current track and
            // state.
            createNotification();
        }
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Focus is abandoned first, then the receiver is unregistered and the controller destroyed
        // and cleared.
        mAudioFocusHelper.abandon();
        if (mClickActionReceiver != null) {
            unregisterReceiver(mClickActionReceiver);
        }
        if (mPlayController != null) {
            mPlayController.destroy();
            mPlayController = null;
        }
        super.onDestroy();
    }

    /**
     * 安卓版本8.0以上要特殊处理
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // Creating a group or channel whose id already exists updates it rather than duplicating
        // it, which matters because createNotification calls this on every rebuild.
        NotificationChannelGroup notificationChannelGroup = new NotificationChannelGroup(GROUP_ID, GROUP_NAME);
        // 注册通知渠道组
        mManager.createNotificationChannelGroup(notificationChannelGroup);
        // IMPORTANCE_LOW shows the notification without sound, so status rebuilds don't alert the
        // user.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        //设置特定通知所属的组id，这样用户就可以在系统设置中对不同组进行分类管理。此处要与上面的渠道组id保持一致。
        notificationChannel.setGroup(GROUP_ID);
        //设置在锁屏界面上是否显示来自该渠道的通知。
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // 注册通知渠道
        mManager.createNotificationChannel(notificationChannel);
    }

    /**
     * 创建一个播放控制通知栏
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private void createNotification() {
        // 安卓版本8.0以上要特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android 8.0; earlier versions ignore the channel id given
            // to the builder.
            createNotificationChannel();
        }

        // init remoteview
        if (mSimpleContentView == null) {
            // Click intents are attached once when each RemoteViews is built; later rebuilds
            // change only visibility and text.
            mSimpleContentView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.music_notify_player_small);
            setListeners(mSimpleContentView);
        }
        if (mExpandedView == null) {
            mExpandedView = new RemoteViews(getApplicationContext().getPackageName(), R.layout.music_notify_player_big);
            setListeners(mExpandedView);
        }

        // With no controller, or one that is not playing, the notification shows the play button.
        boolean isPlaying = false;
        if (mPlayController != null) {
            if (mPlayController.isPlaying()) {
                isPlaying = true;
            }
        }

        Music music = null;
        if (mPlayController != null) {
            music = mPlayController.getCurrent();
        }

        // Empty strings are the fallback when there is no current track; an empty cover makes
        // loadImage use the placeholder image.
        String author = "";
        String title = "";
        String cover = "";
        if (music != null) {
            author = music.getSummary();
            title = music.getTitle();
            cover = music.getThumbnail();
        }

        // Play and pause are toggled as a pair so that one of them shows: while playing pause is
        // visible and play gone, otherwise the reverse. The progress bar is hidden in both
        // layouts.
        mSimpleContentView.setViewVisibility(R.id.player_progress_bar, View.GONE);
        mSimpleContentView.setViewVisibility(R.id.player_next, View.VISIBLE);
        mSimpleContentView.setViewVisibility(R.id.player_previous, View.VISIBLE);
        mSimpleContentView.setViewVisibility(R.id.player_pause, isPlaying ? View.VISIBLE : View.GONE);
        mSimpleContentView.setViewVisibility(R.id.player_play, isPlaying ? View.GONE : View.VISIBLE);
        mSimpleContentView.setTextViewText(R.id.player_song_name, title);
        mSimpleContentView.setTextViewText(R.id.player_author_name, author);

        mExpandedView.setViewVisibility(R.id.player_next, View.VISIBLE);
        mExpandedView.setViewVisibility(R.id.player_previous, View.VISIBLE);
        mExpandedView.setViewVisibility(R.id.player_progress_bar, View.GONE);
        mExpandedView.setViewVisibility(R.id.player_pause, isPlaying ? View.VISIBLE : View.GONE);
        mExpandedView.setViewVisibility(R.id.player_play, isPlaying ? View.GONE : View.VISIBLE);
        mExpandedView.setTextViewText(R.id.player_song_name, title);
        mExpandedView.setTextViewText(R.id.player_author_name, author);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setCustomBigContentView(mExpandedView)
                .setContent(mSimpleContentView)
                .setSmallIcon(R.mipmap.music_ic_player)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        // The notification is rebuilt from scratch on each call and posted under the same id, so
        // it replaces the one already shown.
        Notification notification = builder.build();
        // 常驻通知，不可滑动清除
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        // loadImage only posts work to the main handler, so startForeground below posts the
        // notification first; when each bitmap is ready, Glide sets it and re-posts the
        // notification under the same id.
        loadImage(cover, notification);
        // 以前台服务方式显示通知
        startForeground(MUSIC_NOTIFY_PLAYER_ID, notification);
    }

    /**
     * set listeners
     * @param views ins
     */
    public void setListeners(RemoteViews views) {
        //send action to broadcast
        try {
            // All five PendingIntents use request code 0 but differ in action, so the system keeps
            // them distinct; FLAG_UPDATE_CURRENT refreshes an existing match, and FLAG_IMMUTABLE
            // stops the holder from changing the intent.
            PendingIntent pendingIntent = null;
            // 上一首
            Intent pre = new Intent(mActionPrevious).setPackage(getPackageName());
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, pre, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.player_previous, pendingIntent);

            // 退出
            Intent close = new Intent(mActionClose).setPackage(getPackageName());
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, close, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.player_close, pendingIntent);

            // 暂停
            Intent pause = new Intent(mActionPause).setPackage(getPackageName());
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, pause, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.player_pause, pendingIntent);

            // 下一首
            Intent next = new Intent(mActionNext).setPackage(getPackageName());
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, next, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.player_next, pendingIntent);

            // 播放
            Intent play = new Intent(mActionPlay).setPackage(getPackageName());
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, play, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            views.setOnClickPendingIntent(R.id.player_play, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片的加载
     *
     * @param url          图片的路径
     * @param notification 通知器
     */
    private void loadImage(final String url, final Notification notification) {
        // 加载通知图片
        mMainHandler.post(() -> {
            // One target per layout, both aimed at player_album_art; each NotificationTarget sets
            // the loaded bitmap on its RemoteViews and re-notifies under MUSIC_NOTIFY_PLAYER_ID.
            NotificationTarget simpleTarget = new NotificationTarget(MusicPlayService.this,
                    R.id.player_album_art, mExpandedView, notification, MUSIC_NOTIFY_PLAYER_ID);
            NotificationTarget simpleSmallTarget = new NotificationTarget(MusicPlayService.this,
                    R.id.player_album_art, mSimpleContentView, notification, MUSIC_NOTIFY_PLAYER_ID);
            // A null or empty url loads the bundled placeholder into both targets instead.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(MusicPlayService.this)
                        .asBitmap()
                        .load(url)
                        .into(simpleTarget);
                Glide.with(MusicPlayService.this)
                        .asBitmap()
                        .load(url)
                        .into(simpleSmallTarget);
            } else {
                Glide.with(MusicPlayService.this)
                        .asBitmap()
                        .load(R.mipmap.audio_placeholder)
                        .into(simpleTarget);
                Glide.with(MusicPlayService.this)
                        .asBitmap()
                        .load(R.mipmap.audio_placeholder)
                        .into(simpleSmallTarget);
            }
        });
    }

    @Override
    public void onStatusChange(int status) {
        // Every status except STATE_RELEASE rebuilds the notification. Registered listeners are told
        // of every status.
        if (status != PlayController.STATE_RELEASE) {
            createNotification();
        }
        // beginBroadcast returns the number of live callbacks at this moment; each call is caught
        // on its own so one failing client does not stop the rest or skip finishBroadcast.
        int count = mStatusChangeListenerList.beginBroadcast();
        for (int j = 0; j < count; j++) {
            IOnStatusChangeListener broadcastItem = mStatusChangeListenerList.getBroadcastItem(j);
            if (broadcastItem != null) {
                try {
                    broadcastItem.onStatusChange(status);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mStatusChangeListenerList.finishBroadcast();
    }

    @Override
    public void onBufferingStart() {
        // Same relay pattern as onStatusChange, but the notification is left unchanged.
        int count = mBufferingListenerList.beginBroadcast();
        for (int j = 0; j < count; j++) {
            IOnBufferingListener broadcastItem = mBufferingListenerList.getBroadcastItem(j);
            if (broadcastItem != null) {
                try {
                    broadcastItem.onBufferingStart();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mBufferingListenerList.finishBroadcast();
    }

    @Override
    public void onBufferingEnd() {
        // Counterpart of onBufferingStart, relayed to the same listener list.
        int count = mBufferingListenerList.beginBroadcast();
        for (int j = 0; j < count; j++) {
            IOnBufferingListener broadcastItem = mBufferingListenerList.getBroadcastItem(j);
            if (broadcastItem != null) {
                try {
                    broadcastItem.onBufferingEnd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mBufferingListenerList.finishBroadcast();
    }

    @Override
    public void onMusicChange(int nextIndex, int lastIndex) {
        // Both indices are passed on unchanged; the notification is not rebuilt here.
        int count = mMusicChangeListenerList.beginBroadcast();
        for (int j = 0; j < count; j++) {
            IOnMusicChangeListener broadcastItem = mMusicChangeListenerList.getBroadcastItem(j);
            if (broadcastItem != null) {
                try {
                    broadcastItem.onMusicChange(nextIndex, lastIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mMusicChangeListenerList.finishBroadcast();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Logs every focus change, including ones no case below handles.
        Log.d("info", "=====焦点问题===" + focusChange);
        switch (focusChange) {
            // Both permanent and transient loss only pause the controller and keep the focus
            // request; unlike pauseInner, focus is not abandoned here.
            case AudioManager.AUDIOFOCUS_LOSS:
                if (mPlayController != null) {
                    mPlayController.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (mPlayController != null) {
                    mPlayController.pause();
                }
                break;
            // Resumes only if the previous change was a transient loss: LOSS_TRANSIENT then GAIN
            // calls playInner, while LOSS then GAIN, or a duck then GAIN, leaves playback paused.
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mLastFocusStatus == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    playInner();
                }
                break;
        }
        // Recorded after the switch so that the GAIN case above still sees the value from the
        // previous call.
        this.mLastFocusStatus = focusChange;
    }

    /**
     * Maps each notification button broadcast onto the controller; it does nothing when there is
     * no controller yet or the intent has no action.
     */
    private class ClickActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (mPlayController == null || TextUtils.isEmpty(action)) {
                return;
            }
            if (TextUtils.equals(action, mActionPlay)) {
                // Play and pause go through the focus-aware helpers, while previous and next call
                // the controller directly.
                playInner();
            } else if (TextUtils.equals(action, mActionPause)) {
                pauseInner();
            } else if (TextUtils.equals(action, mActionPrevious)) {
                mPlayController.playPrevious();
            } else if (TextUtils.equals(action, mActionNext)) {
                mPlayController.playNext();
            } else if (TextUtils.equals(action, mActionClose)) {
                // With no stop listeners registered the service stops itself; otherwise it only
                // tells each listener and leaves stopping to them.
                int count = mStopListenerList.beginBroadcast();
                if (count <= 0) {
                    stopSelf();
                } else {
                    for (int j = 0; j < count; j++) {
                        IOnStopServiceListener broadcastItem = mStopListenerList.getBroadcastItem(j);
                        if (broadcastItem != null) {
                            try {
                                broadcastItem.onStopService();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mStopListenerList.finishBroadcast();
                }
            }
        }
    }

    /**
     * Requests focus before starting playback, with this service as listener; used by the
     * notification play button, the binder play call and focus regain.
     */
    private void playInner() {
        if (mPlayController != null) {
            mAudioFocusHelper.request(this);
            mPlayController.play();
        }
    }

    /**
     * A user pause gives focus back, unlike a pause caused by focus loss, so no later GAIN resumes
     * playback by itself.
     */
    private void pauseInner() {
        if (mPlayController != null) {
            mPlayController.pause();
        }
        if (mAudioFocusHelper != null) {
            mAudioFocusHelper.abandon();
        }
    }

    /**
     * Binder stub given to clients; each method delegates to the controller and, when there is
     * none, returns a fallback: null for lists, items and ids, 0 for the playing index, -1 for
     * count, position, duration and buffer, and false for isPlaying.
     */
    private class BridgeImp extends IMusicPlayerBridge.Stub {

        @Override
        public void setMusicList(String id, List<Music> musicList) throws RemoteException {
            if (mPlayController != null) {
                // A null or empty list is ignored; an accepted list is passed to the controller
                // and the notification is rebuilt to show it.
                if (musicList != null && !musicList.isEmpty()) {
                    mPlayController.setMusicList(id, musicList);
                    createNotification();
                }
            }
        }

        @Override
        public List<Music> getMusicList() throws RemoteException {
            if (mPlayController != null) {
                return mPlayController.getMusicList();
            }
            return null;
        }

        @Override
        public Music getMusic(int index) throws RemoteException {
            if (mPlayController != null) {
                return mPlayController.getMusic(index);
            }
            return null;
        }

        @Override
        public String getMusicListId() throws RemoteException {
            if (mPlayController != null) {
                return mPlayController.getMusicListId();
            }
            return null;
        }

        @Override
        public int getPlayingIndex() throws RemoteException {
            if (mPlayController != null) {
                return mPlayController.getPlayIndex();
            }
            return 0;
        }

        @Override
        public int getMusicCount() throws RemoteException {
            if (mPlayController != null) {
                return mPlayController.getMusicCount();
            }
            return -1;
        }

        @Override
        public void play() throws RemoteException {
            // Only play requests audio focus; playIndex, playNext and playPrevious call the
            // controller without it.
            playInner();
        }

        @Override
        public void playIndex(int index) throws RemoteException {
            if (mPlayController != null) {
                mPlayController.playIndex(index);
            }
        }

        @Override
        public void playNext() throws RemoteException {
            if (mPlayController != null) {
                mPlayController.playNext();
            }
        }

        @Override
        public void playPrevious() throws RemoteException {
            if (mPlayController != null) {
                mPlayController.playPrevious();
            }
        }

        @Override
        public void pause() throws RemoteException {
            if (mPlayController != null) {
                pauseInner();
            }
        }

        @Override
        public void reset() throws RemoteException {
            if (mPlayController != null) {
                mPlayController.reset();
            }
        }

        @Override
        public void setSeek(int seek) throws RemoteException {
            if (mPlayController != null) {
                mPlayController.setSeek(seek);
            }
        }

        @Override
        public long getCurrentPosition() throws RemoteException {
            if (mPlayController != null) {
                return mPlayController.getCurrentPosition();
            }
            return -1;
        }

        @Override
        public long getDuration() throws RemoteException {
            if (mPlayController != null) {
                return mPlayController.getDuration();
            }
            return -1;
        }

        @Override
        public int getBufferedPercentage() throws RemoteException {
            if (mPlayController != null) {
                return mPlayController.getBufferedPercentage();
            }
            return -1;
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            if (mPlayController != null) {
                return mPlayController.isPlaying();
            }
            return false;
        }

        @Override
        public void registerOnStopListener(IOnStopServiceListener listener) throws RemoteException {
            // The register/unregister pairs below act on the lists that the relay methods and the
            // close action iterate.
            mStopListenerList.register(listener);
        }

        @Override
        public void unregisterOnStopListener(IOnStopServiceListener listener) throws RemoteException {
            mStopListenerList.unregister(listener);
        }

        @Override
        public void registerOnMusicChangeListener(IOnMusicChangeListener listener) throws RemoteException {
            mMusicChangeListenerList.register(listener);
        }

        @Override
        public void unregisterOnMusicChangeListener(IOnMusicChangeListener listener) throws RemoteException {
            mMusicChangeListenerList.unregister(listener);
        }

        @Override
        public void registerOnBufferingListener(IOnBufferingListener listener) throws RemoteException {
            mBufferingListenerList.register(listener);
        }

        @Override
        public void unregisterOnBufferingListener(IOnBufferingListener listener) throws RemoteException {
            mBufferingListenerList.unregister(listener);
        }

        @Override
        public void registerOnStatusChangeListener(IOnStatusChangeListener listener) throws RemoteException {
            mStatusChangeListenerList.register(listener);
        }

        @Override
        public void unregisterOnStatusChangeListener(IOnStatusChangeListener listener) throws RemoteException {
            mStatusChangeListenerList.unregister(listener);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            try {
                // Any exception thrown while dispatching an incoming call is logged and then
                // rethrown, so the binder framework still handles it.
                return super.onTransact(code, data, reply, flags);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }
    }
}
