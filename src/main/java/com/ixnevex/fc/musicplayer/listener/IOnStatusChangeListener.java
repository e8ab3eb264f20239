package com.ixnevex.fc.musicplayer.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callback of MusicPlayService, in the form the aidl tool gives an interface. The service runs in
 * the app's own process, so the binder passed around is always the local Stub.
 */
public interface IOnStatusChangeListener extends IInterface {

    void onStatusChange(int status) throws RemoteException;

    abstract class Stub extends Binder implements IOnStatusChangeListener {
        private static final String DESCRIPTOR = "com.ixnevex.fc.musicplayer.listener.IOnStatusChangeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnStatusChangeListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IOnStatusChangeListener) {
                return (IOnStatusChangeListener) local;
            }
            throw new IllegalStateException("IOnStatusChangeListener: only a local binder is supported");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
