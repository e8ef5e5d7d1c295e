/*
 * Binder interface for asking another component, possibly in another process, to sign a token
 * string and return a Bundle. Stub is the receiving side: it dispatches transaction code 1 to
 * signAnonymousToken and answers the descriptor query. Proxy is the calling side: it writes the
 * descriptor and the string into a Parcel, sends transaction 1 and reads back an optional Bundle.
 * asInterface returns the local object directly when the binder belongs to this process and wraps
 * it in a Proxy otherwise.
 */
package com.vk.signtoken;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAnonymousTokenSigningProvider extends IInterface {
    /**
     * Interface token that both sides write and check; enforceInterface rejects a call whose token
     * does not match.
     */
    String DESCRIPTOR = "com.vk.signtoken.IAnonymousTokenSigningProvider";

    Bundle signAnonymousToken(String str) throws RemoteException;

    /**
     * No-op implementation that returns null for both the signed result and the binder.
     */
    public static class Default implements IAnonymousTokenSigningProvider {
        public Bundle signAnonymousToken(String bundle) throws RemoteException {
            return null;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }

    public static abstract class Stub extends Binder implements IAnonymousTokenSigningProvider {
        public Stub() {
            // Registers this object under DESCRIPTOR, so that queryLocalInterface called in the
            // same process returns it directly.
            attachInterface(this, DESCRIPTOR);
        }

        public static IAnonymousTokenSigningProvider asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IAnonymousTokenSigningProvider)) {
                return new Proxy(obj);
            }
            return (IAnonymousTokenSigningProvider) iin;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // Any code other than 1 and this one goes to Binder's default handling; this one
                // is answered with the descriptor string.
                if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            Bundle _result = signAnonymousToken(data.readString());
            reply.writeNoException();
            // A leading int of 1 or 0 tells the proxy whether a Bundle follows, so a null result
            // can also cross the call.
            if (_result != null) {
                reply.writeInt(1);
                _result.writeToParcel(reply, 1);
            } else {
                reply.writeInt(0);
            }
            return true;
        }

        private static final class Proxy implements IAnonymousTokenSigningProvider {
            public static IAnonymousTokenSigningProvider sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.vk.signtoken.IAnonymousTokenSigningProvider
            public Bundle signAnonymousToken(String payload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(payload);
                    // When transact returns false and a default implementation has been set, the
                    // call is handed to that implementation locally.
                    if (!this.mRemote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().signAnonymousToken(payload);
                    }
                    // Rethrows any exception the remote side wrote, before the result is read.
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        return Bundle.CREATOR.createFromParcel(_reply);
                    }
                    return null;
                } finally {
                    // Both parcels go back to the pool whether the call returns or throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static IAnonymousTokenSigningProvider getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The default can be set only once: a second call throws, and a null argument is refused
         * with false.
         */
        public static boolean setDefaultImpl(IAnonymousTokenSigningProvider impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }
    }
}
