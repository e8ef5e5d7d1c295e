/*
 * Defines a Binder interface for asking another process for a list of SilentAuthInfo and for
 * passing it a Bundle, plus the code that carries each call across the process boundary. A caller
 * turns an IBinder into an interface with asInterface, which gives back the local object or a
 * Proxy. The Proxy writes the arguments into a Parcel and sends them with a transaction code, and
 * Stub.onTransact reads them back in the same order and calls the real implementation. A fallback
 * implementation, set once and shared by all proxies, answers calls that the remote side does not
 * handle.
 */
package com.vk.silentauth;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ISilentAuthInfoProvider extends IInterface {
    /**
     * The same string is also written inline as the interface token, checked by enforceInterface
     * and passed to attachInterface and queryLocalInterface, so every copy must stay identical.
     */
    public static final String DESCRIPTOR = "com.vk.silentauth.ISilentAuthInfoProvider";
    
    /**
     * Sent as transaction code 1, with the int followed by the six strings in parameter order.
     */
    List<SilentAuthInfo> getSilentAuthInfos(int number,
                                            String first,
                                            String second,
                                            String third,
                                            String fourth,
                                            String fifth,
                                            String sixth)
            throws RemoteException;
    
    /**
     * Sent as transaction code 2; a null bundle is allowed and arrives as null.
     */
    void updateTokenByExtendedHash(Bundle bundle) throws RemoteException;
    
    abstract class Stub extends Binder implements ISilentAuthInfoProvider {
        
        private static final class Proxy implements ISilentAuthInfoProvider {
            
            /**
             * Static, so it is shared by every proxy; it is read through getDefaultImpl and
             * written only by setDefaultImpl.
             */
            public static ISilentAuthInfoProvider defaultImpl;
            
            private IBinder remote;
            
            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }
            
            @Override
            public final IBinder asBinder() {
                return this.remote;
            }
            
            @Override
            public final List<SilentAuthInfo> getSilentAuthInfos(int number,
                                                                 String first,
                                                                 String second,
                                                                 String third,
                                                                 String fourth,
                                                                 String fifth,
                                                                 String sixth)
                    throws RemoteException {
                // Both parcels come from a pool and are recycled in the finally block, even when
                // the call throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                List<SilentAuthInfo> result;
                try {
                    // The write order here must match the read order in onTransact, or the stub
                    // will assign values to the wrong parameters.
                    data.writeInterfaceToken("com.vk.silentauth.ISilentAuthInfoProvider");
                    data.writeInt(number);
                    data.writeString(first);
                    data.writeString(second);
                    data.writeString(third);
                    data.writeString(fourth);
                    data.writeString(fifth);
                    data.writeString(sixth);
                    // If transact returns false and a default implementation is set, the call is
                    // answered locally instead. With no default, the empty reply is still read
                    // below.
                    if (!this.remote.transact(1, data, reply, 0)
                            && ISilentAuthInfoProvider.Stub.getDefaultImpl() != null) {
                        return ISilentAuthInfoProvider.Stub
                                .getDefaultImpl()
                                .getSilentAuthInfos(number, first, second, third, fourth, fifth, sixth);
                    }
                    // Rethrows any exception that the stub recorded in the reply; otherwise the
                    // stub's writeTypedList output is read back as a list.
                    reply.readException();
                    result = reply.createTypedArrayList(SilentAuthInfo.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
            
            @Override
            public final void updateTokenByExtendedHash(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.vk.silentauth.ISilentAuthInfoProvider");
                    // A leading 1 or 0 tells the stub whether a Bundle follows; onTransact reads
                    // it as readInt() != 0.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The same fallback as in getSilentAuthInfos, with the condition inverted: the
                    // reply is read unless transact failed and a default exists.
                    if (this.remote.transact(2, data, reply, 0)
                            || ISilentAuthInfoProvider.Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        ISilentAuthInfoProvider.Stub
                                .getDefaultImpl()
                                .updateTokenByExtendedHash(bundle);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
        
        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object, so asInterface skips the Proxy.
            attachInterface(this, "com.vk.silentauth.ISilentAuthInfoProvider");
        }
        
        /**
         * A null binder gives null. A binder in the same process gives the implementation itself,
         * and any other binder gets wrapped in a new Proxy.
         */
        public static ISilentAuthInfoProvider asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface localInterface = iBinder.queryLocalInterface(
                    "com.vk.silentauth.ISilentAuthInfoProvider");
            if (localInterface == null || !(localInterface instanceof ISilentAuthInfoProvider)) {
                return new ISilentAuthInfoProvider.Stub.Proxy(iBinder);
            }
            return (ISilentAuthInfoProvider) localInterface;
        }
        
        public static ISilentAuthInfoProvider getDefaultImpl() {
            return ISilentAuthInfoProvider.Stub.Proxy.defaultImpl;
        }
        
        /**
         * This can succeed only once. A non-null value on the first call is stored and returns
         * true, and null returns false without storing. Once a value is stored, any later call
         * throws, even one that passes null.
         */
        public static boolean setDefaultImpl(ISilentAuthInfoProvider iSilentAuthInfoProvider) {
            if (ISilentAuthInfoProvider.Stub.Proxy.defaultImpl == null) {
                if (iSilentAuthInfoProvider != null) {
                    ISilentAuthInfoProvider.Stub.Proxy.defaultImpl = iSilentAuthInfoProvider;
                    return true;
                }
            } else {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }
        
        @Override
        public IBinder asBinder() {
            return this;
        }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Any code other than 1, 2 and this one goes to Binder's own handling; this code is
            // answered with the descriptor string.
            if (code != 1598968902) {
                if (code != 1) {
                    if (code != 2) {
                        return super.onTransact(code, data, reply, flags);
                    }
                    // Rejects a parcel whose interface token does not match before reading any
                    // arguments.
                    data.enforceInterface("com.vk.silentauth.ISilentAuthInfoProvider");
                    updateTokenByExtendedHash(
                            data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data)
                                    : null);
                    reply.writeNoException();
                    return true;
                }
                data.enforceInterface("com.vk.silentauth.ISilentAuthInfoProvider");
                List silentAuthInfos = getSilentAuthInfos(
                        data.readInt(),
                        data.readString(),
                        data.readString(),
                        data.readString(),
                        data.readString(),
                        data.readString(),
                        data.readString());
                reply.writeNoException();
                // Written after writeNoException, matching the proxy's readException followed by
                // createTypedArrayList.
                reply.writeTypedList(silentAuthInfos);
                return true;
            }
            reply.writeString("com.vk.silentauth.ISilentAuthInfoProvider");
            return true;
        }
    }
    
    /**
     * A do-nothing implementation: it has no binder, returns a null list and ignores the bundle.
     */
    class Default implements ISilentAuthInfoProvider {
        @Override
        public IBinder asBinder() {
            return null;
        }
        
        @Override
        public List<SilentAuthInfo> getSilentAuthInfos(int number,
                                                       String first,
                                                       String second,
                                                       String third,
                                                       String fourth,
                                                       String fifth,
                                                       String sixth) throws RemoteException {
            return null;
        }
        
        @Override
        public void updateTokenByExtendedHash(Bundle bundle) throws RemoteException {
        }
    }
}
