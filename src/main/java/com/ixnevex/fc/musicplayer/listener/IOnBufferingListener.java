package com.ixnevex.fc.musicplayer.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback of MusicPlayService, in the form the aidl tool gives an interface. The service runs in
 * the app's own process, so the binder passed around is always the local Stub.
 */
public interface IOnBufferingListener extends IInterface {

    void onBufferingStart() throws RemoteException;

    void onBufferingEnd() throws RemoteException;

    abstract class Stub extends Binder implements IOnBufferingListener {
        private static final String DESCRIPTOR = "com.ixnevex.fc.musicplayer.listener.IOnBufferingListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnBufferingListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOnBufferingListener) {
                return (IOnBufferingListener) local;
            }
            throw new IllegalStateException("IOnBufferingListener: only a local binder is supported");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
