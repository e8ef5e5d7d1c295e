/*
 * Declares a binder interface with one call, getProfiles, that returns a list of profile records
 * across processes, together with a server-side Stub and a client-side Proxy. A client calls
 * Stub.asInterface on the binder it received. In the same process this returns the local object;
 * otherwise it returns a Proxy that marshals each call into a Parcel transaction. The Stub's
 * onTransact unpacks that transaction, runs the real getProfiles and writes the reply in the order
 * the Proxy reads it. A static fallback implementation, set once through setDefaultImpl, is shared
 * by every Proxy and answers when the remote side does not handle the call.
 */
package ru.pelraro.mailapp.service.profilesharing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface IProfileSharingService extends IInterface {
    List<UserProfileData> getProfiles() throws RemoteException;

    public static abstract class Stub extends Binder implements IProfileSharingService {

        /**
         * Both sides must use the same token: the Proxy writes it at the start of each request,
         * and onTransact checks it before running the call.
         */
        private static final String DESCRIPTOR = "ru.pelraro.mailapp.service.profilesharing.IProfileSharingService";
        /**
         * The request code must be the same in Proxy.transact and in the onTransact switch, or the
         * call falls through to the Binder default.
         */
        static final int TRANSACTION_getProfiles = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, so
            // asInterface can skip the Proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IProfileSharingService asInterface(IBinder objServiceBinder) {
            if (objServiceBinder == null) {
                return null;
            } else {
                IInterface iInterface = objServiceBinder.queryLocalInterface(DESCRIPTOR);
                // If a local object is registered under DESCRIPTOR it is used directly; otherwise
                // any other binder, typically a remote one, is wrapped in a new Proxy.
                return (IProfileSharingService) ((iInterface != null && iInterface instanceof IProfileSharingService) ? iInterface : new Proxy(objServiceBinder));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static IProfileSharingService getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * The fallback can be set only once: a second call after a successful one throws, and
         * passing null stores nothing and returns false.
         */
        public static boolean setDefaultImpl(IProfileSharingService impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_getProfiles:
                    // Parcel.enforceInterface throws a SecurityException when the caller's token
                    // differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    List<UserProfileData> result = this.getProfiles();
                    // The no-exception marker must come before the list, because the Proxy calls
                    // readException before createTypedArrayList.
                    reply.writeNoException();
                    reply.writeTypedList(result);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flag);
            }
        }

        private static class Proxy implements IProfileSharingService {
            private IBinder mRemote;
            /**
             * This field is static, so one fallback serves all Proxy instances; it is only
             * assigned through Stub.setDefaultImpl.
             */
            public static IProfileSharingService sDefaultImpl;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public List<UserProfileData> getProfiles() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean onTransact = this.mRemote.transact(TRANSACTION_getProfiles, data, reply, 0);
                    // transact returns false when the remote side did not handle the code. In that
                    // case the stored fallback answers instead of the empty reply being parsed.
                    if (!onTransact && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getProfiles();
                    } else {
                        reply.readException();
                        return reply.createTypedArrayList(UserProfileData.CREATOR);
                    }
                } finally {
                    // Recycling in finally returns both parcels to the pool, even when
                    // readException rethrows a remote exception.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * A no-op implementation whose call and binder both return null.
     */
    class Default implements IProfileSharingService {
        public List<UserProfileData> getProfiles() throws RemoteException {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }
    }
}
