package com.ixnevex.fc.musicplayer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.ixnevex.fc.musicplayer.bean.Music;
import com.ixnevex.fc.musicplayer.listener.IOnBufferingListener;
import com.ixnevex.fc.musicplayer.listener.IOnMusicChangeListener;
import com.ixnevex.fc.musicplayer.listener.IOnStatusChangeListener;
import com.ixnevex.fc.musicplayer.listener.IOnStopServiceListener;

import java.util.List;

/**
 * The binder interface of MusicPlayService, in the form the aidl tool gives it. The service runs
 * in the app's own process (no android:process in the manifest), so clients always get the local
 * Stub and calls need no marshalling.
 */
public interface IMusicPlayerBridge extends IInterface {

    void setMusicList(String id, List<Music> musicList) throws RemoteException;

    List<Music> getMusicList() throws RemoteException;

    Music getMusic(int index) throws RemoteException;

    String getMusicListId() throws RemoteException;

    int getPlayingIndex() throws RemoteException;

    int getMusicCount() throws RemoteException;

    void play() throws RemoteException;

    void playIndex(int index) throws RemoteException;

    void playNext() throws RemoteException;

    void playPrevious() throws RemoteException;

    void pause() throws RemoteException;

    void reset() throws RemoteException;

    void setSeek(int seek) throws RemoteException;

    long getCurrentPosition() throws RemoteException;

    long getDuration() throws RemoteException;

    int getBufferedPercentage() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    void registerOnStopListener(IOnStopServiceListener listener) throws RemoteException;

    void unregisterOnStopListener(IOnStopServiceListener listener) throws RemoteException;

    void registerOnMusicChangeListener(IOnMusicChangeListener listener) throws RemoteException;

    void unregisterOnMusicChangeListener(IOnMusicChangeListener listener) throws RemoteException;

    void registerOnBufferingListener(IOnBufferingListener listener) throws RemoteException;

    void unregisterOnBufferingListener(IOnBufferingListener listener) throws RemoteException;

    void registerOnStatusChangeListener(IOnStatusChangeListener listener) throws RemoteException;

    void unregisterOnStatusChangeListener(IOnStatusChangeListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IMusicPlayerBridge {
        private static final String DESCRIPTOR = "com.ixnevex.fc.musicplayer.IMusicPlayerBridge";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMusicPlayerBridge asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IMusicPlayerBridge) {
                return (IMusicPlayerBridge) local;
            }
            throw new IllegalStateException("IMusicPlayerBridge: only a local binder is supported");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
