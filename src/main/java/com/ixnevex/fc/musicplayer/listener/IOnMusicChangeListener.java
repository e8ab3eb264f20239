package com.ixnevex.fc.musicplayer.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback of MusicPlayService, in the form the aidl tool gives an interface. The service runs in
 * the app's own process, so the binder passed around is always the local Stub.
 */
public interface IOnMusicChangeListener extends IInterface {

    void onMusicChange(int lastIndex, int currentIndex) throws RemoteException;

    abstract class Stub extends Binder implements IOnMusicChangeListener {
        private static final String DESCRIPTOR = "com.ixnevex.fc.musicplayer.listener.IOnMusicChangeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnMusicChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOnMusicChangeListener) {
                return (IOnMusicChangeListener) local;
            }
            throw new IllegalStateException("IOnMusicChangeListener: only a local binder is supported");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
