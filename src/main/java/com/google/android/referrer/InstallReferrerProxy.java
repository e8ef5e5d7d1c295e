/*
 * Client side of a binder interface: it builds request parcels stamped with the service's
 * interface descriptor and sends them over the wrapped IBinder.
 */
package com.google.android.referrer;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InstallReferrerProxy implements IInterface {
    private final IBinder binder;
    private final String descriptor;

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    protected final Parcel createRequestParcel() {
        final Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Always recycles the request, so callers must not touch it afterwards, and the returned
     * response belongs to the caller. readException rethrows an exception reported by the remote
     * side, and the response is recycled before that exception propagates.
     */
    protected final Parcel transact(final Parcel request) throws RemoteException {
        final Parcel response = Parcel.obtain();

        try {
            binder.transact(1, request, response, 0);
            response.readException();
        } catch (RuntimeException e) {
            response.recycle();
            throw e;
        } finally {
            request.recycle();
        }

        return response;
    }

    protected InstallReferrerProxy(IBinder binder) {
        this.binder = binder;
        descriptor = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
    }
}
